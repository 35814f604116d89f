package com.work.base.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;

import com.work.base.R;

/**
 * Form row with a floating label and one choice out of a few options, shown as a row of radio
 * buttons inside the outlined box of {@link CommonBoxContainer}.
 * <p>
 * The label comes from selection_label and the options, in order, from the string array given in
 * selection_options. Indexes count from 0; -1 means nothing is checked.
 */
public class CommonSelectionLayout extends CommonBoxContainer {

    public interface OnSelectionChangedListener {
        /**
         * @param fromUser false when the change came from setCheckedIndex
         */
        void onSelectionChanged(CommonSelectionLayout selectionRow, int checkedIndex, boolean fromUser);
    }

    private final RadioGroup mRadioGroup;
    private OnSelectionChangedListener mOnSelectionChangedListener;
    private boolean mFromCode;

    public CommonSelectionLayout(@NonNull Context context) {
        this(context, null);
    }

    public CommonSelectionLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs, 0);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CommonSelectionLayout);
        CharSequence[] options = a.getTextArray(R.styleable.CommonSelectionLayout_selection_options);
        a.recycle();

        mRadioGroup = new RadioGroup(context);
        mRadioGroup.setOrientation(RadioGroup.HORIZONTAL);
        if (options != null) {
            for (CharSequence option : options) {
                AppCompatRadioButton button = new AppCompatRadioButton(context);
                button.setId(View.generateViewId());
                button.setText(option);
                mRadioGroup.addView(button, new RadioGroup.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
            }
        }
        mRadioGroup.setOnCheckedChangeListener((group, checkedId) -> {
            if (mOnSelectionChangedListener != null) {
                mOnSelectionChangedListener.onSelectionChanged(this, getCheckedIndex(), !mFromCode);
            }
        });
        // Goes into the box through CommonBoxContainer.addView.
        addView(mRadioGroup, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setOnSelectionChangedListener(OnSelectionChangedListener listener) {
        mOnSelectionChangedListener = listener;
    }

    public int getCheckedIndex() {
        int checkedId = mRadioGroup.getCheckedRadioButtonId();
        if (checkedId == View.NO_ID) {
            return -1;
        }
        return mRadioGroup.indexOfChild(mRadioGroup.findViewById(checkedId));
    }

    /**
     * Checks the option at index; an index outside the options clears the check.
     */
    public void setCheckedIndex(int index) {
        mFromCode = true;
        if (index >= 0 && index < mRadioGroup.getChildCount()) {
            mRadioGroup.check(mRadioGroup.getChildAt(index).getId());
        } else {
            mRadioGroup.clearCheck();
        }
        mFromCode = false;
    }

    /**
     * For yes/no rows, whose first option is the yes: true when it is checked.
     */
    public boolean isChecked() {
        return getCheckedIndex() == 0;
    }
}
