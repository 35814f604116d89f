/*
 * Builds styled text and does small string chores: getTextHeight and getClickSpan attach spans
 * wherever indexOf finds each key, subStr cuts text between two markers, and CopyString copies
 * plain text to the clipboard and confirms with ToastUtil. The single-key getTextHeight wraps its
 * arguments in one-element arrays and reuses the array form.
 */
package com.work.util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

import java.util.List;

/**
 * 字符串工具类
 **/
public class StringUtils {

    /**
     * 把 text 中第一次出现的 key 标成 color 色，其余文字不变；key 为空或找不到时原样返回。
     * <pre>
     *     StringUtils.getTextHeight("共 12 辆", "12", Color.RED)
     * </pre>
     */
    public static SpannableString getTextHeight(String text, String key, int color) {
        return getTextHeight(text, new String[]{key}, new int[]{color});
    }

    /**
     * 多个关键字各用对应下标的颜色，每个关键字只标第一次出现的位置。
     */
    public static SpannableString getTextHeight(String text, String[] keys, int[] colors) {
        SpannableString span = new SpannableString(text);
        // colors[i] pairs with keys[i], so colors needs at least keys.length entries; text "共 12
        // 辆" with key "12" gives start 2 and a span over [2, 4).
        for (int i = 0; i < keys.length; i++) {
            String key = keys[i];
            if (TextUtils.isEmpty(key)) continue;
            int start = text.indexOf(key);
            if (start < 0) continue;
            span.setSpan(new ForegroundColorSpan(colors[i]), start, start + key.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return span;
    }

    /**
     * 把 text 中 keys 的每一处出现都变成可点击、color 色、无下划线的文字。点击时先把点中的关键字
     * 设为控件的 tag，再回调 listener，所以 listener 用 v.getTag() 取得是哪一个。
     * 控件需要 setMovementMethod(LinkMovementMethod.getInstance()) 才能响应点击。
     */
    public static SpannableString getClickSpan(String text, List<String> keys, final View.OnClickListener listener, final int color) {
        SpannableString span = new SpannableString(text);
        // Each occurrence gets its own ClickableSpan, and the anonymous class captures key, which
        // is how onClick knows which word was tapped.
        for (final String key : keys) {
            // Skipping empty keys is required: indexOf("") returns start, and start + 0 never
            // moves, so the loop below would not end.
            if (TextUtils.isEmpty(key)) continue;
            int start = text.indexOf(key);
            while (start >= 0) {
                span.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View widget) {
                        widget.setTag(key);
                        if (listener != null) {
                            listener.onClick(widget);
                        }
                    }

                    @Override
                    public void updateDrawState(@NonNull TextPaint ds) {
                        // Replaces the default ClickableSpan look, which uses the paint's link
                        // color and an underline.
                        ds.setColor(color);
                        ds.setUnderlineText(false);
                    }
                }, start, start + key.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                // The search resumes after this match, so matches never overlap: in "aaa" the key
                // "aa" is marked only at 0.
                start = text.indexOf(key, start + key.length());
            }
        }
        return span;
    }

    /**
     * 返回 str1 第一次出现之后、其后 str2 第一次出现之前的文字。空标记表示该侧不限，标记找不到时返回 ""。
     * needReverse &gt; 0 时在反转后的字符串上查找，即按最后一次出现截取。例如
     * subStr("a/b/c", "", "/", 1) 为 "c"，subStr("a?b=1", "?", "", 0) 为 "b=1"。
     */
    public static String subStr(String string, String str1, String str2, int needReverse) {
        String text = needReverse > 0 ? reverse(string) : string;
        // The markers are reversed along with the text so that a marker of several characters
        // still matches; the result is reversed back at the end.
        String start = needReverse > 0 ? reverse(str1) : str1;
        String end = needReverse > 0 ? reverse(str2) : str2;
        String result = text;
        if (!start.isEmpty()) {
            int index = result.indexOf(start);
            result = index < 0 ? "" : result.substring(index + start.length());
        }
        // end is searched only in what follows start: subStr("x=1&y=2", "=", "&", 0) leaves
        // "1&y=2" after "=", then cuts before its "&" to give "1".
        if (!end.isEmpty()) {
            int index = result.indexOf(end);
            result = index < 0 ? "" : result.substring(0, index);
        }
        return needReverse > 0 ? reverse(result) : result;
    }

    private static String reverse(String str) {
        return new StringBuilder(str).reverse().toString();
    }

    /**
     * 复制文字到剪贴板，并提示 toastResId 对应的文字。
     */
    public static void CopyString(Context context, String text, @StringRes int toastResId) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // With no clipboard service, nothing is copied and no toast is shown.
        if (clipboard == null) return;
        clipboard.setPrimaryClip(ClipData.newPlainText(null, text));
        ToastUtil.success(context, toastResId);
    }
}
