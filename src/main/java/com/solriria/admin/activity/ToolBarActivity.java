/*
 * Base activity that puts a title bar above each subclass's content, with a back arrow, a title,
 * and one right-side button. setContentView either installs the title view into an existing
 * support ActionBar, or wraps the given view in a vertical LinearLayout under an inflated Toolbar.
 * Both paths end in initTitleView, which binds the title widgets by id; every setter then skips
 * any widget the layout lacks. Clicks on the back arrow call onBackPressed, and clicks on any
 * right view go to the onRightClickListener hook. Subclasses can override customTitleView,
 * onRightClickListener and isShowTitleBar.
 */
package com.solriria.admin.activity;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.os.Bundle;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solriria.admin.R;
import com.solriria.admin.listener.TitleWorkListener;
import com.solriria.admin.util.StatusBarCompat;
import com.solriria.admin.util.SysUtil;
import com.pelrono.view.MaterialMenuDrawable;
import com.pelrono.view.MaterialMenuView;

import java.util.Random;

/**
 * ToolBar的基类 需要使用它的activity继承该类即可
 */
public class ToolBarActivity extends AppCompatActivity implements TitleWorkListener{

	protected TextView backName;

	protected TextView titleName;

	protected RelativeLayout titleLayout;

	protected View titleRight;

	protected MaterialMenuView titleBack;

	private View mActionBarView;

	private LayoutInflater mInflater;


	/**
	 * Chosen once per process, in the range 10000 to 19999, and shared by every instance; it marks
	 * the single custom right view so it can be found and removed later.
	 */
	private static final int CustomRightId = new Random().nextInt(10000) + 10000;

	public Context mContext;

	private LinearLayout mContentView;

	private View mUserView;

	private ActionBar actionBar = null;

