/*
 * Callback that receives a request together with its response and may throw.
 */
package com.http.network.listener;

import com.http.network.model.base.RequestWork;
import com.http.network.model.base.ResponseWork;

public interface OnResultDataListener {
 
    void onResult(RequestWork req, ResponseWork resp) throws Exception;

}
