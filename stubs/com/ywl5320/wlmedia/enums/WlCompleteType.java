// Stand-in for the wlmedia player SDK enum com.ywl5320.wlmedia.enums.WlCompleteType, written from this
// app's callers (dialog/MapVehicleInfoDialog).
package com.ywl5320.wlmedia.enums;

/**
 * Why playback ended, as passed to WlOnMediaInfoListener.onComplete.
 */
public enum WlCompleteType {
    /** stop() was called. */
    WL_COMPLETE_STOP,
    /** The source could not be played. */
    WL_COMPLETE_ERROR
}
