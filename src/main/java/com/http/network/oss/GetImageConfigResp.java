/*
 * Response body for the OSS config request, exposing the OpenImageConfig it carries.
 */
package com.http.network.oss;

import com.http.network.model.base.BaseResp;
import com.http.network.model.client.OpenImageConfig;

public class GetImageConfigResp extends BaseResp {

    private OpenImageConfig data;

    public OpenImageConfig getData() {
        return data;
    }

}
