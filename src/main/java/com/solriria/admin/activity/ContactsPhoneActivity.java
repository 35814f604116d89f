/*
 * Reads the device's address book, lets the user select entries, and adds them one by one to the
 * server under a single customer. ContactTask loads the contacts off the main thread, builds the
 * adapter and keeps the full sorted list as the list view's tag. Each search keystroke starts a
 * SearchTask thread over that list. Its result reaches the UI through mHandler and is dropped if a
 * newer keystroke came in. The done button starts a chain of requests: each reply removes the
 * first selected contact and onResult sends the next, until none remain.
 */
package com.solriria.admin.activity;

import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.provider.ContactsContract;
import androidx.appcompat.widget.AppCompatCheckBox;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.solriria.admin.R;
import com.solriria.admin.adapter.ContactAdapter;
import com.solriria.admin.model.Contacts;
import com.solriria.admin.network.RequestParams;
import com.solriria.admin.util.CharacterParser;
import com.solriria.admin.util.Event;
import com.solriria.admin.util.PinyinComparator;
import com.solriria.admin.util.RegularUtils;
import com.work.util.ToastUtil;
import com.solriria.admin.view.ClearEditText;
import com.solriria.admin.view.OnQuickSideBarTouchListener;
import com.solriria.admin.view.QuickSideBarTipsView;
import com.solriria.admin.view.QuickSideBarView;
import com.solriria.admin.view.listview.StickyListHeadersListView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONObject;

