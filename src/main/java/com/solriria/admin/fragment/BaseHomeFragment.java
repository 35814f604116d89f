/*
 * Acts as the base fragment for the home screens. It hands dialogs, progress indicators, network
 * requests and image picking to the host BaseHomeActivity, and it drives view creation. onCreate
 * stores the host activity. onCreateView then takes either customContentView or a layout resolved
 * from the class name, and calls onInitView and then onInitValue. Requests are sent through the
 * activity with this fragment as the listener, so results come back to onResult. Subclasses
 * override onResult and call super, which forwards each result to the activity. A small JSONArray
 * cache keyed by int is kept per fragment.
 */
package com.solriria.admin.fragment;

import android.app.Activity;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.solriria.admin.activity.BaseHomeActivity;
import com.solriria.admin.crop.CropImage;
import com.solriria.admin.dialog.NormalDialog;
import com.solriria.admin.dialog.NormalListDialog;
import com.solriria.admin.listener.HomeWorkListener;
import com.solriria.admin.listener.TitleWorkListener;
import com.solriria.admin.network.ConnectDataTask;
import com.solriria.admin.network.RequestParams;
import com.solriria.admin.property.DialogSetting;

import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;

public class BaseHomeFragment extends Fragment
	implements ConnectDataTask.OnResultDataListener, HomeWorkListener, TitleWorkListener, View.OnClickListener, View.OnFocusChangeListener{

	/**
	 * Set in onCreate and onCustomVoid. The cast throws if the host is not a BaseHomeActivity.
	 */
	protected BaseHomeActivity activity;
	public String thisClassName;
	/**
	 * onFocusChange clears focus from this field, so it must be assigned before any view using
	 * that listener gains focus.
	 */
	public EditText search;
	
    protected View contentView;
	private SparseArray<JSONArray> cacheMap=new SparseArray<JSONArray>();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		activity=(BaseHomeActivity) getActivity();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// 初始化布局ID
		int mInitContentView=onInitContentView();
		// 加载自定义布局
		contentView=customContentView();
		// A custom view takes priority over the resolved layout. If neither exists, contentView
		// stays null and findViewById fails. Inflating with a null parent drops the layout root's
		// own layout parameters.
		if (contentView==null) {
			if (mInitContentView>0) {
				// 加载默认布局
				contentView=inflater.inflate(mInitContentView, null);
			}
		}
		// onInitView runs first because onInitValue works on the views it finds. An exception in
		// either step is printed, any step after it is skipped, and the partly set up view is
		// still returned.
		try {
			// 初始化各项控件
			onInitView();
			// 初始化各项数据
			onInitValue();
		} catch (Exception e) {
			e.printStackTrace();
		}
	    return contentView;
	}
	
	/**
	 * 自定义初始化某些设置
	 */
	public void onCustomVoid(Activity mActivity) {
		// This lets the title bar be set up with a given activity before onCreate has stored one.
		activity=(BaseHomeActivity) mActivity;
		// 初始化标题栏
        activity.initTitle(customTitleView(LayoutInflater.from(mActivity)));
	}

	@Override
	public void onInitView() throws Exception {
	}
	
	@Override
	public void onInitValue() throws Exception {
	}
	
	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		// Whenever a view using this listener gains focus, focus is taken away from the search
		// field.
		if (hasFocus) {
			search.clearFocus();
		}
	}
	
	@Override
	public void onClick(View v) {
		
	}
	
	/**
	 * 自定义标题栏
	 * 
	 * @param inflater
	 * @return 返回NULL使用默认标题栏
	 */
	@Override
	public View customTitleView(LayoutInflater inflater) {
		return null;
	}
	
	/**
	 * 自定义标题栏右侧控件
	 */
	@Override
	public View customViewRight(View view) {
		return activity.customViewRight(view);
	}

	@Override
	public void onRightClickListener(View view) {
		activity.onRightClickListener(view);
	}
	
	/**
	 * 自定义内容布局
	 * 
	 * @return 返回NULL使用默认内容布局
	 */
	@Override
	public View customContentView() {
		return null;
	}
	
	/**
	 * 初始化内容布局
	 * 
	 * @return 返回与类名一致的布局ID，类名中的Fragment移除并加前缀fragment_，例：ApprovalType1Fragment<->fragment_approvaltype1
	 */
	protected int onInitContentView() {
		// Only the first "Fragment" is removed, and the name is lowercased with the default
		// locale; for example, ApprovalFragment resolves to fragment_approval. getIdentifier
		// returns 0 when no such layout exists, and onCreateView then inflates nothing.
		thisClassName=this.getClass().getSimpleName();
		String layoutName="fragment_"+thisClassName.replaceFirst("Fragment", "");
		return getResources().getIdentifier(
				layoutName.toLowerCase(Locale.getDefault()),
					"layout", 
					activity.getPackageName());
	}
	
	@Override
	public NormalDialog showDialog(DialogSetting setting) {
		return activity.showDialog(setting);
	}

	@Override
	public NormalListDialog showListDialog(DialogSetting setting) {
		return activity.showListDialog(setting);
	}
	
	@Override
	public void dismissDialog() {
		activity.dismissDialog();
	}

	/**
	 * Finds a view by its unique ID in the specified root.
	 * 
	 * @param viewId
	 * @return The view if found or null otherwise.
	 */
	@SuppressWarnings({ "unchecked", "hiding" })
	protected <T extends View> T findViewById(int viewId) {
		// Searches only within contentView, so it cannot be used before onCreateView. The cast is
		// unchecked, so asking for the wrong view type fails where the result is assigned.
		return (T) contentView.findViewById(viewId);
	}
	
	@Override
	public void showProgressLoading() {
		// The no-argument form is not cancelable and shows no message.
		showProgressLoading(false, null);
	}
	
	@Override
	public void showProgressLoading(boolean cancel) {
		activity.showProgressLoading(cancel);
	}

	@Override
	public void showProgressLoading(String message) {
		activity.showProgressLoading(message);
	}
	
	@Override
	public void showProgressLoading(int messageId) {
		activity.showProgressLoading(messageId);
	}
	
	@Override
	public void showProgressLoading(boolean cancel, String message) {
		activity.showProgressLoading(cancel, message);
	}

	@Override
	public void dismissProgress() {
		activity.dismissProgress();
	}

	@Override
	public RequestParams requestGet(String url, Map<String, Object> params) {
		// Requests without a code use 0, while subclasses tell their responses apart by the code
		// they passed.
		return requestGet(url, params, 0);
	}

	@Override
	public RequestParams requestGet(String url, Map<String, Object> params, int eventCode) {
		// Passing this makes the result arrive in this fragment's onResult.
		return activity.requestGet(url, params, eventCode, this);
	}

	@Override
	public RequestParams requestGet(RequestParams params) {
		return activity.requestGet(params);
	}

	@Override
	public RequestParams requestPost(String url, Map<String, Object> headers, byte[] byteparams) {
		return requestPost(url, headers, byteparams, 0);
	}

	@Override
	public RequestParams requestPost(String url, Map<String, Object> headers, byte[] byteparams, int eventCode) {
		return activity.requestPost(url, headers, byteparams, eventCode, this);
	}

	@Override
	public RequestParams requestPost(String url, Map<String, Object> headers, String stringparams) {
		// The String forms encode with the platform default charset, which is UTF-8 on Android.
		return requestPost(url, headers, stringparams.getBytes());
	}

	@Override
	public RequestParams requestPost(String url, Map<String, Object> headers, String stringparams, int eventCode) {
		return requestPost(url, headers, stringparams.getBytes(), eventCode);
	}

	@Override
	public RequestParams requestPost(RequestParams params) {
		return activity.requestPost(params);
	}

	@Override
	public RequestParams requestUploadFileText(RequestParams params) {
		return activity.requestUploadFileText(params, this);
	}

	@Override
	public void onResult(RequestParams params) throws Exception {
		// Subclasses call this first so the activity sees every result before the fragment handles
		// it.
		activity.onResultActivity(params);
	}

	@Override
	public String getToken() {
		return activity.getToken();
	}

	@Override
	public void onOpenCamera() {
		activity.onOpenCamera();
	}

	@Override
	public void onOpenPhoto() {
		activity.onOpenPhoto();
	}

	@Override
	public void onAttrCropImage(CropImage.ActivityBuilder mCropImage) {
	}

	@Override
	public void onSelectImageCallback(String mCropImageUri) {
		
	}

	public void setCut(boolean mIsCut) {
		activity.setCut(mIsCut);
	}
	
	/**
	 * 从缓存中获取数据
	 */
	public JSONArray getCacheMap(int key) {
		// An empty array is treated the same as a missing one and returns null.
		JSONArray mCacheJson = cacheMap.get(key);
		if (mCacheJson!=null&&mCacheJson.length()>0) {
			return mCacheJson;
		}
		return null;
	}
	
	/**
	 * 添加数据到缓存中
	 */
	public void addCacheMap(int key, JSONArray json) {
		// A null array is ignored and the existing entry is kept. A non-null array replaces
		// whatever the key held before.
		if (json!=null) {
			cacheMap.put(key, json);
		}
	}
	
	public boolean isShow() {
		// True only while the view and all of its ancestors are visible.
		return contentView.isShown();
	}

}
