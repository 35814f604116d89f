/*
 * Holds list filter and sort settings given through the setters, and turns them into a
 * ListSchedulingReq for one day, together with paging and approval arguments. The setters can be
 * called in any order before buildRequest. Fields not set stay null, except the sort defaults, and
 * setFilter replaces those even with null.
 */
package com.solriria.admin.viewmodel;

import com.solriria.admin.model.MenuParam;
import com.work.api.open.model.ListSchedulingReq;

public class SchedulingTaskViewModel {
    private String mType; // schedulingType
    private String mOrderTypeId;
    private String mSchAssignType;
    private String mVehicleModel;
    private MenuParam mSelectedStatus;
    private String mCurrentYmd;
    private String mGroupCode;

    // Default sort parameters
    private String mSortKey = "SCHEDULING_STATUS";
    private String mSortType = "ASC";

    public void setFilter(String type, String orderTypeId, String schAssignType, String groupCode, String sortKey, String sortType) {
        this.mType = type;
        this.mOrderTypeId = orderTypeId;
        this.mSchAssignType = schAssignType;
        this.mGroupCode = groupCode;
        // Passing null or empty sort values here makes buildRequest leave the request's sort
        // unset, because the defaults are replaced.
        this.mSortKey = sortKey;
        this.mSortType = sortType;
    }

    public void setVehicleModel(String vehicleModel) {
        this.mVehicleModel = vehicleModel;
    }

    public void setSelectedStatus(MenuParam status) {
        this.mSelectedStatus = status;
    }

    public void setCurrentYmd(String ymd) {
        this.mCurrentYmd = ymd;
    }

    private boolean isNotEmpty(String s) {
        return s != null && !s.isEmpty();
    }

    /**
     * 构造查询排单列表的请求对象
     */
    public ListSchedulingReq buildRequest(int currBusinessType, String approvalStatus, String[] businessApprovalStatus, int offset, int pageCount) {
        ListSchedulingReq req = new ListSchedulingReq();
        req.setOffset(offset);
        req.setLength(pageCount);
        // The from and to dates are the same value, so the query covers only the day set by
        // setCurrentYmd.
        req.setFromDate(mCurrentYmd);
        req.setToDate(mCurrentYmd);

        if (mSelectedStatus != null) {
            String statusValue = mSelectedStatus.getValue();
            // Status "-1" or "-2" becomes isClosed "1" or "2" with scheduling status 64; any other
            // value is passed through as the status.
            if ("-1".equals(statusValue) || 
                "-2".equals(statusValue)) {
                req.setIsClosed(String.valueOf(-Integer.parseInt(statusValue)));
                req.setSchedulingStatus(String.valueOf(64));
            } else {
                req.setSchedulingStatus(statusValue);
            }
        }

        req.setSchedulingType(mType);
        req.setGroupCode(mGroupCode);
        req.setOrderTypeId(mOrderTypeId);
        req.setSchAssignType(mSchAssignType);

        if (isNotEmpty(mSortKey)) req.setSortKey(mSortKey);
        if (isNotEmpty(mSortType)) req.setSortType(mSortType);

        // Vehicle model is applied only when currBusinessType is 2 and a model is set.
        if (isNotEmpty(mVehicleModel) && currBusinessType == 2)
            req.setVehicleModel(mVehicleModel);

        if (currBusinessType == 0) {
            req.setTableName("schedulingMobile");
        }

        // When approvalStatus differs from entry 0, the type becomes 5 and approve is set to true,
        // replacing the type set above. A match on entry 1 then sets approval status 1, and a
        // match on entry 2 sets 8; entry 2 is read only when entry 1 does not match.
        if (businessApprovalStatus != null && approvalStatus != null
                && !approvalStatus.equals(businessApprovalStatus[0])) {
            req.setSchedulingType(String.valueOf(5));
            req.setApprove(String.valueOf(true));
            if (approvalStatus.equals(businessApprovalStatus[1])) {
                req.setApprovalStatus(String.valueOf(1));
            } else if (approvalStatus.equals(businessApprovalStatus[2])) {
                req.setApprovalStatus(String.valueOf(8));
            }
        }

        return req;
    }
}
