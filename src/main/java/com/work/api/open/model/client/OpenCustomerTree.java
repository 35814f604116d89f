/*
 * Each node holds its own id and customer name along with its parent's id and name. parentId and
 * parentName have setters and can be changed on a filled node, while id, customerName and children
 * cannot.
 */
package com.work.api.open.model.client;

import com.http.network.model.base.ClientModel;

import java.util.List;

/**
 * Customer node whose children form a tree of the same type.
 */
public class OpenCustomerTree extends ClientModel {

    private String id;
    private String customerName;
    private String parentId;
    private String parentName;
    private List<OpenCustomerTree> children;

    public String getId() {
        return id;
    }

    public String getCustomerName() {
        return customerName;
    }

    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public String getParentName() {
        return parentName;
    }

    public void setParentName(String parentName) {
        this.parentName = parentName;
    }

    /**
     * Returns the list itself, which is null unless filled. Walking the whole tree means calling
     * getChildren on each node in turn.
     */
    public List<OpenCustomerTree> getChildren() {
        return children;
    }
}
