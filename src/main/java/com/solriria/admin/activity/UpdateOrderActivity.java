/*
 * Hosts a NewTaskFragment in the container and sets the title. The title is empty when a viewId
 * extra other than -1 is present, and is the edit-schedule title otherwise.
 */
package com.solriria.admin.activity;

import com.solriria.admin.R;
import com.solriria.admin.fragment.NewTaskFragment;

public class UpdateOrderActivity extends TakePhotoActivity {

    @Override
    public void onInitValue() throws Exception {
        super.onInitValue();


        NewTaskFragment fragment = new NewTaskFragment();
        getSupportFragmentManager().beginTransaction().add(R.id.container, fragment).commit();


        if(getIntent().getIntExtra("viewId",-1) != -1){
            setTitleName("");
        }else {
            setTitleName("编辑排班");
        }

    }
}
