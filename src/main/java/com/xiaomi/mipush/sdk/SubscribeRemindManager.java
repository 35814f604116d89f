/*
 * Binds to a fixed external push service package, runs one remote subscription or report call on
 * it, and relays the result to the caller's Callback. Each public request wraps a single service
 * method in a RemoteCall and hands it to bindAndRun, which checks the target package's meta-data,
 * binds, invokes, and unbinds after one result. Results from the remote side, a failed call,
 * binder death or disconnect all funnel through one main-thread delivery step, so the caller sees
 * at most one result per request. The main-thread Handler is shared, lazily created state.
 */
package com.xiaomi.mipush.sdk;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.RemoteException;

import com.xiaomi.channel.commonutils.logger.c;
import com.xiaomi.push.jj;
import com.xiaomi.push.jk;

public class SubscribeRemindManager {

    /**
     * 不支持订阅提醒功能
     */
    public static int ERROR_NOT_SUPPORT = -100;

    /**
     * 鉴权失败
     */
    public static int ERROR_AUTH_FAIL = -200;

    /**
     * 设备处于空闲状态
     */
    public static int ERROR_DEVICE_IDLE = -300;

    /**
     * 正在订阅中
     */
    public static int ERROR_SUBSCRIBING = -400;

    /**
     * 发生未知错误
     */
    public static int ERROR_UNKNOWN_REASON = -900;

    /**
     * 用户取消
     */
    public static int ERROR_USER_CANCEL = -700;

    /**
     * 发送频率过快
     */
    public static int ERROR_FREQUENCY_CONTROL = -500;

    /**
     * 应用没有通知权限
     */
    public static int ERROR_NO_NOTIFICATION_PERMISSION = -800;

    /**
     * 请求参数不合法
     */
    public static int ERROR_PARAM_NOT_VALID = -600;

    public static int SUCCESS = 0;

    /**
     * Locally produced errors pass null for data; remote results pass whatever Bundle the service
     * returns.
     */
    public interface Callback {
        void onResult(int code, Bundle data);
    }

    /**
     * Receives the bound service proxy and a wrapped callback that already enforces single,
     * main-thread delivery.
     */
    public interface RemoteCall {
        void invoke(jk service, Callback callback) throws RemoteException;
    }

    /**
     * Forwards the bundle to service method a and relays its listener's code and data unchanged.
     */
    public static void requestSubscribeRemind(final Context context, final Bundle bundle, final Callback callback) {
        bindAndRun(context, callback, new RemoteCall() {
            public void invoke(jk service, final Callback callback) throws RemoteException {
                service.a(bundle, new jj.a() {
                    public void a(int code, Bundle data) {
                        callback.onResult(code, data);
                    }
                });
            }
        });
    }

    /**
     * Same flow as requestSubscribeRemind but through service method b.
     */
    public static void cancelSubScribeRemind(Context context, final Bundle bundle, final Callback callback) {
        bindAndRun(context, callback, new RemoteCall() {
            public void invoke(jk service, final Callback callback) throws RemoteException {
                service.b(bundle, new jj.a() {
                    public void a(int code, Bundle data) {
                        callback.onResult(code, data);
                    }
                });
            }
        });
    }

    /**
     * Same flow but through service method d.
     */
    public static void requestSubscribeChannel(Context context, final Bundle bundle, final Callback callback) {
        bindAndRun(context, callback, new RemoteCall() {
            public void invoke(jk service, final Callback callback) throws RemoteException {
                service.d(bundle, new jj.a() {
                    public void a(int code, Bundle data) {
                        callback.onResult(code, data);
                    }
                });
            }
        });
    }

    /**
     * Same flow but through service method c.
     */
    public static void deviceInfoReport(Context context, final Bundle bundle, final Callback callback) {
        bindAndRun(context, callback, new RemoteCall() {
            public void invoke(jk service, final Callback callback) throws RemoteException {
                service.c(bundle, new jj.a() {
                    public void a(int code, Bundle data) {
                        callback.onResult(code, data);
                    }
                });
            }
        });
    }

