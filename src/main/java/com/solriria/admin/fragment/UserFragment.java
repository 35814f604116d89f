/*
 * Builds the profile screen: a header with nickname, company and company-type label, plus a menu
 * list whose rows depend on the user's permission bits and on whether the app runs in Car OA mode.
 * Each resume asks the session for a fresh user through updateToken, and every network reply comes
 * back through onResult, which dispatches on the response type. A user reply is saved, then
 * redraws the header and SMS balance, and may add a circle row and fetch its reminder count.
 * Switching company lists the user's companies, logs in to the chosen one and relaunches the app.
 */
package com.solriria.admin.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.solriria.admin.SolririaApplication;
import com.solriria.admin.R;
import com.solriria.admin.activity.MainActivity;
import com.solriria.admin.activity.SchOrderActivity;
import com.solriria.admin.activity.SettingActivity;
import com.solriria.admin.adapter.UserAdapter;
import com.solriria.admin.dialog.ContactServiceDialog;
import com.solriria.admin.dialog.ReferralDialog;
import com.solriria.admin.model.MenuParam;
import com.solriria.admin.utils.Util;
import com.http.network.model.base.RequestWork;
import com.http.network.model.base.ResponseWork;
import com.http.network.model.user.UpdateTokenResp;
import com.http.network.model.user.User;
import com.prinevo.refresh.divider.FlexibleDividerDecoration;
import com.prinevo.refresh.divider.HorizontalDividerItemDecoration;
import com.work.api.open.Solriria;
import com.work.api.open.model.CarCircleTypeListResp;
import com.work.api.open.model.GetReferralResp;
import com.work.api.open.model.ListCompanyByUserResp;
import com.work.api.open.model.LoginByLoginTokenReq;
import com.work.api.open.model.client.OpenCompany;
import com.work.base.dialog.ConfirmDialog;
import com.work.util.SizeUtils;
import com.pelrono.android.UserService;
import com.pelrono.webview.BaseWebActivity;

import java.util.ArrayList;
import java.util.List;

// 我的
public class UserFragment extends BaseFragment implements BaseQuickAdapter.OnItemClickListener, FlexibleDividerDecoration.SizeProvider {
    private TextView mNickname;
    private TextView mCompany;
    private RecyclerView mRecyclerView;
    private UserAdapter mAdapter;
    /**
     * Created on the first referral tap and kept, so the referral value it holds survives later
     * taps and skips a second request.
     */
    private ReferralDialog mReferralDialog;
    private TextView mCompanyType;
    /**
     * Time of the last refreshData call; starting at 0 makes the first call always send a request,
     * since the current time is far more than 500 ms past zero.
     */
    private long mDiffTimestamp = 0;

    @Override
    public int onCustomContentId() {
        return R.layout.fragment_user;
    }

    /**
     * Builds the menu rows in display order and attaches the adapter, divider and click listeners;
     * onSetUser and the circle logic later find rows by title, not by position, so reordering here
     * does not break them.
     */
    @Override
    public void onInitView() throws Exception {
        super.onInitView();
        mNickname = findViewById(R.id.nickname);
        mCompany = findViewById(R.id.company);
        mCompanyType = findViewById(R.id.company_type);
        mRecyclerView = findViewById(R.id.user_list);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        List<MenuParam> menuParamList = new ArrayList<>();
        // The special phone number and Car OA mode share one branch: the manager row appears only
        // when bit 0x400 of moduleOther is set, and the operation row is left out.
        if ("10000000000".equals(getUser().getPhone())
                || SolririaApplication.isCarOA()) {
            if ((Integer.parseInt(getUser().getModuleOther()) & 0x400) > 0) {
                menuParamList.add(new MenuParam(R.string.label_manager, new Intent(), true));
            }
        } else {
            if ((Integer.parseInt(getUser().getModuleOther()) & 0x400) > 0) {
                menuParamList.add(new MenuParam(R.string.label_manager, new Intent()));
            }
            // Outside that branch the operation row is always added, after an optional manager row
            // gated by the same 0x400 bit.
            menuParamList.add(new MenuParam(R.string.label_operation, new Intent(), true));
        }
        menuParamList.add(new MenuParam(R.string.label_user_sms, new Intent()));
        // Car OA mode leaves out the schedule-order row here and the agreement and privacy rows
        // below.
        if (!SolririaApplication.isCarOA()) {
            menuParamList.add(new MenuParam(R.string.label_user_sch_order, new Intent(mActivity, SchOrderActivity.class), true));
        }

        menuParamList.add(new MenuParam(R.string.label_taobao, new Intent()));
        menuParamList.add(new MenuParam(R.string.label_douyin, new Intent()));
        menuParamList.add(new MenuParam(R.string.label_xhs, new Intent(), true));

        if (!SolririaApplication.isCarOA()) {
            menuParamList.add(new MenuParam(R.string.label_user_agreement, new Intent()));
            menuParamList.add(new MenuParam(R.string.label_user_conceal, new Intent(), true));
        }
        menuParamList.add(new MenuParam(R.string.label_referral, new Intent()));
        menuParamList.add(new MenuParam(R.string.label_setting, new Intent(mActivity, SettingActivity.class), true));
        mAdapter = new UserAdapter(menuParamList);
        mRecyclerView.setAdapter(mAdapter);
        RecyclerView.ItemDecoration itemDecoration = new HorizontalDividerItemDecoration.Builder(mActivity)
                .sizeProvider(this)
                .colorResId(R.color.background_color)
                .build();
        mRecyclerView.addItemDecoration(itemDecoration);
        // Row taps go to onItemClick; the switch-company view shares onClick with the company-type
        // label set in onInitValue.
        mAdapter.setOnItemClickListener(this);
        if (SolririaApplication.isCarOA()) {
            ImageView ivLogo = findViewById(R.id.user_logo);
            if (ivLogo != null) {
                ivLogo.setImageResource(R.mipmap.my_logo_cargo);
            }
        }
        findViewById(R.id.switch_company).setOnClickListener(this);
    }

