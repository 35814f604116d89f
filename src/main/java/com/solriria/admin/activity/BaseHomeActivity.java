/*
 * Base activity that finds its layout and title from the class name and gives subclasses shared
 * helpers. These are one reusable message dialog, list and action-sheet pickers, a progress
 * overlay added straight to the window manager, and GET/POST requests wrapped in RequestParams and
 * run by HcNetWorkTask. Each request gets the stored device id appended, is checked for
 * connectivity, and is tracked until onResult removes it; a result code of -1 clears the session
 * and opens LoginActivity. Camera, album and crop results come into onForResult, may pass through
 * the system crop action, and the final path goes to every BaseHomeFragment.
 */
package com.solriria.admin.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import androidx.fragment.app.Fragment;
import androidx.core.content.ContextCompat;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.WindowManager.LayoutParams;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.solriria.admin.R;
import com.solriria.admin.crop.CropImage;
import com.solriria.admin.dialog.ActionSheetDialog;
import com.solriria.admin.dialog.BaseAlertDialog.OnDialogButton;
import com.solriria.admin.dialog.BaseAnimatorSet;
import com.solriria.admin.dialog.BounceTopEnter;
import com.solriria.admin.dialog.NormalDialog;
import com.solriria.admin.dialog.NormalListDialog;
import com.solriria.admin.dialog.OnOpenItemClick;
import com.solriria.admin.dialog.SlideBottomExit;
import com.solriria.admin.factory.FloatTipsManager;
import com.solriria.admin.factory.NetworkStatusManager;
import com.solriria.admin.factory.SharedManager;
import com.solriria.admin.fragment.BaseHomeFragment;
import com.solriria.admin.listener.HomeWorkListener;
import com.solriria.admin.network.ConnectDataTask.OnResultDataListener;
import com.solriria.admin.network.HcNetWorkTask;
import com.solriria.admin.network.RequestParams;
import com.solriria.admin.property.DialogSetting;
import com.solriria.admin.util.Event;
import com.solriria.admin.util.FileUtils;
import com.work.util.SLog;
import com.solriria.admin.util.SysUtil;
import com.tencent.android.tpush.XGPushManager;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Vector;

public class BaseHomeActivity extends ToolBarActivity implements OnResultDataListener, HomeWorkListener, NetworkStatusManager.OnNetworkChangeListener {
	
	/** 进度条上下文 */
	private WindowManager windowManager = null;
	
	/** 进度条布局 */
	private View progressLayout = null;
	
	/** 显示时间 */
	private long  showTime=0,endTime=0;
	
	private BaseAnimatorSet dialogIn;
	
	private BaseAnimatorSet dialogOut;
	
	public FloatTipsManager Tips;

	/** 全局缓存数据 */
	private SparseArray cacheMap= new SparseArray();
	
	/** 操作对话框 */
	private ActionSheetDialog actionSheetDialog;
	
	/**
	 * Requests that have been started and not yet answered. Entries are added when a request is
	 * sent, removed in onResultActivity, and any that are left get their task's discount() call in
	 * onDestroy.
	 */
	private Vector<RequestParams> vHcWorking=new Vector<RequestParams>();

	public static final int FinishCode = -100000;
	
	private NormalDialog normalDialog;
	
	private NormalListDialog normalListDialog;

	
	/** 集成保存文件方法 */
	private FileUtils fileUtils ;
	
	public String thisClassName;
	
	public String imagePath;
	
	public String saveTempFilePath;

	/**  
	 * 拍照相关  
	 */
	private static final int Camera = 10000;
	/** 请求码_相机 */
	public static int REQUEST_CODE_CAMERA = new Random().nextInt(Camera)+Camera;
	/** 请求码_相册 */
	public static final int REQUEST_CODE_ALBUM = REQUEST_CODE_CAMERA++;
	/** 请求码_裁剪 */
	public static final int REQUEST_CODE_CUT = REQUEST_CODE_CAMERA++;

	/**
	 * When true, camera and album images go through the crop intent before the callback; when
	 * false, the raw path is delivered directly.
	 */
	private boolean isCut = true;
	