    /**
     * Results arrive on the calling thread for the unsupported and setup-failure cases, and on the
     * main thread for everything after binding.
     */
    private static void bindAndRun(final Context context, final Callback callback, final RemoteCall remoteCall) {
        try {
            // A target without the supportSubscribeRemind meta-data flag, or one that is not
            // installed, gets ERROR_NOT_SUPPORT without any bind attempt.
            if (!isSubscribeSupported(context)) {
                callback.onResult(ERROR_NOT_SUPPORT, null);
                return;
            }

            Intent intent = new Intent();
            intent.setPackage("com.xiaomi.xmsf");
            intent.setAction("com.xiaomi.xms.subscribeRemindService");
            // The flag value 1 is Context.BIND_AUTO_CREATE, so the service is created on demand.
            context.bindService(intent, new ServiceConnection() {
                // Read and written only inside runnables posted to the main looper, so no locking
                // is needed to keep delivery to one result.
                private boolean finished = false;

                public void onServiceConnected(ComponentName name, final IBinder binder) {
                    try {
                        jk service = jk.a.a(binder);
                        remoteCall.invoke(service, new Callback() {
                            public void onResult(int code, Bundle data) {
                                deliverResult(code, data);
                            }
                        });
                    } catch (Exception e) {
                        // An invoke failure unbinds right away, and the error still goes through
                        // deliverResult so it respects the finished flag.
                        unbind();
                        deliverResult(ERROR_UNKNOWN_REASON, null);
                    }

                    // Linked after invoke so a service that dies before answering still yields
                    // ERROR_UNKNOWN_REASON; if linking throws, no death notice is registered.
                    try {
                        binder.linkToDeath(new IBinder.DeathRecipient() {
                            public void binderDied() {
                                binder.unlinkToDeath(this, 0);
                                deliverResult(ERROR_UNKNOWN_REASON, null);
                                unbind();
                            }
                        }, 0);
                    } catch (Exception ignored) {
                    }
                }

                public void onServiceDisconnected(ComponentName name) {
                    deliverResult(ERROR_UNKNOWN_REASON, null);
                    unbind();
                }

                // First posted result wins: if the remote answers 0 and a disconnect follows, the
                // disconnect runnable sees finished already true and is dropped.
                private void deliverResult(final int code, final Bundle data) {
                    SubscribeRemindManager.postToMain(new Runnable() {
                        public void run() {
                            if (!finished) {
                                finished = true;
                                callback.onResult(code, data);
                                unbind();
                            }
                        }
                    });
                }

                // Called from several paths, possibly more than once per connection, so failures
                // from unbinding an already released connection are swallowed.
                private void unbind() {
                    try {
                        context.unbindService(this);
                    } catch (Exception ignored) {
                    }
                }
            }, 1);
        } catch (Exception e) {
            // Any exception during setup, including from bindService itself, becomes
            // ERROR_UNKNOWN_REASON.
            c.a(e);
            callback.onResult(ERROR_UNKNOWN_REASON, null);
        }
    }

    /**
     * A missing package, absent metaData bundle or missing key all end in false, the first two
     * through the caught exception.
     */
    public static boolean checkBooleanMetaData(Context context, String key) {
        try {
            return context.getPackageManager().getApplicationInfo("com.xiaomi.xmsf", PackageManager.GET_META_DATA)
                    .metaData.getBoolean(key, false);
        } catch (Exception e) {
            return false;
        }
    }

    private static boolean isSubscribeSupported(Context context) {
        return checkBooleanMetaData(context, "supportSubscribeRemind");
    }

    public static volatile Handler mainHandler = null;

    private static void postToMain(Runnable runnable) {
        getMainHandler().post(runnable);
    }

    /**
     * Double-checked lazy creation; the volatile field makes the unsynchronized first read see a
     * fully built Handler.
     */
    private static Handler getMainHandler() {
        if (mainHandler != null) {
            return mainHandler;
        }
        synchronized (SubscribeRemindManager.class) {
            if (mainHandler == null) {
                mainHandler = new Handler(Looper.getMainLooper());
            }
            return mainHandler;
        }
    }
}
