/*
 * Renders each Map as an editable table row with a 1-based title, a delete button and one input
 * per column, all rebuilt on every bind. The delete click goes to the adapter's child-click
 * listener. Edits are written back into the row's Map under the column name, so the data list
 * itself holds the entered values.
 */
package com.solriria.admin.adapter;

import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solriria.admin.R;
import com.work.base.model.TableExtend;
import com.work.base.view.CommonInputLayout;

import java.util.List;
import java.util.Map;

public class TableAdapter extends BaseQuickAdapter<Map, BaseViewHolder> {

    /**
     * Column definitions shared by every row; a null list gives rows with only a title and delete
     * button.
     */
    private final List<TableExtend.TableColumn> columns;

    public TableAdapter(List<TableExtend.TableColumn> columns) {
        super(R.layout.item_table_row_edit);
        this.columns = columns;
    }

    @Override
    protected void convert(BaseViewHolder helper, Map item) {
        // The title uses the adapter position at bind time, so after a removal later rows keep
        // their old numbers until they are rebound.
        helper.setText(R.id.row_title, mContext.getString(R.string.label_table_row_index, helper.getAdapterPosition() + 1));
        // Delete is left to whoever set the adapter's child-click listener; this adapter removes
        // nothing itself.
        helper.addOnClickListener(R.id.delete_row);

        LinearLayout container = helper.getView(R.id.fields_container);
        // Old inputs, and the text watchers on them, are dropped here, so a recycled row never
        // writes into another row's Map.
        container.removeAllViews();

        LayoutInflater inflater = LayoutInflater.from(mContext);
        if (columns != null) {
            for (TableExtend.TableColumn col : columns) {
                View view = inflater.inflate(R.layout.layout_customize_editor_outline, container, false);
                CommonInputLayout inputLayout = (CommonInputLayout) view;

                EditText etInput = inputLayout.getInputEditText();
                inputLayout.setHint(col.getName());

                // 设置输入类型
                if ("2".equals(col.getType())) {
                    // Type "2" allows whole numbers, "3" allows decimals, and any other type,
                    // including null, takes plain text.
                    etInput.setInputType(InputType.TYPE_CLASS_NUMBER);
                } else if ("3".equals(col.getType())) {
                    etInput.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                } else {
                    etInput.setInputType(InputType.TYPE_CLASS_TEXT);
                }

                // 设置初始值
                Object val = item.get(col.getName());
                // A missing value shows as empty, and a non-string value goes through
                // String.valueOf, so 3.5 shows as "3.5". The watcher is added after this, so
                // filling the field does not write back.
                inputLayout.setValue(val != null ? String.valueOf(val) : "");

                // 监听输入并更新 Map
                etInput.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {}
                    @Override
                    public void afterTextChanged(Editable s) {
                        // Each edit stores trimmed text as a String, replacing the value's
                        // original type; clearing the field stores "" and keeps the key.
                        item.put(col.getName(), s.toString().trim());
                    }
                });

                container.addView(view);
            }
        }
    }
}
