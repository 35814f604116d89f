// Stand-in for the wlmedia player SDK enum com.ywl5320.wlmedia.enums.WlPlayModel, written from this
// app's callers (dialog/MapVehicleInfoDialog).
package com.ywl5320.wlmedia.enums;

/**
 * What the player plays.
 */
public enum WlPlayModel {
    WL_PLAY_MODEL_ONLY_AUDIO
}