    /**
     * onSetUser reads mAdapter, which onInitView creates, so it must run after it.
     */
    @Override
    public void onInitValue() throws Exception {
        super.onInitValue();
        mCompanyType.setOnClickListener(this);
        onSetUser();
    }

    /**
     * Refreshes the header from the stored user and writes the SMS balance into the SMS row's
     * value.
     */
    private void onSetUser() {
        User user = getUser();
        mNickname.setText(user.getNickname());
        mCompany.setText(user.getCompany());
        int i;
        // Linear search by title id; when nothing matches the loop ends with i equal to the item
        // count, e.g. 9 for nine rows, which the next check turns into -1 so no row is touched.
        for (i = 0; i < mAdapter.getItemCount(); i++) {
            MenuParam data = mAdapter.getItem(i);
            if (data != null && data.getTitle() == R.string.label_user_sms) {
                break;
            }
        }
        if (i >= mAdapter.getItemCount()) {
            i = -1;
        }
        if (i != -1) {
            ((MenuParam)mAdapter.getData().get(i)).setValue(user.getSmsBalance());
            mAdapter.notifyItemChanged(i);
        }

        // Company types "1" to "7" each map to their own label; any other value shows the generic
        // label.
        switch (user.getCompanyType()) {
            case "1":
                mCompanyType.setText(R.string.text_company_type_1);
                break;
            case "2":
                mCompanyType.setText(R.string.text_company_type_2);
                break;
            case "3":
                mCompanyType.setText(R.string.text_company_type_3);
                break;
            case "4":
                mCompanyType.setText(R.string.text_company_type_4);
                break;
            case "5":
                mCompanyType.setText(R.string.text_company_type_5);
                break;
            case "6":
                mCompanyType.setText(R.string.text_company_type_6);
                break;
            case "7":
                mCompanyType.setText(R.string.text_company_type_7);
                break;
            default:
                mCompanyType.setText(R.string.text_company_type);
                break;
        }
    }

    /**
     * Handles the settings, company-type and switch-company views after the base class has seen
     * the click.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.setting) {
            String module = getUser().getModuleRead();
            // An empty module string skips the check; otherwise, when bit 0x400 of moduleRead is
            // clear, a one-button notice is shown and the method returns.
            if (! TextUtils.isEmpty(module) && (Integer.parseInt(module) & 0x400) <= 0) {
                new ConfirmDialog().setContent(R.string.toast_super_manager)
                        .setHiddenCancel(true)
                        .show(getChildFragmentManager(), "manager");
                return;
            }
        } else if (v.getId() == R.id.company_type) {
            // The notice includes the user's validity; its confirm button opens the
            // contact-service dialog.
            new ConfirmDialog().setContent(getString(R.string.text_company_type_validate, getUser().getValidity()))
                    .setCancelTextResId(R.string.label_know).setConfirmTextResId(R.string.label_call_solriria)
                    .setOnConfirmListener(view -> ContactServiceDialog.open(mActivity))
                    .show(getChildFragmentManager(), "company_type");
            return;
        } else if (v.getId() == R.id.switch_company) {
            showProgressLoading(false, false);
            // The company list arrives in onResult as a ListCompanyByUserResp, where a picker is
            // shown.
            Solriria.getSession().listCompanyByUser(this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshData();
    }

    /**
     * Skips the token request when called within 500 ms of the previous call, e.g. calls at 1000
     * and 1300 ms send only the first; the timestamp is updated on every call, so a steady stream
     * of rapid calls keeps being skipped.
     */
    public void refreshData() {
        long diffTime = System.currentTimeMillis();
        if (diffTime - mDiffTimestamp > 500) {
            Solriria.getSession().updateToken(this);
        }
        mDiffTimestamp = diffTime;
    }

