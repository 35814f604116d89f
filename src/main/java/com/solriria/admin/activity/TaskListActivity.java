/*
 * Shows a scheduling task list in a TaskFragment, filtered by a radio group whose checked id is
 * written as the orderType extra on this activity's own intent. Changing the selection rewrites
 * that extra, then clears and reloads the fragment. A right-side add icon opens TaskAddActivity,
 * and a return with result code 100 reloads the list.
 */
package com.solriria.admin.activity;

import android.content.Intent;
import androidx.annotation.IdRes;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import com.solriria.admin.R;
import com.solriria.admin.fragment.TaskFragment;
import com.solriria.admin.util.SysUtil;

public class TaskListActivity extends BasePullRefreshActivity implements RadioGroup.OnCheckedChangeListener {


    private TaskFragment mTaskFragment;

    @Override
    public void onInitView() throws Exception {
        super.onInitView();

        setTitleName("排班调度");

        // The initial filter is the schedulingType radio id, written before the fragment is
        // created and added.
        getIntent().putExtra("orderType",R.id.schedulingType);

        mTaskFragment = new TaskFragment();

        getSupportFragmentManager().beginTransaction().add(R.id.container,mTaskFragment).commit();

        RadioGroup radioGroup = (RadioGroup) findViewByIds(R.id.type_layout);

        radioGroup.setOnCheckedChangeListener(this);

        ImageView imageView = new ImageView(this);
        imageView.setImageResource(R.mipmap.icon_add);

        // The icon is 40dp square; customViewRight routes its clicks to onRightClickListener
        // below.
        int dp48 = SysUtil.dipToPixel(this, 40);
        imageView.setLayoutParams(new RelativeLayout.LayoutParams(dp48, dp48));
        customViewRight(imageView);


    }


    @Override
    public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
        // The extra is overwritten before clear and reload run, so the reload sees the newly
        // checked id.
        getIntent().putExtra("orderType",checkedId);
        mTaskFragment.clear();
        mTaskFragment.onReload();
    }

    @Override
    public void onRightClickListener(View v) {
        super.onRightClickListener(v);
        startActivityForResult(new Intent(this,TaskAddActivity.class),0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 100 reloads; any other result, including a cancel, leaves the list as
        // it is.
        if(resultCode == 100){
            mTaskFragment.onReload();
        }
    }
}
