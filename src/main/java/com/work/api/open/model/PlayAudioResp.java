/*
 * Response carrying one OpenAudio object, exposed read-only through getData on top of BaseResp.
 */
package com.work.api.open.model;

import com.http.network.model.base.BaseResp;
import com.work.api.open.model.client.OpenAudio;

public class PlayAudioResp extends BaseResp {

    private OpenAudio data;

    public OpenAudio getData() {
        return data;
    }
}
