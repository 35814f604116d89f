/*
 * Base for pull-to-refresh fragments that keeps a reference to the hosting BaseActivity, set on
 * attach and again on view init, and applies the app language each time. Subclasses use that
 * reference to read the current user and a default title, and the soft keyboard is hidden whenever
 * the fragment stops.
 */
package com.solriria.admin.fragment;

import android.content.Context;

import com.solriria.admin.R;
import com.solriria.admin.activity.BaseActivity;
import com.http.network.model.user.User;
import com.work.util.KeyboardUtils;
import com.work.util.LanguageUtils;
import com.pelrono.fragment.PullToRefreshFragment;

public abstract class BaseFragment extends PullToRefreshFragment {

    public BaseActivity mActivity;

    @Override
    public void onInitView() throws Exception {
        super.onInitView();

        mActivity = (BaseActivity) getActivity();
        if (mActivity != null) {
            LanguageUtils.applyLanguage(mActivity);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Casting here means a host that is not a BaseActivity fails on attach.
        mActivity = (BaseActivity) context;
        LanguageUtils.applyLanguage(mActivity);
    }

    /**
     * Dereferences mActivity, so call only after the fragment is attached.
     */
    public User getUser() {
        return mActivity.getCurrentUser();
    }

    @Override
    public void onStop() {
        super.onStop();
        KeyboardUtils.hideSoftInput(mActivity);
    }

    /**
     * Null before attach, otherwise the app name.
     */
    public CharSequence getTitle() {
        if (mActivity == null) {
            return null;
        }

        return getString(R.string.app_name);
    }
}
