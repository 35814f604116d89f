/*
 * Stores a chosen locale through SharedUtils and applies it to both the activity's and the
 * application's resources. The one-argument applyLanguage reapplies the saved choice, and the
 * three-argument one saves a new choice and restarts the task.
 */
package com.work.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.text.TextUtils;

import java.util.Locale;

/**
 * 应用内语言切换工具类
 * <p>
 * 选中的语言以 language tag（如 "zh-CN"、"en-US"）存在 SharedUtils 的 LANGUAGE 键下；没有选过时跟随系统。
 **/
public class LanguageUtils {

    private final static String LANGUAGE = "app_language";

    /**
     * 当前界面使用的语言，即 context 资源配置中的首选 Locale。
     */
    public static Locale getCurrentLocale(Context context) {
        return context.getResources().getConfiguration().getLocales().get(0);
    }

    /**
     * 把保存的语言应用到 activity 和 Application 的资源上；没有保存过时不做改动。
     */
    public static void applyLanguage(Activity activity) {
        String tag = SharedUtils.getString(LANGUAGE);
        if (TextUtils.isEmpty(tag)) return;
        Locale locale = Locale.forLanguageTag(tag);
        // Skips the update when the resources already use the saved locale, for example a saved
        // "en-US" on a screen already in en-US.
        if (locale.equals(getCurrentLocale(activity))) return;
        updateLocale(activity, locale);
    }

    /**
     * 保存并应用新的语言，然后清空任务栈重新打开 cls，让所有界面按新语言重建。
     */
    public static void applyLanguage(Activity activity, Locale locale, Class<? extends Activity> cls) {
        SharedUtils.putData(LANGUAGE, locale.toLanguageTag());
        updateLocale(activity, locale);
        Intent intent = new Intent(activity, cls);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
        // finish closes the current screen; CLEAR_TASK has already removed the rest of the old
        // stack.
        activity.finish();
    }

    @SuppressWarnings("deprecation")
    private static void updateLocale(Activity activity, Locale locale) {
        // Sets the JVM default too, so formatting that relies on Locale.getDefault follows the
        // choice.
        Locale.setDefault(locale);
        // Both are updated so that text loaded through the application context matches the
        // activity.
        for (Resources resources : new Resources[]{activity.getResources(), activity.getApplicationContext().getResources()}) {
            Configuration config = new Configuration(resources.getConfiguration());
            config.setLocale(locale);
            resources.updateConfiguration(config, resources.getDisplayMetrics());
        }
    }
}
