package com.work.api.open.model;

import com.http.network.model.base.BaseResp;

/**
 * Adds nothing to BaseResp; ListSchedulingResp builds its payload on it.
 */
public class SchedulingExtendHandleResp extends BaseResp {
}
