/*
 * Shows a customer's contacts in a letter-sectioned list with sticky, collapsible headers, a
 * letter side bar and a search box placed as a list header. onInitValue requests the contacts.
 * onResult parses them, gives each a pinyin and section letter via filledData, sorts them, and
 * stores the sorted list both in a new adapter and in the list view's tag. Typing filters that
 * tagged list on a worker thread; a main-looper handler applies a result only if its sequence
 * number is still current, so stale searches are dropped. Tapping a contact either returns it to
 * the caller or opens its detail screen.
 */
package com.solriria.admin.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.solriria.admin.R;
import com.solriria.admin.adapter.ContactAdapter;
import com.solriria.admin.dialog.OnOpenItemClick;
import com.solriria.admin.factory.PermissionHelper;
import com.solriria.admin.model.Contacts;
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

public class ContactListActivity extends BasePullRefreshActivity implements AdapterView.OnItemClickListener, StickyListHeadersListView.OnStickyHeaderOffsetChangedListener, StickyListHeadersListView.OnStickyHeaderChangedListener, StickyListHeadersListView.OnHeaderClickListener, View.OnClickListener, OnQuickSideBarTouchListener, TextWatcher {


    protected ExpandableStickyListHeadersListView mListView;
    protected QuickSideBarView mQuickSideBarView;
    protected QuickSideBarTipsView mQuickSideBarTipsView;
    protected ClearEditText mClearEditText;
    protected Handler mHandler;
    protected ContactAdapter mAdapter;
    protected CharacterParser mCharacterParser;
    protected PinyinComparator mPinyinComparator;
    /**
     * Incremented on every text change; a search result carries the value current when its task
     * was built and is shown only if that value still matches.
     */
    private int mSearchSeq;

