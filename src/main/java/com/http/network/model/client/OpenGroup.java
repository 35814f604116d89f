package com.http.network.model.client;

import com.http.network.model.base.ClientModel;

import java.util.List;

/**
 * A group, or one entry of the types, icons and sort options that the filters list the same way.
 */
public class OpenGroup extends ClientModel {

    private String id;
    private long code;
    private String groupName;
    private String name;
    private String value;
    private String url;
    private String weight;
    private String remark;
    private String sortKey;
    private String sortType;
    /**
     * As a page of a list answer, the entries of the page are in items.
     */
    private List<OpenGroup> items;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public long getCode() {
        return code;
    }

    public void setCode(long code) {
        this.code = code;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getWeight() {
        return weight;
    }

    public String getRemark() {
        return remark;
    }

    public String getSortKey() {
        return sortKey;
    }

    public void setSortKey(String sortKey) {
        this.sortKey = sortKey;
    }

    public String getSortType() {
        return sortType;
    }

    public void setSortType(String sortType) {
        this.sortType = sortType;
    }

    public List<OpenGroup> getItems() {
        return items;
    }

    /**
     * Groups are the same group when their codes are equal, so a selection that went through an
     * Intent still matches the groups loaded again from the server.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof OpenGroup)) {
            return false;
        }
        return code == ((OpenGroup) o).code;
    }

    @Override
    public int hashCode() {
        return Long.hashCode(code);
    }
}
