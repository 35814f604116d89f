/*
 * Shows the settings screen as a list of menu rows and reacts to taps on them. onInitValue builds
 * the rows and attaches the adapter, the divider sizing and the click listener. onItemClick picks
 * the action by matching the tapped row's title resource id. dividerSize reads each row's division
 * flag to set the gap below it. A footer logout button opens a LogoutDialog that is created once
 * and then reused. onResume rereads the push notification state and refreshes that row's label,
 * since the user may have changed it in system settings opened from this screen.
 */
package com.solriria.admin.activity;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import cn.jpush.android.api.JPushInterface;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.solriria.admin.SolririaApplication;
import com.solriria.admin.R;
import com.solriria.admin.adapter.UserAdapter;
import com.solriria.admin.dialog.ContactServiceDialog;
import com.solriria.admin.dialog.LogoutDialog;
import com.solriria.admin.factory.ShareWxFactory;
import com.solriria.admin.model.MenuParam;
import com.prinevo.refresh.divider.FlexibleDividerDecoration;
import com.prinevo.refresh.divider.HorizontalDividerItemDecoration;
import com.work.api.open.Solriria;
import com.work.base.dialog.ConfirmDialog;
import com.work.base.dialog.UpdateAppDialog;
import com.work.util.AppUtils;
import com.work.util.LanguageUtils;
import com.work.util.SharedUtils;
import com.work.util.SizeUtils;
import com.work.util.ToastUtil;
import com.pelrono.android.UserService;
import com.pelrono.webview.BaseWebActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Serves as its own row click listener, divider size provider and footer button listener.
 */
public class SettingActivity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener, FlexibleDividerDecoration.SizeProvider, View.OnClickListener {


    public static final String VALUATION = "valuation_SP";

    private UserAdapter mAdapter;
    private LogoutDialog mLogout;


