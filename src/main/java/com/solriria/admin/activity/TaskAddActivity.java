/*
 * Screen for adding a task: it sets the page title and places a NewTaskFragment in the container,
 * inheriting photo picking from TakePhotoActivity.
 */
package com.solriria.admin.activity;

import com.solriria.admin.R;
import com.solriria.admin.fragment.NewTaskFragment;

public class TaskAddActivity extends TakePhotoActivity {

    @Override
    public void onInitView() throws Exception {
        super.onInitView();
        setTitleName("新增任务");
        getSupportFragmentManager()
                .beginTransaction()
                .add(R.id.container,new NewTaskFragment())
                .commit();
    }
}
