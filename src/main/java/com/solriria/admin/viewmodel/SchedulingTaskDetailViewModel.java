/*
 * Presentation logic for a scheduling task detail view: it maps type and grab codes to
 * identifiers, formats a minute count as days, hours and minutes, and works out which menu actions
 * to offer. getAvailableActions treats status as a bit set and adds actions when every set bit
 * falls inside a given mask. The same action can be added more than once, and the list order
 * follows the order of the checks.
 */
package com.solriria.admin.viewmodel;

import com.work.api.open.model.client.OpenWeather;

import java.util.ArrayList;
import java.util.List;

public class SchedulingTaskDetailViewModel {
    /**
     * Integer identifiers for the menu entries returned by getAvailableActions.
     */
    public static class MenuAction {
        public static final int DRIVER = 1;
        public static final int COMPLETE = 2;
        public static final int CUSTOMER = 3;
        public static final int EDITOR = 4;
        public static final int DELETE = 5;
        public static final int CHAIN = 6;
        public static final int CLOSE = 7;
        public static final int RANGE = 8;
        public static final int GRAB = 9;
        public static final int SHARE = 10;
        public static final int COPY = 11;
        public static final int HISTORY = 12;
        public static final int SMS_RECORD = 13;
        public static final int VEHICLE_INSPECTION = 14;
        public static final int APPROVAL_HISTORY = 15;
    }

    /**
     * 获取排单类型对应的文本资源ID或逻辑标识
     */
    public int getSchedulingTypeResId(int type) {
        return type;
    }

    /**
     * 获取排单类型对应的文本标识
     */
    public String getSchedulingTypeText(int type) {
        // Types 1 to 5 map to their own digit string; any other value gives "0".
        switch (type) {
            case 1: return "1";
            case 2: return "2";
            case 3: return "3";
            case 4: return "4";
            case 5: return "5";
            default: return "0";
        }
    }

    public boolean shouldShowRouteLayout(int type) {
        return type == 1;
    }

    /**
     * 计算可用操作
     */
    public List<Integer> getAvailableActions(int status, int takeDelivery, String isClosed,
                                            String schedulingType, long startTime,
                                            long currentTime, String approvalStatus, int platformMoreAuthor) {
        List<Integer> actions = new ArrayList<>();
        
        // (status & mask) == status holds only when status has no bits outside the mask; with mask
        // 2 that means status is exactly 2. Status 0 passes every mask test, so the status > 0
        // guard is what keeps it out.
        if (status > 0 && (status & 2) == status) {
            actions.add(MenuAction.DRIVER);
            actions.add(MenuAction.COMPLETE);
        }

        if (status > 0 && (status & 8) == status) {
            actions.add(MenuAction.CUSTOMER);
        }

        // Mask 0x38 covers bits 8, 16 and 32. So status 8 adds COMPLETE here after CUSTOMER above,
        // while status 24 adds only COMPLETE.
        if (status > 0 && (status & 0x38) == status) {
            actions.add(MenuAction.COMPLETE);
        }

        // This check has no status > 0 guard: status 0 offers DELETE, and also EDITOR when
        // isClosed is "2". Any status that uses only bits up to 32 qualifies.
        if ((status & 63) == status) {
            if (status > 0 || "2".equals(isClosed)) {
                actions.add(MenuAction.EDITOR);
            }
            actions.add(MenuAction.DELETE);
        }

        // CHAIN needs a start time still in the future, type "1" and a status of exactly 1.
        if ((startTime - currentTime) > 0 && "1".equals(schedulingType) && status == 1) {
            actions.add(MenuAction.CHAIN);
        }

        // Mask 0x3c0 covers bits 64 through 512.
        if (status > 0 && (status & 0x3c0) == status) {
            actions.add(MenuAction.DELETE);
            actions.add(MenuAction.CLOSE);
            actions.add(MenuAction.RANGE);
        }

        // When takeDelivery is 1, approval status "2" offers GRAB if status > 0 or isClosed is
        // "2". Any other approval status offers DRIVER if status > 0.
        if (takeDelivery == 1) {
            if ("2".equals(approvalStatus)) {
                if (status > 0 || "2".equals(isClosed)) {
                    actions.add(MenuAction.GRAB);
                }
            } else if (status > 0) {
                actions.add(MenuAction.DRIVER);
            }
        }

        // SHARE and COPY, then HISTORY, SMS_RECORD and VEHICLE_INSPECTION are added for every
        // input. APPROVAL_HISTORY goes between them only when platformMoreAuthor is 5.
        actions.add(MenuAction.SHARE);
        actions.add(MenuAction.COPY);

        if (platformMoreAuthor == 5) {
            actions.add(MenuAction.APPROVAL_HISTORY);
        }

        actions.add(MenuAction.HISTORY);
        actions.add(MenuAction.SMS_RECORD);
        actions.add(MenuAction.VEHICLE_INSPECTION);
        return actions;
    }

    public String formatDuration(String countWorkTime) {
        if (countWorkTime == null || countWorkTime.isEmpty()) return "";
        try {
            // Input is minutes. Example: 1565 minutes gives d=1, h=2, m=5, so the result is
            // "1天2小时5分". Zero parts are left out, so "0" yields an empty string.
            long time = 60000L * Long.parseLong(countWorkTime);
            long d = time / (60 * 60 * 1000 * 24);
            long h = time / (60 * 60 * 1000) - 24 * d;
            long m = time / (60 * 1000) - 24 * 60 * d - 60 * h;
            StringBuilder countTime = new StringBuilder();
            if (d > 0) countTime.append(d).append("天");
            if (h > 0) countTime.append(h).append("小时");
            if (m > 0) countTime.append(m).append("分");
            return countTime.toString();
        } catch (Exception e) {
            // Text that does not parse as a number is returned as given.
            return countWorkTime;
        }
    }

    public List<OpenWeather> getWeatherList(OpenWeather weather) {
        // Returns null for null input; otherwise returns a two-element list holding the same
        // object twice.
        if (weather == null) return null;
        List<OpenWeather> list = new ArrayList<>();
        list.add(weather);
        list.add(weather);
        return list;
    }

    /**
     * 根据抢单状态获取对应的标识
     */
    public int getGrabStatusResId(int takeDelivery, int status) {
        // Status 0 gives 0 whatever takeDelivery is. Otherwise takeDelivery values 1, 2, 4 and 8
        // pass through, and any other value gives 0.
        if (status == 0) return 0;
        switch (takeDelivery) {
            case 1:
                return 1;
            case 2:
                return 2;
            case 4:
                return 4;
            case 8:
                return 8;
            default:
                return 0;
        }
    }
}
