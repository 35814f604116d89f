// Stand-in for the RTMP streaming library class com.pedro.rtplibrary.rtmp.RtmpOnlyAudio, written from
// this app's callers (dialog/MapVehicleInfoDialog).
package com.pedro.rtplibrary.rtmp;

import android.os.Handler;
import android.os.Looper;

import com.pedro.rtmp.utils.ConnectCheckerRtmp;

/**
 * Streams the microphone to an RTMP server. There is no RTMP server here and no audio is recorded:
 * a started stream reports that its connection failed.
 */
public class RtmpOnlyAudio {
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final ConnectCheckerRtmp mConnectChecker;
    private boolean mLogs = true;
    private boolean mStreaming;

    public RtmpOnlyAudio(ConnectCheckerRtmp connectChecker) {
        mConnectChecker = connectChecker;
    }

    public void setLogs(boolean enable) {
        mLogs = enable;
    }

    /**
     * @return true: the microphone settings are accepted
     */
    public boolean prepareAudio() {
        return true;
    }

    /**
     * Starts a stream to url. The checker hears onConnectionStartedRtmp and then
     * onConnectionFailedRtmp, on the main thread; the stream is then no longer running.
     */
    public void startStream(final String url) {
        if (mStreaming) {
            return;
        }
        mStreaming = true;
        mHandler.post(() -> {
            if (!mStreaming) {
                return;
            }
            mConnectChecker.onConnectionStartedRtmp(url);
            mStreaming = false;
            mConnectChecker.onConnectionFailedRtmp("no RTMP server reachable for " + url);
        });
    }

    public boolean isStreaming() {
        return mStreaming;
    }

    /**
     * Nothing is recorded, so there is nothing to stop.
     */
    public void stopRecord() {
    }

    /**
     * Ends a running stream; the checker hears onDisconnectRtmp.
     */
    public void stopStream() {
        if (!mStreaming) {
            return;
        }
        mStreaming = false;
        mHandler.post(mConnectChecker::onDisconnectRtmp);
    }
}
