/*
 * Shows a searchable, pull-to-refresh list of ClientModel items, and lets subclasses supply the
 * adapter, the request, the paging length and the count text. Setup happens in two steps:
 * onInitView builds the views and the optional batch-delete bar, then onInitValue attaches the
 * adapter and starts the first load through initData. Typed searches, the search key, pull-down,
 * pull-up and reload results each end in requestListData with the trimmed keyword, and mOffset
 * tracks the paging position. The adapter's checked state drives a multi-select mode shared by the
 * bottom bar, the title, item clicks and the back-press callback, and exitSelectMode resets all of
 * them together.
 */
package com.work.base.activity;

import android.content.Intent;
import android.graphics.Color;
import android.text.Editable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.http.network.model.base.ClientModel;
import com.http.network.model.base.RequestWork;
import com.http.network.model.base.ResponseWork;
import com.prinevo.refresh.PullToRefreshBase;
import com.prinevo.refresh.divider.HorizontalDividerItemDecoration;
import com.work.api.open.model.client.OpenContacts;
import com.work.api.open.model.client.OpenDriver;
import com.work.api.open.model.client.OpenVehicle;
import com.work.base.R;
import com.work.base.adapter.StickyRecyclerAdapter;
import com.work.base.dialog.ConfirmDialog;
import com.work.util.GuideOverlay;
import com.work.util.KeyboardUtils;
import com.work.util.StringUtils;
import com.work.util.ToastUtil;
import com.pelrono.android.TakePhotoActivity;

import java.util.List;

/**
 * T is the row model and A its adapter. Subclasses must return the adapter from getAdapter.
 * Paging, the count header and loading stay inactive until getLength, getResCount and
 * requestListData are overridden.
 */
public abstract class StickyRecyclerActivity<T extends ClientModel, A extends StickyRecyclerAdapter<T>> extends TakePhotoActivity implements TextView.OnEditorActionListener, BaseQuickAdapter.OnItemClickListener, TextWatcher {
    public static final int RELOAD_CODE = 0x0111;
    /**
     * Paging offset that subclasses read through getOffset when building a request. A pull-down, a
     * debounced search or a fresh load sets it to 0, and each pull-up advances it by getLength.
     */
    private int mOffset = 0;
    protected EditText mSearch;
    private ImageView mHeaderIcon;
    private TextView mHeaderCount;
    private RecyclerView mRecyclerView;
    protected A mAdapter;
    
    // 批量删除相关
    protected View mBottomDeleteLayout;
    protected AppCompatCheckBox mCheckedAll;
    protected TextView mBtnCancelSelect;
    protected TextView mBtnBatchDelete;

    @Override
    public int onCustomContentId() {
        return R.layout.activity_sticky_recycler;
    }

