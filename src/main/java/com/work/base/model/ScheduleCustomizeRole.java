package com.work.base.model;

/**
 * Only these two roles exist for schedule customization.
 */
public enum ScheduleCustomizeRole {
    DRIVER,  // 司机
    MANAGER, // 管理员
}