    @Override
    public void onInitView() throws Exception {
        super.onInitView();
        mListView = findViewByIds(R.id.list_view);
        mQuickSideBarView = findViewByIds(R.id.side_bar);
        mQuickSideBarTipsView = findViewByIds(R.id.side_bar_tips);
        // The search box is a list header, so list positions include it; onItemClick and
        // onLetterChanged correct for the header count.
        View headerView = LayoutInflater.from(this).inflate(R.layout.header_search, null);
        mClearEditText = headerView.findViewById(R.id.search);
        mClearEditText.setHint("请输入联系人名字/手机号");
        mClearEditText.setShowClearIcon(false);
        mListView.addHeaderView(headerView);
        // Any scroll-state change while the search box has focus hides the keyboard and, through
        // onKeyBoardChange(false), moves focus to the side bar.
        mListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (mClearEditText.hasFocus()) {
                    SysUtil.hideSoftInput(ContactListActivity.this, mClearEditText);
                    onKeyBoardChange(false);
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                                 int totalItemCount) {
            }
        });
    }

    @Override
    public void onInitValue() throws Exception {
        super.onInitValue();

        // Runs on the main thread. Example: typing "a" then "ab" builds tasks with sequence 1 and
        // 2. If the "a" task finishes last, its arg1 of 1 differs from 2 and its list is
        // discarded.
        mHandler = new Handler(getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (msg.arg1 != mSearchSeq) {
                    return;
                }
                List<Contacts> contactsList = (List<Contacts>) msg.obj;
                mAdapter.replaceAll(contactsList);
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
        showProgressLoading();
        // A customer's book passes "customerId"; the order form's picker passes "customerName".
        requestGet(Event.listContacts(getIntent().hasExtra("customerId") ? getIntent().getStringExtra("customerId") : getIntent().getStringExtra("customerName")), null);

        // Puts a 40 dp square add icon in the title bar's right slot.
        ImageView imageView = new ImageView(this);
        imageView.setImageResource(R.mipmap.icon_add);
        int d = SysUtil.dipToPixel(this, 40);
        imageView.setLayoutParams(new RelativeLayout.LayoutParams(d, d));
        customViewRight(imageView);
        setTitleName("联系人列表");
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Position counts the search header, so with one header, position 3 maps to adapter item
        // 2.
        Contacts contacts = mAdapter.get(position - mListView.getHeaderViewsCount());
        Intent intent = new Intent(this, ContactDetailActivity.class);
        intent.putExtra("id", contacts.getId());
        intent.putExtra("data", contacts);
        // Forwards this screen's own "id" extra, or -1 when it is absent.
        intent.putExtra("vid", getIntent().getIntExtra("id", -1));
        // In select mode the chosen contact is returned to the caller with Event.GetCode instead
        // of opening the detail screen.
        if (getIntent().getBooleanExtra("select", false)) {
            setResult(Event.GetCode, intent);
            finish();
        } else {
            startActivityForResult(intent, 0);
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result 2 or Event.ReloadCode re-requests the list using only the customerId extra.
        // Result 1010 opens the phone-book import screen.
        if (resultCode == 2 || (resultCode == Event.ReloadCode)) {
            requestGet(Event.listContacts(getIntent().getStringExtra("customerId")), null);
        } else if (resultCode == 1010) {
            Intent intent = new Intent(this, ContactsPhoneActivity.class);
            intent.putExtra("customerId", getIntent().getStringExtra("customerId"));
            startActivityForResult(intent, Event.ReloadCode);
        }
    }

    @Override
    public void onClick(View v) {
        mListView.setSelection(0);
        mQuickSideBarView.setChoose(0);
    }

    @Override
    public void onKeyBoardChange(boolean b) {
        if (!b) {
            mQuickSideBarView.setFocusable(true);
            mQuickSideBarView.setFocusableInTouchMode(true);
            mQuickSideBarView.requestFocus();
            mQuickSideBarView.requestFocusFromTouch();
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Bumped before branching so that clearing the box also invalidates any search still
        // running.
        mSearchSeq++;
        if (s.length() > 0) {
            new Thread(new SearchTask(s.toString())).start();
        } else {
            if (mAdapter != null) {
                // Empty text restores the full sorted list kept in the tag; mAdapter stays null
                // until the first successful result.
                List<Contacts> contactsList = (List<Contacts>) mListView.getTag();
                mAdapter.replaceAll(contactsList);
            }
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void onStickyHeaderChanged(StickyListHeadersListView l, View header, int itemPosition,
                                      long headerId) {
        // Restores the opacity that the offset callback may have lowered, and syncs the side bar
        // letter from the header holder's title.
        header.setAlpha(1);
        ContactAdapter.HeaderHolder holder = (ContactAdapter.HeaderHolder) header.getTag();
        mQuickSideBarView.setTitleLetter(holder.mTitle.getText().toString());
    }

    @Override
    public void onStickyHeaderOffsetChanged(StickyListHeadersListView l, View header,
                                            int offset) {
        // Fades the header in proportion to its offset. Example: with a measured height of 60, an
        // offset of 15 gives alpha 1 - 15/60 = 0.75.
        header.setAlpha(1.0f - (offset / (float) header.getMeasuredHeight()));
    }

    @Override
    public void onHeaderClick(StickyListHeadersListView l, View header, int itemPosition,
                              long headerId, boolean currentlySticky) {
        // Tapping a section header toggles that section between collapsed and expanded.
        if (mListView.isHeaderCollapsed(headerId)) {
            mListView.expand(headerId);
        } else {
            mListView.collapse(headerId);
        }
    }

    /**
     * Mutates each contact in place, sorts the given list itself and returns that same list.
     * Example: pinyin "zhang" gives section "Z", and "1abc" gives "#". The pinyin is set before
     * the substring call, so an empty pinyin throws and is caught, leaving that contact with
     * pinyin but no section letter.
     */
    protected List<Contacts> filledData(List<Contacts> contactsList) {
        for (Contacts sortModel : contactsList) {
            //获取汉字的拼音
            String pinyin = mCharacterParser.getSelling(sortModel.getContactsName());
            try {
                sortModel.setPinyin(pinyin);
                String sortString = pinyin.substring(0, 1).toUpperCase();

                // 正则表达式，判断首字母是否是英文字母
                if (sortString.matches("[A-Z]")) {
                    sortModel.setSortLetters(sortString.toUpperCase());
                } else {
                    sortModel.setSortLetters("#");
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }
        Collections.sort(contactsList, mPinyinComparator);
        return contactsList;
    }

    @Override
    public void onRightClickListener(View v) {
        super.onRightClickListener(v);
        // Option 0 imports from the phone book and needs the contacts permission; option 1 opens
        // the new-contact form. Both forward customerId and use Event.ReloadCode as the request
        // code.
        DialogSetting setting = new DialogSetting();
        setting.items = new String[]{"通讯录导入", "新建联系人"};
        showPickerPopup(setting, new OnOpenItemClick() {
            @Override
            public void onOpenItemClick(AdapterView<?> parent, View view, int position, long id) {
                switch (position) {
                    case 0:
                    String[] p = {Manifest.permission.READ_CONTACTS};
                    PermissionHelper helper=new PermissionHelper(ContactListActivity.this);
                    // When the permission is missing, the permission screen opens with request
                    // code 1012 instead of the import screen.
                    if(helper.lacksPermissions(p)){
                        PermissionsActivity.startActivityForResult(ContactListActivity.this, 1012,p);
                    }else{
                        Intent intent = new Intent(ContactListActivity.this, ContactsPhoneActivity.class);
                        intent.putExtra("customerId",getIntent().getStringExtra("customerId"));
                        startActivityForResult(intent, Event.ReloadCode);
                    }
                        break;
                    case 1:
                        Intent intent = new Intent(ContactListActivity.this, ContactsAddActivity.class);
                        intent.putExtra("customerId",getIntent().getStringExtra("customerId"));
                        startActivityForResult(intent, Event.ReloadCode);
                        break;
                }
            }
        });
    }

    @Override
    public void onLetterChanged(String letter, int position, int y) {
        // Position 0 is the side bar's top entry and scrolls to the very top, including the search
        // header. Other letters jump to the adapter's section start shifted by the header count;
        // for example, a section at 5 with one header selects 6. A letter with no section passes
        // -1 to setSelection unchanged.
        mQuickSideBarTipsView.setText(letter, position, y);
        //有此key则获取位置并滚动到该位置
        if (position == 0) {
            mListView.setSelection(0);
        } else {
            if (mAdapter != null) {
                int pos = mAdapter.getSectionPosition(letter.charAt(0));
                if (pos != -1) {
                    pos = pos + mListView.getHeaderViewsCount();
                }
                mListView.setSelection(pos);
            }

        }
    }

    @Override
    public void onLetterTouching(boolean touching) {
        // The letter bubble is visible only while a finger is on the side bar.
        mQuickSideBarTipsView.setVisibility(touching ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public void onResult(RequestParams params) throws Exception {
        super.onResult(params);
        // Only successful results rebuild the list. JSONObject.getString throws when a key is
        // missing, which aborts the whole parse. Missing or empty data yields an empty adapter.
        if (params.isSuccess()) {
            JSONArray jsonArray = params.get("data");
            List<Contacts> contactsList = new ArrayList<>();
            if (jsonArray != null && jsonArray.length() > 0) {
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    Contacts contacts = new Contacts();
                    contacts.setExtend(jsonObject.getString("extend"));
                    contacts.setPhone(jsonObject.getString("phone"));
                    contacts.setAddress(jsonObject.getString("address"));
                    contacts.setCustomerId(jsonObject.getString("customerId"));
                    contacts.setInvoice(jsonObject.getString("invoice"));
                    contacts.setRemark(jsonObject.getString("remark"));
                    contacts.setContactsName(jsonObject.getString("userName"));
                    contacts.setId(jsonObject.getString("id"));
                    contacts.setCustomerName(jsonObject.getString("customerName"));
                    contactsList.add(contacts);
                }
            }
            contactsList = filledData(contactsList);
            // A fresh adapter is made for every result. The tag holds the same sorted list as the
            // unfiltered source for SearchTask and the clear-search path.
            mAdapter = new ContactAdapter(ContactListActivity.this, contactsList);
            mListView.setAdapter(mAdapter);
            mListView.setTag(contactsList);
        }

    }

    /**
     * Filters by case-sensitive substring match on name, pinyin or phone, then posts the matches
     * tagged with the sequence captured at construction. For example, the key "13" keeps every
     * contact whose phone contains "13".
     */
    private class SearchTask implements Runnable {

        private String key;
        private int seq;

        SearchTask(String key) {
            this.key = key;
            // Read on the main thread right after onTextChanged increments it, so each task holds
            // the sequence of its own keystroke.
            this.seq = mSearchSeq;
        }

        @Override
        public void run() {
            // Runs on a worker thread; the tag is null before the first load, and in that case
            // nothing is posted.
            List<Contacts> contactsList = (List<Contacts>) mListView.getTag();
            if (contactsList == null) {
                return;
            }
            List<Contacts> cList = new ArrayList<>();
            for (Contacts contacts : contactsList) {
                String name = contacts.getContactsName();
                String pinyin = contacts.getPinyin();
                String phone = contacts.getPhone();
                if (name.contains(key) || pinyin.contains(key) || phone.contains(key)) {
                    cList.add(contacts);
                }
            }
            Message message = new Message();
            message.obj = cList;
            message.arg1 = seq;
            mHandler.sendMessage(message);
        }
    }

}
