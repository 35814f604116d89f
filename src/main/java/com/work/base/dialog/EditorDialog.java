/*
 * Shows an input dialog with a title, one edit field and cancel/confirm buttons, configured
 * through chained setters that must be called before the views are built. onInitView applies the
 * title, hint, length limit and input type. onInitValue then wires the buttons and fills in the
 * default text. Confirm does not close the dialog: it stores the trimmed text in the clicked
 * view's tag and hands that view to the confirm listener, which decides whether to dismiss.
 */
package com.work.base.dialog;

import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.work.base.R;
import com.work.base.view.CommonInputLayout;

public class EditorDialog extends BaseDialog implements View.OnClickListener {

    private EditText mEditor;
    /**
     * 标题资源id
     */
    private int mTitleResId;
    /**
     * 编辑框提示语资源id
     */
    private int mEditorHintResId;
    /**
     * 编辑框默认值
     */
    private String mDefaultValue;
    /**
     * 最大输入长度
     */
    private int maxLength = 6;
    /**
     * 输入框类型
     */
    private int inputType = InputType.TYPE_CLASS_NUMBER;

    // 确定点击事件
    private View.OnClickListener onConfirmListener;

    @Override
    public int onCustomContentId() {
        return R.layout.dialog_editor;
    }

    @Override
    public void onInitView() {
        super.onInitView();
        // 标题
        TextView title = findViewById(R.id.title);
        CommonInputLayout editorLayout = findViewById(R.id.editor_layout);
        // 编辑框
        mEditor = findViewById(R.id.editor);
        // 设置值
        if (0 < mTitleResId) {
            // Only a positive id is applied; the default 0 leaves the layout's own title text in
            // place.
            title.setText(mTitleResId);
        }
        if (0 < mEditorHintResId) {
            // The hint goes on the CommonInputLayout when the layout has one, otherwise straight
            // on the EditText, and never on both.
            if (null != editorLayout) {
                editorLayout.setHint(mEditorHintResId);
            } else if (null != mEditor) {
                mEditor.setHint(mEditorHintResId);
            }
        }
        // 最大长度
        if (null != mEditor) {
            // A value of -1 turns the limit off. Any other value, including the default 6, becomes
            // a LengthFilter, and setFilters replaces every filter already on the field.
            if (-1 != maxLength) {
                mEditor.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
            }
            // 输入类型
            mEditor.setInputType(inputType);
        }
    }

    @Override
    public void onInitValue() {
        super.onInitValue();
        // 取消
        findViewById(R.id.cancel).setOnClickListener(this);
        // 确定
        findViewById(R.id.confirm).setOnClickListener(this);
        // 设置默认值--置于最后，先设置事件
        if (null != mEditor && !TextUtils.isEmpty(mDefaultValue)) {
            mEditor.setText(mDefaultValue);
            // Moves the cursor to the end of the text. For example, with the default value "120"
            // the cursor sits at index 3.
            mEditor.setSelection(mEditor.getText().toString().length());
        }
    }

    public EditorDialog setOnConfirmListener(View.OnClickListener onConfirmListener) {
        this.onConfirmListener = onConfirmListener;
        return this;
    }

    /**
     * 设置提示语资源id
     *
     * @param resId 提示语资源id
     */
    public EditorDialog setEditorHintResId(int resId) {
        this.mEditorHintResId = resId;
        return this;
    }

    /**
     * 设置默认值
     *
     * @param defaultValue 默认值
     */
    public EditorDialog setDefaultValue(String defaultValue) {
        this.mDefaultValue = defaultValue;
        return this;
    }

    /**
     * 设置最大输入长度
     *
     * @param maxLength 最大输入长度
     */
    public EditorDialog setMaxLength(int maxLength) {
        this.maxLength = maxLength;
        return this;
    }

    /**
     * @param inputType 输入框类型
     */
    public EditorDialog setInputType(int inputType) {
        this.inputType = inputType;
        return this;
    }

    public int getEditorHintResId() {
        return mEditorHintResId;
    }

    public EditorDialog setTitleResId(int resId) {
        this.mTitleResId = resId;
        return this;
    }

    public String value() {
        // Returns "" when the views were never built, so callers get a non-null string either way.
        return null != mEditor ? mEditor.getText().toString().trim() : "";
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.cancel) {            // 取消
            dismiss();
        } else if (id == R.id.confirm) {    // 确定
            if (null != onConfirmListener) {
                // The listener reads the text through v.getTag(); for example, input "  42 "
                // arrives as "42". Nothing here dismisses the dialog.
                v.setTag(value());
                onConfirmListener.onClick(v);
            }
        }
    }
}
