package com.http.network.model.base;

/**
 * Request with no fields of its own. Sent as is, a call carries only the common parameters that
 * ApiClient adds (token, uniq); subclasses add their own fields, which go out under their field
 * names.
 */
public class BaseReq extends RequestWork {
}