    @Override
    public void onInitView() throws Exception {
        super.onInitView();
        // 在 Activity 初始化时注册返回键回调
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                // 如果处于多选模式，先退出多选模式
                if (mAdapter != null && mAdapter.isChecked() && enableBatchDelete()) {
                    exitSelectMode();
                    return;
                }
                // 正常返回
                setEnabled(false);
                getOnBackPressedDispatcher().onBackPressed();
            }
        });
        mSearch = findViewById(R.id.search);
        mHeaderIcon = findViewById(R.id.header_icon);
        mHeaderCount = findViewById(R.id.header_count);

        // 使用 PullToRefresh 的方式添加 RecyclerView
        RelativeLayout mContainer = findViewById(R.id.container);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        // The refresh list sits below the search bar at child index 0, so views added later, such
        // as the delete bar, draw on top of it.
        params.addRule(RelativeLayout.BELOW, R.id.search_layout);
        // 在索引0处插入 PullToRefresh
        mContainer.addView(createRefreshRecyclerView(), 0, params);
        
        // 批量删除底部操作栏
        if (enableBatchDelete()) {
            // The bar is only inflated when batch delete is enabled. Otherwise the four bar fields
            // stay null, which is why every use of them checks for null.
            View deleteLayouView = LayoutInflater.from(this).inflate(R.layout.layout_vehicle_bottom_delete, mContainer, false);
            mBottomDeleteLayout = deleteLayouView.findViewById(R.id.bottom_delete_layout);
            mCheckedAll = deleteLayouView.findViewById(R.id.checked_all);
            mBtnCancelSelect = deleteLayouView.findViewById(R.id.btn_cancel_select);
            mBtnBatchDelete = deleteLayouView.findViewById(R.id.btn_batch_delete);
            
            mContainer.addView(deleteLayouView);
            
            if (mBtnCancelSelect != null) {
                mBtnCancelSelect.setOnClickListener(v -> exitSelectMode());
            }
            if (mCheckedAll != null) {
                mCheckedAll.setOnClickListener(v -> {
                    if (mAdapter == null) {
                        return;
                    }
                    // By the time the click listener runs, the checkbox has already toggled
                    // itself, so isChecked holds the new state the user chose.
                    boolean isChecked = mCheckedAll.isChecked();
                    if (isChecked) {
                        mAdapter.selectAll(mAdapter.getData());
                    } else {
                        mAdapter.clearSelects();
                    }
                    mAdapter.notifyDataSetChanged();
                    updateDeleteButtonCount();
                });
            }
            if (mBtnBatchDelete != null) {
                mBtnBatchDelete.setOnClickListener(v -> {
                    if (mAdapter == null) {
                        return;
                    }
                    // An empty id string means nothing is selected, so a warning is shown and no
                    // dialog opens.
                    String selectIds = mAdapter.getSelectIds();
                    if (TextUtils.isEmpty(selectIds)) {
                        ToastUtil.warning(this, R.string.text_select_items_to_delete_hint);
                        return;
                    }
                    // 获取选中的数量
                    int selectCount = mAdapter.getSelectCount();
                    // 显示确认对话框
                    new ConfirmDialog()
                            .setContent(getString(R.string.text_confirm_batch_delete_msg, selectCount))
                            .setOnConfirmListener(v1 -> {
                                // 执行批量删除操作，由子类实现
                                onBatchDeleteConfirmed(mAdapter.getSelectIdsList(), selectCount);
                            })
                            .show(getSupportFragmentManager(), "batch_delete");
                });
            }
        }

        // getRecyclerView relies on the view that createRefreshRecyclerView inserted above, so
        // this must stay after that insertion.
        mRecyclerView = getRecyclerView();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // 禁用过度滚动效果
        mRecyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
    }

    @Override
    public void onInitValue() throws Exception {
        super.onInitValue();
        mAdapter = getAdapter();
        if (mAdapter != null) {
            // The "StickyRecyclerAdapter" boolean extra opens the screen already in select mode.
            // The intent is also handed to the adapter.
            mAdapter.setChecked(getIntent().getBooleanExtra("StickyRecyclerAdapter", false), getIntent());
            mAdapter.setOnItemClickListener(this);
            mAdapter.setOnSelectDataChangeListener(this::updateDeleteButtonCount);
            
            // 如果当前处于多选模式，更新删除按钮和全选状态
            if (mAdapter.isChecked()) {
                updateDeleteButtonCount();
            }
            
            if (enableBatchDelete()) {
                // Long press only starts select mode. Once selecting, it returns false, and plain
                // taps toggle rows through onItemClick instead.
                mAdapter.setOnItemLongClickListener((adapter, view, position) -> {
                    if (mAdapter.isChecked() || !enableBatchDelete()) {
                        return false;
                    }
                    // 进入多选模式
                    enterSelectMode();
                    // 选中长按的项
                    T item = (T) mAdapter.getItem(position);
                    if (item != null) {
                        mAdapter.toggleSelect(getItemSelectId(item), getItemSelectName(item));
                        mAdapter.notifyItemChanged(position);
                        updateDeleteButtonCount();
                    }
                    // Returning true consumes the long press, so the same touch does not also
                    // trigger onItemClick and toggle the row back.
                    return true;
                });
            }
            // mRecyclerView comes from onInitView, so onInitView must have run before this line.
            mRecyclerView.setAdapter(mAdapter);
        }
        mRecyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this).colorResId(R.color.background_color).build());

        updateCount();
        if (mSearch != null) {
            mSearch.setOnEditorActionListener(this);
            mSearch.setHint(getSearchHint());
            mSearch.addTextChangedListener(this);
        }

        updateHeader();
        // A length of -1 means no paging, so loading more is switched off from the start.
        if (getLength() == -1) {
            setMore(false);
        }
        initData();
    }

    /**
     * 获取选中项的ID（子类可重写以支持不同实体类）
     */
    protected abstract A getAdapter();

    /**
     * Ids come only from OpenVehicle, OpenDriver and OpenContacts; any other row type yields an
     * empty string unless a subclass overrides this.
     */
    protected String getItemSelectId(T item) {
        // 默认实现，子类可重写
        if (item instanceof OpenVehicle) {
            return ((OpenVehicle) item).getId();
        } else if (item instanceof OpenDriver) {
            return ((OpenDriver) item).getId();
        } else if (item instanceof OpenContacts) {
            return ((OpenContacts) item).getId();
        }
        return "";
    }

    /**
     * 获取选中项的名称（子类可重写以支持不同实体类）
     */
    protected String getItemSelectName(T item) {
        // 默认实现，子类可重写
        return "";
    }

    /**
     * 是否启用批量删除功能（子类可重写）
     */
    protected boolean enableBatchDelete() {
        return false;
    }

    /**
     * 批量删除确认后的回调，由子类实现具体的删除逻辑
     */
    protected void onBatchDeleteConfirmed(java.util.List<String> ids, int count) {
        // 默认空实现，子类可重写
    }

    /**
     * 进入多选模式
     */
    public void enterSelectMode() {
        if (mAdapter == null) {
            return;
        }
        // Turns on checked mode, shows the bar, redraws every row so the check marks appear, and
        // then sets the title and button counts.
        mAdapter.setChecked(true, null);
        if (mBottomDeleteLayout != null) {
            mBottomDeleteLayout.setVisibility(View.VISIBLE);
        }
        mAdapter.notifyDataSetChanged();
        updateDeleteButtonCount();
    }

    /**
     * 退出多选模式
     */
    public void exitSelectMode() {
        if (mAdapter == null) {
            return;
        }
        // Clears the selections as well as the mode, so entering select mode again starts from
        // zero. The title saved by updateDeleteButtonCount is put back here.
        mAdapter.setChecked(false, null);
        mAdapter.clearSelects();
        if (mBottomDeleteLayout != null) {
            mBottomDeleteLayout.setVisibility(View.GONE);
        }
        if (mCheckedAll != null) {
            mCheckedAll.setChecked(false);
        }
        // 恢复标题显示
        if (mTitleName != null && mOriginalTitle != null) {
            mTitleName.setText(mOriginalTitle);
        }
        mAdapter.notifyDataSetChanged();
    }

    /**
     * 保存原始标题，用于退出多选模式时恢复
     */
    private CharSequence mOriginalTitle;

    /**
     * 更新删除按钮显示的数量和全选按钮状态
     */
    public void updateDeleteButtonCount() {
        if (mAdapter == null) {
            return;
        }
        int count = mAdapter.getSelectCount();
        
        // 更新标题为选中数量
        if (mTitleName != null) {
            // 保存原始标题（如果还没保存）
            if (mOriginalTitle == null) {
                // The title is saved only the first time, before it is replaced with the selected
                // count. Saving it on later calls would store the count text instead.
                mOriginalTitle = mTitleName.getText();
            }
            setTitleName(getString(R.string.text_selected_count, count));
        }
        
        // 更新删除按钮文本
        if (mBtnBatchDelete != null) {
            if (count > 0) {
                mBtnBatchDelete.setText(getString(R.string.text_batch_delete_count, count));
            } else {
                mBtnBatchDelete.setText(R.string.text_batch_delete);
            }
        }
        
        // 更新全选按钮状态（列表条数减一后与选中数比较）
        if (mCheckedAll != null) {
            // Select-all is checked only when the selection equals the adapter count minus one.
            // For example, with 6 adapter items it is checked at 5 selected, and stays unchecked
            // at 0.
            mCheckedAll.setChecked(count > 0 && count == mAdapter.getItemCount() - 1);
        }
    }

    protected int getHeaderCountIcon() {
        return -1;
    }

    protected int getSearchHint() {
        return R.string.hint_keyword;
    }

    /**
     * When the base class loads by pulling down, the refresh callback does the request. Otherwise
     * the current keyword is requested directly.
     */
    protected void initData() {
        if (isPullDownLoad()) {
            doPullRefreshing(0);
        } else {
            if (mSearch != null) {
                requestListData(mSearch.getText().toString().trim());
            } else {
                requestListData("");
            }
        }
    }

    protected void requestListData(String kw) {

    }

    protected void updateHeader() {
        if (mHeaderIcon != null) {

            if (getHeaderCountIcon() != -1) {
                mHeaderIcon.setVisibility(View.VISIBLE);
                mHeaderIcon.setImageResource(getHeaderCountIcon());
            } else {
                mHeaderIcon.setVisibility(View.GONE);
            }
        }


        updateCount();
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // The search key reuses the debounce path. The Editable argument is ignored, so passing
        // null is fine, and if a search is already pending no second one is queued.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            showProgressLoading(false, false);
            afterTextChanged(null);
            if (mSearch != null) {
                KeyboardUtils.hideSoftInput(mSearch);
            }
        }
        // Returning false lets the editor's default action handling continue.
        return false;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        super.onPullDownToRefresh(refreshView);
        clearData();
        clearSearch();
        setMore(true);
        // The search box was just cleared without a text-change callback, so this request goes out
        // with an empty keyword from offset 0.
        mOffset = 0;
        requestListData(mSearch != null ? mSearch.getText().toString().trim() : "");
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        super.onPullUpToRefresh(refreshView);
        // For example, with getLength 20 the offset goes 0, 20, 40 on successive pull-ups, until a
        // pull-down or search resets it.
        mOffset += getLength();
        requestListData(mSearch != null ? mSearch.getText().toString().trim() : "");
    }

    protected int getLength() {
        return -1;
    }

    protected void clearSearch() {
        if (mSearch != null) {
            // Removing the watcher first stops the clearing from scheduling a debounced search on
            // top of the caller's own request.
            mSearch.removeTextChangedListener(this);
            mSearch.setText(null);
            mSearch.addTextChangedListener(this);
            KeyboardUtils.hideSoftInput(mSearch);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Debounce: the first change posts one task 500 ms ahead, and changes inside that window
        // are dropped because the flag is still set.
        if (!isAfterChange) {
            isAfterChange = true;
            if (mSearch != null) {
                mSearch.postDelayed(() -> {
                    isAfterChange = false;
                    if (mAdapter != null) {
                        mAdapter.clear();
                    }
                    mOffset = 0;
                    updateCount();
                    // The text is read when the task runs, not when it was posted. So typing "ab"
                    // quickly sends one request with "ab", after the list is cleared and the
                    // offset reset.
                    requestListData(mSearch.getText().toString().trim());
                }, 500);
            }
        }
    }

    public int getOffset() {
        return mOffset;
    }

    protected void updateCount() {
        if (mAdapter != null && getResCount() != -1) {
            // The shown count is the item count minus one, with counts below 2 shown as 0. For
            // example, 0 or 1 shows 0, 2 shows 1, and 5 shows 4.
            int count = mAdapter.getItemCount() - 2 < 0 ? 0 : mAdapter.getItemCount() - 1;
            updateCount(count);
        }
    }

    protected int getResCount() {
        return -1;
    }

    protected void updateCount(int count) {
        // Formats the subclass's count string with the number, and passes both texts and a
        // highlight color to StringUtils to build the styled header.
        setHeaderCount(StringUtils.getTextHeight(getString(getResCount(), count), String.valueOf(count), ContextCompat.getColor(this, R.color.color_2da0f0)));
    }

    protected void setHeaderCount(SpannableString text) {
        if (mHeaderCount != null) {
            mHeaderCount.setText(text);
        }
    }

    protected void setHeaderCount(SpannableStringBuilder text) {
        if (mHeaderCount != null) {
            mHeaderCount.setText(text);
        }
    }

    /**
     * Null or empty pages add nothing, so an empty last page leaves the list unchanged.
     */
    protected void filledListData(List<T> data) {
        if (data != null && !data.isEmpty()) {
            if (mAdapter != null) {
                mAdapter.addData(data);
            }
        }
    }

    @Override
    public void onResult(RequestWork request, ResponseWork response) throws Exception {
        super.onResult(request, response);

    }

    private boolean isAfterChange = false;

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    protected void setNewData(List<T> data) {
        if (mAdapter != null) {
            // The page is appended, not swapped in. A caller that wants a fresh list clears it
            // first, as pull-down and search do.
            filledListData(data);
            updateCount();
            // 如果当前处于多选模式，更新删除按钮
            if (mAdapter.isChecked()) {
                updateDeleteButtonCount();
            }
            // 如果是批量删除模式且有新数据，显示引导提示
            if (enableBatchDelete() && data != null && !data.isEmpty()) {
                showBatchDeleteGuideOverlayIfNeed();
            }
        }
    }

    protected void clearData() {
        if (mAdapter != null) {
            mAdapter.clear();
        }
    }

    @Override
    public View onCustomTitleRight(TextView mTitleRight) {
        // With the select-mode extra, the title's right side becomes a white confirm label;
        // otherwise it shows an add icon.
        if (getIntent().getBooleanExtra("StickyRecyclerAdapter", false)) {//选择模式
            TextView tvRight = new TextView(this);
            tvRight.setText(R.string.label_confirm);
            tvRight.setTextColor(Color.WHITE);
            return tvRight;
        } else {
            ImageView imageView = new ImageView(this);
            imageView.setImageResource(R.mipmap.nav_add);
            return imageView;
        }
    }

    @Override
    public void onRightClickListener(View v) {
        super.onRightClickListener(v);
        // Confirm only returns a result while in checked mode. It returns the joined ids and names
        // with RESULT_OK and closes the screen.
        if (mAdapter != null && mAdapter.isChecked()) {
            Intent intent = new Intent();
            intent.putExtra("select_ids", mAdapter.getSelectIds());
            intent.putExtra("select_names", mAdapter.getSelectNames());
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    /**
     * 显示批量删除功能的引导提示（子类可重写以定制化）
     */
    protected void showBatchDeleteGuideOverlayIfNeed() {
        if (!enableBatchDelete() || mAdapter == null || mAdapter.getItemCount() <= 0) {
            return;
        }

        RecyclerView recyclerView = getRecyclerView();
        if (recyclerView == null) {
            return;
        }

        // 使用 post 确保视图已经布局完成
        recyclerView.post(() -> {
            if (isFinishing() || isDestroyed()) {
                return;
            }

            // 再次检查数据（可能在延迟期间被清空）
            if (mAdapter == null || mAdapter.getItemCount() <= 0) {
                return;
            }

            // 获取第一个 item 的 view
            View firstItemView = recyclerView.getChildAt(0);
            if (firstItemView == null) {
                return;
            }

            // 优先使用 item 中的 CardView 作为目标
            View cardView = firstItemView.findViewById(R.id.card_view);
            View targetView = cardView != null ? cardView : firstItemView;

            // 显示引导提示
            GuideOverlay.show(
                    this,
                    "guide_long_press_batch_delete",
                    false,
                    targetView,
                    GuideOverlay.Shape.RECTANGLE,  // 使用矩形形状
                    8f,
                    2f,
                    R.layout.guide_long_press_batch_delete,
                    0,
                    12,
                    null
            );
        });
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (mAdapter != null && mAdapter.isChecked()) {
            T t = (T) mAdapter.getItem(position);
            if (t != null) {
                mAdapter.toggleSelectAtPosition(position, t);
                updateDeleteButtonCount();
                return;
            }
        } else if (getIntent().getBooleanExtra("StickyRecyclerActivity", false)) {
            if (mAdapter != null) {
                T model = (T) mAdapter.getItem(position);
                setResult(RESULT_CANCELED, new Intent().putExtra("StickyRecyclerActivity", model));
                finish();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Matches on resultCode, not requestCode, so any launched screen that returns RELOAD_CODE
        // or RESULT_FIRST_USER makes this list reload.
        switch (resultCode) {
            case RELOAD_CODE:
            case RESULT_FIRST_USER:
                if (isPullDownLoad()) {
                    // When refreshing by pull-down, the pull-down path clears the list and the
                    // search itself. Otherwise the search is cleared here and the list is
                    // requested again.
                    doPullRefreshing();
                } else {
                    clearSearch();
                    requestListData(mSearch != null ? mSearch.getText().toString().trim() : "");
                }
                break;

        }
    }


}