    @Override
    public void onResult(RequestWork work, ResponseWork response) throws Exception {
        super.onResult(work, response);
        // Failed responses stop here after the base class has handled them, so no branch below
        // sees an unsuccessful reply.
        if (! response.isSuccess()) {
            return;
        }
        if (response instanceof UpdateTokenResp) {
            User user = ((UpdateTokenResp) response).getData();
            // The returned user is stored before anything reads it, so getUser in onSetUser sees
            // the new values.
            UserService.getInstance().save(user);
            // This tag is the one the company-switch picker passes to loginByLoginToken, so this
            // path runs only after switching company.
            if ("loginByToken".equals(response.getPositionParams(0))) {
                try {
                    Intent intent = activity
                            .getApplicationContext()
                            .getPackageManager()
                            .getLaunchIntentForPackage(
                                    activity.getPackageName());
                    // A null launch intent is turned into an exception so the catch block
                    // relaunches MainActivity instead; both paths clear the existing task.
                    if (intent == null) {
                        throw new Exception();
                    }
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                            | Intent.FLAG_ACTIVITY_NEW_TASK
                            | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    activity.startActivity(intent);
                } catch (Exception e) {
                    Intent intent = new Intent(mActivity, MainActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                            | Intent.FLAG_ACTIVITY_NEW_TASK
                            | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    activity.startActivity(intent);
                }
                return;
            }
            // Redraws the header after the save; the relaunch path returned above, so it never
            // reaches this.
            onSetUser();
            if ((user.getApplet() & 0x200) > 0) {
                MenuParam menuParam = mAdapter.getItem(0);
                // The circle row is inserted only when the first row's title text differs from it,
                // so repeated refreshes do not add it twice; with an empty list nothing is
                // inserted.
                if (menuParam != null && ! mActivity.getString(R.string.tab_circle).equals(mActivity.getString(menuParam.getTitle()))) {
                    mAdapter.addData(0, new MenuParam(R.string.tab_circle, new Intent()));
                    mRecyclerView.post(() -> mRecyclerView.scrollToPosition(0));
                }
                // Requested on every refresh with bit 0x200 set, so the reminder on the circle row
                // tracks the latest count.
                Solriria.getSession().carCircleTypeList(this);
            }
        } else if (response instanceof GetReferralResp) {
            String referral = ((GetReferralResp) response).getData();
            // mReferralDialog exists here because onItemClick creates it before sending the
            // referral request.
            mReferralDialog.setReferralVal(referral);
            mReferralDialog.show(getChildFragmentManager(), "referral");
        } else if (response instanceof CarCircleTypeListResp) {
            // The circle row's reminder is on when totalSch is above zero, e.g. 3 gives true and 0
            // gives false; the row is found by title as in onSetUser.
            int value = ((CarCircleTypeListResp) response).getData().getTotalSch();
            int i;
            for (i = 0; i < mAdapter.getItemCount(); i++) {
                MenuParam data = mAdapter.getItem(i);
                if (data != null && data.getTitle() == R.string.tab_circle) {
                    break;
                }
            }
            if (i >= mAdapter.getItemCount()) {
                i = -1;
            }
            if (i != -1) {
                ((MenuParam)mAdapter.getData().get(i)).setRemind(value > 0);
                mAdapter.notifyItemChanged(i);
            }
        } else if (response instanceof ListCompanyByUserResp) {
            List<OpenCompany> dataOrgs = ((ListCompanyByUserResp) response).getData();
            List<String> companyNames = new ArrayList<>();
            // Names are added in list order, so the picker position indexes straight back into
            // dataOrgs.
            for (OpenCompany org : dataOrgs) {
                companyNames.add(org.getPublicName());
            }
            mActivity.showPickerPopup(companyNames, (parent, view, pos, id) -> {
                OpenCompany company = dataOrgs.get(pos);
                // Picking the company marked as latest login ("1") does nothing; any other company
                // starts a login whose reply carries the "loginByToken" tag.
                if (company != null && ! company.getIsLatestLogin().equals("1")) {
                    LoginByLoginTokenReq req = new LoginByLoginTokenReq();
                    req.setCompanyId(company.getId());
                    showProgressLoading(false, false);
                    Solriria.getSession().loginByLoginToken(req, this, "loginByToken");
                }
            });
        }
    }

    /**
     * Logs the tap, then opens the target chosen by the row's title id.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        MenuParam data = mAdapter.getItem(position);
        if (data != null) {
            try {
                // Logging failures are swallowed so they never block the navigation below.
                Solriria.getSession().activityLog("我的", getString(data.getTitle()));
            } catch (Exception ignored) {}
            // A row with no intent shows its fragment, but only when that fragment is a
            // DialogFragment.
            if (data.getIntent() == null) {
                Fragment fragment = data.getFragment();
                if (fragment != null && fragment instanceof DialogFragment) {
                    ((DialogFragment) fragment).show(getChildFragmentManager(), "share_app");
                }
            } else {
                if (data.getTitle() == R.string.label_manager) {
                    BaseWebActivity.startWebView(mActivity, "https://mh5.example/#/module/manager/manager");
                } else if (data.getTitle() == R.string.label_operation) {
                    BaseWebActivity.startWebView(mActivity, getString(R.string.solriria_help_web));
                } else if (data.getTitle() == R.string.label_user_sms) {
                    BaseWebActivity.startWebView(mActivity, "https://mh5.example/#/report/billing");
                } else if (data.getTitle() == R.string.label_referral) {
                    // The first referral tap fetches the value and shows the dialog from onResult;
                    // later taps reuse the cached value and show it at once.
                    if (mReferralDialog == null)
                        mReferralDialog = new ReferralDialog();
                    if (TextUtils.isEmpty(mReferralDialog.getReferralVal())) {
                        showProgressLoading(false, false);
                        Solriria.getSession().getReferral(this);
                    } else {
                        mReferralDialog.show(getChildFragmentManager(), "referral");
                    }
                } else if (data.getTitle() == R.string.label_user_agreement) {
                    BaseWebActivity.startWebView(mActivity, getString(R.string.user_agreement));
                } else if (data.getTitle() == R.string.label_user_conceal) {
                    BaseWebActivity.startWebView(mActivity, getString(R.string.user_conceal));
                } else if (data.getTitle() == R.string.tab_circle) {
                    BaseWebActivity.startWebView(mActivity, "https://mh5.example/#/pages/circle/circle");
                } else if (data.getTitle() == R.string.label_taobao) {
                    // Each external-app row passes a package name, an app link and a web fallback
                    // link to Util.openOtherApp.
                    Util.openOtherApp(mActivity, "com.taobao.taobao", "taobao://shop-demo.example/","https://shop-demo.example/");
                } else if (data.getTitle() == R.string.label_douyin) {
                    Util.openOtherApp(mActivity, "com.ss.android.ugc.aweme", "snssdk1128://user/profile/000000000000","https://v.douyin.com/demo0000/");
                } else if (data.getTitle() == R.string.label_xhs) {
                    Util.openOtherApp(mActivity, "com.xingin.xhs", "xhsdiscover://user/000000000000000000000000","https://www.xiaohongshu.com/user/profile/000000000000000000000000");
                } else {
                    // Every other title built in onInitView is matched above, so only the
                    // schedule-order and setting rows reach this, using their real activity
                    // intents.
                    startActivity(data.getIntent());
                }
            }
        }
    }

    /**
     * Supplies the divider height below each row: 10 dp for rows whose isDivision is true, 1 dp
     * otherwise, and also 1 dp when the adapter or item is missing.
     */
    @Override
    public int dividerSize(int position, RecyclerView parent) {
        UserAdapter adapter = (UserAdapter) parent.getAdapter();
        MenuParam data = adapter != null ? adapter.getItem(position) : null;
        if (data != null && data.isDivision()) {
            return SizeUtils.dp2px(mActivity, 10);
        }
        return SizeUtils.dp2px(mActivity, 1);
    }
}
