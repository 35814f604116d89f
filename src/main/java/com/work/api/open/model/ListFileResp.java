/*
 * Response holding a list of OpenFile items, exposed read-only through getData on top of BaseResp.
 */
package com.work.api.open.model;

import com.http.network.model.base.BaseResp;
import com.work.api.open.model.client.OpenFile;

import java.util.List;

public class ListFileResp extends BaseResp {

    private List<OpenFile> data;

    public List<OpenFile> getData() {
        return data;
    }
}
