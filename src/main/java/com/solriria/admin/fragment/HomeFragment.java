/*
 * Builds the home screen as a pull-to-refresh list of menu groups. A header holds shortcuts, a
 * marketing ticker, a shop-deal ticker and an image banner, and an optional support footer sits
 * below. onInitValue and each pull-down refresh the user token and load the menu; the menu
 * response then requests the approval counts, which set the badges and the task and finance
 * shortcuts. Each resume re-requests the three broadcast lists, whose responses fill the fields
 * read by run(). run() then drives both tickers from one main-thread handler every five seconds
 * until the fragment is destroyed.
 */
package com.solriria.admin.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextSwitcher;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.core.text.HtmlCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solriria.admin.SolririaApplication;
import com.solriria.admin.R;
import com.solriria.admin.activity.SchedulingCargoActivity;
import com.solriria.admin.activity.SchedulingTaskActivity;
import com.solriria.admin.activity.ShoppingWebActivity;
import com.solriria.admin.adapter.HomeHighAdapter;
import com.solriria.admin.dialog.BannerDialog;
import com.solriria.admin.dialog.BulletTypeDialog;
import com.solriria.admin.dialog.ContactServiceDialog;
import com.solriria.admin.factory.ShareWxFactory;
import com.solriria.admin.utils.DateUtil;
import com.solriria.photopicker.view.BannerView;
import com.gyf.immersionbar.ImmersionBar;
import com.http.network.model.base.RequestWork;
import com.http.network.model.base.ResponseWork;
import com.http.network.model.user.UpdateTokenResp;
import com.http.network.model.user.User;
import com.prinevo.refresh.PullToRefreshBase;
import com.work.api.open.Solriria;
import com.work.api.open.model.CountMsgResp;
import com.work.api.open.model.ListBannerBroadCastResp;
import com.work.api.open.model.ListBroadcastReq;
import com.work.api.open.model.ListBroadcastResp;
import com.work.api.open.model.ListDealBroadCastReq;
import com.work.api.open.model.ListDealBroadCastResp;
import com.work.api.open.model.ListUserMenuResp;
import com.work.api.open.model.UpdateCompanyInfoByRegisterReq;
import com.work.api.open.model.client.OpenBroadcast;
import com.work.api.open.model.client.OpenMenu;
import com.work.util.EncryptUtils;
import com.work.util.GuideOverlay;
import com.work.util.SharedUtils;
import com.pelrono.android.UserService;
import com.pelrono.webview.BaseWebActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The fragment is itself the Runnable posted for the ticker loop, so removeCallbacks(this) in
 * onDestroy cancels every pending tick.
 */
public class HomeFragment extends BaseFragment implements Runnable {

    /**
     * Red dot on the message icon, shown only when the counts report a non-zero "message" value.
     */
    private View mBadge;
    /**
     * Shortcuts that stay as laid out until a count response sets them visible only if a sub-menu
     * numbered 12001 (task) or 12002 (finance) is present.
     */
    private View mTaskLayout, mFinanceLayout;
    private TextSwitcher mBroadcastText;
    private TextSwitcher mShoppingSwitcher;
    private BannerView mBannerCastView;
    //轮询
    private Handler mBroadcastHandler;
    /**
     * Index of the next marketing notice to show; run() wraps it to 0, so with 3 items it goes 0,
     * 1, 2, 0.
     */
    private int mBroadcastIndex = 0;
    /**
     * Index of the next shop-deal notice; reset to 0 when the loop starts or when showing an item
     * throws.
     */
    private int mDealBroadcastIndex = 0;
    /**
     * Replaced whole by each ListBroadcastResp and read on every tick, so a refresh can shorten it
     * between ticks.
     */
    private List<OpenBroadcast> mBroadcastData;
    private List<OpenBroadcast> mDealBroadcastData;
    private HomeHighAdapter mAdapter;
    private View mBroadcastView, mBroadcastIcon, mBroadcastDelete;

