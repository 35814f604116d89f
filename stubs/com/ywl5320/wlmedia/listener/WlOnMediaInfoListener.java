// Stand-in for the wlmedia player SDK interface com.ywl5320.wlmedia.listener.WlOnMediaInfoListener,
// written from this app's callers (dialog/MapVehicleInfoDialog implements each method below).
package com.ywl5320.wlmedia.listener;

import com.ywl5320.wlmedia.enums.WlCompleteType;
import com.ywl5320.wlmedia.enums.WlLoadStatus;

/**
 * Player events. They arrive on the main thread.
 */
public interface WlOnMediaInfoListener {

    void onPrepared();

    void onLoad(WlLoadStatus status, int loadType, long speed);

    void onComplete(WlCompleteType type, String msg);

    void onSeekFinish();

    void onTimeInfo(double currentTime, double bufferTime);

    void onFirstFrameRendered();
}
