// Stand-in for the JPush SDK class cn.jpush.android.service.JCommonService, written from this app's
// callers (push/JPushSolririaService extends it).
package cn.jpush.android.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Service the push SDK keeps alive. Here it does nothing and cannot be bound.
 */
public class JCommonService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
