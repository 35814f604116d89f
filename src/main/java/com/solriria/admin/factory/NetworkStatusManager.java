/*
 * Keeps one shared instance with a list of pages. Once a Context page joins, a default-network
 * callback sends both onAvailable and onLost to notifyNetworkChange. That method calls each listed
 * page's onNetworkChange on the main thread with no argument, so a page reads the new state itself
 * through isNetConnected.
 */
package com.solriria.admin.factory;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * 网络状态：当前是否联网，网络变化时通知已登记的页面
 */
public class NetworkStatusManager {

    /**
     * Made on the first getInstance call and kept for the life of the process.
     */
    private static NetworkStatusManager instance;

    private final List<OnNetworkChangeListener> listeners = new ArrayList<>();

    private final Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * Null until a Context page joins. Once set, it also marks the callback as registered, so
     * later Context pages do not register a second one.
     */
    private ConnectivityManager mConnectivityManager;

    public static NetworkStatusManager getInstance() {
        if (instance == null) {
            instance = new NetworkStatusManager();
        }
        return instance;
    }

    /**
     * 登记页面。第一个是 Context 的页面（BaseHomeActivity）用它的 ApplicationContext 注册网络回调，
     * 之后网络连上或断开时在主线程通知所有已登记的页面。
     */
    public void putNetworkChanger(OnNetworkChangeListener listener) {
        // The contains check keeps one entry per page, so registering a page twice still gives one
        // call per change.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
        if (mConnectivityManager == null && listener instanceof Context) {
            mConnectivityManager = (ConnectivityManager) ((Context) listener).getApplicationContext()
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            // Registered once for the life of the process; removeListener only takes pages off the
            // list and leaves this callback in place.
            mConnectivityManager.registerDefaultNetworkCallback(new ConnectivityManager.NetworkCallback() {
                @Override
                public void onAvailable(Network network) {
                    notifyNetworkChange();
                }

                @Override
                public void onLost(Network network) {
                    notifyNetworkChange();
                }
            });
        }
    }

    public void removeListener(OnNetworkChangeListener listener) {
        listeners.remove(listener);
    }

    /**
     * Asks the given context's service on each call rather than the stored manager, so it works
     * before any page has joined; no active network gives false.
     */
    public boolean isNetConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * The callback arrives on a system thread; the pages show tips, so it is passed on on the main
     * thread, over a copy in case a page unregisters meanwhile.
     */
    private void notifyNetworkChange() {
        mHandler.post(() -> {
            for (OnNetworkChangeListener listener : new ArrayList<>(listeners)) {
                listener.onNetworkChange();
            }
        });
    }

    public interface OnNetworkChangeListener {
        void onNetworkChange();
    }
}
