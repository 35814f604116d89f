package com.work.api.open.model;

import com.http.network.model.base.BaseReq;

/**
 * No fields of its own; the call carries only the common parameters.
 */
public class ListUserMenuReq extends BaseReq {
}
