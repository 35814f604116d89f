// Stand-in for the wlmedia player SDK class com.ywl5320.wlmedia.WlPlayer, written from this app's
// callers (dialog/MapVehicleInfoDialog).
package com.ywl5320.wlmedia;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.ywl5320.wlmedia.enums.WlCompleteType;
import com.ywl5320.wlmedia.enums.WlPlayModel;
import com.ywl5320.wlmedia.listener.WlOnMediaInfoListener;

/**
 * Stream player. It keeps the player's state and reports prepare and stop to the listener, but
 * decodes and plays no audio.
 */
public class WlPlayer {
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private WlOnMediaInfoListener mListener;
    private WlPlayModel mPlayModel;
    private String mSource;
    private boolean mPreparing;
    private boolean mPrepared;
    private boolean mPlaying;

    private final Runnable mPrepareDone = new Runnable() {
        @Override
        public void run() {
            mPreparing = false;
            mPrepared = true;
            if (mListener != null) {
                mListener.onPrepared();
            }
        }
    };

    public void setPlayModel(WlPlayModel playModel) {
        mPlayModel = playModel;
    }

    public void setOnMediaInfoListener(WlOnMediaInfoListener listener) {
        mListener = listener;
    }

    public void setSource(String source) {
        mSource = source;
    }

    /**
     * Opens the source. onPrepared follows on the main thread; with no source, onComplete reports
     * an error instead.
     */
    public void prepare() {
        mHandler.removeCallbacks(mPrepareDone);
        mPreparing = false;
        mPrepared = false;
        mPlaying = false;
        if (TextUtils.isEmpty(mSource)) {
            mHandler.post(() -> {
                if (mListener != null) {
                    mListener.onComplete(WlCompleteType.WL_COMPLETE_ERROR, "source is empty");
                }
            });
            return;
        }
        mPreparing = true;
        mHandler.post(mPrepareDone);
    }

    /**
     * Starts playback of a prepared source.
     */
    public void start() {
        if (mPrepared) {
            mPlaying = true;
        }
    }

    /**
     * Stops playback. A player that was preparing or prepared reports onComplete.
     */
    public void stop() {
        mHandler.removeCallbacks(mPrepareDone);
        boolean active = mPreparing || mPrepared;
        mPreparing = false;
        mPrepared = false;
        mPlaying = false;
        if (active) {
            mHandler.post(() -> {
                if (mListener != null) {
                    mListener.onComplete(WlCompleteType.WL_COMPLETE_STOP, "stop");
                }
            });
        }
    }
}
