/*
 * Shows a full-width dialog that lists comma-separated strings, narrows that list as the user
 * types in a search box, and reports the tapped string to a listener before closing. Callers must
 * set the data and title before the views are built, because onInitView reads mData and mTitle to
 * fill the title and create the adapter. onInitView must run before onInitValue, since onInitValue
 * hooks the watcher onto the search box found there. onDismiss unhooks it again. Searching and
 * clicking both go through the adapter's current list, so a tap maps to the row the user actually
 * sees.
 */
package com.work.base.dialog;

import android.content.DialogInterface;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.prinevo.refresh.divider.HorizontalDividerItemDecoration;
import com.work.base.R;
import com.work.base.adapter.CustomizeValueAdapter;
import com.pelrono.view.MaterialMenuDrawable;
import com.pelrono.view.MaterialMenuView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CustomizeValueDialog extends BaseDialog implements View.OnClickListener, BaseQuickAdapter.OnItemClickListener,
        TextWatcher {

    private EditText mSearch;
    private String mTitle;
    private OnCustomizeClickListener onCustomizeClickListener;
    private CustomizeValueAdapter mAdapter;
    private List<String> mData;

    @Override
    public int onCustomContentId() {
        return R.layout.dialog_customizevalue;
    }

    @Override
    public void onInitView() {
        super.onInitView();
        mSearch = ((EditText) findViewById(R.id.search));
        // 关闭
        MaterialMenuView close = findViewById(R.id.close);
        close.setState(MaterialMenuDrawable.IconState.X);
        close.setOnClickListener(this);
        // 标题
        TextView title = findViewById(R.id.title);
        title.setText(mTitle);
        // 列表
        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getDialogContext()));
        recyclerView.setAdapter(mAdapter = new CustomizeValueAdapter(mData));
        mAdapter.setOnItemClickListener(this);
        // 境界线
        recyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getDialogContext())
                .colorResId(R.color.background_color)
                .build());
    }

    @Override
    public void onInitValue() {
        super.onInitValue();
        mSearch.addTextChangedListener(this);
    }

    /**
     * 设置数据
     *
     * @param data 以逗号分隔的数据
     */
    public void setNewData(String data) {
        // The result is the unfiltered source that afterTextChanged filters from, and it is a
        // fixed-size list backed by the split array. split drops trailing empty pieces, so "a,b,"
        // gives two entries, while "a,,b" gives three, one of them empty.
        mData = Arrays.asList(data.split(","));
    }

    /**
     * 设置标题
     *
     * @param title 标题
     */
    public void setTitle(String title) {
        this.mTitle = title;
    }

    @Override
    public void onClick(View v) {
        dismiss();
    }

    /**
     * 设置点击事件
     *
     * @param onCustomizeClickListener onCustomizeClickListener
     */
    public void setOnCustomizeClickListener(OnCustomizeClickListener onCustomizeClickListener) {
        this.onCustomizeClickListener = onCustomizeClickListener;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (null != onCustomizeClickListener) {
            // Reads from the adapter's current list, not mData. With search "b" over a, b, bc, the
            // adapter shows [b, bc], so tapping position 1 returns "bc" rather than mData's "b".
            onCustomizeClickListener.onClick(mAdapter.getData().get(position));
        }
        // The dialog closes whether or not a listener is set.
        dismiss();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        // The key is trimmed, so a key of only spaces counts as empty and restores the full list.
        String searchKey = editable.toString().trim();
        if (!android.text.TextUtils.isEmpty(searchKey)) {
            List<String> newData = new ArrayList<>();
            for (String str : mData) {
                // Matching is a case-sensitive substring test: the key "ab" keeps "xaby" but not
                // "AB".
                if (str.contains(searchKey)) {
                    newData.add(str);
                }
            }
            mAdapter.setNewData(newData);
        } else {
            mAdapter.setNewData(mData);
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);

        try {
            // Detaches the watcher added in onInitValue. Any exception is only printed, so it
            // cannot propagate out of dismissal, and the super call has already run.
            mSearch.removeTextChangedListener(this);
        } catch (Exception e) {
            e.printStackTrace(System.err);
        }
    }

    @Override
    public float widthRatio() {
        return 1;
    }

    /**
     * Receives the chosen string, taken from the possibly filtered list shown at click time.
     */
    public interface OnCustomizeClickListener {
        void onClick(String s);
    }
}