    @Override
    public void onInitView() throws Exception {
        super.onInitView();
        RecyclerView recyclerView = getRecyclerView();
        recyclerView.setBackgroundColor(ContextCompat.getColor(mActivity, R.color.background_color));

        // Inflating with the refresh view as parent but not attaching gives the header correct
        // layout params before the adapter adds it.
        View headerView = LayoutInflater.from(getContext()).inflate(R.layout.header_fragment_home, getPullToRefreshBase(), false);
        // Pads the header's message bar for the immersive status bar.
        ImmersionBar.with(this).titleBar(headerView.findViewById(R.id.message_layout)).init();

        ImageView message = headerView.findViewById(R.id.message);
        message.setOnClickListener(this);

        mBadge = headerView.findViewById(R.id.badge);

        mBroadcastView = headerView.findViewById(R.id.broadcast_view);
        mBroadcastIcon = headerView.findViewById(R.id.broadcast);
        mBroadcastDelete = headerView.findViewById(R.id.broadcast_delete);
        mBroadcastText = headerView.findViewById(R.id.broadcast_text);
        mBroadcastText.setInAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.slide_in_left));
        mBroadcastText.setOutAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.slide_out_right));
        // Each ticker entry is a single ellipsized 12dp line, so long HTML notices are cut off
        // instead of changing the header height.
        mBroadcastText.setFactory(() -> {
            AppCompatTextView tv = new AppCompatTextView(mActivity);
            tv.setLines(1);
            tv.setTextColor(ContextCompat.getColor(mActivity, R.color.color_ffc107));
            tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
            tv.setEllipsize(TextUtils.TruncateAt.END);
            return tv;
        });

        mShoppingSwitcher = headerView.findViewById(R.id.shopping_text_switcher);
        mShoppingSwitcher.setInAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.slide_in_bottom));
        mShoppingSwitcher.setOutAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.slide_out_up));
        mShoppingSwitcher.setFactory(() -> {
            AppCompatTextView tv = new AppCompatTextView(mActivity);
            tv.setLines(1);
            tv.setTextColor(ContextCompat.getColor(mActivity, R.color.color_999999));
            tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
            tv.setEllipsize(TextUtils.TruncateAt.END);
            return tv;
        });

        mBannerCastView = headerView.findViewById(R.id.banner_cast);
        // The car variant gets its own placeholder image until banner data arrives.
        if (SolririaApplication.isCarOA()) {
            mBannerCastView.setDefaultImageRes(R.drawable.home_banner_caroa);
        } else {
            mBannerCastView.setDefaultImageRes(R.drawable.home_banner);
        }

        View shoppingLayout = headerView.findViewById(R.id.shopping_layout);
        // The shop entry is hidden for the car variant and for one specific phone number; its
        // click listener is still set.
        if (SolririaApplication.isCarOA() || "18888888888".equals(getUser().getPhone())) {
            shoppingLayout.setVisibility(View.GONE);
        }
        shoppingLayout.setOnClickListener(this);

        headerView.findViewById(R.id.broadcast_delete).setOnClickListener(this);

        mTaskLayout = headerView.findViewById(R.id.task_layout);
        mTaskLayout.setOnClickListener(this);

        mFinanceLayout = headerView.findViewById(R.id.finance_layout);
        mFinanceLayout.setOnClickListener(this);

        View logo = headerView.findViewById(R.id.logo);
        logo.setOnClickListener(this);

        if (!SolririaApplication.isCarOA()) {
            // Shows the one-time guide bubble on the logo, keyed by "solriria_service", for the
            // non-car variant only.
            GuideOverlay.show(mActivity, "solriria_service", false, logo, GuideOverlay.Shape.CIRCLE, 0f, 4f,
                    R.layout.guide_solriria_service, Gravity.BOTTOM, 20, null);
        }

        // Starts with no menu data; rows come from setNewData when the menu response arrives.
        mAdapter = new HomeHighAdapter(null, mActivity);
        mAdapter.addHeaderView(headerView);

        View footerView = LayoutInflater.from(getContext()).inflate(R.layout.footer_home, getPullToRefreshBase(), false);
        footerView.findViewById(R.id.open_wx_admin).setOnClickListener(this);
        footerView.findViewById(R.id.call).setOnClickListener(this);

        // The footer's buttons get listeners either way, but the footer is only added for the
        // non-car variant.
        if (!SolririaApplication.isCarOA()) {
            mAdapter.addFooterView(footerView);
        }

        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        recyclerView.setAdapter(mAdapter);
    }

    @Override
    public void onInitValue() throws Exception {
        super.onInitValue();
        mBroadcastView.setOnClickListener(this);

        getPullToRefreshBase().setBackgroundColor(Color.WHITE);

        // The token refresh and the menu request run in parallel; their responses are handled
        // separately in onResult.
        Solriria.getSession().updateToken(this);

        requestMenu();
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        super.onPullDownToRefresh(refreshView);
        //更新用户数据
        Solriria.getSession().updateToken(this);
        requestMenu();
    }

    @Override
    public boolean isPullUpLoad() {
        // The home list has no paging, so pull-up loading is off.
        return false;
    }

    /**
     * Sends three requests that all end today: plain marketing notices, banner notices, and shop
     * deals from the last seven days.
     */
    private void listBroadcast() {
        ListBroadcastReq request = new ListBroadcastReq();
        long currentTimeMillis = System.currentTimeMillis();
        String endDate = DateUtil.getYYYY_MM_DD(currentTimeMillis);
        request.setToDate(endDate);
        Solriria.getSession().listBroadcast(request, this);

        // The same request object, with the same end date, is reused for the banner call with type
        // 12 added.
        request.setType(12);
        Solriria.getSession().listBannerBroadCast(request, this);

        ListDealBroadCastReq broadCastRequest = new ListDealBroadCastReq();
        broadCastRequest.setToDate(endDate);
        // The start date is one week before now, so the deal window spans today and the seven days
        // before it.
        broadCastRequest.setStartDate(DateUtil.getYYYY_MM_DD(currentTimeMillis - DateUtils.WEEK_IN_MILLIS));
        Solriria.getSession().listDealBroadCast(broadCastRequest, this);
    }

    private void requestMenu() {
        Solriria.getSession().listUserMenu(this);
    }

    @Override
    public View onCustomContentView() {
        return createRefreshRecyclerView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Counts are fetched on resume only after the menu is loaded, since they are written into
        // the menu items; the first fetch is chained from the menu response.
        if (mAdapter != null && !mAdapter.getData().isEmpty()) {
            Solriria.getSession().countForApproval(this);
        }

        if (mBannerCastView != null) {
            mBannerCastView.resume();
        }

        // Broadcasts reload on every resume; broadcastSwitcher does not start a second loop if one
        // is running.
        listBroadcast();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mBannerCastView != null) {
            mBannerCastView.pause();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the five-second ticker so it no longer runs after destruction.
        if (mBroadcastHandler != null) {
            mBroadcastHandler.removeCallbacks(this);
        }
        if (mBannerCastView != null) {
            mBannerCastView.stopAutoScroll();
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        Intent intent = new Intent();
        int id = v.getId();
        if (id == R.id.message) {
            String url = "https://mobile.fleet-office.example/#/pages/message/message";
            BaseWebActivity.startWebView(mActivity, url);
            Solriria.getSession().activityLog("首页", "消息");
        } else if (id == R.id.finance_layout) {
            String url = "https://mobile.fleet-office.example/#/report/expense/expense";
            BaseWebActivity.startWebView(mActivity, url);
            Solriria.getSession().activityLog("首页", "财务结算");
        } else if (id == R.id.task_layout) {
            // moduleRead is a decimal number whose bits pick the scheduling screen: with no value,
            // the normal screen opens directly.
            String moduleRead = getUser().getModuleRead();
            if (TextUtils.isEmpty(moduleRead)) {
                intent.setClass(mActivity, SchedulingTaskActivity.class);
            } else {
                // A value that is not a number makes parseInt throw out of onClick.
                int read = Integer.parseInt(moduleRead);
                // Both bits set, as in 65537 (0x10001), offers a picker whose first entry opens
                // normal scheduling and the second cargo scheduling.
                if ((read & 0x10001) == 0x10001) {
                    mActivity.showPickerPopup(getResources().getStringArray(R.array.scheduling_items), (parent, view, position, id1) -> {
                        if (position == 0) {
                            startActivity(new Intent(mActivity, SchedulingTaskActivity.class));
                            Solriria.getSession().activityLog("首页", "普通排班");
                        } else {
                            startActivity(new Intent(mActivity, SchedulingCargoActivity.class));
                            Solriria.getSession().activityLog("首页", "货运排班");
                        }
                    });
                    // Returns early because the picker callback starts the activity itself;
                    // falling through would start the empty intent.
                    return;
                } else if ((read & 0x10000) == 0x10000) {
                    intent.setClass(mActivity, SchedulingCargoActivity.class);
                    Solriria.getSession().activityLog("首页", "货运排班");
                } else if ((read & 1) == 1) {
                    intent.setClass(mActivity, SchedulingTaskActivity.class);
                    Solriria.getSession().activityLog("首页", "普通排班");
                } else {
                    intent.setClass(mActivity, SchedulingTaskActivity.class);
                }
            }
            startActivity(intent);
        } else if (id == R.id.broadcast_view) {
            // run() stores the notice on display as the switcher's tag, so a tap opens the notice
            // currently shown; before the first tick the tag is null and nothing happens.
            OpenBroadcast broadcast = (OpenBroadcast) mBroadcastText.getTag();
            if (broadcast != null) {
                BaseWebActivity.startWebView(mActivity, broadcast.getUrl());
                Solriria.getSession().activityLog("首页", "营销");
            }
        } else if (id == R.id.shopping_layout) {
            ShoppingWebActivity.launcherShopping(mActivity, 0);
            Solriria.getSession().activityLog("首页", "商城");

        } else if (id == R.id.broadcast_delete) {
            //关闭营销公告
            setBroadcastVisibility(View.GONE);
        } else if (id == R.id.logo) {
            String[] items = getResources().getStringArray(R.array.ai_service);;
            // For the same specific phone number only the first service entry is offered, so the
            // picker always yields position 0.
            if ("18888888888".equals(getUser().getPhone())) {
                items = new String[]{items[0]};
            }

            mActivity.showPickerPopup(items, (parent, view, position, id1) -> {
                if (position == 0) {
                    // The online service link carries the user's phone number as a query value.
                    String url = getString(R.string.service_baidu_url) + getUser().getPhone() + "&cr=app&cw=ANDRIOD_APP&siteToken=YOUR_SITE_TOKEN";
                    BaseWebActivity.startWebView(mActivity, url);
                    Solriria.getSession().activityLog("首页", "在线客服");
                } else {
                    String url = "https://mobile.fleet-office.example/#/module/chat-ai/chat-ai?title=false";
                    BaseWebActivity.startWebView(mActivity, url);
                    Solriria.getSession().activityLog("首页", "智能客服");
                }
            });
        } else if (id == R.id.open_wx_admin) {
            //打开微信小程序
            ShareWxFactory.getInstance(getContext()).openWxApp(ShareWxFactory.WX_ADMIN_USERNAME, null);
            Solriria.getSession().activityLog("首页", "小程序-管理员");

        } else if (id == R.id.call) {
            //拨打客服
            ContactServiceDialog.open(mActivity);
            Solriria.getSession().activityLog("首页", "拨打客服");
        }
    }

    /**
     * Each view is null-checked because this can be called from a response before or without
     * onInitView having set them.
     */
    private void setBroadcastVisibility(int visibility) {
        if (mBroadcastView != null) {
            mBroadcastView.setVisibility(visibility);
        }
        if (mBroadcastIcon != null) {
            mBroadcastIcon.setVisibility(visibility);
        }
        if (mBroadcastDelete != null) {
            mBroadcastDelete.setVisibility(visibility);
        }
        if (mBroadcastText != null) {
            mBroadcastText.setVisibility(visibility);
        }
    }

    /**
     * Starts the shared loop only once; later calls just let it pick up the new list fields on the
     * next tick.
     */
    private void broadcastSwitcher() {
        if (mBroadcastHandler != null) {
            return;
        }
        mBroadcastHandler = new Handler(Looper.getMainLooper());
        mBroadcastIndex = 0;
        mDealBroadcastIndex = 0;
        // The first tick is posted with no delay so text appears at once rather than after five
        // seconds.
        mBroadcastHandler.postDelayed(this, 0);
    }

    @Override
    public void run() {
        // When the activity is gone the loop ends here without rescheduling itself.
        if (mActivity == null || mActivity.isFinishing()) {
            return;
        }
        if (mBroadcastData != null && !mBroadcastData.isEmpty()) {
            // the list may have been replaced by a shorter one on refresh
            if (mBroadcastIndex >= mBroadcastData.size()) {
                mBroadcastIndex = 0;
            }
            OpenBroadcast broadcast = mBroadcastData.get(mBroadcastIndex);
            // Notices arrive as HTML and are rendered with the legacy mode, in which block
            // elements are separated by blank lines.
            mBroadcastText.setText(HtmlCompat.fromHtml(broadcast.getHtmlContent(), HtmlCompat.FROM_HTML_MODE_LEGACY));
            mBroadcastText.setTag(broadcast);
            // Advancing and wrapping right away keeps the index inside the list for the next tick
            // and for the tap handler.
            mBroadcastIndex = mBroadcastIndex + 1;
            if (mBroadcastIndex >= mBroadcastData.size()) {
                mBroadcastIndex = 0;
            }
        }

        try {
            if (mDealBroadcastData != null && !mDealBroadcastData.isEmpty()) {
                // Unlike the marketing list, this index is not checked against the list size
                // before use; the catch below resets it to 0 if the get or the date formatting
                // throws.
                OpenBroadcast broadcast = mDealBroadcastData.get(mDealBroadcastIndex);
                String jetTime = broadcast.getJetTime();
                // A missing display date is built once as month-day from the start date and cached
                // on the item so later ticks reuse it.
                if (TextUtils.isEmpty(jetTime)) {
                    jetTime = DateUtil.getMM_dd(broadcast.getStartDate());
                    broadcast.setJetTime(jetTime);
                }
                // Shows the date, a tab, then the rendered HTML in one line, using concat to keep
                // the HTML styling.
                mShoppingSwitcher.setText(TextUtils.concat(jetTime + "\t", HtmlCompat.fromHtml(broadcast.getHtmlContent(), HtmlCompat.FROM_HTML_MODE_LEGACY)));
                mDealBroadcastIndex = mDealBroadcastIndex + 1;
                if (mDealBroadcastIndex >= mDealBroadcastData.size()) {
                    mDealBroadcastIndex = 0;
                }
            }
        } catch (Exception e) {
            mDealBroadcastIndex = 0;
        }

        // Reschedules unconditionally, so the loop keeps running every five seconds even when both
        // lists are empty.
        mBroadcastHandler.postDelayed(this, 5000);
    }

    @Override
    public void onResult(RequestWork request, ResponseWork response) throws Exception {
        super.onResult(request, response);
        // Failed responses are ignored here and left to the base class.
        if (response.isSuccess()) {
            if (response instanceof CountMsgResp) {
                Map<String, Integer> data = ((CountMsgResp) response).getData();
                // A missing "message" key hides the badge, the same as a zero.
                Integer message = data.get("message");
                if (message != null) {
                    mBadge.setVisibility(message == 0 ? View.GONE : View.VISIBLE);
                } else {
                    mBadge.setVisibility(View.GONE);
                }

                // Both shortcuts start hidden and are turned on only by a matching sub-menu, so a
                // menu without them hides the layouts.
                int task = View.GONE, finance = View.GONE;
                for (OpenMenu openMenu : mAdapter.getData()) {
                    List<OpenMenu> subMenus = openMenu.getSubMenus();
                    if (subMenus == null || subMenus.isEmpty()) {
                        continue;
                    }
                    for (OpenMenu subMenu : subMenus) {
                        if (subMenu.getNo() == 12001) {
                            task = View.VISIBLE;
                        } else if (subMenu.getNo() == 12002) {
                            finance = View.VISIBLE;
                        }

                        // A sub-menu's count is updated only when the count map has its badge key;
                        // otherwise it keeps its previous count.
                        String badgeKey = subMenu.getBadgeKey();
                        if (!TextUtils.isEmpty(badgeKey)) {
                            Integer badge = data.get(badgeKey);
                            if (badge != null) {
                                subMenu.setCount(badge);
                            }
                        }
                    }
                }
                mTaskLayout.setVisibility(task);
                mFinanceLayout.setVisibility(finance);
                // Redraws all rows so the new counts show.
                mAdapter.notifyDataSetChanged();

            } else if (response instanceof ListBroadcastResp) {
                //营销公告
                mBroadcastData = ((ListBroadcastResp) response).getData();
                // An empty list hides the whole ticker row; a non-empty one shows it and starts
                // the loop if needed.
                if (!mBroadcastData.isEmpty()) {
                    setBroadcastVisibility(View.VISIBLE);
                    broadcastSwitcher();
                } else {
                    setBroadcastVisibility(View.GONE);
                }
            } else if (response instanceof ListBannerBroadCastResp) {
                List<OpenBroadcast> data = ((ListBannerBroadCastResp) response).getData();
                if (data != null && !data.isEmpty()) {

                    List<OpenBroadcast> bannerData = new ArrayList<>();
                    List<String> urlData = new ArrayList<>();

                    List<OpenBroadcast> floatingData = new ArrayList<>();

                    for (OpenBroadcast broadcast : data) {
                        // Items with no type or type 4 go to the banner; type 8 becomes a pop-up;
                        // any other type is dropped.
                        if (broadcast.getType() != null && broadcast.getType() != 4) {
                            if (broadcast.getType() == 8) {
                                floatingData.add(broadcast);
                            }
                            continue;
                        }
                        bannerData.add(broadcast);
                        // urlData and bannerData are filled in the same order, so a banner
                        // position indexes the matching notice in the click handler.
                        urlData.add(broadcast.getIconUrl());
                    }

                    if (!floatingData.isEmpty()) {
                        OpenBroadcast broadcast = floatingData.get(0);
                        // The pop-up is shown once per link: the preference keyed by the MD5 of
                        // its URL defaults to true and is set to false after the first showing;
                        // only the first type-8 item is considered.
                        String key = EncryptUtils.getMD5(broadcast.getUrl());
                        if (SharedUtils.getBoolean(key, true)) {
                            new BannerDialog().setOpenBroadcast(broadcast).show(getChildFragmentManager(), "banner_view");
                            SharedUtils.putData(key, false);
                        }
                    }

                    // With no banner items the view keeps its placeholder image.
                    if (!bannerData.isEmpty()) {
                        mBannerCastView.setAutoPlay(true);
                        mBannerCastView.setData(urlData, (position, item) -> {
                            OpenBroadcast broadcast = bannerData.get(position);
                            if (broadcast != null && !TextUtils.isEmpty(broadcast.getUrl())) {
                                BaseWebActivity.startWebView(mActivity, broadcast.getUrl());
                            }
                        });
                    }
                }

            } else if (response instanceof ListDealBroadCastResp) {
                //商城交易公告
                mDealBroadcastData = ((ListDealBroadCastResp) response).getData();
                // Unlike the marketing ticker, an empty deal list leaves the switcher's visibility
                // as it was.
                if (!mDealBroadcastData.isEmpty()) {
                    mShoppingSwitcher.setVisibility(View.VISIBLE);
                    broadcastSwitcher();
                }
            } else if (response instanceof ListUserMenuResp) {
                //用户菜单
                List<OpenMenu> menus = ((ListUserMenuResp) response).getData();
                if (menus != null) {
                    // A null menu list keeps the current rows, but counts are still requested.
                    mAdapter.setNewData(menus);
                }
                //执行统计
                Solriria.getSession().countForApproval(this);
            } else if (response instanceof UpdateTokenResp) {
                //保存用户数据
                User user = ((UpdateTokenResp) response).getData();
                // The dialog gets this fragment, and the user is saved whether or not it is shown.
                if (user.getIsBullet()) {
                    new BulletTypeDialog().setFragment(this).show(getChildFragmentManager(), "bullet");
                }
                UserService.getInstance().save(user);

            } else if (request instanceof UpdateCompanyInfoByRegisterReq) {
                requestMenu();
            }
        }
    }
}