    @Override
    public void onInitValue() throws Exception {
        super.onInitValue();
        setTitleName(R.string.activity_setting);
        setBackgroundColorResId(R.color.background_color);
        // The order rows are added in is the order they are shown; setDivision(true) marks a row
        // that dividerSize follows with a 10dp gap instead of 1dp.
        final List<MenuParam> user = new ArrayList<>();
        user.add(new MenuParam(R.string.label_change_pwd, new Intent(this, ChangePwdActivity.class)));
        // A row built with an empty new Intent() only gives onItemClick a non-null Intent; its
        // real action is chosen by its title id.
        user.add(new MenuParam(R.string.label_list_ip, new Intent()).setDivision(true));

        final String[] language = this.getResources().getStringArray(R.array.language);
        // Index 0 of the language array is used when the current locale's language is "zh",
        // otherwise index 1, matching picker positions 0 (simplified Chinese) and 1 (US) in
        // onItemClick.
        String lang = language[(LanguageUtils.getCurrentLocale(this).getLanguage().equalsIgnoreCase("zh") ? 0 : 1)];
        user.add(new MenuParam(R.string.label_lang, new Intent(), lang));

        String notification = getString(R.string.label_message_notification_open);
        // Three states: notifications off (the check returns 0), on but battery restricted, or
        // fully on; onResume repeats this same check to refresh the label.
        if (JPushInterface.isNotificationEnabled(this) == 0) {
            notification = getString(R.string.label_message_notification_close);
        } else if (AppUtils.isBatteryRestricted(this)) {
            notification = getString(R.string.label_message_notification_open_battery);
        }
        user.add(new MenuParam(R.string.label_push, new Intent(), notification).setDivision(true));

        // The about and contact service rows are added only when SolririaApplication.isCarOA() is
        // false; the withdraw consent row below follows the same rule.
        if (!SolririaApplication.isCarOA()) {
            user.add(new MenuParam(R.string.label_about, new Intent()));
            user.add(new MenuParam(R.string.text_contact_service, new Intent()).setDivision(true));
        }

        user.add(new MenuParam(R.string.label_share_admin_app, new Intent()));
        user.add(new MenuParam(R.string.label_share_driver_app, new Intent(), true).setDivision(true));
        user.add(new MenuParam(R.string.label_feedback, new Intent(this, FeedbackActivity.class)));

        // The version row is added only when app info can be read, so it may be missing from the
        // list.
        AppUtils.AppInfo app = AppUtils.getAppInfo(this);
        if (app != null) {
            user.add(new MenuParam(R.string.label_current_version, new Intent(), getString(R.string.text_version_v, app.getVersionName())).setDivision(true));
        }

        // The log off row opens FeedbackActivity with a boolean extra set to true, keyed by that
        // class's simple name.
        user.add(new MenuParam(R.string.label_log_off, new Intent(this, FeedbackActivity.class).putExtra(FeedbackActivity.class.getSimpleName(), true)));

        if (!SolririaApplication.isCarOA()) {
            user.add(new MenuParam(R.string.label_withdraw_consent, new Intent()).setDivision(true));
        }

        mAdapter = new UserAdapter(user);
        // The footer's logout button is sent to onClick rather than onItemClick.
        View footer = LayoutInflater.from(this).inflate(R.layout.footer_user_logout, null);
        footer.findViewById(R.id.logout).setOnClickListener(this);
        mAdapter.addFooterView(footer);

        RecyclerView recyclerView = getRecyclerView();
        recyclerView.setAdapter(mAdapter);
        // Divider heights come from this activity's dividerSize; the color matches the page
        // background, so dividers look like gaps.
        recyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this)
                .sizeProvider(this).colorResId(R.color.background_color).build());
        mAdapter.setOnItemClickListener(this);
    }

    @Override
    public View onCustomContentView() {
        return createRefreshRecyclerView();
    }

    @Override
    public boolean isPullDownLoad() {
        return false;
    }

    @Override
    public boolean isPullUpLoad() {
        return false;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        MenuParam menuParam = mAdapter.getItem(position);
        if (menuParam != null) {
            try {
                // Records the tapped row's title in the session activity log; any exception is
                // caught and ignored so logging cannot block the action.
                Solriria.getSession().activityLog("设置", getString(menuParam.getTitle()));
            } catch (Exception e) {
            }
            // Every row built in onInitValue has a non-null Intent, so they are all handled here;
            // a row with no Intent is handled in the fragment branch instead.
            if (menuParam.getIntent() != null) {
                if (menuParam.getTitle() == R.string.label_lang) {
                    // Picker position 0 applies simplified Chinese and 1 applies US English,
                    // passing MainActivity.class to applyLanguage; any other position does
                    // nothing.
                    showPickerPopup(getResources().getStringArray(R.array.language), (parent, v, position1, id) -> {
                        switch (position1) {
                            case 0:
                                LanguageUtils.applyLanguage(this, Locale.SIMPLIFIED_CHINESE, MainActivity.class);
                                break;
                            case 1:
                                LanguageUtils.applyLanguage(this, Locale.US, MainActivity.class);
                                break;
                        }
                    });
                } else if (menuParam.getTitle() == R.string.label_list_ip) {
                    BaseWebActivity.startWebView(this, "https://mh5.vendor.example/#/module/ip/ip");
                } else if (menuParam.getTitle() == R.string.label_push) {
                    // With notifications off, the app notification settings are opened and nothing
                    // else runs; the new state shows up when onResume refreshes the row.
                    if (JPushInterface.isNotificationEnabled(this) == 0) {
                        AppUtils.openAppNotificationSetting(this);
                        return;
                    }
                    if (AppUtils.isBatteryRestricted(this)) {
                        // The dialog cannot be dismissed by tapping outside it; on confirm, if the
                        // battery settings screen cannot be opened, a long toast is shown instead.
                        new ConfirmDialog().setCanceledOnTouchOutside(false)
                                .setContent(R.string.text_ignoring_battery_open)
                                .setOnConfirmListener(v -> {
                                    if (AppUtils.failedToOpenBatterySettings(this)) {
                                        ToastUtil.info(this, R.string.text_ignoring_battery_setting, Toast.LENGTH_LONG);
                                    }
                                })
                                .show(getSupportFragmentManager(), "open_app_battery");
                    } else {
                        ToastUtil.success(this, R.string.label_message_notification_open);
                    }
                } else if (menuParam.getTitle() == R.string.label_valuation) {
                    showPickerPopup(getResources().getStringArray(R.array.valuation), (parent, v, position1, id) -> {
                        switch (position1) {
                            case 0:
                                SharedUtils.putData(VALUATION, "￥");
                                break;
                            case 1:
                                SharedUtils.putData(VALUATION, "$");
                                break;
                            case 2:
                                SharedUtils.putData(VALUATION, "IQD");
                                break;
                            case 3:
                                SharedUtils.putData(VALUATION, "HKD");
                                break;
                        }
                    });
                } else if (menuParam.getTitle() == R.string.label_about) {
                    BaseWebActivity.startWebView(this, getString(R.string.about_web));
                } else if (menuParam.getTitle() == R.string.label_share_admin_app) {
                    // The toast is shown before the share call starts.
                    ToastUtil.info(this, R.string.toast_to_wx_login);
                    // isCarOA() selects both the shared page text and the launcher icon; the
                    // driver share below follows the same pattern.
                    ShareWxFactory.getInstance(this).shareWxWeb(getResources().getString(SolririaApplication.isCarOA() ? R.string.share_wx_manager_page_caroa : R.string.share_wx_manager_page),
                            getResources().getString(R.string.share_wx_manager_desc), (SolririaApplication.isCarOA() ? R.mipmap.ic_launcher_caroa : R.mipmap.ic_launcher));
                } else if (menuParam.getTitle() == R.string.label_share_driver_app) {
                    ToastUtil.info(this, R.string.toast_to_wx_login);
                    ShareWxFactory.getInstance(this).shareWxWeb(getResources().getString(SolririaApplication.isCarOA() ? R.string.share_wx_driver_page_caroa : R.string.share_wx_driver_page),
                            getResources().getString(R.string.share_wx_driver_desc), (SolririaApplication.isCarOA() ? R.mipmap.ic_launcher_driver_caroa : R.mipmap.ic_launcher_driver));
                } else if (menuParam.getTitle() == R.string.label_current_version) {
                    // Runs the latest version check with the flag set to true.
                    UpdateAppDialog.latestAppVersion(this, true);
                } else if (menuParam.getTitle() == R.string.label_withdraw_consent) {
                    // On confirm, the user record and all shared preferences are removed before
                    // the login screen starts, so it opens with no stored state.
                    new ConfirmDialog().setContent(R.string.text_withdraw_consent_dialog)
                            .setOnConfirmListener(v -> {
                                UserService.getInstance().remove();
                                SharedUtils.removeAll();
                                ToastUtil.success(this, R.string.toast_withdraw_consent_success);
                                // NEW_TASK together with CLEAR_TASK clears the existing task, so
                                // Back cannot return to this screen after consent is withdrawn.
                                startActivity(new Intent(this, LoginActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                                finish();
                            })
                            .show(this.getSupportFragmentManager(), "withdraw_consent");
                } else if (menuParam.getTitle() == R.string.text_contact_service) {
                    ContactServiceDialog.open(this);
                } else {
                    // Rows with a real target (change password, feedback, log off) fall through to
                    // here and start their stored Intent.
                    startActivity(menuParam.getIntent());
                }
            } else {
                // Only a fragment that is a DialogFragment is shown; any other fragment, or null,
                // is ignored.
                Fragment fragment = menuParam.getFragment();
                if (fragment != null && (fragment instanceof DialogFragment)) {
                    ((DialogFragment) fragment).show(getSupportFragmentManager(), "share_app");
                }
            }
        }
    }


    @Override
    public int dividerSize(int position, RecyclerView parent) {
        // The position is looked up in the list's adapter; when no row is found, the result is
        // 1dp. For example, the change password row gives 1dp and the IP row (division set) gives
        // 10dp.
        MenuParam menuParam = null;
        UserAdapter adapter = (UserAdapter) parent.getAdapter();
        if (adapter != null) {
            menuParam = adapter.getItem(position);
        }
        if (menuParam != null && menuParam.isDivision()) {
            return SizeUtils.dp2px(this, 10);
        }
        return SizeUtils.dp2px(this, 1);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.logout) {
            // The dialog is created and given this activity on the first tap only, then reused for
            // later taps.
            if (mLogout == null) {
                mLogout = new LogoutDialog();
                mLogout.setActivity(this);
            }
            mLogout.show(getSupportFragmentManager(), "logout_app");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The adapter is null if onResume runs before onInitValue has built the list; the loop
        // stops at the first push row, and only that row is redrawn.
        if (mAdapter != null) {
            final List<MenuParam> list = mAdapter.getData();
            for (int i = 0; i < list.size(); i++) {
                MenuParam menuParam = list.get(i);
                if (menuParam.getTitle() == R.string.label_push) {
                    String notification = getString(R.string.label_message_notification_open);
                    if (JPushInterface.isNotificationEnabled(this) == 0) {
                        notification = getString(R.string.label_message_notification_close);
                    } else if (AppUtils.isBatteryRestricted(this)) {
                        notification = getString(R.string.label_message_notification_open_battery);
                    }
                    menuParam.setValue(notification);
                    mAdapter.notifyItemChanged(i);
                    return;
                }
            }
        }
    }
}
