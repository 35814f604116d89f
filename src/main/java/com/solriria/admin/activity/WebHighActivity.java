/*
 * Web page screen that adds nothing to BaseWebActivity's behaviour.
 */
package com.solriria.admin.activity;

import com.pelrono.webview.BaseWebActivity;

public class WebHighActivity extends BaseWebActivity {
}
