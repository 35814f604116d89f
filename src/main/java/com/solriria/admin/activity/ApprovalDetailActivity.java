/*
 * Approval detail screen that picks its content fragment by the "type" extra and adds it to the
 * container only once.
 */
package com.solriria.admin.activity;

import com.solriria.admin.R;
import com.solriria.admin.fragment.ApprovalType1Fragment;
import com.solriria.admin.fragment.ApprovalType2Fragment;
import com.solriria.admin.fragment.BaseHomeFragment;

/**
 * 审批详情：按 "type" 放入对应的内容页，内容页自己从 intent 读取 "id" 和 "type"
 */
public class ApprovalDetailActivity extends BaseHomeActivity {

	@Override
	public void onInitView() throws Exception {
		super.onInitView();
		setTitleName("审批详情");
		// type 2 是收支审批，其余按调度审批显示
		BaseHomeFragment fragment;
		if (getIntent().getIntExtra("type", -1) == 2) {
			fragment = new ApprovalType2Fragment();
		} else {
			fragment = new ApprovalType1Fragment();
		}
		// After a recreation the fragment manager restores the earlier fragment, so no second one
		// is added and the instance built above goes unused.
		if (getSupportFragmentManager().findFragmentById(R.id.container) == null) {
			getSupportFragmentManager()
					.beginTransaction()
					.add(R.id.container, fragment)
					.commit();
		}
	}
}
