/*
 * Wraps an EditText in a Material text input layout and adds five features: a coloured
 * required-field star in the hint, a suffix label, a single end icon that changes with state, a
 * "jump" mode that turns the field into a tappable selector, and required-field validation. The
 * constructor caches XML attributes, and the EditText is set up by initComponent once addView or
 * onFinishInflate receives it. Text, focus, enable, mode and suffix changes all go through
 * updateEndIcon. It posts performUpdateEndIcon, which picks the icon and mounts the suffix view. A
 * layout-change listener then re-runs enforceLayoutFixes to keep margins and padding in step.
 */
package com.work.base.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.work.base.R;

/**
 * Android 通用输入组件 CommonInputLayout
 * <p>
 * 基于官方 TextInputLayout 扩展，该组件具备如下特性：
 * 1. 浮动式标签与必填星号提示。
 * 2. 支持尾部图标与自定义后缀文字。
 * 3. 支持一键判断必填、动态设置错误与自动清空文案逻辑。
 */
public class CommonInputLayout extends TextInputLayout {

    // 跳转模式点击回调监听
    public interface OnJumpClickListener {
        /**
         * Every call site in this class passes the layout itself, not the child view that was
         * tapped.
         */
        void onJumpClick(View view);
    }

    /**
     * Set from addView or onFinishInflate. Most methods do nothing or return early while it is
     * still null.
     */
    private EditText mEditText;
    /**
     * Drives both the " *" hint decoration and the empty check in validate.
     */
    private boolean mIsRequired;
    // 0：普通输入，1：跳转模式
    private int mInputMode;
    /**
     * Kept here rather than passed to the Material suffix. A null or empty value hides the custom
     * suffix view on the next update.
     */
    private String mSuffixText;
    /**
     * Message used by validate. When it is empty, validate builds one from the hint instead.
     */
    private String mErrorEmpty;

    // 缓存构造配置（用于 DefaultEditText）
    private int mInputType = -1;
    private int mImeOptions = -1;
    private int mMaxLength = -1;
    private int mLines = -1;
    private int mGravity = -1;

    // 点击监听器
    private OnJumpClickListener mOnJumpClickListener;
    /**
     * Once set, it takes priority over the clear button and the jump arrow. It is stored because
     * performUpdateEndIcon reapplies icons through super on every update.
     */
    private Drawable mCustomEndIconDrawable;
    /**
     * Reapplied only together with mCustomEndIconDrawable. Otherwise the other icon branches
     * install their own listener over it.
     */
    private View.OnClickListener mCustomEndIconClickListener;
    /**
     * Created lazily by setupCustomSuffix inside the EditText's parent, and returned by
     * getSuffixTextView.
     */
    private TextView mCustomSuffixView;
    /**
     * Created together with the suffix view. resetEndLayoutMargin removes it and setupCustomSuffix
     * registers it again.
     */
    private View.OnLayoutChangeListener mLayoutFixListener;

    public CommonInputLayout(@NonNull Context context) {
        this(context, null);
    }

