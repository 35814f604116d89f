package com.work.api.open.model;

import com.http.network.model.base.BaseResp;

/**
 * Adds no payload; callers check only its type and success.
 */
public class ApplyCloseApprovalResp extends BaseResp {
}