public class ContactsPhoneActivity extends BasePullRefreshActivity implements AdapterView.OnItemClickListener,
        StickyListHeadersListView.OnStickyHeaderOffsetChangedListener, StickyListHeadersListView.OnStickyHeaderChangedListener,
        StickyListHeadersListView.OnHeaderClickListener, View.OnClickListener, OnQuickSideBarTouchListener, TextWatcher, CompoundButton.OnCheckedChangeListener {

    protected StickyListHeadersListView mListView;
    protected QuickSideBarView mQuickSideBarView;
    protected QuickSideBarTipsView mQuickSideBarTipsView;
    protected ContactAdapter mAdapter;
    protected ClearEditText mClearEditText;
    private AppCompatCheckBox mCheckAll;
    private TextView remark;

    /**
     * Counters for one add run. onRightClickListener resets them, and requestAddContacts reports
     * them when the chain ends.
     */
    private int mSuccessNumber, mFailNumber;
    /**
     * These stay empty strings until the code 2 customer lookup succeeds. Without a customerId
     * extra, or if the lookup fails, every add is sent with these empty values.
     */
    private String mCustomerId = "", mInvoice = "", mAddress = "";

    @Override
    public void onInitView() throws Exception {
        super.onInitView();
        mListView           = (StickyListHeadersListView) findViewByIds(R.id.list_view);
        remark     = (TextView) findViewByIds(R.id.remark);
        mCheckAll = (AppCompatCheckBox) findViewByIds(R.id.check_all);

        mQuickSideBarView = (QuickSideBarView) findViewByIds(R.id.side_bar);
        mQuickSideBarTipsView = (QuickSideBarTipsView) findViewByIds(R.id.side_bar_tips);

        View headerView = LayoutInflater.from(this).inflate(R.layout.header_search, null);
        mClearEditText = headerView.findViewById(R.id.search);
        mClearEditText.setHint("请输入联系人名字/手机号");
        // The search box is a list header, so item positions and section positions below are
        // shifted by getHeaderViewsCount().
        mListView.addHeaderView(headerView);

        findViewByIds(R.id.select_layout).setVisibility(View.VISIBLE);
    }

    private Handler mHandler;
    /**
     * Incremented on every search text change. A SearchTask remembers the value it was created
     * with, and its result is applied only if nothing changed since. Example: typing "a" then "ab"
     * creates tasks 1 and 2. If task 1 finishes last, its arg1 of 1 no longer matches 2, so it is
     * ignored.
     */
    private int mSearchGeneration;
    @Override
    public void onInitValue() throws Exception {
        super.onInitValue();

        // Bound to the main looper, so replaceAll runs on the UI thread even though SearchTask
        // posts from a worker thread. The generation check also happens here, on the same thread
        // that increments it.
        mHandler = new Handler(getMainLooper()){
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if(msg.arg1 != mSearchGeneration) return;
                List<Contacts> list = (List<Contacts>) msg.obj;
                mAdapter.replaceAll(list);
            }
        };

        mCheckAll.setOnCheckedChangeListener(this);
        mListView.setOnHeaderClickListener(this);
        mListView.setOnStickyHeaderChangedListener(this);
        mListView.setOnStickyHeaderOffsetChangedListener(this);
        mListView.setDrawingListUnderStickyHeader(true);
        mListView.setAreHeadersSticky(true);
        mListView.setOnItemClickListener(this);
        mQuickSideBarView.setOnQuickSideBarTouchListener(this);

        mClearEditText.addTextChangedListener(this);
        mClearEditText.setShake(false);

        setTitleName("本地联系人");
        setRightView("完成");
        // Contacts load asynchronously, so mAdapter stays null until ContactTask finishes; several
        // handlers below check for that.
        new ContactTask().execute();

        String customerId = getIntent().getStringExtra("customerId");
        if(customerId != null){
            requestGet(Event.getCustomerFromId(customerId), null, 2);
        }
    }

    @Override
    public View customContentView() {
        return LayoutInflater.from(this).inflate(R.layout.activity_contactlist, null);
    }

    @Override
    public void onClick(View view) {
        // Jumps to the first row, which is the search header, and resets the side bar to its first
        // entry.
        mListView.setSelection(0);
        mQuickSideBarView.setChoose(0);
    }

    @Override
    public void onRightClickListener(View v) {
        super.onRightClickListener(v);
        // At least one contact must be selected, and the counters are reset before the first
        // request.
        if(mAdapter == null || mAdapter.getSelectContacts().size() == 0){
            ToastUtil.show(this, "请选择联系人。");
            return;
        }
        mSuccessNumber = 0;
        mFailNumber = 0;
        requestAddContacts();
    }

    private void requestAddContacts(){
        // When the chain ends with three selected and one failed reply, the toast reports 3 in
        // total, 2 succeeded and 1 failed. setResult(2) is set whatever the counts are.
        if(mAdapter.getSelectContacts().size() == 0){
            ToastUtil.show(ContactsPhoneActivity.this, "总计添加"+(mSuccessNumber + mFailNumber)+"个联系人"+
                    "\n成功"+mSuccessNumber+"个，失败"+mFailNumber+"个");
            setResult(2);
            mAdapter.notifyDataSetChanged();
            dismissProgress();
            return;
        }

        Contacts contacts = mAdapter.getSelectContacts().get(0);
        showProgressLoading();
        // Always sends the first selected contact, which is the one onResult removes when its
        // reply arrives. isAutoProgress is turned off, and the loading shown above is dismissed
        // only at the end of the chain.
        requestGet(Event.addContacts(contacts.getContactsName(), contacts.getPhone(), mInvoice, mAddress, mCustomerId, ""), null).isAutoProgress = false;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
        // Subtracts the header count because the search header occupies position 0.
        Contacts item = mAdapter.get(position - mListView.getHeaderViewsCount());
        item.setSelect(!item.isSelect());
        mAdapter.toggleSelectContacts(item);

        // The check-all listener is detached while its state is synced; otherwise setChecked would
        // call onCheckedChanged and toggle every contact.
        mCheckAll.setOnCheckedChangeListener(null);
        mCheckAll.setChecked(mAdapter.isEveryShownContactSelected());
        remark.setText(getString(R.string.select_contacts_number, mAdapter.getCount(), mAdapter.getSelectContacts().size()));
        mCheckAll.setOnCheckedChangeListener(this);
    }

    @Override
    public void onKeyBoardChange(boolean showCursor) {
        // When the keyboard hides, focus moves to the side bar, so the search box loses it.
        if(!showCursor){
            mQuickSideBarView.setFocusable(true);
            mQuickSideBarView.setFocusableInTouchMode(true);
            mQuickSideBarView.requestFocus();
            mQuickSideBarView.requestFocusFromTouch();
        }
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        // Incremented even for an empty query, so a search still running is ignored once the box
        // is cleared.
        mSearchGeneration++;
        if (charSequence.length() > 0) {
            if(mAdapter != null){
                new Thread(new SearchTask(charSequence.toString())).start();
            }
        } else {
            if(mAdapter != null){
                // An empty query restores the full list kept in the tag. While contacts are still
                // loading nothing happens here, and ContactTask reapplies any typed query when it
                // finishes.
                List<Contacts> list = (List<Contacts>) mListView.getTag();
                mAdapter.replaceAll(list);
            }
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {

    }

    @Override
    public void onStickyHeaderChanged(StickyListHeadersListView l, View header, int itemPosition, long headerId) {
        // When a new header becomes sticky, this undoes the fade from onStickyHeaderOffsetChanged
        // and shows the header's letter on the side bar.
        header.setAlpha(1);
        ContactAdapter.HeaderHolder holder = (ContactAdapter.HeaderHolder) header.getTag();
        mQuickSideBarView.setTitleLetter(holder.mTitle.getText().toString());
    }

    @Override
    public void onStickyHeaderOffsetChanged(StickyListHeadersListView l, View header, int offset) {
        // Fades the header as it is pushed. For example, an offset of 30 on a 60-pixel header
        // gives an alpha of 0.5.
        header.setAlpha(1.0f - (offset / (float) header.getMeasuredHeight()));
    }

    @Override
    public void onHeaderClick(StickyListHeadersListView l, View header, int itemPosition, long headerId, boolean currentlySticky) {

    }

    @Override
    public void onLetterChanged(String letter, int position, int y) {
        mQuickSideBarTipsView.setText(letter, position, y);
        // Position 0 scrolls to the very top, including the search header. Other letters jump to
        // their section, shifted past the header views when the section is found.
        if (position == 0) {
            mListView.setSelection(0);
        } else if (mAdapter != null) {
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
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        // Before contacts have loaded, the toggle is reverted with the listener detached, so the
        // revert does not call this method again.
        if(mAdapter == null){
            mCheckAll.setOnCheckedChangeListener(null);
            mCheckAll.setChecked(!b);
            mCheckAll.setOnCheckedChangeListener(this);
            return;
        }
        mAdapter.toggleSelectAllContacts();
        remark.setText(getString(R.string.select_contacts_number, mAdapter.getCount(), mAdapter.getSelectContacts().size()));
    }

    private class SearchTask implements Runnable{
        private String key;
        /**
         * Initialised in the constructor on the main thread, so it captures the generation current
         * when the query was typed.
         */
        private final int generation = mSearchGeneration;

        public SearchTask(String key){
            this.key = key;
        }

        @Override
        public void run() {
            List<Contacts> list = (List<Contacts>) mListView.getTag();
            List<Contacts> listSearch = new ArrayList<>();
            for(Contacts contacts : list){
                String name = contacts.getContactsName(),
                    pinyin = contacts.getPinyin(),
                    phone = contacts.getPhone();
                // A case-sensitive substring match on name, pinyin or phone. With the key "138", a
                // contact whose number contains 138 is kept whatever its name.
                if(name.contains(key) || pinyin.contains(key) || phone.contains(key)){
                    listSearch.add(contacts);
                }
            }

            Message msg = new Message();
            msg.obj = listSearch;
            msg.arg1 = generation;
            mHandler.sendMessage(msg);
        }
    }

    /**
     * onPreExecute and onPostExecute run on the UI thread and show and hide the loading indicator;
     * only getContacts runs in the background.
     */
    @SuppressLint("StaticFieldLeak")
    private class ContactTask extends AsyncTask<Void, Void, List<Contacts>> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            showProgressLoading();
        }

        @Override
        protected List<Contacts> doInBackground(Void... voids) {
            return getContacts();
        }

        @Override
        protected void onPostExecute(List<Contacts> list) {
            super.onPostExecute(list);
            dismissProgress();

            mAdapter = new ContactAdapter(ContactsPhoneActivity.this, list);
            mListView.setAdapter(mAdapter);
            // The tag keeps the unfiltered list that both SearchTask and the empty-query path read
            // from.
            mListView.setTag(list);
            remark.setText(getString(R.string.select_contacts_number, mAdapter.getCount(), 0));
            // Reapplies any query typed while contacts were loading.
            if(mClearEditText.length() > 0){
                onTextChanged(mClearEditText.getText(), 0, 0, mClearEditText.length());
            }
        }
    }

    /**
     * Builds one Contacts entry per mobile-looking number, so a contact with two mobile numbers
     * appears twice and one with none is left out. Each entry gets its pinyin and a sort letter,
     * and then the list is sorted with PinyinComparator.
     */
    private List<Contacts> getContacts(){
        CharacterParser characterParser = new CharacterParser();
        List<Contacts> list = new ArrayList<>();

        Uri uri = ContactsContract.Contacts.CONTENT_URI;
        ContentResolver resolver = getContentResolver();

        Cursor cursor = resolver.query(uri, null, null, null, null);
        if(cursor != null){
            while (cursor.moveToNext()){
                String name = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));//获取联系人的名字
                String contact_id = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID));//_id就是联系人的id

                //访问data表
                uri= ContactsContract.CommonDataKinds.Phone.CONTENT_URI;
                // Queries the phone rows that belong to this contact id.
                Cursor cursor1 = resolver.query(uri, null, ContactsContract.CommonDataKinds.Phone.CONTACT_ID + "=" + contact_id, null, null);
                if (cursor1 != null){
                    while (cursor1.moveToNext()){
                        String phone=cursor1.getString(cursor1.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                        if(!RegularUtils.isMobileSimple(phone))continue;

                        Contacts contacts = new Contacts();
                        contacts.setContactsName(name);
                        contacts.setPhone(phone);
                        list.add(contacts);

                        String pinyin = characterParser.getSelling(name);
                        contacts.setPinyin(pinyin);
                        // The sort letter is the pinyin's first character in upper case when it is
                        // A to Z, otherwise "#". For example, pinyin "zhang" gives "Z" and "8hao"
                        // gives "#".
                        String sortString = pinyin.substring(0, 1).toUpperCase();

                        // 正则表达式，判断首字母是否是英文字母
                        if (sortString.matches("[A-Z]")) {
                            contacts.setSortLetters(sortString.toUpperCase());
                        } else {
                            contacts.setSortLetters("#");
                        }
                    }
                    cursor1.close();
                }
            }
            cursor.close();
        }

        // 根据a-z进行排序源数据
        Collections.sort(list, new PinyinComparator());
        return list;
    }

    @Override
    public void onResult(RequestParams params) throws Exception {
        super.onResult(params);
        // Code 2 is the customer lookup, and a failed lookup leaves the empty defaults. Any other
        // code is treated as an add reply.
        if(params.eventCode == 2){
            if(params.isSuccess()){
                JSONObject object = (JSONObject) params.get("data");
                mCustomerId = object.getString("id");
                mInvoice = object.getString("invoice");
                mAddress = object.getString("address");
            }
        }else {
            // Removes and deselects the contact just sent (the first selected one), then counts
            // the outcome and sends the next.
            mAdapter.getSelectContacts().remove(0).setSelect(false);
            if(params.isSuccess()){
                mSuccessNumber++;
            }else {
                mFailNumber++;
            }

            requestAddContacts();
        }
    }
}
