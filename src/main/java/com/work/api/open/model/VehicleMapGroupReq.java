/*
 * Request holding an id, parent id, name, weight and ids, all strings stored unchanged. Only id
 * and parentId have getters. name, weight and ids can be set but not read back, and weight gets no
 * numeric check.
 */
package com.work.api.open.model;

import com.http.network.model.base.BaseReq;

public class VehicleMapGroupReq extends BaseReq {

    private String id;
    private String parentId;
    private String name;
    private String weight;
    private String ids;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public void setIds(String ids) {
        this.ids = ids;
    }
}
