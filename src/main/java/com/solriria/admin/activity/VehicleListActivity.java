/*
 * Lists vehicles grouped under sticky letter headers, with a search box and a letter side bar. A
 * request fills onResult, which parses each JSON object into a Vehicle. filledData then gives each
 * vehicle its pinyin and a sort letter and sorts the list, and the full sorted list is kept as the
 * list view's tag. Typing bumps mSearchSeq and starts a background SearchTask that filters the tag
 * list and posts to a main-looper handler, which drops any result whose sequence is no longer
 * current. Tapping a row either returns the vehicle to the caller in select mode or opens its
 * detail screen.
 */
package com.solriria.admin.activity;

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
import com.solriria.admin.adapter.legacy.VehicleAdapter;
import com.solriria.admin.model.Vehicle;
import com.solriria.admin.network.RequestParams;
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

public class VehicleListActivity extends BasePullRefreshActivity implements AdapterView.OnItemClickListener,
		StickyListHeadersListView.OnStickyHeaderOffsetChangedListener, StickyListHeadersListView.OnStickyHeaderChangedListener,
		 StickyListHeadersListView.OnHeaderClickListener,View.OnClickListener,OnQuickSideBarTouchListener,TextWatcher {


	protected ExpandableStickyListHeadersListView mListView;

	protected QuickSideBarView mQuickSideBarView;

	protected QuickSideBarTipsView mQuickSideBarTipsView;

	protected ClearEditText mClearEditText;

	protected CharacterParser mCharacterParser;

	protected PinyinComparator mPinyinComparator;

	/*协助类*/
	protected VehicleAdapter mAdapter;

	@Override
	public void onInitView() throws Exception {
		super.onInitView();
		mListView = (ExpandableStickyListHeadersListView) findViewByIds(R.id.list_view);
		mQuickSideBarView = (QuickSideBarView) findViewByIds(R.id.side_bar);
		mQuickSideBarTipsView = (QuickSideBarTipsView) findViewByIds(R.id.side_bar_tips);
		View head = LayoutInflater.from(this).inflate(R.layout.header_search,null);
		mClearEditText = head.findViewById(R.id.search);
		mClearEditText.setHint("请输入车牌号码");
		mClearEditText.setShowClearIcon(false);
		// The search header sits at list position 0, so adapter indices are offset by
		// getHeaderViewsCount elsewhere.
		mListView.addHeaderView(head);
		mListView.setOnScrollListener(new AbsListView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				if(mClearEditText.hasFocus()){
					SysUtil.hideSoftInput(VehicleListActivity.this,mClearEditText);
					// Scrolling with the search box focused hides the keyboard and moves focus to
					// the side bar.
					onKeyBoardChange(false);
				}
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

			}
		});
	}

	private Handler mHandler ;

	/**
	 * Incremented on every text change on the UI thread; each search result carries the value
	 * taken when its task was created.
	 */
	private int mSearchSeq;

	@Override
	public void onInitValue() throws Exception {
		super.onInitValue();
        mHandler = new Handler(getMainLooper()){
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				// Example: typing A and then AB creates tasks with sequence 1 and 2, and if the
				// result for A arrives last, 1 differs from 2 and it is dropped.
				if (msg.arg1 != mSearchSeq) {
					return;
				}
				List<Vehicle> list = (List<Vehicle>) msg.obj;
				mAdapter.replaceAll(list);
			}
		};


		/*监听*/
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

		requestGet(Event.listVehicle(),null);


		ImageView imageView = new ImageView(this);
		imageView.setImageResource(R.mipmap.icon_add);

		int dp48 = SysUtil.dipToPixel(this, 40);
		imageView.setLayoutParams(new RelativeLayout.LayoutParams(dp48, dp48));
		customViewRight(imageView);

		setTitleName("车辆列表");

	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

		// Example: with one header view, list position 3 maps to adapter index 2.
		Vehicle vehicle = (Vehicle) mAdapter.get(i-mListView.getHeaderViewsCount());

		Intent intent = new Intent(this, VehicleDetailActivity.class);

		intent.putExtra("id",vehicle.getId());
		intent.putExtra("data",vehicle);
		// Passes on this activity's own id extra, or -1 when it is absent.
		intent.putExtra("vid",getIntent().getIntExtra("id",-1));

		// In select mode the vehicle goes back to the caller with Event.GetCode and this screen
		// closes; otherwise the detail screen opens for a result.
		if(getIntent().getBooleanExtra("select",false)){
			setResult(Event.GetCode,intent);
			finish();
		}else {
			startActivityForResult(intent,0);
		}

	}

	@Override
	public View customContentView() {
		return getLayoutInflater().inflate(R.layout.activity_driverlist,null);
	}


	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// On ReloadCode the list is requested again, and onResult then builds a fresh adapter.
		if (resultCode == Event.ReloadCode){
			requestGet(Event.listVehicle(),null);
		}

	}

	@Override
	public void onClick(View v) {
		mListView.setSelection(0);
		mQuickSideBarView.setChoose(0);
	}

	@Override
	public void onKeyBoardChange(boolean isShow) {
		if(!isShow){
			mQuickSideBarView.setFocusable(true);
			mQuickSideBarView.setFocusableInTouchMode(true);
			mQuickSideBarView.requestFocus();
			mQuickSideBarView.requestFocusFromTouch();
		}
	}

	@Override
	public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
		// Incremented before either branch, so any search still running becomes stale, even when
		// the box is cleared.
		mSearchSeq++;
		// 数据加载完成前不做搜索
		if(charSequence.length() > 0 && mAdapter != null){
			// Before the first load mAdapter is null and nothing is filtered.
			new Thread(new SearchTask(charSequence.toString())).start();
		}else if(mAdapter != null){
			// An empty query restores the full sorted list directly on the UI thread.
			List<Vehicle> list = (List<Vehicle>) mListView.getTag();
			mAdapter.replaceAll(list);
		}
	}

	@Override
	public void onStickyHeaderOffsetChanged(StickyListHeadersListView l, View header, int offset) {
		// Fades the header as it is pushed; for example, an offset of 20 on a 40px header gives
		// alpha 0.5.
		header.setAlpha(1 - (float) offset / header.getMeasuredHeight());
	}



	@Override
	public void onStickyHeaderChanged(StickyListHeadersListView l, View header, int itemPosition, long headerId) {
		header.setAlpha(1);
		// The header's tag must be a VehicleAdapter.HeaderHolder; its title keeps the side bar's
		// letter in step with the list.
		VehicleAdapter.HeaderHolder holder = (VehicleAdapter.HeaderHolder) header.getTag();
		String title = holder.mTitle.getText().toString();
		mQuickSideBarView.setTitleLetter(title);
	}

	@Override
	public void onHeaderClick(StickyListHeadersListView l, View header, int itemPosition, long headerId, boolean currentlySticky) {
		if (mListView.isHeaderCollapsed(headerId)) {
			mListView.expand(headerId);
		} else {
			mListView.collapse(headerId);
		}
	}




    /**
     * Changes each vehicle in place and sorts the same list in place, then returns it. A pinyin of
     * zhang gives Z, and one starting with a digit gives #. If a step throws, for example
     * substring on an empty pinyin, the error is printed and that vehicle keeps no sort letter,
     * but the pinyin is already set.
     */
    protected List<Vehicle> filledData(List<Vehicle> list){
		for (Vehicle o : list) {
			// 汉字转换成拼音
			String pinyin = mCharacterParser.getSelling(o.getName());
			try{
				o.setPinyin(pinyin);
				String sortString = pinyin.substring(0, 1).toUpperCase();
				// 正则表达式，判断首字母是否是英文字母
				if (sortString.matches("[A-Z]")) {
					o.setSortLetters(sortString.toUpperCase());
				} else {
					o.setSortLetters("#");
				}
			}catch (Exception e){
				e.printStackTrace();
			}

		}
		Collections.sort(list, mPinyinComparator);
		return list;
	}

	@Override
	public void onRightClickListener(View view) {
		super.onRightClickListener(view);
		// Hides the keyboard and clears focus before the add screen opens; a ReloadCode on return
		// reloads the list.
		SysUtil.hideSoftInput(this,view);
		mClearEditText.clearFocus();
		startActivityForResult(new Intent(this,VehicleAddActivity.class),0);
	}

	@Override
	public void onLetterChanged(String letter, int position, int y) {
		mQuickSideBarTipsView.setText(letter, position, y);
        // Side bar position 0 jumps to the very top, search header included.
        if(position == 0) {
            mListView.setSelection(0);
        }else if (mAdapter != null) {
			int pos = mAdapter.getSectionPosition(letter.charAt(0));
			if(pos != -1){
				// The header offset is added only to a found section; for example, section index 5
				// with one header becomes list position 6.
				pos += mListView.getHeaderViewsCount();
			}
			mListView.setSelection(pos);
		}
	}

	@Override
	public void onLetterTouching(boolean touching) {
		mQuickSideBarTipsView.setVisibility(touching ? View.VISIBLE : View.INVISIBLE);
	}


	@Override
	public void onResult(RequestParams params) throws Exception {
		super.onResult(params);
		// Only a successful response rebuilds the list; a missing key makes getString or getInt
		// throw JSONException out of this method.
		if(params.isSuccess()){
        JSONArray array = (JSONArray) params.get("data");
        List<Vehicle> list = new ArrayList<>();
        if(array != null && array.length() > 0){
            for(int i=0;i < array.length();i++){
                JSONObject object = array.getJSONObject(i);
                Vehicle vehicle = new Vehicle();
				vehicle.setExtend(object.getString("extend"));
				vehicle.setDriverId(object.getString("driverId"));
                // plateNo becomes the name used for sorting and searching, while vehicleName is
                // stored as the alias.
                vehicle.setName(object.getString("plateNo"));
                vehicle.setOilType(object.getString("oilType"));
                vehicle.setVehicleModel(object.getString("vehicleModel"));
				vehicle.setRemark(object.getString("remark"));
				vehicle.setDriverName(object.getString("driverName"));
				vehicle.setDriverPhone(object.getString("driverPhone"));
				vehicle.setId(object.getString("id"));
				vehicle.setVehicleType(object.getInt("vehicleType"));
				vehicle.setVehicleStatus(object.getInt("vehicleStatus"));
				vehicle.setCapacity(object.getString("capacity"));
				vehicle.setAlias(object.getString("vehicleName"));
                list.add(vehicle);
            }
        }
        list = filledData(list);
        mAdapter = new VehicleAdapter(this,list);
        mListView.setAdapter(mAdapter);
		// The tag holds the full sorted list, which is the source for every search and for
		// clearing the search.
		mListView.setTag(list);
		}
	}

	private class SearchTask implements Runnable{

        private String key;

        /**
         * Read in the constructor on the UI thread, right after onTextChanged has incremented it.
         */
        private final int seq = mSearchSeq;

        public SearchTask(String key){
            this.key = key;

        }

        @Override
        public void run() {

            List<Vehicle> drivers = (List<Vehicle>) mListView.getTag();
            List<Vehicle> vehicles = new ArrayList<>();
            // Upper-casing the key lets lower-case typing match upper-case letters in the name or
            // pinyin.
            key = key.toUpperCase();
            for(Vehicle driver:drivers){
                String name = driver.getName();
                String pinyin = driver.getPinyin();
                if(name.contains(key) || pinyin.contains(key)){
                    vehicles.add(driver);
                }
            }
            Message message = new Message();
            message.obj = vehicles;
            message.arg1 = seq;
            // mHandler uses the main looper, so replaceAll runs on the UI thread after the
            // sequence check.
            mHandler.sendMessage(message);
        }
    }

	@Override
	public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

	}

	@Override
	public void afterTextChanged(Editable editable) {

	}
}
