package com.work.base.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.work.base.R;

/**
 * Encapsulates form UI blocks:
 * - Floating label above the box (sits on top border).
 * - Outlined box container.
 * - Bottom-center action text (optional).
 *
 * Child views added through {@link #addView(View, int, ViewGroup.LayoutParams)} go into the content container.
 */
public class CommonBoxContainer extends FrameLayout {

    private TextView mLabelView;
    /**
     * Hidden by default; setEmpty(true) shows it.
     */
    private TextView mPlaceholderView; // Placeholder when empty
    private FrameLayout mContentContainer;
    private LinearLayout mEndActionContainer; // Actions/text at the top-end of the box
    private TextView mBottomActionView;

    private String mLabel;
    private String mBottomText;
    private String mPlaceholder;
    private boolean mIsEmpty = false;

    public CommonBoxContainer(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    public CommonBoxContainer(@NonNull Context context) {
        this(context, null);
    }

    public CommonBoxContainer(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void init(@NonNull Context context, @Nullable AttributeSet attrs) {
        // Attributes come from the CommonSelectionLayout styleable; an attribute left unset yields
        // null, which disables the bottom text.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CommonSelectionLayout);
        mLabel = a.getString(R.styleable.CommonSelectionLayout_selection_label);
        mBottomText = a.getString(R.styleable.CommonSelectionLayout_box_bottom_text);
        a.recycle();

        // Create content container (rounded border box)
        mContentContainer = new FrameLayout(context);
        mContentContainer.setBackgroundResource(R.drawable.shape_outlined_box);
        mContentContainer.setMinimumHeight(dp2px(56));
        // Let children draw outside the padding and bounds
        mContentContainer.setClipToPadding(false);
        mContentContainer.setClipChildren(false);

        // Apply default padding only when the developer didn't set padding (XML or code)
        int p0 = getPaddingLeft(), p1 = getPaddingTop(), p2 = getPaddingRight(), p3 = getPaddingBottom();
        // The super constructor has already applied any XML padding to this view; it is moved onto
        // the box and the outer padding is cleared below.
        if (p0 != 0 || p1 != 0 || p2 != 0 || p3 != 0) {
            mContentContainer.setPadding(p0, p1, p2, p3);
        } else {
            int basePadding = dp2px(12);
            int topPadding = basePadding;
            // The extra bottom room keeps content clear of the bottom text, which sits over the
            // box's lower edge.
            int bottomPadding = mBottomText != null ? dp2px(16) : dp2px(12);
            mContentContainer.setPadding(basePadding, topPadding, basePadding, bottomPadding);
        }
        // Reset outer padding so content stays within box
        setPadding(0, 0, 0, 0);

        FrameLayout.LayoutParams containerParams = new FrameLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        containerParams.topMargin = dp2px(8); // Leave space for floating label
        // The bottom action view is aligned to this frame's bottom, so this gap places it across
        // the box's bottom border.
        containerParams.bottomMargin = dp2px(8); // Outside gap at the bottom
        // super.addView is required here and for the label, end actions and bottom text: the
        // overridden addView would route them into mContentContainer, and for the container itself
        // that would add it to itself.
        super.addView(mContentContainer, -1, containerParams);

        // Create label view (positioned top-left, sits on top border)
        mLabelView = new TextView(context);
        mLabelView.setText(mLabel);
        mLabelView.setTextColor(Color.parseColor("#808080"));
        mLabelView.setTextSize(12); // Smaller label
        mLabelView.setPadding(dp2px(4), 0, dp2px(4), 0);
        mLabelView.setBackgroundColor(Color.WHITE); // Mask border under label

        FrameLayout.LayoutParams labelParams = new FrameLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        labelParams.gravity = Gravity.TOP | Gravity.START;
        labelParams.leftMargin = dp2px(12); // Align with box padding
        super.addView(mLabelView, -1, labelParams);

        // Create placeholder view (shown when empty)
        mPlaceholderView = new TextView(context);
        mPlaceholderView.setText(mLabel); // Use label as placeholder by default
        mPlaceholderView.setTextColor(Color.parseColor("#666666")); // Gray color
        mPlaceholderView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        mPlaceholderView.setGravity(Gravity.CENTER_VERTICAL | Gravity.START);
        mPlaceholderView.setVisibility(GONE); // Default: hidden
        FrameLayout.LayoutParams placeholderParams = new FrameLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        placeholderParams.gravity = Gravity.CENTER_VERTICAL | Gravity.START;
        // Added straight to the box before any caller children, so those children draw above the
        // placeholder.
        mContentContainer.addView(mPlaceholderView, placeholderParams);

        // Create end actions container (horizontal, can hold multiple icons/text)
        mEndActionContainer = new LinearLayout(context);
        mEndActionContainer.setOrientation(LinearLayout.HORIZONTAL);
        mEndActionContainer.setGravity(Gravity.CENTER_VERTICAL);
        FrameLayout.LayoutParams endActionParams = new FrameLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // Aligned to this frame's top, not inside the box, so the actions sit on the top border
        // like the label.
        endActionParams.gravity = Gravity.TOP | Gravity.END;
        endActionParams.rightMargin = dp2px(12);
        super.addView(mEndActionContainer, -1, endActionParams);

        // Create bottom action view (bottom-center)
        if (mBottomText != null) {
            mBottomActionView = new AppCompatTextView(context);
            mBottomActionView.setText(mBottomText);
            mBottomActionView.setTextColor(ContextCompat.getColor(context, R.color.color_2da0f0));
            mBottomActionView.setTextSize(13);
            mBottomActionView.setPadding(dp2px(8), 0, dp2px(8), 0);
            mBottomActionView.setBackgroundColor(Color.WHITE); // Mask border behind the text
            mBottomActionView.setGravity(Gravity.CENTER);
            mBottomActionView.setClickable(true);
            mBottomActionView.setFocusable(true);
            FrameLayout.LayoutParams bottomParams = new FrameLayout.LayoutParams(
                    LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            bottomParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
            super.addView(mBottomActionView, -1, bottomParams);
        }
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        // mContentContainer is null until init creates it, so any addView before that attaches to
        // this view directly; afterwards every child, including XML children inflated after
        // construction, goes inside the box.
        if (mContentContainer != null) {
            // Add to content container instead of self
            mContentContainer.addView(child, index, params);
        } else {
            super.addView(child, index, params);
        }
    }

    /**
     * Get bottom action view.
     */
    public TextView getBottomActionView() {
        return mBottomActionView;
    }

    /**
     * Get end actions container (top-right of the box).
     * You can add multiple icons/text here.
     */
    public LinearLayout getEndActionContainer() {
        return mEndActionContainer;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Update content container top margin based on label height
        if (mLabelView != null && mContentContainer != null && mLabelView.getVisibility() != GONE) {
            // Measured with the parent's width spec and an unspecified height to get the label's
            // natural height before the box is measured.
            mLabelView.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            int labelHeight = mLabelView.getMeasuredHeight();
            if (labelHeight > 0) {
                // Example: a 16px tall label gives a 8px top margin, so the border line runs
                // through the label's middle and the content padding top becomes 8px + dp2px(8).
                int topMargin = labelHeight / 2; // Label sits on the border
                ViewGroup.MarginLayoutParams containerParams = (ViewGroup.MarginLayoutParams) mContentContainer.getLayoutParams();
                // setLayoutParams requests a new layout, so it is only called when the margin
                // actually changes; otherwise each measure pass would schedule another.
                if (containerParams != null && containerParams.topMargin != topMargin) {
                    containerParams.topMargin = topMargin;
                    mContentContainer.setLayoutParams(containerParams);
                }
                // Recalculate inner padding (must leave room for label)
                int labelPaddingTop = topMargin + dp2px(8);
                // Outer padding is zero after init, so these fall back to the box's current padding
                // unless padding is set on this view later.
                int currentPaddingLeft = getPaddingLeft();
                int currentPaddingRight = getPaddingRight();
                int currentPaddingBottom = getPaddingBottom();
                int paddingLeft = currentPaddingLeft != 0 ? currentPaddingLeft : mContentContainer.getPaddingLeft();
                int paddingRight = currentPaddingRight != 0 ? currentPaddingRight : mContentContainer.getPaddingRight();
                int paddingBottom = currentPaddingBottom != 0 ? currentPaddingBottom : mContentContainer.getPaddingBottom();
                // setPadding also requests layout, so padding is only rewritten when the top value
                // differs.
                if (mContentContainer.getPaddingTop() != labelPaddingTop) {
                    mContentContainer.setPadding(paddingLeft, labelPaddingTop, paddingRight, paddingBottom);
                }
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Set empty state - controls placeholder and label visibility.
     * When empty: show placeholder, hide label.
     * When not empty: show label, hide placeholder.
     */
    public void setEmpty(boolean isEmpty) {
        // Only the flag, placeholder and label change; children added to the box keep their own
        // visibility.
        mIsEmpty = isEmpty;
        if (mPlaceholderView != null) {
            mPlaceholderView.setVisibility(isEmpty ? VISIBLE : GONE);
        }
        if (mLabelView != null) {
            // INVISIBLE rather than GONE keeps the label counted in onMeasure, so the box keeps
            // the same top offset while empty.
            mLabelView.setVisibility(isEmpty ? INVISIBLE : VISIBLE);
        }
    }

    public boolean isEmpty() {
        return mIsEmpty;
    }

    /**
     * Set placeholder text (shown when empty).
     */
    public void setPlaceholder(String placeholder) {
        mPlaceholder = placeholder;
        if (mPlaceholderView != null) {
            mPlaceholderView.setText(placeholder);
        }
    }

    /**
     * Update bottom action text (set null to hide).
     */
    public void setBottomText(@Nullable String bottomText) {
        mBottomText = bottomText;
        // The view is created once; passing null afterwards only hides it, and the 16dp bottom
        // padding stays.
        if (mBottomActionView == null && bottomText != null) {
            mBottomActionView = new AppCompatTextView(getContext());
            mBottomActionView.setTextColor(ContextCompat.getColor(getContext(), R.color.color_2da0f0));
            mBottomActionView.setTextSize(13);
            mBottomActionView.setPadding(dp2px(8), 0, dp2px(8), 0);
            mBottomActionView.setBackgroundColor(Color.WHITE);
            mBottomActionView.setGravity(Gravity.CENTER);
            mBottomActionView.setClickable(true);
            mBottomActionView.setFocusable(true);
            FrameLayout.LayoutParams bottomParams = new FrameLayout.LayoutParams(
                    LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            bottomParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
            super.addView(mBottomActionView, -1, bottomParams);
            // Update content padding when bottom text is added
            int bottomPadding = dp2px(16);
            // Only the bottom edge changes; the other sides keep their current padding.
            mContentContainer.setPadding(
                    mContentContainer.getPaddingLeft(),
                    mContentContainer.getPaddingTop(),
                    mContentContainer.getPaddingRight(),
                    bottomPadding);
        }
        if (mBottomActionView != null) {
            mBottomActionView.setText(bottomText);
            mBottomActionView.setVisibility(bottomText == null ? GONE : VISIBLE);
        }
    }

    /**
     * Show bottom action text as enabled or disabled (text color only).
     * 
     * @param enabled true to enable (blue color), false to disable (gray color)
     */
    public void setBottomActionEnabled(boolean enabled) {
        if (mBottomActionView == null) {
            return; // No bottom text, nothing to do
        }
        if (enabled) {
            // Enabled: blue color
            mBottomActionView.setTextColor(ContextCompat.getColor(getContext(), R.color.color_2da0f0));
        } else {
            // Disabled: gray color
            mBottomActionView.setTextColor(Color.parseColor("#B3B3B3"));
        }
        // Alpha is forced to 1 so the state is shown by color only; clickability is not changed.
        mBottomActionView.setAlpha(1.0f);
    }

    /**
     * Update floating label text.
     */
    public void setLabel(CharSequence label) {
        mLabel = label != null ? label.toString() : null;
        if (mLabelView != null) {
            mLabelView.setText(label);
        }
        // The placeholder follows the label only while no placeholder text has been set.
        if (mPlaceholderView != null && mPlaceholder == null) {
            mPlaceholderView.setText(label); // Sync placeholder with label
        }
    }

    /**
     * Add an end icon to the box (does not remove other items).
     */
    @Nullable
    public AppCompatImageView setEndIcon(@DrawableRes int drawableRes, @Nullable OnClickListener listener) {
        // Each call adds another icon; earlier ones stay, so repeated calls stack icons left to
        // right.
        if (mEndActionContainer != null) {
            AppCompatImageView icon = new AppCompatImageView(getContext());
            icon.setImageResource(drawableRes);
            icon.setOnClickListener(listener);
            // Set padding for icon
            icon.setPadding(dp2px(4), 0, dp2px(4), 0);
            // White background masks the border behind the icon
            icon.setBackgroundColor(Color.WHITE);
            // Set icon color to blue
            icon.setColorFilter(ContextCompat.getColor(getContext(), R.color.color_2da0f0));
            // Fixed 32x18dp size regardless of the drawable's intrinsic size.
            LinearLayout.LayoutParams iconParams = new LinearLayout.LayoutParams(
                    dp2px(32),
                    dp2px(18));
            mEndActionContainer.addView(icon, iconParams);
            return icon;
        }
        return null;
    }

    /**
     * Add an end text to the box (does not remove other items).
     */
    @Nullable
    public TextView addEndText(@Nullable String text, @Nullable OnClickListener listener) {
        // Like setEndIcon, every call appends a new view to the end actions.
        if (mEndActionContainer != null) {
            TextView textView = new TextView(getContext());
            textView.setText(text);
            textView.setOnClickListener(listener);
            // Set padding and a white background to mask the border
            textView.setPadding(dp2px(6), 0, dp2px(6), 0);
            textView.setBackgroundColor(Color.WHITE);
            textView.setTextColor(ContextCompat.getColor(getContext(), R.color.color_2da0f0));
            textView.setTextSize(12);
            textView.setGravity(Gravity.CENTER);
            LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            mEndActionContainer.addView(textView, textParams);
            return textView;
        }
        return null;
    }

    /**
     * @deprecated use {@link #addEndText(String, OnClickListener)}.
     */
    @Deprecated
    public void setEndText(@Nullable String text, @Nullable OnClickListener listener) {
        addEndText(text, listener);
    }

    private int dp2px(float dp) {
        float density = getContext().getResources().getDisplayMetrics().density;
        // Rounds to the nearest pixel: 12dp at density 2.625 gives 31.5 + 0.5 = 32.
        return (int) (dp * density + 0.5f);
    }
}
