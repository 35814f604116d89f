/*
 * A selection dialog lists MenuParam items under a configurable title and reports taps to an
 * optional callback. onInitValue builds the adapter the first time and afterwards only swaps in
 * the current menu. The adapter remembers the selected position, which value and menuParam read
 * even after the dialog is closed. resetData both selects the first item and replaces the list, so
 * the next read returns the new first entry.
 */
package com.solriria.admin.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.solriria.admin.R;
import com.solriria.admin.adapter.ExpenseDialogAdapter;
import com.solriria.admin.inter.OnMenuParamCallbackListener;
import com.solriria.admin.model.MenuParam;
import com.work.base.dialog.BaseDialog;
import com.pelrono.view.MaterialMenuDrawable;
import com.pelrono.view.MaterialMenuView;

import java.util.List;

public class ExpenseReportDialog extends BaseDialog implements BaseQuickAdapter.OnItemClickListener, View.OnClickListener {

    /**
     * Created on the first onInitValue; until then value and menuParam fall back to the first menu
     * entry.
     */
    private ExpenseDialogAdapter mAdapter;

    private OnMenuParamCallbackListener mMenuParamCallback;
    private List<MenuParam> mMenu;

    private RecyclerView mRecyclerView;
    private TextView mSelectTitle;

    /**
     * Defaults to the "select report" label; setTitle must be called before the dialog is shown to
     * change it.
     */
    private int mTitleResId = R.string.label_select_report;



    @Override
    public void onInitView() {
        super.onInitView();

        mRecyclerView = findViewById(R.id.recycler_view);
        mSelectTitle = findViewById(R.id.select_title);

        MaterialMenuView closeView = findViewById(R.id.close);
        closeView.setState(MaterialMenuDrawable.IconState.X);
        closeView.setOnClickListener(this);


    }

    @Override
    public void onInitValue() {
        super.onInitValue();

        // 标题设置
        mSelectTitle.setText(mTitleResId);

        // Reusing the adapter keeps its selected position when the dialog is shown again with the
        // same data.
        if (mAdapter == null) {
            mAdapter = new ExpenseDialogAdapter(mMenu);
        } else {
            mAdapter.setNewData(mMenu);
        }

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getDialogContext()));

        mRecyclerView.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener(this);

        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public int onCustomContentId() {
        return R.layout.dialog_expense_dialog;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The whole list is refreshed, so the previously selected row redraws as unselected.
        mAdapter.setSelected(position);

        mAdapter.notifyDataSetChanged();

        if (mMenuParamCallback != null) {
            mMenuParamCallback.onMenuClick(mAdapter.getItem(position));
        }
    }

    /**
     * Before the dialog has ever been shown, the menu set with setMenu must be non-empty, because
     * this falls back to its first entry; a null item gives null.
     */
    public String value() {
        MenuParam menuParam;
        if (mAdapter != null) {
            menuParam = mAdapter.getItem(mAdapter.getSelected());
        } else {
            menuParam = mMenu.get(0);
        }
        if (menuParam == null) {
            return null;
        }
        return menuParam.getValue();
    }

    public MenuParam menuParam() {
        MenuParam menuParam;
        if (mAdapter != null) {
            menuParam = mAdapter.getItem(mAdapter.getSelected());
        } else {
            menuParam = mMenu.get(0);
        }
        return menuParam;
    }

    public ExpenseReportDialog setMenu(List<MenuParam> menu) {
        this.mMenu = menu;
        return this;
    }

    /**
     * 重置数据，并选中第一项
     */
    public void resetData(List<MenuParam> menus) {
        // The adapter is updated only if it already exists; otherwise the stored menu is used when
        // onInitValue first runs.
        if (mAdapter != null) {
            mAdapter.setSelected(0);
            mAdapter.setNewData(menus);
        }
        setMenu(menus);
    }

    public ExpenseReportDialog setTitle(int titleResId) {
        this.mTitleResId = titleResId;
        return this;
    }

    public void setMenuParamCallback(OnMenuParamCallbackListener callback){
        this.mMenuParamCallback = callback;
    }

    /**
     * Only the close icon has this listener, so any click that reaches here just closes the dialog
     * and leaves the selection as it is.
     */
    @Override
    public void onClick(View v) {
        dismiss();
    }

}
