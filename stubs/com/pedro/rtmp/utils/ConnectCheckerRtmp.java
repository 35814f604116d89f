// Stand-in for the RTMP streaming library interface com.pedro.rtmp.utils.ConnectCheckerRtmp, written
// from this app's callers (dialog/MapVehicleInfoDialog implements each method below).
package com.pedro.rtmp.utils;

/**
 * Connection events of an RTMP stream.
 */
public interface ConnectCheckerRtmp {

    void onConnectionStartedRtmp(String rtmpUrl);

    void onConnectionSuccessRtmp();

    void onConnectionFailedRtmp(String reason);

    void onNewBitrateRtmp(long bitrate);

    void onDisconnectRtmp();

    void onAuthErrorRtmp();

    void onAuthSuccessRtmp();
}
