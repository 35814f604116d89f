/*
 * Statistics menu: tapping any of the three entries opens ReportListActivity, passing the tapped
 * view's resource id as the int "vid" extra.
 */
package com.solriria.admin.activity;

import android.content.Intent;
import android.view.View;

import com.solriria.admin.R;

public class ReportActivity extends BaseHomeActivity implements View.OnClickListener {

	@Override
	public void onInitView() throws Exception {
		super.onInitView();
		findViewByIds(R.id.scheduling).setOnClickListener(this);
		findViewByIds(R.id.expense).setOnClickListener(this);
		findViewByIds(R.id.travel).setOnClickListener(this);
		setTitleName("统计分析");
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(this, ReportListActivity.class);
		intent.putExtra("vid", v.getId());
		// All three cases start the same intent, which differs only by the vid already put; any
		// other id starts nothing.
		switch (v.getId()) {
		case R.id.scheduling:
			startActivity(intent);
			break;
		case R.id.expense:
			startActivity(intent);
			break;
		case R.id.travel:
			startActivity(intent);
			break;
		default:
			break;
		}
	}
}
