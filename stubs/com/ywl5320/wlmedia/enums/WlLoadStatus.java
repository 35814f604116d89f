// Stand-in for the wlmedia player SDK enum com.ywl5320.wlmedia.enums.WlLoadStatus, written from this
// app's callers (dialog/MapVehicleInfoDialog). The app names the type only in its onLoad override, and
// this stand-in never buffers, so no status is reported.
package com.ywl5320.wlmedia.enums;

/**
 * Buffering state, as passed to WlOnMediaInfoListener.onLoad.
 */
public enum WlLoadStatus {
}