	@Override
	public View customContentView() {
		return null;
	}
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The orientation is requested before super.onCreate so the window is created already
		// locked to portrait.
		setRequestedOrientation (ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
		super.onCreate(savedInstanceState);
		// A non-null customContentView wins; otherwise the layout id comes from the class name,
		// and an id of 0 (no such layout) leaves the content view unset.
		View view = customContentView();
		if(view==null) {
			int id = onInitContentView();
			if(id>0){
				this.setContentView(id);
			}
		}else{
			this.setContentView(view);
		}
		fileUtils = new FileUtils(this);
		saveTempFilePath = fileUtils.getStorageDirectory();
		dialogIn = new BounceTopEnter();
		dialogOut = new SlideBottomExit();
		Tips = new FloatTipsManager(this);
		NetworkStatusManager.getInstance().putNetworkChanger(this);
		try {
			// This runs again even when customContentView supplied the view, because it also sets
			// thisClassName, which onInitView needs for its title lookup.
			onInitContentView();
			onInitView();
			onInitValue();
		} catch (Exception e) {
			// Exceptions thrown by the subclass init hooks are only printed, so the activity still
			// finishes creating.
			e.printStackTrace();
		}
	}
	
	protected int onInitContentView() {
		// Example: for OrderListActivity the first "Activity" is removed, giving
		// "activity_orderlist", and the id of that layout is returned, or 0 if none exists.
		thisClassName = this.getClass().getSimpleName();
		String classViewName = "activity_"+thisClassName.replaceFirst("Activity", "");
		classViewName=classViewName.toLowerCase(Locale.getDefault());
		return getResources().getIdentifier(classViewName, "layout", getPackageName());
	}



	@Override
	public void onInitView() throws Exception{
		String classViewName = "activity_"+thisClassName.replaceFirst("Activity", "");
		classViewName=classViewName.toLowerCase(Locale.getDefault());
		// The same derived name is looked up as a string resource; the title is set only when such
		// a string exists.
		int resId = getResources().getIdentifier(classViewName, "string", getPackageName());
		if(resId>0){
			setTitleName(resId);
		}
	}

	public <T extends View> T findViewByIds(int resId) {
		// Unchecked cast, so a wrong target type fails with ClassCastException at the call site,
		// not here.
		return (T) findViewById(resId);
	}

