/*
 * Lists drivers grouped by first pinyin letter with sticky collapsible headers, a letter side bar
 * and a search box row, and also serves as a picker for other screens. onResult parses the reply,
 * filledData sorts it, and the list goes both to a new adapter and to mDrivers, which search and
 * clearing read. Typing bumps mSearchSeq and filters mDrivers on a worker thread; mHandler applies
 * only the newest result. Depending on the launch extras, a tapped driver is returned at once,
 * returned after an optional vehicle choice in VehicleListActivity, or shown in the detail screen.
 * In the vehicle path the driver is parked in the list view's tag until onActivityResult gets the
 * vehicle back.
 */
package com.solriria.admin.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import androidx.core.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.solriria.admin.R;
import com.solriria.admin.adapter.legacy.DriverAdapter;
import com.solriria.admin.dialog.BaseAlertDialog;
import com.solriria.admin.model.Driver;
import com.solriria.admin.model.Vehicle;
import com.solriria.admin.network.RequestParams;
import com.solriria.admin.property.DialogSetting;
import com.solriria.admin.util.CharacterParser;
import com.solriria.admin.util.Event;
import com.solriria.admin.util.PinyinComparator;
import com.solriria.admin.util.SysUtil;
import com.solriria.admin.view.ClearEditText;
import com.solriria.admin.view.OnQuickSideBarTouchListener;
import com.solriria.admin.view.QuickSideBarTipsView;
import com.solriria.admin.view.QuickSideBarView;
import com.solriria.admin.view.listview.ExpandableStickyListHeadersListView;
import com.solriria.admin.view.listview.StickyListHeadersListView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class DriverListActivity extends BasePullRefreshActivity implements AdapterView.OnItemClickListener
        , StickyListHeadersListView.OnStickyHeaderOffsetChangedListener
        , StickyListHeadersListView.OnStickyHeaderChangedListener
        , StickyListHeadersListView.OnHeaderClickListener
        , View.OnClickListener
        , OnQuickSideBarTouchListener
        , TextWatcher {

    protected ExpandableStickyListHeadersListView mListView;

    protected DriverAdapter mAdapter;

    protected ClearEditText mClearEditText;

    protected CharacterParser mCharacterParser;

    protected PinyinComparator mPinyinComparator;

    protected QuickSideBarView mQuickSideBarView;

    protected QuickSideBarTipsView mQuickSideBarTipsView;

    @Override
    public void onInitView() throws Exception {
        super.onInitView();

        mListView = (ExpandableStickyListHeadersListView) findViewByIds(R.id.list_view);
        mQuickSideBarView = (QuickSideBarView) findViewByIds(R.id.side_bar);
        mQuickSideBarTipsView = (QuickSideBarTipsView) findViewByIds(R.id.side_bar_tips);
        // The search box becomes the first list row, so tapped positions and section positions are
        // shifted by getHeaderViewsCount().
        View headerView = LayoutInflater.from(this).inflate(R.layout.header_search, null);
        mClearEditText = headerView.findViewById(R.id.search);
        mClearEditText.setShowClearIcon(false);
        mListView.addHeaderView(headerView);
    }

    /**
     * Created on the main looper in onInitValue; worker searches post their results here.
     */
    private Handler mHandler;

    // Bumped on every text change, so only the newest search result is shown.
    private int mSearchSeq;

    // The full sorted list from the last load, kept apart from the tag.
    private List<Driver> mDrivers;

    @Override
    @SuppressWarnings("all")
    public void onInitValue() throws Exception {
        super.onInitValue();

        // Results are applied on the UI thread and only when their arg1 equals the current
        // mSearchSeq.
        mHandler = new Handler(getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (msg.arg1 != mSearchSeq) {
                    return;
                }
                List<Driver> list = (List<Driver>) msg.obj;
                mAdapter.replaceAll(list);
            }
        };

        mListView.setOnHeaderClickListener(this);
        mListView.setOnStickyHeaderChangedListener(this);
        mListView.setOnStickyHeaderOffsetChangedListener(this);
        mListView.setDrawingListUnderStickyHeader(true);
        mListView.setAreHeadersSticky(true);
        mListView.setOnItemClickListener(this);

        mQuickSideBarView.setOnQuickSideBarTouchListener(this);

        mClearEditText.addTextChangedListener(this);
        mClearEditText.setShake(false);

        mCharacterParser = CharacterParser.getInstance();
        mPinyinComparator = new PinyinComparator();

        // No adapter exists until onResult runs, so mAdapter stays null until then and callers
        // check for it.
        requestGet(Event.listDriver(), null);

        ImageView imageView = new ImageView(this);
        imageView.setImageResource(R.mipmap.icon_add);
        int length = SysUtil.dipToPixel(this, 40);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(length, length);
        imageView.setLayoutParams(lp);
        customViewRight(imageView);
        setTitleName("司机列表");

        // Scrolling while typing hides the keyboard and moves focus to the side bar via
        // onKeyBoardChange(false).
        mListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (mClearEditText.hasFocus()) {
                    SysUtil.hideSoftInput(DriverListActivity.this, mClearEditText);
                    onKeyBoardChange(false);
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });
    }

    @Override
    @SuppressWarnings("all")
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Both the driver and the intent are final so the dialog callbacks below can use them
        // later.
        final Driver driver = (Driver) mAdapter.get(position - mListView.getHeaderViewsCount());
        final Intent intent = new Intent(this, DriverDetailActivity.class);
        intent.putExtra("id", driver.getId());
        // "select_vehicle" mode returns the tapped driver as it is, without asking about vehicles.
        if (getIntent().getBooleanExtra("select_vehicle", false)) {
            intent.putExtra("data", driver);
            setResult(Event.GetCode, intent);
            finish();
        } else if (getIntent().getBooleanExtra("select", false)) {
            // A driver with no vehicle id must first get one: the driver is parked in the list tag
            // and the vehicle list opens in select mode, reusing the intent that already carries
            // the driver's id.
            if (TextUtils.isEmpty(driver.getVehicleId())) {
                mListView.setTag(driver);
                intent.setClass(this, VehicleListActivity.class);
                intent.putExtra("select", true);
                startActivityForResult(intent, 0);
            } else {
                // "isSelectCar" defaults to true, so a caller must send false explicitly to skip
                // the vehicle dialog.
                if (getIntent().getBooleanExtra("isSelectCar", true)) {
                    DialogSetting setting = new DialogSetting();
                    setting.content = "是否选择默认车辆";
                    // The first button handler opens the vehicle picker as for a driver without a
                    // vehicle; the second returns the driver with its current vehicle.
                    showDialog(setting)
                            .btnTextColor(ContextCompat.getColor(this, R.color.color_44A2FF)
                                    , ContextCompat.getColor(this, R.color.color_44A2FF))
                            .btnText("否", "是")
                            .setOnClickDialog(new BaseAlertDialog.OnDialogButton() {
                                @Override
                                public void onClickButton() {
                                    dismissDialog();

                                    // Parked in the tag so onActivityResult can find which driver
                                    // the chosen vehicle belongs to.
                                    mListView.setTag(driver);
                                    intent.setClass(DriverListActivity.this, VehicleListActivity.class);
                                    intent.putExtra("select", true);
                                    startActivityForResult(intent, 0);
                                }
                            }, new BaseAlertDialog.OnDialogButton() {
                                @Override
                                public void onClickButton() {
                                    dismissDialog();
                                    intent.putExtra("data", driver);
                                    // "vid" echoes the caller's own "id" extra, or -1 if none was
                                    // sent.
                                    intent.putExtra("vid", getIntent().getIntExtra("id", -1));
                                    setResult(Event.GetCode, intent);
                                    finish();
                                }
                            });
                } else {
                    intent.putExtra("id", driver.getId());
                    intent.putExtra("data", driver);
                    intent.putExtra("vid", getIntent().getIntExtra("id", -1));
                    setResult(Event.GetCode, intent);
                    finish();
                }
            }
        } else {
            startActivityForResult(intent, 0);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The detail, add and vehicle screens all use request code 0, so the result code alone
        // picks the branch.
        if (resultCode == Event.ReloadCode) {
            requestGet(Event.listDriver(), null);
        } else if (resultCode == Event.GetCode) {
            // The tag is the driver parked before the vehicle picker opened; null skips the
            // update.
            Driver driver = (Driver) mListView.getTag();
            if (null != driver) {
                Vehicle vehicle = (Vehicle) data.getSerializableExtra("data");
                // The chosen vehicle's model, id and name overwrite the driver's vehicle fields,
                // the name going into the plate number, before the driver is returned to the
                // caller.
                driver.setVehicleModel(vehicle.getVehicleModel());
                driver.setVehicleId(vehicle.getId());
                driver.setPlateNo(vehicle.getName());
                Intent intent = new Intent();
                intent.putExtra("id", driver.getId());
                intent.putExtra("data", driver);
                intent.putExtra("vid", getIntent().getIntExtra("id", -1));
                setResult(Event.GetCode, intent);
                finish();
            }
        }
    }

    @Override
    public void onClick(View view) {
        // Scrolls to the first row and resets the side bar to its first entry.
        mListView.setSelection(0);
        mQuickSideBarView.setChoose(0);
    }

    @Override
    public void onKeyBoardChange(boolean isShow) {
        // Only a hide moves focus to the side bar, which keeps the search box from holding focus
        // after the keyboard closes.
        if (!isShow) {
            mQuickSideBarView.setFocusable(true);
            mQuickSideBarView.setFocusableInTouchMode(true);
            mQuickSideBarView.requestFocus();
            mQuickSideBarView.requestFocusFromTouch();
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Each keystroke starts its own thread, and each thread posts its own result to mHandler.
        // An empty box restores the full list, once an adapter exists.
        mSearchSeq++;
        if (s.length() > 0) {
            new Thread(new SearchTask(s.toString())).start();
        } else {
            if (mAdapter != null) {
                // Reads mDrivers rather than the tag because the tag may by now hold a single
                // parked Driver from the selection flow.
                mAdapter.replaceAll(mDrivers);
            }
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    @Override
    public void onStickyHeaderChanged(StickyListHeadersListView l, View header, int itemPosition, long headerId) {
        header.setAlpha(1.0f);
        // The sticky header's tag is the adapter's HeaderHolder; its title text sets the side
        // bar's current letter.
        DriverAdapter.HeaderHolder headerHolder = (DriverAdapter.HeaderHolder) header.getTag();
        mQuickSideBarView.setTitleLetter(headerHolder.mTitle.getText().toString());
    }

    @Override
    public void onStickyHeaderOffsetChanged(StickyListHeadersListView l, View header, int offset) {
        // Alpha falls with the push offset: offset 30 on a 120 px header gives 0.75.
        header.setAlpha(1.0f - (offset / (float) header.getMeasuredHeight()));
    }

    @Override
    public void onHeaderClick(StickyListHeadersListView l, View header, int itemPosition, long headerId, boolean currentlySticky) {
        // Tapping a section header toggles that section between collapsed and expanded.
        if (mListView.isHeaderCollapsed(headerId)) {
            mListView.expand(headerId);
        } else {
            mListView.collapse(headerId);
        }
    }

    protected List<Driver> filledData(List<Driver> e) {
        for (Driver driver : e) {
            // Names are turned to pinyin for sorting and search; a pinyin starting with "w" gives
            // section "W", anything outside A–Z gives "#".
            String pinyin = mCharacterParser.getSelling(driver.getName());
            try {
                driver.setPinyin(pinyin);
                String sortString = pinyin.substring(0, 1).toUpperCase();

                //正则表达式，判断首字母是否是英文字母
                if (sortString.matches("[A-Z]")) {
                    driver.setSortLetters(sortString.toUpperCase());
                } else {
                    driver.setSortLetters("#");
                }
            } catch (Exception ex) {
                // Empty or null pinyin throws here; that driver keeps no sort letter and the loop
                // continues with the next one.
                ex.printStackTrace();
            }
        }
        // Sorts the passed list in place; the same object is returned.
        Collections.sort(e, mPinyinComparator);
        return e;
    }

    @Override
    public void onRightClickListener(View view) {
        super.onRightClickListener(view);
        SysUtil.hideSoftInput(this, view);
        mClearEditText.clearFocus();
        // The add screen shares request code 0; its ReloadCode reloads the list.
        startActivityForResult(new Intent(this, DriverAddActivity.class), 0);
    }

    @Override
    public void onLetterChanged(String letter, int position, int y) {
        mQuickSideBarTipsView.setText(letter, position, y);
        // Entry 0 jumps to the top, search row included.
        if (position == 0) {
            mListView.setSelection(0);
        } else if (null != mAdapter) {
            // -1 means no section starts with that letter and is passed to setSelection without
            // the header shift; otherwise, with one header, section 4 becomes row 5.
            int section = mAdapter.getSectionPosition(letter.charAt(0));
            if (section != -1) {
                section += mListView.getHeaderViewsCount();
            }
            mListView.setSelection(section);
        }
    }

    @Override
    public void onLetterTouching(boolean touching) {
        mQuickSideBarTipsView.setVisibility(touching ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    @SuppressWarnings("all")
    public void onResult(RequestParams params) throws Exception {
        super.onResult(params);
        if (params.isSuccess()) {
            JSONArray data = (JSONArray) params.get("data");
            List<Driver> list = new ArrayList<>();
            // A null or empty array gives an empty list, which still replaces the adapter.
            if (null != data && data.length() > 0) {
                for (int i = 0; i < data.length(); i++) {
                    JSONObject object = data.getJSONObject(i);
                    Driver driver = new Driver();
                    driver.setExtend(object.getString("extend"));
                    // getInt and getString throw JSONException on a missing key or a value of the
                    // wrong type, so one bad entry leaves onResult before any adapter change.
                    driver.setUserStatus(object.getInt("userStatus"));
                    driver.setPhone(object.getString("phone"));
                    driver.setPlateNo(object.getString("plateNo"));
                    driver.setVehicleCap(object.getString("vehicleCap"));
                    driver.setVehicleModel(object.getString("vehicleModel"));
                    driver.setRemark(object.getString("remark"));
                    driver.setUserType(object.getInt("userType"));
                    driver.setVehicleId(object.getString("vehicleId"));
                    driver.setId(object.getString("id"));
                    // The driver's name comes from "userName" and the alias from "vehicleName".
                    driver.setName(object.getString("userName"));
                    driver.setAlias(object.getString("vehicleName"));
                    list.add(driver);
                }
            }

            list = filledData(list);
            mAdapter = new DriverAdapter(this, list);
            mListView.setAdapter(mAdapter);
            // The tag is set here too, but the selection flow later reuses it for a single driver.
            mListView.setTag(list);
            // Reference kept for search and for restoring the list, whatever the tag holds later.
            mDrivers = list;
        }
    }

    private class SearchTask implements Runnable {

        private String key;

        /**
         * Copied on the main thread when the task is built, just after onTextChanged has bumped
         * the counter.
         */
        private final int seq = mSearchSeq;

        public SearchTask(String key) {
            this.key = key;
        }

        @Override
        @SuppressWarnings("all")
        public void run() {
            // Null before the first successful load, in which case the task posts nothing.
            List<Driver> data = mDrivers;
            if (data == null) {
                return;
            }
            List<Driver> list = new ArrayList<>();
            for (Driver driver : data) {
                String name = driver.getName();
                String pinyin = driver.getPinyin();
                String phone = driver.getPhone();
                // Case-sensitive substring match on name, pinyin or phone, so "138" finds a driver
                // whose phone contains it.
                if (name.contains(key) || pinyin.contains(key) || phone.contains(key)) {
                    list.add(driver);
                }
            }
            Message message = new Message();
            message.obj = list;
            message.arg1 = seq;
            // The sequence in arg1 lets the handler drop this list if the search text has changed
            // since.
            mHandler.sendMessage(message);
        }
    }

}
