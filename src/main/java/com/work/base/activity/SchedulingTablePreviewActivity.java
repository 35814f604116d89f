/*
 * Shows a table held in an OpenCustomize extra on a full-screen page, with an optional fixed
 * action column for editing or deleting rows and a control for adding rows. renderData reads the
 * row count and row limit, computes the usable width as screen width minus container padding, and
 * hands the drawing to TableRenderHelper. It runs at start, after each edit or delete, and when a
 * window insets change alters the right padding. Edits and new rows open
 * SchedulingTableEditorActivity through mTableEditorLaunch, whose result replaces mCustomize,
 * while deletes rewrite the value JSON here. mHasChanged records any change so finish returns the
 * updated object.
 */
package com.work.base.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import com.http.network.model.client.OpenCustomize;
import com.http.network.task.ObjectMapperFactory;
import com.work.base.R;
import com.work.base.model.TableExtend;
import com.work.base.utils.TableRenderHelper;
import com.pelrono.android.TakePhotoActivity;
import com.pelrono.view.MaterialMenuDrawable;
import com.pelrono.view.MaterialMenuView;

import java.util.List;
import java.util.Map;

/**
 * 调度表格预览页面
 */
public class SchedulingTablePreviewActivity extends TakePhotoActivity {

    public static final String CUSTOMIZE_DATA = "customize_data";
    /**
     * When true, the action column and the add control are hidden and no edit or delete delegate
     * is passed to the renderer.
     */
    public static final String IS_READ_ONLY = "is_read_only";
    private OpenCustomize mCustomize;
    private boolean mIsReadOnly = false;
    /**
     * Set by edit results and deletes, and checked by finish to decide whether to return a result.
     */
    private boolean mHasChanged = false;
    /**
     * Kept so the vertical scroll listener and the height sync in renderData can reach the action
     * column.
     */
    private View mFixedActionContainer;
    /**
     * Last seen right system-bar inset. The table is re-rendered when this value or the table
     * container padding changes.
     */
    private int mSystemBarRight = 0;
    
