/*
 * Shows this screen fullscreen, then after 1000 ms starts LoginActivity and finishes itself, so
 * pressing back from login does not return here.
 */
package com.solriria.admin.activity;

import android.content.Intent;
import android.os.Handler;

public class WelcomeAppActivity extends BaseHomeActivity{

    @Override
    public void onInitValue() throws Exception {
        super.onInitValue();

        onFull(true);


        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                startActivity(new Intent(WelcomeAppActivity.this,LoginActivity.class));
                finish();
            }
        },1000);
    }
}
