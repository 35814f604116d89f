/*
 * Supplies, as a static method taking a host, the same MANAGER role that CustomizeHost.getRole
 * returns by default.
 */
package com.work.base.utils;

import com.work.base.model.ScheduleCustomizeRole;

public final class ScheduleCustomizeHelper$CustomizeHost$_CC {
    public static ScheduleCustomizeRole $default$getRole(ScheduleCustomizeHelper.CustomizeHost customizeHost) {
        return ScheduleCustomizeRole.MANAGER;
    }
}
