/*
 * Extends JPush's JCommonService unchanged, giving the app its own named subclass of it.
 */
package com.solriria.admin.push;

import cn.jpush.android.service.JCommonService;

public class JPushSolririaService extends JCommonService {
}
