package com.solriria.admin.dialog;

import android.content.Intent;
import android.view.View;

import com.solriria.admin.R;
import com.solriria.admin.activity.BaseActivity;
import com.solriria.admin.activity.LoginActivity;
import com.work.api.open.Solriria;
import com.work.base.dialog.BaseDialog;

/**
 * Asks before logging out. Logging out tells the server, clears the saved user and reopens login
 * on a new task, so Back cannot return to the old session.
 */
public class LogoutDialog extends BaseDialog implements View.OnClickListener {

    private BaseActivity mActivity;

    @Override
    public int onCustomContentId() {
        return R.layout.dialog_logout;
    }

    @Override
    public void onInitView() {
        super.onInitView();
        findViewById(R.id.cancel).setOnClickListener(this);
        findViewById(R.id.logout).setOnClickListener(this);
    }

    public LogoutDialog setActivity(BaseActivity activity) {
        mActivity = activity;
        return this;
    }

    @Override
    public void onClick(View v) {
        dismiss();
        if (v.getId() == R.id.logout && mActivity != null) {
            // Sent first, while the call still carries the user's token.
            Solriria.getSession().logout();
            mActivity.quitUser();
            mActivity.startActivity(new Intent(mActivity, LoginActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
            mActivity.finish();
        }
    }
}
