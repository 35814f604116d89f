/*
 * Plain holder of five public Intent launchers that reaches a provider through setResultLauncher;
 * each field is null until assigned.
 */
package com.pelrono.webview;

import android.content.Intent;

import androidx.activity.result.ActivityResultLauncher;

public class WebResultLauncher {
    public ActivityResultLauncher<Intent> scanLauncher;
    public ActivityResultLauncher<Intent> cameraLauncher;
    public ActivityResultLauncher<Intent> galleryLauncher;
    public ActivityResultLauncher<Intent> locationLauncher;
    public ActivityResultLauncher<Intent> commonLauncher;
}
