package com.http.network;

import com.http.network.model.base.RequestWork;
import com.http.network.model.base.ResponseWork;

/**
 * One call in flight: the request as the caller built it and the response that receives the
 * answer. ResponseWork.onResultData may replace resp with a new object parsed from the JSON text,
 * so read resp again after it returns.
 */
public class RequestParams {

    public RequestWork req;

    public ResponseWork resp;

    public RequestParams(RequestWork req, ResponseWork resp) {
        this.req = req;
        this.resp = resp;
    }
}
