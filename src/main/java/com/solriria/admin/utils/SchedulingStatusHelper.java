/*
 * Maps a scheduling status to allowed actions by testing it against fixed bit masks, with status 0
 * checked separately by isApprovalStatus.
 */
package com.solriria.admin.utils;

public class SchedulingStatusHelper {

    public static boolean canNoticeDriver(int status) {
        return isStatusIn(status, 2);
    }

    public static boolean isDriverNoticed(int status) {
        return isStatusIn(status, 4);
    }

    public static boolean canCompleteTask(int status) {
        return isStatusIn(status, 56);
    }

    public static boolean canViewTrack(int status) {
        return isStatusIn(status, 960);
    }

    public static boolean isApprovalStatus(int status) {
        return status == 0;
    }

    // true when every bit of status lies within the target bit mask
    public static boolean isStatusIn(int status, int targetState) {
        // Example: with mask 56, status 8 gives 56 & 8 = 8, true, and status 4 gives 0, false;
        // status 0 passes every mask.
        return (targetState & status) == status;
    }

}