	public NormalDialog showDialog(DialogSetting setting, String... resId) {
		boolean openDialog=true;
		// Only one message dialog exists at a time. If one with the same content is already
		// showing, it is reused unchanged.
		if(normalDialog!=null&&normalDialog.isShowing()){
			if(normalDialog.getContent().equals(setting.content)){
				return normalDialog;
			}
			// The old dialog's dismiss listener reads the field when it fires, and by then the
			// field holds the new dialog, so the new one is shown only after the old one has
			// closed. openDialog=false stops it from also being shown directly below.
			normalDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
				@Override
				public void onDismiss(DialogInterface dialog) {
					normalDialog.show();
				}
			});
			normalDialog.dismiss();
			openDialog=false;
		}
		normalDialog= new NormalDialog(this);
		normalDialog.isTitleShow(setting.isShowTitle);
		String title = setting.title;
		if(!TextUtils.isEmpty(title)) {
			normalDialog.title(title);
		}else{
			normalDialog.title(getResources().getString(R.string.app_name));
		}
		// With empty content the dialog is built with no styling or buttons and is not shown here;
		// it is only returned.
		if(!TextUtils.isEmpty(setting.content)) {
			normalDialog.content(setting.content);
			normalDialog.showAnim(dialogIn);
			if(setting.existAnimation){
				normalDialog.dismissAnim(dialogOut);
			}
			normalDialog.titleTextSize(16);
			normalDialog.contentTextSize(14);
			normalDialog.titleTextColor(getResources().getColor(R.color.color_ff9600));
			normalDialog.titleLineColor(getResources().getColor(R.color.color_ff9600));
			normalDialog.btnText(resId);
			if(openDialog) {
				normalDialog.show();
			}
			normalDialog.widthScale(0.75F);
			// Both buttons by default just dismiss all dialogs; callers that need other actions
			// replace this listener on the returned dialog.
			normalDialog.setOnClickDialog(new OnDialogButton() {
				@Override
				public void onClickButton() {
					dismissDialog();
				}
			}, new OnDialogButton() {
				@Override
				public void onClickButton() {
					dismissDialog();
				}
			});
			normalDialog.setCanceledOnTouchOutside(setting.canceledOnTouchOutside);
		}else{
			normalDialog.setCanceledOnTouchOutside(setting.canceledOnTouchOutside);
		}
		return normalDialog;
	}

	@Override
	public String getToken() {
		return (String) SharedManager.getData("token");
	}

	@Override
	public void dismissDialog() {
		dismissDialog(false);
	}
	
	/**
	 * With isFinishThis the activity finishes once the message dialog has actually closed.
	 * Otherwise any earlier listener is cleared, so a pending re-show from showDialog does not
	 * fire. Every dialog field is nulled, so the next show creates a fresh one.
	 */
	public void dismissDialog(final boolean isFinishThis) {
		if(normalDialog!=null&&normalDialog.isShowing()){
			if(isFinishThis) {
				normalDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
					@Override
					public void onDismiss(DialogInterface dialog) {
						finish();
					}
				});
			}else{
				normalDialog.setOnDismissListener(null);
			}
			normalDialog.dismiss();
			normalDialog = null;
		}
		if(normalListDialog!=null&&normalListDialog.isShowing()){
			normalListDialog.dismiss();
			normalListDialog = null;
		}
		if(actionSheetDialog!=null&&actionSheetDialog.isShowing()){
			actionSheetDialog.dismiss();
			actionSheetDialog = null;
		}
	}


	@Override
	public NormalDialog showDialog(DialogSetting setting) {
		// Default two-button form: the first button is grey and the second uses the blue accent
		// colour.
		return showDialog(setting, "取消","确认").btnNum(2).btnTextColor(Color.GRAY,ContextCompat.getColor(this, R.color.color_44A2FF));
	}

	

	@Override
	public NormalListDialog showListDialog( DialogSetting setting) {
		normalListDialog = new NormalListDialog(this, setting.items);
		normalListDialog.isTitleShow(setting.isShowTitle);
		String title = setting.title;
		if(!TextUtils.isEmpty(title)) {
			normalListDialog.title(title);
		}else{
			normalListDialog.title(getResources().getString(R.string.app_name));
		}
		normalListDialog.itemTextSize(14);
		normalListDialog.cornerRadius(2);
		normalListDialog.widthScale(0.75F);
		normalListDialog.titleBgColor(getResources().getColor(R.color.color_b2b2b2));
		normalListDialog.itemTextColor(getResources().getColor(R.color.color_555555));
		
		normalListDialog.show();
		// Picking an item only closes the list; a caller wanting the selected position must set
		// its own item listener on the returned dialog.
		normalListDialog.setOnOpenItemClick(new OnOpenItemClick() {
			@Override
			public void onOpenItemClick(AdapterView<?> parent, View view, int position, long id) {
				normalListDialog.dismiss();
			}
		});
		return normalListDialog;
	}
	
	
	
	/**
	 * Returns null when no message dialog is currently showing.
	 */
	protected String getDialogContent() {
		if(normalDialog!=null&&normalDialog.isShowing()) {
			return normalDialog.getContent();
		}
		return null;
	}


	@Override
	public void showProgressLoading( boolean isShowInCenter) {
		showProgressLoading( isShowInCenter, null);
	}


	@Override
	public void showProgressLoading() {
		showProgressLoading(false, null);
	}


	@Override
	public void showProgressLoading(boolean isShowInCenter,String content) {
		// A non-null progressLayout means the overlay is already in the window, so only the tip
		// text is updated; no second view is added.
		if(progressLayout!=null) {//表示已经显示
			TextView tips  = progressLayout.findViewById(R.id.tips);
			if(TextUtils.isEmpty(content)){
				tips.setVisibility(View.GONE);
			}else{
				tips.setVisibility(View.VISIBLE);
				tips.setText(content);
			}
			return;
		}
		progressLayout = LayoutInflater.from(this).inflate(R.layout.progress, null);
		LayoutParams lpt =null;
		if(!isShowInCenter) {
			// The height is the screen minus the action bar, and the window is pinned to the bottom
			// so the toolbar area is left uncovered.
			lpt = new LayoutParams(LayoutParams.MATCH_PARENT, (int) (SysUtil.getScreenHeight(this) - this.getActionBarHeight()), LayoutParams.TYPE_APPLICATION, 40, PixelFormat.RGBA_8888);
			lpt.gravity = Gravity.BOTTOM;
		}else{
			// The loader is only as large as its layout.
			lpt = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, LayoutParams.TYPE_APPLICATION, 40, PixelFormat.RGBA_8888);
			lpt.gravity = Gravity.CENTER;
		}
		TextView tips  = progressLayout.findViewById(R.id.tips);
		if(TextUtils.isEmpty(content)){
			tips.setVisibility(View.GONE);
		}else{
			tips.setVisibility(View.VISIBLE);
			tips.setText(content);
		}
		// Recorded so that dismissProgress can keep the overlay up for a minimum time.
		showTime = System.currentTimeMillis();
		windowManager = this.getWindowManager();
		// The overlay is a separate window view, not part of the content layout, so it must be
		// removed through the same WindowManager (see removeProgress and onDestroy).
		windowManager.addView(progressLayout, lpt);
	}


	@Override
	public void showProgressLoading(int msgId) {
		String msg=getResources().getString(msgId);
		showProgressLoading(msg);
	}


	@Override
	public void showProgressLoading(String msg) {
		showProgressLoading(false, msg);
	}


	@Override
	public void dismissProgress() {
		endTime = System.currentTimeMillis();
		// Keeps the overlay visible for at least about half a second to avoid a flicker. Example:
		// dismissed 200 ms after showing, it is removed 500 ms later, about 700 ms after it
		// appeared.
		if( (endTime - showTime)>500 ) {
			removeProgress();
		}else{
			Handler handler = new Handler(getMainLooper());
			handler.postDelayed(new Runnable() {
				public void run() {
					removeProgress();
				}
			}, 500); 
		}
	}

	private void removeProgress() {
		try {
			// Nulling progressLayout lets the next showProgressLoading add a fresh overlay; when
			// there is nothing to remove this is a no-op, so repeated calls are harmless.
			if (windowManager != null && progressLayout != null) {
				windowManager.removeView(progressLayout);
				progressLayout = null;
			}
		} catch (Exception e) {
		}
	}


	@Override
	public RequestParams requestGet(String url , Map<String,Object> param) {
		return requestGet(url, param, 0);
	}


	@Override
	public RequestParams requestGet(String url, Map<String, Object> param, int eventCode) {
		return requestGet(url, param, eventCode,this);
	}


	public RequestParams requestGet(String url, Map<String, Object> param, int eventCode, OnResultDataListener listener) {
		RequestParams requestParams = getRequestParams(url, param,  null, eventCode, listener);
		return requestGet(requestParams);
	}
	
	@Override
	public RequestParams requestGet(RequestParams requestParams) {
		HcNetWorkTask hcNetWorkTask=new HcNetWorkTask(requestParams);
		requestParams.setHcNetWorkTask(hcNetWorkTask);
		// Results default to this activity's onResult when the caller gave no listener.
		if(requestParams.onResultDataListener==null) {
			requestParams.onResultDataListener = this;
		}
		vHcWorking.add(requestParams);
		// An offline request was marked with Event.NetWorkCode in initNetWork; it is still tracked
		// but never sent, and its result arrives through the offline dialog instead.
		if(requestParams.eventCode!=Event.NetWorkCode){
			hcNetWorkTask.doGet();
		}
		return requestParams;
	}


	@Override
	public RequestParams requestPost(String url, Map<String, Object> param,byte[] body) {
		return requestPost(url, param, body,0);
	}

	@Override
	public RequestParams requestPost(String url, Map<String, Object> param,byte[] body, int eventCode) {
		return requestPost(url, param, body,eventCode,this);
	}



	public RequestParams requestPost(String url, Map<String, Object> param,byte[] body, int eventCode, OnResultDataListener resultDataListener) {
		RequestParams requestParams = getRequestParams(url, param, body, eventCode, resultDataListener) ;
		HcNetWorkTask hcNetWorkTask = new HcNetWorkTask(requestParams);
		requestParams.setHcNetWorkTask(hcNetWorkTask);
		vHcWorking.add(requestParams);
		if(requestParams.eventCode!=Event.NetWorkCode){
			hcNetWorkTask.doPost();
		}
		return requestParams;
	}	



	@Override
	public RequestParams requestPost(String url, Map<String, Object> param,String body) {
		// String.getBytes() without an argument uses the platform default charset.
		byte[] bodyBytes = body.getBytes();
		return requestPost(url, param, bodyBytes);
	}
	
	@Override
	public RequestParams requestPost(String url, Map<String, Object> param,String body, int eventCode) {
		return requestPost(url, param, body.getBytes(),eventCode);
	}


	@Override
	public RequestParams requestUploadFileText(RequestParams requestParams) {
		return requestUploadFileText(requestParams, this);
	}

	public RequestParams requestUploadFileText(RequestParams requestParams, OnResultDataListener onResultDataListener) {
		// Unlike the other request paths, the upload returns null when offline, and the network
		// check runs before any task is created.
		if(!initNetWork(requestParams)){
			return null;
		}
		requestParams.setOnResultDataListener(onResultDataListener);
		return requestPost(requestParams);
	}


	@Override
	public RequestParams requestPost(RequestParams requestParams) {
		HcNetWorkTask hcNetWorkTask = new HcNetWorkTask(requestParams);
		requestParams.setHcNetWorkTask(hcNetWorkTask);
		if(requestParams.onResultDataListener==null) {
			requestParams.onResultDataListener = this;
		}
		vHcWorking.add(requestParams);
		// This path sends unconditionally; it does not look at the NetWorkCode marker.
		hcNetWorkTask.doPost();
		
		return requestParams;
	}	



	private boolean initNetWork(final RequestParams params) {
		boolean isNetOn = NetworkStatusManager.getInstance().isNetConnected(this);
		if(!isNetOn){
			DialogSetting setting  = new DialogSetting();
			setting.content = "当前网络不可用";
			// Marking the request's eventCode is how the request methods know to skip sending it.
			params.eventCode = Event.NetWorkCode;
			Tips.setEventCode(params.getEventCode());
			showDialog(setting, "知道了").btnNum(1).setOnClickDialog(new OnDialogButton() {
				@Override
				public void onClickButton() {
					dismissDialog();
					try {
						// After the user acknowledges, this activity's onResult is called with the
						// unsent params, so progress and tracking are cleaned up just as for a
						// real reply.
						onResult(params);
					} catch (Exception e) {
						e.printStackTrace();
					}
					Tips.showTips("当前网络不可用");
				}
			});
			return false;
		}	
		return true;
	}


	private RequestParams getRequestParams(String url, Map<String, Object> param, byte[] body, int eventCode, OnResultDataListener resultDataListener) {
		// Every GET/POST built here gets the stored "imei" value appended as a uniq query
		// parameter; the URL is expected to already contain a query string, since "&" is used.
		url+="&uniq="+SharedManager.getData("imei");
		final RequestParams params = new RequestParams(url, param,body);
		boolean isNetOn = initNetWork(params);
		// Offline params come back without the caller's listener or event code, keeping the
		// NetWorkCode marker set by initNetWork.
		if(!isNetOn){
			return params;
		}
		params.setOnResultDataListener(resultDataListener);
		params.eventCode = eventCode;
		return params;
	}
	
	
	@Override
	public void onResult(RequestParams requestParams) throws Exception {
		onResultActivity(requestParams);
	}
	
	
	public void onResultActivity(RequestParams requestParams) throws Exception {
		SLog.w(requestParams.getUrl());
		SLog.v(requestParams.result);
		// The overlay is closed only for requests flagged as auto-progress; others leave it to the
		// caller.
		if(requestParams.isAutoProgress){
			dismissProgress();
		}
		Tips.removeTips();
		if(vHcWorking.contains(requestParams)){
			vHcWorking.remove(requestParams);
		}
		//分发
		int code = 0;
		// A missing "code" counts as 0; a present value is unboxed as an Integer, so another
		// numeric type would fail the cast.
		if(requestParams.get("code")!=null) {
			code = (int) requestParams.get("code");
		}
		if(code==-1) {//登录过期,重新登录
			DialogSetting setting  = new DialogSetting();
			setting.content = "当前登录或者登录已失效,请重新登录";
			// Starts from the two-button dialog and cuts it to one button, so only the relogin
			// button is shown.
			NormalDialog dialog = showDialog(setting).btnNum(1).btnText("重新登录");
			dialog.setCanceledOnTouchOutside(false);
			final int resultCode = code;
			dialog.setOnClickDialog(new OnDialogButton() {
				@Override
				public void onClickButton() {
					// Clicking the button and dismissing the dialog both set the result to -1 and
					// go to login, so the user cannot stay in the expired session.
					setResult(resultCode);
					onExistAppLogin();
				}
			});
			dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
				@Override
				public void onDismiss(DialogInterface dialog) {
					setResult(resultCode);
					onExistAppLogin();
				}
			});
		}
	}




	public  <T> T getCacheMap(int key) {
		// Unchecked cast to the caller's expected type; a missing key returns null.
		return (T) cacheMap.get(key);
	}


	public void addCacheMap(int key,Object obj) {
		// Null values are ignored, so a stored key always maps to a non-null object.
		if(obj!=null)cacheMap.put(key, obj);
	}


	public ActionSheetDialog showPickerPopup(String[] arrays, final OnOpenItemClick onOpenItemClick) {
		DialogSetting setting  = new DialogSetting();
		setting.items = arrays;
		return showPickerPopup(setting, onOpenItemClick);
	}

	public ActionSheetDialog showPickerPopup( DialogSetting setting, final OnOpenItemClick onOpenItemClick) {
		// The items array takes priority; the list is used only when no array is set.
		if(setting.items==null){
			actionSheetDialog = new ActionSheetDialog(this, setting.list,null);
		}else{
			actionSheetDialog = new ActionSheetDialog(this, setting.items,null);
		}
		initPicker(actionSheetDialog, setting, onOpenItemClick);
		return actionSheetDialog;
	}

	
	public ActionSheetDialog showPickerPopup(List<String> list, final OnOpenItemClick onOpenItemClick) {
		DialogSetting setting  = new DialogSetting();
		setting.list = list;
		return showPickerPopup(setting, onOpenItemClick);
	}
	
	public ActionSheetDialog showPickerPopup(DialogSetting setting,BaseAdapter baseAdapter, final OnOpenItemClick onOpenItemClick) {
		actionSheetDialog = new ActionSheetDialog(this, baseAdapter,null);

		initPicker(actionSheetDialog, setting, onOpenItemClick);
		return actionSheetDialog;
	}

	private void initPicker(final ActionSheetDialog dialog,
			DialogSetting setting, final OnOpenItemClick onOpenItemClick) {
		
		// An empty title forces isShowTitle to false on the caller's setting object, so the header
		// is hidden.
		if(TextUtils.isEmpty(setting.title)){
			setting.isShowTitle= false;
		}else{
			dialog.title(setting.title);
			setting.isShowTitle=true;
		}
		dialog.titleTextSize_SP(14);
		dialog.isTitleShow(setting.isShowTitle);
		dialog.show();
		dialog.setOnOpenItemClick(new OnOpenItemClick() {
			@Override
			public void onOpenItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The sheet is closed before the caller's listener runs, and that listener may be
				// null.
				dialog.dismiss();
				if(onOpenItemClick!=null){
					onOpenItemClick.onOpenItemClick(parent, view, position, id);
				}
			}
		});
	}



	@Override
	public void onSelectImageCallback(String path) {
		// The picked image path is passed to every attached BaseHomeFragment; other fragment types
		// are skipped.
		for (Fragment fragment : getSupportFragmentManager().getFragments()){
			if(fragment instanceof BaseHomeFragment) {
				((BaseHomeFragment)fragment).onSelectImageCallback(path);
			}
		}
	}



	/**
	 * 保存裁剪之后的图片数据
	 */
	public void cutImage(Uri uri) {
		Intent cutIntent = getCutIntent(uri);
		startActivityForResult(cutIntent, REQUEST_CODE_CUT);
	}


	/**
	 * Builds a square crop as wide as the screen, asking the crop app to write into a new
	 * timestamped JPEG under saveTempFilePath. imagePath is set here so that onForResult can read
	 * the cropped file afterwards.
	 */
	public Intent getCutIntent(Uri uri) {
		Intent intent = new Intent();
		intent.setAction("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*");
		intent.putExtra("crop", "true");
		intent.putExtra("aspectX", 1); // 裁剪框比例
		intent.putExtra("aspectY", 1);
		intent.putExtra("outputX", SysUtil.getScreenWidth(this)); // 输出图片大小
		intent.putExtra("outputY", SysUtil.getScreenWidth(this));
		intent.putExtra("return-data", true);
		imagePath = saveTempFilePath+"/"+System.currentTimeMillis()+".jpg";
		intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(imagePath))); //输出路径
		intent.putExtra("outputFormat", "JPEG");// 输出格式
		return intent;
	}


	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super .onActivityResult(requestCode, resultCode, intent);
		onForResult(requestCode, resultCode, intent);
	}


	public void onForResult( int requestCode, int resultCode, Intent intent) {
		if(requestCode == REQUEST_CODE_CAMERA){//相机
			// The camera gives no path back, so imagePath must already point at the capture file
			// before the camera is started.
			File file = new File(imagePath);
			if(!file.exists()){
				return;
			}
			isCutImage(file);
		}else if(requestCode==REQUEST_CODE_ALBUM) {
			if(intent==null){
				return;
			}
			// The album returns a content Uri, which is turned into a file path and stored in
			// imagePath for the crop and the callback.
			imagePath = FileUtils.getUriPath(this, intent.getData());
			File file = new File(imagePath);
			if(!file.exists()){
				return;
			}
			isCutImage(file);
		}else if(requestCode == REQUEST_CODE_CUT){//裁剪
			// The crop result is read from imagePath, so it is used whether or not an intent is returned.
			if (resultCode == RESULT_OK) {
				File cutFile = new File(imagePath);
				if(cutFile.exists()){
					onSelectImageCallback(imagePath);
				}
			}
		}else if(requestCode== Event.LoginCode){
			// Coming back from login clears any dialog and the progress overlay left by the
			// request that needed the login.
			dismissDialog();
			dismissProgress();
		}
	}


	private void isCutImage(File file) {
		if(isCut()){
			Uri uri = Uri.fromFile(file);
			cutImage(uri);
		}else{
			onSelectImageCallback(imagePath);
		}
	}

	/**
	 * 点击拍照
	 */
	@Override
	public void onOpenCamera() {}

	/**
	 * 点击相册
	 */
	@Override
	public void onOpenPhoto() {}
	
	public void setCut(boolean isCut) {
		this.isCut = isCut;
	}

	public boolean isCut() {
		return isCut;
	}

	@Override
	public void onNetworkChange() {
		if(NetworkStatusManager.getInstance().isNetConnected(this)){
			Tips.removeTips();
		}else{
			Tips.showTips("当前网络不可用");
		}
	}


	@Override
	public  void onBackPressed() {
		finish();
	}


	/**
	 * 退出登录并返回登录页
	 */
	public void onExistAppLogin() {
		/**
		 * 取消 信鸽推送
		 */
		XGPushManager.unregisterPush(getApplicationContext());
		// The token and vehicle id are removed, so getToken returns no stored token for the next
		// requests.
		SharedManager.removeData("token");
		SharedManager.removeData("vehicleId");
		Intent intent2 = new Intent(BaseHomeActivity.this,LoginActivity.class);
		// CLEAR_TASK with NEW_TASK removes every activity in the task, so Back cannot go back into
		// the logged-out screens.
		intent2.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK|Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(intent2);
		finish();
	}


	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}


	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onDestroy() {
		// Teardown order: dialogs and the overlay window are removed before the activity is
		// destroyed, then pending tasks are called with discount() and the network listener is
		// removed so no callbacks reach this instance.
		dismissDialog();
		removeProgress();
		Tips.removeTips();
		for(RequestParams requestParams:vHcWorking){
			requestParams.getHcNetWorkTask().discount();
		}
		NetworkStatusManager.getInstance().removeListener(this);
		super.onDestroy();
	}

	public void onIntentSetting() {
		// Opens the system details page for this app, where the user can change permissions.
		Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
		intent.setData(Uri.parse("package:" + getPackageName()));
		startActivity(intent);
	}

	@Override
	public void onAttrCropImage(CropImage.ActivityBuilder builder) {

	}

	@Override
	public void onInitValue() throws Exception {

	}

}