	private Toolbar mToolBar;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mContext = this;
		// mInflater is set only here, so setContentView must be called after this onCreate has
		// run.
		mInflater = LayoutInflater.from(mContext);
	}

	@Override
	public void setContentView(int layoutRes){
		// Inflated with no parent, then handed to setContentView(View) so the title bar logic
		// still applies.
		setContentView(mInflater.inflate(layoutRes,null));
	}

	@Override
    public void setContentView(View view) {
		// Short-circuit order matters: initTitle, which has side effects, runs only when a title
		// bar is wanted, and the Toolbar wrapper is built only when the theme gives no support
		// ActionBar.
		if(isShowTitleBar() && !initTitle()){ // 进入默认带有ToolBar的布局
			initContentView(); // 加载contentView
			initToolBar();	  // 加载ToolBar
			initUserView(view);// 加载自定义View
			super.setContentView(mContentView); // 采用装饰者模式把一个新布局设置到activity里
			setSupportActionBar(mToolBar);
			StatusBarCompat.compat(this, getResources().getColor(R.color.colorPrimary));// 设置状态栏为指定颜色为背景
		}else{
			super.setContentView(view);
		}
	}

	protected boolean initTitle(){
		return initTitle(null);
	}

	/**
	 * 使用已有的ActionBar显示标题栏，不需要加载contentView
	 *
	 */
	public boolean initTitle(View view) {
		// A null ActionBar, as with a theme that has no action bar, returns false so the caller
		// falls back to building its own Toolbar.
		actionBar = getSupportActionBar();
		if (actionBar == null) {
			return false;
		}
		ActionBar.LayoutParams params = new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT);
		if(view == null){
			view = customTitleView(mInflater);
		}
		if(view != null){
			actionBar.setCustomView(view, params);
		}else{
			// With neither a passed view nor a customTitleView, the default toolbar layout becomes
			// the custom view.
			actionBar.setCustomView(R.layout.toolbar);
		}
		initTitleView(actionBar.getCustomView());
		// setDisplayOptions replaces all flags, so only the custom view is shown, without the
		// default title or home button.
		actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
		actionBar.setDisplayShowCustomEnabled(true);

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
			actionBar.setElevation(0);
		}
		return true;
	}

	/**
	 * 初始化action中的一些基本元素 按钮等
	 */
	private void initTitleView(View view) {
		mActionBarView = view;
		// Any id missing from the layout leaves its field null, and the setters below then do
		// nothing for it.
		titleLayout = view.findViewById(R.id.title_layout);
		backName = view.findViewById(R.id.title_backName);
		titleName = view.findViewById(R.id.title_titleName);
		titleRight = view.findViewById(R.id.title_right);
		titleBack = view.findViewById(R.id.title_back);
		if (titleBack != null){
			titleBack.setState(MaterialMenuDrawable.IconState.ARROW);
			titleBack.setOnClickListener(onTitleViewClickListener);
		}
	}

	/**
	 * 隐藏actionbar
	 */
	public void hideActionBar() {
			if (actionBar != null) {
				actionBar.hide();
			}
	}
	
	/**
	 * 设置返回按钮文字内容
	 */
	public void setBackName(String name) {
		if (backName != null) {
			backName.setText(name);
		}
	}

	public void setBackName(int name) {
		if (backName != null) {
			backName.setText(name);
		}
	}
	
	/**
	 * 隐藏自带的返回按钮文字和按钮
	 */
	public void hideBackName() {
		if (backName != null) {
			backName.setVisibility(View.GONE);
		}
		if(titleBack != null){
			titleBack.setVisibility(View.GONE);
		}
	}

	/**
	 * 设置页面标题名称
	 */
	public void setTitleName(String name) {
		if (titleName != null) {
			titleName.setText(name);
		}
	}

	public void setTitleName(int name) {
		if (titleName != null) {
			titleName.setText(name);
		}
	}

	/**
	 * 隐藏自带的标题名称
	 */
	public void hideTitleName() {
		if (titleName != null) {
			titleName.setVisibility(View.GONE);
		}
	}

	/**
	 * 设置页面右侧自带文字按钮的内容，会移除自定义的右侧view
	 *
	 * @return 自带的文字按钮
	 */
	public View setRightView(String name) {
		if (titleRight != null) {
			// initRight requires titleRight to be a TextView, and it removes any custom right view
			// first.
			initRight().setText(name);
		}
		return titleRight;
	}

	public View setRightView(int name) {
		if (titleRight != null) {
			initRight().setText(name);
		}
		return titleRight;
	}

	/**
	 * 隐藏自带的右侧按钮
	 */
	public void hideRightView() {
		if (titleRight != null && titleRight.isShown()) {
			titleRight.setVisibility(View.GONE);
		}
	}

	/**
	 *
	 * 添加自定义view  右边自带的按钮会隐藏
	 * @param customRightView  自定义view 点击时回调onRightClickListener
	 * @return 自定义view
	 */
	@Override
	public View customViewRight(View customRightView) {
		// Returns null without adding anything when no title layout was bound.
		if(titleLayout == null) return null;
		hideRightView();
		// Removing the previous custom view keeps at most one view carrying CustomRightId.
		removeViewRight();
		// The view's own params are reused, so they must be RelativeLayout.LayoutParams or null;
		// when null, wrap-content params are created.
		RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) customRightView.getLayoutParams();
		if(layoutParams == null)layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
		layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
		titleLayout.addView(customRightView,layoutParams);
		// The id is what removeViewRight and hideCustomViewRight search for.
		customRightView.setId(CustomRightId);
		int padding = SysUtil.dipToPixel(this,8);
		customRightView.setPadding(padding,0,padding,0);
		// Its id is not title_back, so the shared listener sends its clicks to
		// onRightClickListener.
		customRightView.setOnClickListener(onTitleViewClickListener);
		return customRightView;
	}

	public void removeViewRight(){
		if(titleLayout == null) return;
		View v = titleLayout.findViewById(CustomRightId);
		if(v != null)
			titleLayout.removeView(v);
	}

	/**
	 * 隐藏自定义的view
	 */
	public void hideCustomViewRight(){
		View v = titleLayout.findViewById(CustomRightId);
		if(v != null)
			v.setVisibility(View.GONE);
	}


	private TextView initRight() {
		removeViewRight();
		TextView right = (TextView) titleRight;
		right.setVisibility(View.VISIBLE);
		right.setOnClickListener(onTitleViewClickListener);
		return right;
	}

	/**
	 * 初始化ContentView
	 */
	private void initContentView() {
		mContentView = new LinearLayout(mContext);
		mContentView.setOrientation(LinearLayout.VERTICAL);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT);
		mContentView.setLayoutParams(params);
		mContentView.setFitsSystemWindows(true); // 设置ContentView在SystemWindow里面布局
	}

	/**
	 * 初始化ToolBar
	 *
	 */
	private void initToolBar() {
		// With a root given, inflate attaches the layout to mContentView and returns mContentView,
		// so the Toolbar is looked up inside it.
		View toolView = mInflater.inflate(R.layout.toolbar, mContentView);
		mToolBar = toolView.findViewById(R.id.toolbar); // 获得Toolbar的实例
		View customToolBarView = customTitleView(mInflater);
		if(customToolBarView != null){
			// A custom title view replaces all of the Toolbar's children, so the title ids must
			// exist in that custom view for the setters to work.
			mToolBar.removeAllViews();
			ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
			mToolBar.addView(customToolBarView,layoutParams);
		}
		// 加载Toolbar中的按钮
		initTitleView(mToolBar);

	}


	/**
	 * 加载自定义View
	 * 
	 * @param userView
	 *            用户自定义View
	 */
	private void initUserView(View userView) {
		mUserView = userView;
		FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
		// Added after the Toolbar, so with match-parent height it fills the space below the bar.
		mContentView.addView(mUserView, lp);
	}


	public View getActionView() {
		return mActionBarView;
	}
	
	/**
	 * 获得ActionBar的高度
	 */
	public float getActionBarHeight() {
		int[] textSizeAttr = new int[] { android.R.attr.actionBarSize };
		int indexOfAttrTextSize = 0;
		TypedArray a = obtainStyledAttributes(textSizeAttr);
		// This is the theme's actionBarSize in pixels, or 100 when the theme does not define it.
		float actionBarHeight = a.getDimensionPixelSize(indexOfAttrTextSize,
				100);
		a.recycle();
		int statusHeight = SysUtil.getStatusHeight(this);
		// For example, an action bar of 168px and a status bar of 72px give 240.
		return actionBarHeight + statusHeight;
	}

	/**
	 * 设置ActionBarView
	 */
	public void setActionBarView(View mActionBarView) {
		this.mActionBarView = mActionBarView;
	}

	/**
	 * 点击事件
	 */
	public View.OnClickListener onTitleViewClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// Only the back arrow matches title_back; the built-in right text and any custom right
			// view both fall through to onRightClickListener.
			if(v.getId() == R.id.title_back){
				onBackPressed();
			}else{
				onRightClickListener(v);
			}
		}
	};


	public void onFull(boolean fullScreen){
		WindowManager.LayoutParams attrs = getWindow().getAttributes();
		if(fullScreen){
			// Sets or clears only the fullscreen bit and leaves the other window flags unchanged,
			// then reapplies the attributes.
			attrs.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
		}else{
			attrs.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
		}
		getWindow().setAttributes(attrs);
	}

	/**
	 * Returning null selects the default toolbar layout in both initTitle and initToolBar.
	 */
	@Override
	public View customTitleView(LayoutInflater inflater) {
		return null;
	};

	/**
	 * 点击事件
	 */
	@Override
	public void onRightClickListener(View view){
	};

	/**
	 * 判断默认是否显示toolBar
	 *
	 * @return true 表示使用toolBar
	 */
	public boolean isShowTitleBar(){
		// Subclasses return false to set their view directly, with no title bar.
		return true;
	};

}
