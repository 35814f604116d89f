/*
 * Edits one row of a table whose column definitions and row data arrive as JSON strings inside a
 * serialized OpenCustomize extra. onInitValue decodes the columns and the row list, then takes the
 * row at the given index or builds a new one. renderFields inflates one input per column, and each
 * input's text watcher writes its trimmed text back into that row map as the user types. Saving
 * through the right title action replaces or appends the row, re-serializes the whole list into
 * the customize value and returns it as the result.
 */
package com.work.base.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.http.network.model.client.OpenCustomize;
import com.http.network.task.ObjectMapperFactory;
import com.work.base.R;
import com.work.base.model.TableExtend;
import com.work.base.view.CommonInputLayout;
import com.pelrono.android.TakePhotoActivity;

import java.util.List;
import java.util.Map;

public class SchedulingTableEditorActivity extends TakePhotoActivity {

    /**
     * Extra key for the serialized OpenCustomize, used both for the incoming data and for the
     * returned result.
     */
    public static final String CUSTOMIZE_DATA = "customize_data";
    /**
     * Extra key for the row position; -1 or any out-of-range value makes the editor create a new
     * row.
     */
    public static final String ROW_INDEX = "row_index";
    
    private OpenCustomize mCustomize;
    private int mRowIndex = -1;
    private TableExtend mTableExtend;
    private List<Map> mDataList;
    /**
     * Either an element of mDataList, edited in place, or a fresh map that joins the list only on
     * save.
     */
    private Map mCurrentRow;
    
    private LinearLayout mFieldsContainer;

    @Override
    public int onCustomContentId() {
        return R.layout.activity_scheduling_table_editor;
    }

    @Override
    public void onInitValue() throws Exception {
        super.onInitValue();
        mCustomize = androidx.core.content.IntentCompat.getSerializableExtra(getIntent(), CUSTOMIZE_DATA, OpenCustomize.class);
        mRowIndex = getIntent().getIntExtra(ROW_INDEX, -1);
        
        // Without the customize data there is nothing to edit, so the screen closes before any
        // view lookup.
        if (mCustomize == null) {
            finish();
            return;
        }
        
        setTitleName(mCustomize.getName());
        setBackgroundColorResId(R.color.white);
        
        // Parse Extend
        if(!TextUtils.isEmpty(mCustomize.getExtend())) {
            try {
                // A parse failure is printed and leaves mTableExtend null, and then renderFields
                // shows no fields.
                mTableExtend = ObjectMapperFactory.getObjectMapper().json2Model(mCustomize.getExtend(), TableExtend.class);
            } catch (Exception e) { e.printStackTrace(System.err); }
        }
        
        // Parse Data
        if(!TextUtils.isEmpty(mCustomize.getValue())) {
            try {
                mDataList = ObjectMapperFactory.getObjectMapper().json2List(mCustomize.getValue(), Map.class);
            } catch (Exception e) { e.printStackTrace(System.err); }
        }
        // A non-null list lets the index checks and the save step run even when the value was
        // empty or unparsable.
        if(mDataList == null) mDataList = new java.util.ArrayList<>();
        
        // With three rows, index 2 edits the last row, while 3 or -1 creates a new one.
        if (mRowIndex >= 0 && mRowIndex < mDataList.size()) {
            mCurrentRow = mDataList.get(mRowIndex);
        } else {
            // New Row: pre-fill every column with an empty value
            mCurrentRow = new java.util.HashMap();
            if(mTableExtend != null && mTableExtend.getTableColumns() != null) {
                for (TableExtend.TableColumn col : mTableExtend.getTableColumns()) {
                    // Pre-filling means a saved new row has a key for every column, even for
                    // fields the user never touched.
                    mCurrentRow.put(col.getName(), "");
                }
            }
        }
        
        mFieldsContainer = findViewById(R.id.fields_container);
        renderFields();
    }

    private void renderFields() {
        mFieldsContainer.removeAllViews();
        
        List<TableExtend.TableColumn> columns = mTableExtend != null ? mTableExtend.getTableColumns() : null;
        if (columns == null) {
            return;
        }
        
        LayoutInflater inflater = LayoutInflater.from(SchedulingTableEditorActivity.this);
        for (int j = 0; j < columns.size(); j++) {
            TableExtend.TableColumn col = columns.get(j);
            boolean isLast = (j == columns.size() - 1);
            
            View itemView = inflater.inflate(R.layout.layout_customize_editor_outline, mFieldsContainer, false);
            CommonInputLayout inputLayout = (CommonInputLayout) itemView;
            EditText editText = inputLayout.getInputEditText();
            
            // The last field gets Done and earlier fields get Next, so the keyboard moves through
            // the columns in order.
            editText.setImeOptions(isLast ? EditorInfo.IME_ACTION_DONE : EditorInfo.IME_ACTION_NEXT);
            editText.setSingleLine(true);
            
            inputLayout.setHint(col.getName());
            
            // Set placeholder
            if("2".equals(col.getType())) {
                inputLayout.setPlaceholderText(getString(R.string.hint_customize_input_2));
                editText.setInputType(android.text.InputType.TYPE_CLASS_NUMBER);
            } else if("3".equals(col.getType())) {
                inputLayout.setPlaceholderText(getString(R.string.hint_customize_input_3));
                editText.setInputType(android.text.InputType.TYPE_CLASS_NUMBER | android.text.InputType.TYPE_NUMBER_FLAG_DECIMAL);
            } else {
                inputLayout.setPlaceholderText(getString(R.string.hint_customize_input_1, col.getName())); // Generic text input hint
                editText.setInputType(android.text.InputType.TYPE_CLASS_TEXT);
            }
            
            // Set Value
            Object val = mCurrentRow.get(col.getName());
            // String.valueOf shows values parsed from JSON as text, so a number 5 shows as "5" and
            // null shows as empty.
            inputLayout.setValue(val != null ? String.valueOf(val) : "");
            
            // Add listener
            editText.addTextChangedListener(new android.text.TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) { }
                @Override
                public void afterTextChanged(android.text.Editable s) {
                    // Rows are keyed by column name, so two columns with the same name write to
                    // one entry.
                    mCurrentRow.put(col.getName(), s.toString().trim());
                }
            });
            
            mFieldsContainer.addView(itemView);
        }
    }

    @Override
    public void onRightClickListener(View v) {
        // Save & Return
        if (mRowIndex >= 0 && mRowIndex < mDataList.size()) {
             // An index within the list replaces that row and any other index appends. There is no row-limit check
             // here; the preview checks it before launching.
             mDataList.set(mRowIndex, mCurrentRow);
        } else {
             mDataList.add(mCurrentRow);
        }
        
        // The whole list is serialized again, including rows this screen did not touch.
        String newValue = ObjectMapperFactory.getObjectMapper().model2JsonStr(mDataList);
        mCustomize.setValue(newValue);
        
        Intent intent = new Intent();
        // The same mCustomize object goes back with its value replaced, and the caller swaps it in
        // for its own copy.
        intent.putExtra(CUSTOMIZE_DATA, mCustomize);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public View onCustomTitleRight(TextView right) {
        right.setText(R.string.label_save);
        return right;
    }
}