    /**
     * Registered as a field initializer, so the launcher exists before the activity starts, as the
     * activity result API requires.
     */
    private final ActivityResultLauncher<Intent> mTableEditorLaunch = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> {
                if (result.getResultCode() == RESULT_OK && result.getData() != null) {
                    OpenCustomize updated = androidx.core.content.IntentCompat.getSerializableExtra(result.getData(), CUSTOMIZE_DATA, OpenCustomize.class);
                    // Only a non-null object from an OK result replaces the data; a cancelled
                    // editor leaves the table unchanged.
                    if (updated != null) {
                        mCustomize = updated;
                        mHasChanged = true;
                        renderData();
                    }
                }
            });

    @Override
    public int onCustomContentId() {
        return R.layout.activity_scheduling_table_preview;
    }

    @Override
    public boolean isShowTitleBar() {
        return false;
    }

    @Override
    public void setStatusBar() {
        // The status bar is hidden three ways, through the window flag, the insets controller and
        // ImmersionBar; a swipe shows it briefly.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
        WindowInsetsControllerCompat insetsController = WindowCompat.getInsetsController(getWindow(), getWindow().getDecorView());
        insetsController.hide(WindowInsetsCompat.Type.statusBars());
        insetsController.setSystemBarsBehavior(WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
        com.gyf.immersionbar.ImmersionBar.with(this).hideBar(com.gyf.immersionbar.BarHide.FLAG_HIDE_STATUS_BAR).init();
    }

    @Override
    public void onInitView() throws Exception {
        super.onInitView();
        MaterialMenuView ivClose = findViewById(R.id.iv_close);
        if (ivClose != null) {
            ivClose.setState(MaterialMenuDrawable.IconState.X);
            ivClose.setOnClickListener(v -> finish());
        }

        // Setup Shadow Logic
        View shadowView = findViewById(R.id.action_column_shadow);
        HorizontalScrollView hScrollView = findViewById(R.id.table_scroll);
        
        if (hScrollView != null && shadowView != null) {
            shadowView.setVisibility(View.INVISIBLE);
            hScrollView.setOnScrollChangeListener((View.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
                // Show shadow if scrolled right
                shadowView.setVisibility(scrollX > 0 ? View.VISIBLE : View.INVISIBLE);
            });
        }

        // Setup Vertical Sync
        HorizontalScrollView tableScroll = findViewById(R.id.table_scroll);
        View actionRoot = findViewById(R.id.action_column_root);
        if (tableScroll != null && actionRoot != null) {
            View tableChild = tableScroll.getChildAt(0);
            // Vertical scrolling happens in the ScrollView inside the horizontal scroll, and the
            // action column is outside it.
            if (tableChild instanceof ScrollView) {
                ScrollView tableVScroll = (ScrollView) tableChild;
                mFixedActionContainer = actionRoot.findViewById(R.id.fixed_action_container);
                if (mFixedActionContainer != null) {
                    tableVScroll.setOnScrollChangeListener((ScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
                        // Moving the column by the negative scroll keeps its buttons level with
                        // their rows; at 200px scrolled down the column shifts up 200px.
                        mFixedActionContainer.setTranslationY(-scrollY);
                    });
                }
            }
        }
        
        // Handle Edge-to-Edge / Navigation Bar Insets
        View rlHeader = findViewById(R.id.rl_header);
        View tableContainer = findViewById(R.id.table_container);
        
        // Insets are returned unconsumed, so other views still receive them.
        ViewCompat.setOnApplyWindowInsetsListener(getWindow().getDecorView(), (v, windowInsets) -> {
            Insets bars = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars());
            boolean rightChanged = mSystemBarRight != bars.right;
            mSystemBarRight = bars.right;
            
            float density = getResources().getDisplayMetrics().density;
            int padding12dp = (int) (12 * density);
            // Header needs padding on right to clear navigation bar
            int headerRightPadding = bars.right + padding12dp;
            
            if (rlHeader != null) {
                rlHeader.setPadding(padding12dp, rlHeader.getPaddingTop(), headerRightPadding, rlHeader.getPaddingBottom());
            }
            
            // Action Column only clears the navigation bar on the right
            if (actionRoot != null) {
                actionRoot.setPadding(0, 0, bars.right, 0); 
            }

            // Table Container padding handling:
            // when the action column is shown, reserve 90dp of extra right padding for it.
            if (tableContainer != null) {
                int targetRight = headerRightPadding;
                if (!mIsReadOnly) {
                     // At density 3 this reserves 270px, so with the 84px above the container's
                     // right padding becomes 354px.
                     targetRight += (int) (90 * density);
                }
                // The padding is compared before it is set, so the table is rebuilt only on a real
                // change and not on every insets dispatch.
                boolean paddingChanged = tableContainer.getPaddingLeft() != padding12dp || tableContainer.getPaddingRight() != targetRight;
                tableContainer.setPadding(padding12dp, tableContainer.getPaddingTop(), targetRight, tableContainer.getPaddingBottom());
                if (rightChanged || paddingChanged) {
                    // Content width depends on the right inset and the container padding, so the
                    // table is rebuilt after the new padding is set.
                    renderData(); // Re-render to fit new screen width
                }
            }
            
            return windowInsets;
        });
    }

    @Override
    public void onInitValue() throws Exception {
        super.onInitValue();
        mCustomize = androidx.core.content.IntentCompat.getSerializableExtra(getIntent(), CUSTOMIZE_DATA, OpenCustomize.class);
        // Defaults to false, so the table is editable unless the caller asks otherwise.
        mIsReadOnly = getIntent().getBooleanExtra(IS_READ_ONLY, false);

        if (mCustomize == null) {
            finish();
            return;
        }

        setBackgroundColorResId(R.color.white);
        // This render uses the container's current padding; the insets listener renders again once
        // the padding it sets differs.
        renderData();
    }

    private void renderData() {
        TextView tvFloatTitle = findViewById(R.id.tv_float_title);
        if (tvFloatTitle != null) {
            tvFloatTitle.setText(mCustomize.getName());
            tvFloatTitle.setVisibility(View.VISIBLE);
        }

        // Parse Data and Extend for rows count and max limit
        int rowsCount = 0;
        // Stays 0 when the extend is missing or unparsable, so the add label then reads n/0.
        int maxRows = 0;
        if (!TextUtils.isEmpty(mCustomize.getValue())) {
            try {
                List<Map> list = ObjectMapperFactory.getObjectMapper().json2List(mCustomize.getValue(), Map.class);
                if (list != null) {
                    // The row count label changes only when the value parses to a list; otherwise
                    // it keeps its previous text.
                    rowsCount = list.size();
                    
                    TextView tvRowCountLabel = findViewById(R.id.tv_row_count_label);
                    if (tvRowCountLabel != null) {
                        tvRowCountLabel.setText(getString(R.string.text_table_preview_count, rowsCount));
                    }
                }
            } catch (Exception e) {
                // ignore
            }
        }
            
        if (!TextUtils.isEmpty(mCustomize.getExtend())) {
            try {
                TableExtend extend = ObjectMapperFactory.getObjectMapper().json2Model(mCustomize.getExtend(), TableExtend.class);
                if (extend != null) {
                    maxRows = extend.getTableMaxRows();
                }
            } catch (Exception e) {
                // ignore
            }
        }

        LinearLayout tableContainer = findViewById(R.id.table_container);
        View actionRoot = findViewById(R.id.action_column_root);
        LinearLayout fixedActionContainer = findViewById(R.id.fixed_action_container);
        View shadowView = findViewById(R.id.action_column_shadow);
        View llAddRow = findViewById(R.id.ll_add_row);
        TextView tvAddRowLabel = findViewById(R.id.tv_add_row_label);
        
        if (tvAddRowLabel != null) {
            // Shows the current row count over the limit, for example 3 of 10 as (3/10).
            tvAddRowLabel.setText(String.format(java.util.Locale.getDefault(), "添加 (%d/%d)", rowsCount, maxRows));
        }
        
        // Calculate Max Content Width
        int screenWidth = getResources().getDisplayMetrics().widthPixels;
        int paddingLeft = tableContainer.getPaddingLeft();
        int paddingRight = tableContainer.getPaddingRight();
        // With a 1080px screen and 36px left and 354px right padding, the table gets 690px of
        // content width.
        int maxContentWidth = screenWidth - paddingLeft - paddingRight;
        
        if (mIsReadOnly) {
            if (actionRoot != null) actionRoot.setVisibility(View.GONE);
            if (llAddRow != null) llAddRow.setVisibility(View.GONE);
            
            // The read-only render gets no action container, shadow or delegate, so no row actions
            // are built.
            TableRenderHelper.renderTable(this, tableContainer, null, null, null, mCustomize, null, true, maxContentWidth);
        } else {
            if (actionRoot != null) actionRoot.setVisibility(View.VISIBLE);
            if (fixedActionContainer != null) fixedActionContainer.setVisibility(View.VISIBLE);
            if (shadowView != null) shadowView.setVisibility(View.VISIBLE);
            if (llAddRow != null) {
                llAddRow.setVisibility(View.VISIBLE);
                llAddRow.setOnClickListener(v -> onAddRowClick());
            }
            TableRenderHelper.renderTable(this, tableContainer, fixedActionContainer, shadowView, null, mCustomize, new TableRenderHelper.TableActionDelegate() {
                @Override
                public void onEdit(int rowIndex) {
                    // The editor gets the whole customize object plus the row index, and it
                    // replaces that row on save.
                    Intent intent = new Intent(SchedulingTablePreviewActivity.this, SchedulingTableEditorActivity.class);
                    intent.putExtra(SchedulingTableEditorActivity.CUSTOMIZE_DATA, mCustomize);
                    intent.putExtra(SchedulingTableEditorActivity.ROW_INDEX, rowIndex);
                    mTableEditorLaunch.launch(intent);
                }

                @Override
                public void onDelete(int rowIndex) {
                    try {
                        // The current value is parsed again, and the size check skips an index
                        // past the end.
                        List<Map> list = ObjectMapperFactory.getObjectMapper().json2List(mCustomize.getValue(), Map.class);
                        if (list != null && rowIndex < list.size()) {
                            list.remove(rowIndex);
                            String newVal = ObjectMapperFactory.getObjectMapper().model2JsonStr(list);
                            mCustomize.setValue(newVal);
                            mHasChanged = true;
                            // Rendering again updates the rows and the counts, and mHasChanged
                            // makes finish hand the new value back.
                            renderData();
                        }
                    } catch (Exception e) { e.printStackTrace(System.err); }
                }
            }, true, maxContentWidth);
        }
        
        // Align floating action container height with table container
        if (mFixedActionContainer != null) {
            // Posting waits until after layout so the measured height is real; a height of 0 keeps
            // the old height.
            mFixedActionContainer.post(() -> {
                int h = tableContainer.getMeasuredHeight();
                if (h > 0) {
                    ViewGroup.LayoutParams lp = mFixedActionContainer.getLayoutParams();
                    lp.height = h;
                    mFixedActionContainer.setLayoutParams(lp);
                }
            });
        }
    }

    /**
     * The limit check uses the stored maximum; with five of five rows a toast shows and the editor
     * does not open. An empty value skips the check, and a parse failure is swallowed so the
     * editor still opens.
     */
    private void onAddRowClick() {
        // Validate max rows
        if (!TextUtils.isEmpty(mCustomize.getExtend())) {
            try {
                TableExtend extend = ObjectMapperFactory.getObjectMapper().json2Model(mCustomize.getExtend(), TableExtend.class);
                if (extend != null) {
                    List<Map> list = !TextUtils.isEmpty(mCustomize.getValue()) ? ObjectMapperFactory.getObjectMapper().json2List(mCustomize.getValue(), Map.class) : null;
                    if (list != null && list.size() >= extend.getTableMaxRows()) {
                        com.work.util.ToastUtil.info(this, getString(R.string.toast_table_max_rows, extend.getTableMaxRows()));
                        return;
                    }
                }
            } catch (Exception e) {}
        }

        // Launching empty editor for new row.
        Intent intent = new Intent(this, SchedulingTableEditorActivity.class);
        intent.putExtra(SchedulingTableEditorActivity.CUSTOMIZE_DATA, mCustomize);
        // -1 falls outside every row index, so the editor appends a new row on save.
        intent.putExtra(SchedulingTableEditorActivity.ROW_INDEX, -1); // New row
        mTableEditorLaunch.launch(intent);
    }

    @Override
    public void finish() {
        // With no change, no result is set here; this also covers the early finish when no
        // customize data arrived.
        if (mHasChanged) {
            Intent intent = new Intent();
            intent.putExtra(CUSTOMIZE_DATA, mCustomize);
            setResult(RESULT_OK, intent);
        }
        super.finish();
    }
}
