/*
 * Shows reminders under a search header, lets the user mark one as handled, and reloads after
 * child screens return. Requests carry an event code. Code 1 is the list fetch; its result builds
 * the adapter the first time and replaces its data afterwards. Code 2 is the done request; its
 * success triggers a fresh unfiltered list fetch. Each search edit re-requests the list filtered
 * by the text, without the loading indicator.
 */
package com.solriria.admin.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import androidx.core.content.ContextCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.solriria.admin.R;
import com.solriria.admin.adapter.BaseHomeAdapter;
import com.solriria.admin.adapter.RemindListAdapter;
import com.solriria.admin.dialog.BaseAlertDialog;
import com.solriria.admin.network.RequestParams;
import com.solriria.admin.property.DialogSetting;
import com.solriria.admin.util.Event;
import com.solriria.admin.util.SysUtil;
import com.work.util.ToastUtil;
import com.solriria.admin.view.ClearEditText;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 提醒事项列表
 */
public class RemindListActivity extends BasePullRefreshActivity implements AdapterView.OnItemClickListener, BaseHomeAdapter.OnChildClickListener, TextWatcher {

	private ListView mListView;
	/**
	 * Stays null until the first list result arrives, then is reused for every later result.
	 */
	private RemindListAdapter mAdapter;
	protected ClearEditText mClearEditText;

	@Override
	public void onInitView() throws Exception {
		super.onInitView();
		mListView = (ListView) findViewByIds(R.id.remind_list_view);
		// Zero divider height plus a transparent drawable removes visible separators between rows.
		mListView.setDividerHeight(0);
		mListView.setDivider(new ColorDrawable(Color.TRANSPARENT));
		mListView.setOnItemClickListener(this);

		View view = LayoutInflater.from(this).inflate(R.layout.header_search, null);
		mClearEditText = view.findViewById(R.id.search);
		mClearEditText.setHint("");
		mClearEditText.setShowClearIcon(false);
		mClearEditText.setShake(false);
		// As a header, the search box scrolls with the list and takes position 0, which
		// onItemClick skips.
		mListView.addHeaderView(view);
		view.setBackgroundColor(ContextCompat.getColor(this, R.color.color_e6e6e6));
		
		final RelativeLayout customView = (RelativeLayout) findViewByIds(R.id.container);
		// 布局高度明显变大（软键盘收起）时，让容器取回焦点
		customView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
			@Override
			public void onLayoutChange(View v, int l, int t, int r, int b, int oldl, int oldt, int oldr, int oldb) {
				// Example: on a 1920 px tall screen the threshold is 640 px, so the bottom must
				// grow by more than 640 px between two non-zero layouts; the zero checks ignore
				// the first layout pass.
				int baseNumber = SysUtil.getScreenHeight(RemindListActivity.this) / 3;
				if (oldb != 0 && b != 0 && b - oldb > baseNumber) {
					// The container must be focusable in touch mode for requestFocus to move focus
					// off the search box.
					customView.setFocusable(true);
					customView.setFocusableInTouchMode(true);
					customView.requestFocus();
					customView.requestFocusFromTouch();

				}
			}
		});
	}

	@Override
	public void onInitValue() throws Exception {
		super.onInitValue();
		ImageView addIcon = new ImageView(this);
		addIcon.setImageResource(R.mipmap.icon_add);
		// 40 dp is converted to pixels and used for both the width and the height of the add icon.
		int aw = SysUtil.dipToPixel(this, 40);
		addIcon.setLayoutParams(new RelativeLayout.LayoutParams(aw, aw));
		customViewRight(addIcon);
		requestData("", true);
		setTitleName("提醒事项");
		mClearEditText.addTextChangedListener(this);
	}
	
	private void requestData(String key, boolean showLoad){
		if(showLoad)showProgressLoading();
		// Event code 1 marks this as a list fetch, so onResult can tell it apart from the done
		// request.
		requestGet(Event.listRemind(key), null, 1);
	}

	@Override
	public void onResult(RequestParams params) throws Exception {
		super.onResult(params);
		if (params.isSuccess()) {
			int eventCode = params.eventCode;
			if (eventCode == 1) {
				JSONArray array = (JSONArray) params.get("data");
				// The adapter is created once, so the child-click listener stays attached; later
				// results swap data in place through replaceAll.
				if (mAdapter == null) {
					mAdapter = new RemindListAdapter(this, array);
					mAdapter.setOnChildClickListener(this);
					mListView.setAdapter(mAdapter);
				} else {
					mAdapter.replaceAll(array);
				}

			} else if (eventCode == 2) {
				// The reload after marking an item done is unfiltered, even if the search box
				// still holds text.
				requestData("", true);
			}
		} else {
			ToastUtil.show(this, params.getMsg());
		}
	}

	@Override
	public void onRightClickListener(View view) {
		super.onRightClickListener(view);
		Intent intent = new Intent(this, RemindAddActivity.class);
		// Request code 0 is never checked; onActivityResult reacts only to the ReloadCode result
		// code.
		startActivityForResult(intent, 0);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (position < mListView.getHeaderViewsCount()) return;
		// Subtracting 1 maps the list position to adapter data, which matches the single header
		// added in onInitView.
		JSONObject json = (JSONObject) mAdapter.get(position - 1);
		Intent intent = new Intent(this, RemindDetailActivity.class);
		intent.putExtra("id", json.optString("id"));
		startActivityForResult(intent, 0);
	}

	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == Event.ReloadCode) {
			requestData("", true);
		}
	}

	@Override
	public void onChildClick(View... view) {
		// The tapped child view carries the reminder id as its tag; it is final so the confirm
		// callback can use it.
		final String rid = (String) view[0].getTag();
		DialogSetting setting = new DialogSetting();
		setting.content = "是否确认提醒事项已处理？";
		// The left button only closes the dialog; the right one closes it and sends the done
		// request with event code 2.
		showDialog(setting).btnText("取消", "确认").btnTextColor(Color.GRAY, Color.RED).setOnClickDialog(new BaseAlertDialog.OnDialogButton() {
			@Override
			public void onClickButton() {
				dismissDialog();
			}
		}, new BaseAlertDialog.OnDialogButton() {
			@Override
			public void onClickButton() {
				dismissDialog();
				showProgressLoading();
				requestGet(Event.remindDone(rid), null, 2);
			}
		});
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {

	}

	@Override
	public void afterTextChanged(Editable s) {
		// Every change to the search text sends a new list request with the current text and no
		// loading indicator.
		requestData(s.toString(), false);
	}
}
