/*
 * Response type that adds no fields, so only the members it inherits carry the reply.
 */
package com.work.api.open.model;

import com.http.network.model.base.BaseResp;

public class GetSmsCodeResp extends BaseResp {
}