    public CommonInputLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        // Uses the Material textInputStyle theme attribute as the default style, as the parent
        // class does.
        this(context, attrs, R.attr.textInputStyle);
    }

    public CommonInputLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Read with the same defStyleAttr as super. Defaults are not required, mode 0, and -1 for
        // the cached EditText settings.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CommonInputLayout, defStyleAttr, 0);
        mIsRequired = a.getBoolean(R.styleable.CommonInputLayout_is_required, false);
        mInputMode = a.getInt(R.styleable.CommonInputLayout_input_mode, 0);
        mSuffixText = a.getString(R.styleable.CommonInputLayout_suffix_text);
        mErrorEmpty = a.getString(R.styleable.CommonInputLayout_error_empty);

        mInputType = a.getInt(R.styleable.CommonInputLayout_android_inputType, -1);
        mImeOptions = a.getInt(R.styleable.CommonInputLayout_android_imeOptions, -1);
        mMaxLength = a.getInt(R.styleable.CommonInputLayout_android_maxLength, -1);
        mLines = a.getInt(R.styleable.CommonInputLayout_android_lines, -1);
        mGravity = a.getInt(R.styleable.CommonInputLayout_android_gravity, -1);
        a.recycle();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // 如果 XML 中未指定 EditText，则自动在容器中装载默认的 TextInputEditText
        if (getChildCount() == 0 || getEditText() == null) {
            addDefaultEditText();
        }
        // Read again here because addDefaultEditText may just have added the field.
        mEditText = getEditText();
        if (mEditText != null) {
            initComponent();
        }
    }

    /**
     * 自动装载默认的 TextInputEditText，并将配置属性同步注入
     */
    private void addDefaultEditText() {
        TextInputEditText editText = new TextInputEditText(getContext());
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, 
                LayoutParams.WRAP_CONTENT);
        editText.setLayoutParams(params);
        
        // 同步应用相关变量
        if (mInputType != -1) editText.setInputType(mInputType);
        if (mImeOptions != -1) editText.setImeOptions(mImeOptions);
        if (mLines != -1) editText.setLines(mLines);
        if (mGravity != -1) editText.setGravity(mGravity);
        if (mMaxLength != -1) {
            // Replaces any existing filters with a single length filter. For example, maxLength 11
            // stops input at 11 characters.
            editText.setFilters(new InputFilter[]{
                    new InputFilter.LengthFilter(mMaxLength)
            });
        }
        
        // Goes through the overridden addView, which captures the field and runs initComponent.
        addView(editText);
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        // Any EditText child, whether from XML or created here, becomes mEditText and is
        // initialised right after super has placed it.
        super.addView(child, index, params);
        if (child instanceof EditText) {
            mEditText = (EditText) child;
            initComponent();
        }
    }

    /**
     * 核心组件交互逻辑初始化
     */
    private void initComponent() {
        if (mEditText == null) return;

        // 1. 初始化必填星号提示
        if (mIsRequired && !TextUtils.isEmpty(getHint())) {
            updateRequiredHint(getHint().toString());
        }

        // 2. 初始化后缀文本
        if (!TextUtils.isEmpty(mSuffixText)) {
            setSuffixText(mSuffixText);
        }

        // 3. 初始化跳转模式
        if (mInputMode == 1) {
            mEditText.setFocusable(false);
            mEditText.setFocusableInTouchMode(false);
            mEditText.setCursorVisible(false);
            
            View.OnClickListener clickListener = v -> {
                if (mOnJumpClickListener != null) {
                    mOnJumpClickListener.onJumpClick(this);
                }
            };
            mEditText.setOnClickListener(clickListener);
            this.setOnClickListener(clickListener);
        }

        // 除密码切换模式外，统一改为自定义尾部图标模式
        if (getEndIconMode() != END_ICON_PASSWORD_TOGGLE) {
            setEndIconMode(END_ICON_CUSTOM);
        }

        // 恢复基本输入设置
        mEditText.setCursorVisible(true);

        // 获取焦点时自动清空错误状态
        mEditText.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                setError(null);
            }
            // 焦点变化后刷新尾部图标
            post(() -> {
                if (isAttachedToWindow()) {
                    updateEndIcon();
                }
            });
        });

        // 点击 EditText 本身也清空错误（因为可能已经有焦点，不会触发焦点变化事件）
        mEditText.setOnClickListener(v -> {
            if (getError() != null) {
                setError(null);
            }
            if (mInputMode == 1 && mOnJumpClickListener != null) {
                mOnJumpClickListener.onJumpClick(this);
            }
        });

        // 4. 初始化尾部图标（清除按钮）
        updateEndIcon();

        // 5. 监听输入变化，动态更新尾部图标显隐
        mEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // 输入变化时清除之前的错误；
                // 输入框变为空时，同时清空 Tag 与辅助文本
                if (TextUtils.isEmpty(s)) {
                    setError(null);
                    setTag(null);
                    setHelperText(null);
                    if (mEditText != null) {
                        mEditText.setTag(null);
                    }
                } else {
                    setError(null);
                }
                updateEndIcon();
            }
        });
    }

    /**
     * 动态设置错误提示时，同步开启/关闭 ErrorEnabled 以隐藏占位区域
     */
    @Override
    public void setError(@Nullable CharSequence error) {
        super.setError(error);
        // The error area is turned on only for non-empty text. For example, both setError("") and
        // setError(null) remove it and the space it takes.
        setErrorEnabled(!TextUtils.isEmpty(error));
    }

    /**
     * 设置组件的后缀文本 (如：g、kg、元)
     */
    @Override
    public void setSuffixText(@Nullable CharSequence suffixText) {
        // super is never called, so Material's own suffix stays unset. The text is shown by the
        // custom view after the posted update.
        this.mSuffixText = suffixText != null ? suffixText.toString() : null;
        updateEndIcon();
    }

    public void setSuffixText(@StringRes int resId) {
        setSuffixText(getContext().getString(resId));
    }

    /**
     * 重写映射，确保外部调用 getSuffixTextView() 时拿到的是自定义后缀 View
     */
    @Nullable
    @Override
    public TextView getSuffixTextView() {
        // Returns null until a non-empty suffix has been shown for the first time.
        return mCustomSuffixView;
    }

    /**
     * 动态更新后缀文本或清除按钮的显隐状态
     */
    private void updateEndIcon() {
        if (mEditText == null) return;
        
        // 延迟到 View 树更新后执行
        post(() -> {
            if (isAttachedToWindow()) {
               performUpdateEndIcon();
            }
        });
    }

    @Override
    public void setEndIconDrawable(@Nullable Drawable endIconDrawable) {
        // The drawable is remembered so later updates keep it. Passing null hands the icon back to
        // the clear, arrow or hidden logic. No update is posted here.
        this.mCustomEndIconDrawable = endIconDrawable;
        if (endIconDrawable != null) {
            // 自定义图标时清除着色，保留图片原色
            setEndIconTintList(null);
        }
        super.setEndIconDrawable(endIconDrawable);
    }

    @Override
    public void setEndIconDrawable(@DrawableRes int endIconResId) {
        // The resource is resolved to a Drawable straight away. An id of 0 clears the custom icon.
        this.mCustomEndIconDrawable = (endIconResId != 0) ? ContextCompat.getDrawable(getContext(), endIconResId) : null;
        if (endIconResId != 0) {
            // 自定义图标时清除着色，保留图片原色
            setEndIconTintList(null);
        }
        super.setEndIconDrawable(endIconResId);
    }

    @Override
    public void setEndIconOnClickListener(@Nullable View.OnClickListener listener) {
        // Stored so performUpdateEndIcon can reapply it. This only happens while a custom drawable
        // is set.
        this.mCustomEndIconClickListener = listener;
        super.setEndIconOnClickListener(listener);
    }

    /**
     * 清除尾部图标相关的点击状态（按下、选中等），防止视觉残留
     */
    private void clearEndIconState() {
        // Finds Material's end icon by its id. jumpDrawablesToCurrentState drops any running
        // ripple, so a hidden or reset icon shows no leftover highlight.
        View endIconView = findViewById(R.id.text_input_end_icon);
        if (endIconView != null) {
            endIconView.setPressed(false);
            endIconView.setHovered(false);
            endIconView.setSelected(false);
            endIconView.clearFocus();
            endIconView.jumpDrawablesToCurrentState();
        }
    }

    /**
     * Chooses one icon in priority order: custom drawable, then clear button, then jump arrow,
     * then none. For example, in mode 1 an empty field shows the arrow, typing switches it to the
     * clear button, and disabling hides it. super setters are used so the stored custom fields are
     * not overwritten.
     */
    private void performUpdateEndIcon() {
        // In password mode Material keeps its own toggle, and only the suffix view is hidden.
        if (getEndIconMode() == END_ICON_PASSWORD_TOGGLE) {
            // 密码切换模式下，隐藏自定义后缀 TextView
            if (mCustomSuffixView != null) {
                mCustomSuffixView.setVisibility(View.GONE);
                resetEndLayoutMargin();
            }
        } else {
            // 其余情况统一使用自定义尾部图标模式
            if (getEndIconMode() != END_ICON_CUSTOM) {
                setEndIconMode(END_ICON_CUSTOM);
            }

            // 1. 尾部图标逻辑：优先使用自定义 Drawable
            if (mCustomEndIconDrawable != null) {
                setEndIconVisible(true);
                // 每次更新图标时都清除着色
                setEndIconTintList(null);
                super.setEndIconDrawable(mCustomEndIconDrawable);
                if (mCustomEndIconClickListener != null) {
                    super.setEndIconOnClickListener(mCustomEndIconClickListener);
                }
            } else if (mEditText != null && mEditText.isEnabled() && mEditText.getText().length() > 0) {
                // 如果输入框有文字且未禁用，显示清除按钮
                setEndIconVisible(true);
                super.setEndIconDrawable(R.drawable.ic_clear);
                super.setEndIconOnClickListener(v -> {
                    // 点击清除进行状态重置
                    clearEndIconState();
                    // This fires the TextWatcher. That clears the error again and posts an update,
                    // which then hides the icon or shows the arrow.
                    mEditText.setText(null);
                    mEditText.setTag(null); // 同时清空 EditText 的 Tag
                    setTag(null); // 同时清空 Layout 的 Tag
                    setHelperText(null); // 清除 HelperText
                    setError(null);
                });
            } else if (mInputMode == 1 && mEditText != null && mEditText.isEnabled()) {
                // 跳转模式下，如果没有清除按钮，显示一个箭头 (more) 提示可跳转
                setEndIconVisible(true);
                super.setEndIconDrawable(R.mipmap.more);
                super.setEndIconOnClickListener(v -> {
                    if (mOnJumpClickListener != null) {
                        mOnJumpClickListener.onJumpClick(this);
                    }
                });
            } else {
                // 既无清除按钮（无文字或禁用），也非跳转模式（普通输入），完全隐藏图标区域
                clearEndIconState();
                setEndIconVisible(false);
                super.setEndIconDrawable(null);
                super.setEndIconOnClickListener(null);
            }

            // 2. 挂载或隐藏自定义的后缀单位文本框
            if (!TextUtils.isEmpty(mSuffixText)) {
                setupCustomSuffix(mSuffixText);
            } else if (mCustomSuffixView != null) {
                mCustomSuffixView.setVisibility(View.GONE);
                resetEndLayoutMargin();
            }
        }
    }

    /**
     * 将自定义的后缀 TextView 挂载到内部布局中，并通过动态 Padding 调整间距
     */
    private void setupCustomSuffix(String text) {
        // The container is the EditText's direct parent, which later code treats as a FrameLayout
        // through its layout params.
        if (mEditText == null || !(mEditText.getParent() instanceof ViewGroup)) return;
        final ViewGroup container = (ViewGroup) mEditText.getParent();

        // Built only once. Later calls just update the text and visibility.
        if (mCustomSuffixView == null) {
            mCustomSuffixView = new AppCompatTextView(getContext());
            // 使用 SP 单位
            mCustomSuffixView.setTextSize(android.util.TypedValue.COMPLEX_UNIT_SP, 13);
            mCustomSuffixView.setTextColor(ContextCompat.getColor(getContext(), R.color.color_2da0f0));
            mCustomSuffixView.setGravity(Gravity.CENTER);
            
            // 允许点击事件能够正确触发
            mCustomSuffixView.setClickable(true);
            mCustomSuffixView.setFocusable(false);

            // End-aligned and vertically centred, with a 12dp right margin.
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            lp.gravity = Gravity.END | Gravity.CENTER_VERTICAL;
            lp.rightMargin = dp2px(12);
            mCustomSuffixView.setLayoutParams(lp);

            // 允许后缀单位点击也触发跳转
            mCustomSuffixView.setOnClickListener(v -> {
                if (mOnJumpClickListener != null) {
                    mOnJumpClickListener.onJumpClick(this);
                }
            });

            // 监听容器布局变化，重新修正后缀位置
            mLayoutFixListener = (v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) -> {
                if (mCustomSuffixView != null && mCustomSuffixView.getVisibility() == View.VISIBLE) {
                    enforceLayoutFixes(container);
                }
            };
            container.addOnLayoutChangeListener(mLayoutFixListener);
        }

        // 确保添加到 container 中
        if (mCustomSuffixView.getParent() == null) {
            container.addView(mCustomSuffixView);
        }
        // Removing before adding keeps exactly one registration. This holds even when
        // resetEndLayoutMargin already removed it, or when the listener was added just above.
        container.removeOnLayoutChangeListener(mLayoutFixListener);
        container.addOnLayoutChangeListener(mLayoutFixListener);
        mCustomSuffixView.setText(text);
        mCustomSuffixView.setVisibility(View.VISIBLE);

        enforceLayoutFixes(container);
    }

    /**
     * 布局修正：
     * 1. 将后缀文本 View 置于最顶层。
     * 2. 将官方尾部图标容器向内偏移，避免与后缀文本重叠。
     * 3. 调整输入框右侧 Padding，为后缀与图标留出空间。
     */
    private void enforceLayoutFixes(ViewGroup container) {
        // Does nothing when there is no visible suffix, so a call from the layout listener after
        // hiding has no effect.
        if (mCustomSuffixView == null || mCustomSuffixView.getVisibility() != View.VISIBLE) return;

        // 将后缀 TextView 置于顶层
        if (container.getChildAt(container.getChildCount() - 1) != mCustomSuffixView) {
            mCustomSuffixView.bringToFront();
        }

        // 测算后缀文字宽度，尚未布局时主动测量
        int suffixWidth = mCustomSuffixView.getWidth();
        if (suffixWidth <= 0) {
            mCustomSuffixView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            suffixWidth = mCustomSuffixView.getMeasuredWidth();
        }
        
        // 后缀总预留空间 = 文字宽度 + 间隙(16dp)
        int totalSuffixWidth = suffixWidth + dp2px(16);
        int officialEndIconPadding = totalSuffixWidth;

        // Looks for the LinearLayout that holds the end icon id. Only a matching child changes the
        // margin or adds width.
        for (int i = 0; i < container.getChildCount(); i++) {
            View child = container.getChildAt(i);
            if (child instanceof LinearLayout) {
                // 含有 R.id.text_input_end_icon 的 LinearLayout 即官方尾部图标容器
                View endIconView = child.findViewById(R.id.text_input_end_icon);
                if (endIconView != null) {
                    // 确保图标容器本身可见
                    if (child.getVisibility() != View.VISIBLE) {
                        child.setVisibility(View.VISIBLE);
                    }

                    // 将该容器的右侧外边距设为后缀宽度，使其整体向内侧挪动
                    FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) child.getLayoutParams();
                    // Written only when it differs, since setLayoutParams triggers another layout
                    // pass and the listener again.
                    if (lp.rightMargin != totalSuffixWidth) {
                        lp.rightMargin = totalSuffixWidth;
                        child.setLayoutParams(lp);
                    }

                    // 按当前状态决定尾部图标显隐
                    boolean hasText = mEditText.getText().length() > 0;
                    boolean isEnabled = mEditText.isEnabled();
                    boolean isJump = mInputMode == 1;
                    boolean hasCustomIcon = mCustomEndIconDrawable != null;

                    // Same conditions as the icon branches of performUpdateEndIcon. For example,
                    // an empty, enabled, mode-0 field without a custom icon gives GONE.
                    boolean shouldShowIcon = (hasText && isEnabled)  // 清除按钮
                                          || (isJump && isEnabled)   // 下拉箭头
                                          || hasCustomIcon;          // 自定义图标
                    int targetVisibility = shouldShowIcon ? View.VISIBLE : View.GONE;

                    if (endIconView.getVisibility() != targetVisibility) {
                        if (!shouldShowIcon) {
                            // 图标被隐藏时清理其按下/悬停等状态
                            clearEndIconState();
                        }
                        endIconView.setVisibility(targetVisibility);
                    }
                    
                    // 测量图标容器，确保 getMeasuredWidth 拿到正确的值
                    child.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                    
                    // Continuing the example, a 48px icon container gives 72 + 48 = 120px of right
                    // padding for the EditText.
                    officialEndIconPadding += child.getMeasuredWidth();
                }
            }
        }

        // 增加输入框右侧 Padding，防止输入文字与后缀、图标重叠
        if (mEditText.getPaddingRight() != officialEndIconPadding) {
            mEditText.setPadding(mEditText.getPaddingLeft(), mEditText.getPaddingTop(), officialEndIconPadding, mEditText.getPaddingBottom());
        }
    }

    /**
     * 移除后缀时恢复图标容器边距与输入框 Padding
     */
    private void resetEndLayoutMargin() {
        // Undoes what enforceLayoutFixes did, and is called whenever the suffix view is hidden.
        if (mEditText == null || !(mEditText.getParent() instanceof ViewGroup)) return;
        ViewGroup container = (ViewGroup) mEditText.getParent();

        // Stops later layouts from reapplying the suffix spacing. setupCustomSuffix registers the
        // listener again.
        if (mLayoutFixListener != null) {
            container.removeOnLayoutChangeListener(mLayoutFixListener);
        }

        // Only the LinearLayout holding the end icon is reset. The right padding becomes a fixed 12dp.
        for (int i = 0; i < container.getChildCount(); i++) {
            View child = container.getChildAt(i);
            if (child instanceof LinearLayout && child.findViewById(R.id.text_input_end_icon) != null) {
                FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) child.getLayoutParams();
                if (lp.rightMargin != 0) {
                    lp.rightMargin = 0;
                    child.setLayoutParams(lp);
                }
                // 还原输入区域 Padding
                mEditText.setPadding(mEditText.getPaddingLeft(), mEditText.getPaddingTop(), dp2px(12), mEditText.getPaddingBottom());
                break;
            }
        }
    }

    /**
     * 更新必填星号 (*) 标签
     */
    private void updateRequiredHint(String originHint) {
        if (TextUtils.isEmpty(originHint)) return;

        // Removing every existing " *" stops the stars from stacking. For example, "Name *"
        // becomes "Name" and then "Name *".
        String cleanHint = originHint.replace(" *", "");
        SpannableStringBuilder requiredHint = new SpannableStringBuilder(cleanHint + " *");
        int redColor;
        try {
            // getColor throws when the colour resource is missing. The literal fallback keeps the
            // hint usable.
            redColor = ContextCompat.getColor(getContext(), R.color.red_error);
        } catch (Exception e) {
            redColor = 0xFFFF0000;
        }
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(redColor);
        // Colours only the final character, which is the star.
        requiredHint.setSpan(foregroundColorSpan, requiredHint.length() - 1, requiredHint.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The new hint contains "*", so the setHint override passes it to super instead of
        // decorating it again.
        setHint(requiredHint);
    }

    @Override
    public void setHint(@Nullable CharSequence hint) {
        // A hint that already contains "*" anywhere, or a null hint, goes to super unchanged. For
        // example, "Price*" gets no second star.
        if (mIsRequired && hint != null && !hint.toString().contains("*")) {
            updateRequiredHint(hint.toString());
        } else {
            super.setHint(hint);
        }
    }

    /**
     * 设置 label 标签提示词，自动适配必填(*)项逻辑
     */
    public void setLabel(@Nullable CharSequence text) {
        setHint(text);
    }

    /**
     * 设置 label 标签提示词，支持字符串资源加载
     */
    public void setLabel(@StringRes int resId) {
        // Delegates to the inherited resource overload of setHint.
        setHint(resId);
    }

    /**
     * 设置占位符文本 placeholder (空值提示)
     */
    @Override
    public void setPlaceholderText(@Nullable CharSequence placeholderText) {
        super.setPlaceholderText(placeholderText);
    }

    public void setPlaceholderText(@StringRes int resId) {
        setPlaceholderText(getContext().getString(resId));
    }

    /**
     * 设置点击监听器
     */
    public void setOnJumpClickListener(OnJumpClickListener listener) {
        // The listener is read at click time, so replacing it later takes effect at once. The
        // forwarding wiring below is installed only when the mode is already 1.
        this.mOnJumpClickListener = listener;
        if (mInputMode == 1) {
            View.OnClickListener clickListener = v -> {
                if (mOnJumpClickListener != null) {
                    mOnJumpClickListener.onJumpClick(this);
                }
            };
            if (mEditText != null) {
                mEditText.setOnClickListener(clickListener);
            }
            this.setOnClickListener(clickListener);
            // Goes through the override, so the forwarder is stored as the custom listener. It is
            // reapplied only while a custom drawable exists.
            setEndIconOnClickListener(clickListener);
            if (mCustomSuffixView != null) {
                mCustomSuffixView.setOnClickListener(clickListener);
            }
        }
    }

    /**
     * 获取输入框内容 (自动执行 trim 去除首尾空格)
     */
    @NonNull
    public String getValue() {
        // Example: "  abc " returns "abc". Input with only spaces returns "", which validate
        // treats as empty. It also returns "" when there is no field.
        return mEditText != null ? mEditText.getText().toString().trim() : "";
    }

    /**
     * 设置输入框内容
     */
    public void setValue(@Nullable CharSequence value) {
        if (mEditText != null) {
            // setText fires the TextWatcher, so the error is cleared and the icon refreshed.
            mEditText.setText(value);
        }
    }

    public void setValue(@StringRes int resId) {
        setValue(getContext().getString(resId));
    }

    /**
     * 一键校验是否填写了必填项，若没填则显示对应的错误提示词，并返回 false
     */
    public boolean validate() {
        // A field that is not required always passes and has its error cleared.
        if (mIsRequired && TextUtils.isEmpty(getValue())) {
            String errorMsg = mErrorEmpty;
            if (TextUtils.isEmpty(errorMsg)) {
                // 未配置错误文案时的默认提示
                if (getHint() != null) {
                    // Example: hint "Name *" gives "Name不能为空".
                    errorMsg = getHint().toString().replace(" *", "") + "不能为空";
                } else {
                    errorMsg = "该字段必填";
                }
            }
            // 焦点定位
            this.requestFocus();
            this.setError(errorMsg);
            return false;
        }
        // 若验证通过，清除残留的错误提示
        this.setError(null);
        return true;
    }

    /**
     * 获取内部的 EditText 输入框
     */
    public EditText getInputEditText() {
        return mEditText;
    }

    public void setErrorEmpty(@Nullable CharSequence errorEmpty) {
        this.mErrorEmpty = errorEmpty != null ? errorEmpty.toString() : null;
    }

    public void setErrorEmpty(@StringRes int resId) {
        this.mErrorEmpty = getContext().getString(resId);
    }

    public void setIsRequired(boolean isRequired) {
        this.mIsRequired = isRequired;
        // With no field or hint yet, only the flag is stored. initComponent applies it later.
        if (mEditText != null && !TextUtils.isEmpty(getHint())) {
            if (isRequired) {
                updateRequiredHint(getHint().toString());
            } else {
                // The flag is already false, so setHint passes the stripped hint straight to
                // super.
                setHint(getHint().toString().replace(" *", ""));
            }
        }
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        if (mEditText != null) {
            // The enabled state also feeds the icon choice. Disabling hides the clear button and
            // the arrow, but not a custom drawable.
            mEditText.setEnabled(enabled);
        }
        updateEndIcon();
    }

    /**
     * Only focus and cursor change here. Jump click wiring comes from initComponent or
     * setOnJumpClickListener, and the arrow from updateEndIcon.
     */
    public void setInputMode(int inputMode) {
        this.mInputMode = inputMode;
        // 动态刷新视觉交互
        if (mEditText != null) {
            if (inputMode == 1) {
                mEditText.setFocusable(false);
                mEditText.setFocusableInTouchMode(false);
                mEditText.setCursorVisible(false);
            } else {
                mEditText.setFocusable(true);
                mEditText.setFocusableInTouchMode(true);
                mEditText.setCursorVisible(true);
            }
            updateEndIcon();
        }
    }

    public int getInputMode() {
        return mInputMode;
    }

    private int dp2px(float dp) {
        // Rounds half up. For example, 12dp at density 3.0 gives 36px.
        return (int) (dp * getContext().getResources().getDisplayMetrics().density + 0.5f);
    }
}
