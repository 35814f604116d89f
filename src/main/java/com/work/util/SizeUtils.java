package com.work.util;

import android.content.Context;

/**
 * 尺寸转换工具类
 **/
public class SizeUtils {

    /**
     * dp 转 px，四舍五入；例如密度 2.0 时 dp2px(context, 10) 为 20。
     */
    public static int dp2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
