/*
 * Client model holding an audio string and a video string, each exposed by a getter only.
 */
package com.work.api.open.model.client;

import com.http.network.model.base.ClientModel;

public class OpenAudio extends ClientModel {

    private String audio;
    private String video;

    public String getAudio() {
        return audio;
    }

    public String getVideo() {
        return video;
    }
}
