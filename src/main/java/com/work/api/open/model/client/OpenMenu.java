/*
 * Describes a menu entry whose subMenus hold further entries of the same type, forming a tree.
 * Only count has a setter, so code can update an entry's count in place while every other field
 * stays as loaded.
 */
package com.work.api.open.model.client;

import com.http.network.model.base.ClientModel;

import java.util.List;

public class OpenMenu extends ClientModel {

    private int no;
    private String name;
    private String icon;
    private String url;
    private String badgeKey;
    private int count;
    private boolean remind;
    private List<OpenMenu> subMenus;

    public int getNo() {
        return no;
    }

    public String getName() {
        return name;
    }

    public String getIcon() {
        return icon;
    }

    public String getUrl() {
        return url;
    }

    public String getBadgeKey() {
        return badgeKey;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    /**
     * remind is a primitive boolean, so an unfilled value reads false.
     */
    public boolean getRemind() {
        return remind;
    }

    public List<OpenMenu> getSubMenus() {
        return subMenus;
    }
}
