/*
 * Receives JPush SDK callbacks and logs each one at error level through SLog. Two callbacks also
 * update UserService. A command result with errorCode 0 asks it to update the alias. An alias
 * operation result records whether an alias is now set. The tag, check-tag, alias, mobile-number
 * and notification-settings callbacks also pass through to the JPushMessageReceiver base
 * implementation after or before logging.
 */
package com.solriria.admin.push;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import cn.jpush.android.api.CmdMessage;
import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.api.NotificationMessage;
import cn.jpush.android.service.JPushMessageReceiver;

import com.work.util.SLog;
import com.pelrono.android.UserService;

public class JPushSolririaReceiver extends JPushMessageReceiver {

    @Override
    public void onMessage(Context context, CustomMessage customMessage) {
        SLog.e("[onMessage] " + customMessage);
    }

    @Override
    public void onNotifyMessageOpened(Context context, NotificationMessage notificationMessage) {
        SLog.e("[onNotifyMessageOpened] " + notificationMessage);
    }

    @Override
    public void onMultiActionClicked(Context context, Intent intent) {
        SLog.e("[onMultiActionClicked] 用户点击了通知栏按钮" + intent);
    }

    @Override
    public void onNotifyMessageArrived(Context context, NotificationMessage notificationMessage) {
        SLog.e("[onNotifyMessageArrived] " + notificationMessage);
    }

    @Override
    public void onNotifyMessageDismiss(Context context, NotificationMessage notificationMessage) {
        SLog.e("[onNotifyMessageDismiss] " + notificationMessage);
    }

    @Override
    public void onRegister(Context context, String s) {
        SLog.e("[onRegister] " + s);
    }

    @Override
    public void onConnected(Context context, boolean b) {
        SLog.e("[onConnected] " + b);
    }

    @Override
    public void onCommandResult(Context context, CmdMessage cmdMessage) {
        SLog.e("[onCommandResult] " + cmdMessage);
        // Only errorCode 0 counts as success; any other code is logged and nothing else happens,
        // so updateAlias is not called.
        if (cmdMessage.errorCode == 0) {
            UserService.getInstance().updateAlias(context);
        }
    }

    @Override
    public void onTagOperatorResult(Context context, JPushMessage jPushMessage) {
        SLog.e("[onTagOperatorResult] " + jPushMessage);
        super.onTagOperatorResult(context, jPushMessage);
    }

    @Override
    public void onCheckTagOperatorResult(Context context, JPushMessage jPushMessage) {
        SLog.e("[onCheckTagOperatorResult] " + jPushMessage);
        super.onCheckTagOperatorResult(context, jPushMessage);
    }

    @Override
    public void onAliasOperatorResult(Context context, JPushMessage jPushMessage) {
        SLog.e("[onAliasOperatorResult] " + jPushMessage);
        super.onAliasOperatorResult(context, jPushMessage);
        // Runs after the base handler. The flag is true only when the returned alias is non-null
        // and non-empty, so an empty alias reports false.
        UserService.getInstance().setAlias(!TextUtils.isEmpty(jPushMessage.getAlias()));
    }

    @Override
    public void onMobileNumberOperatorResult(Context context, JPushMessage jPushMessage) {
        SLog.e("[onMobileNumberOperatorResult] " + jPushMessage);
        super.onMobileNumberOperatorResult(context, jPushMessage);
    }

    @Override
    public void onNotificationSettingsCheck(Context context, boolean b, int i) {
        // Here the base call comes before the log line, the reverse of the other pass-through
        // callbacks; b and i are echoed as isOn and source.
        super.onNotificationSettingsCheck(context, b, i);
        SLog.e("[onNotificationSettingsCheck] isOn:" + b + ",source:" + i);
    }
}
