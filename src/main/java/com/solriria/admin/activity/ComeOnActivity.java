package com.solriria.admin.activity;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.solriria.admin.R;

/**
 * Placeholder page of a home menu feature that is not available yet.
 */
public class ComeOnActivity extends BaseActivity {

    @Override
    public void onInitValue() throws Exception {
        super.onInitValue();
        setTitleName(R.string.activity_comeon);
    }

    @Override
    public View onCustomContentView() {
        TextView textView = new TextView(this);
        textView.setGravity(Gravity.CENTER);
        textView.setText(R.string.text_come_on);
        return textView;
    }

    /**
     * The intent is the one the home menu built, with this class set and the menu url's
     * parameters under this class's name.
     */
    public static void start(BaseActivity activity, Intent intent) {
        activity.startActivity(intent);
    }
}
