/*
 * Holds one filter section: a title, a list of groups and a method string, all fixed at
 * construction. It also holds mutable selection state, either a single position or a list of
 * positions when multi-select is on, plus a search flag and keyword. The setters for position,
 * search and multi-select return this, so they can be chained.
 */
package com.solriria.admin.model;

import com.http.network.model.client.OpenGroup;

import java.util.ArrayList;
import java.util.List;

public class FilterData {

    private final String title;
    private final List<OpenGroup> data;
    private final String method;

    /**
     * Starts at -1 until setPosition is called, and no check is made against the size of data.
     */
    private int position = -1;

    private boolean multiSelect = false;
    /**
     * Starts as an empty list; setPositions replaces the reference, so getPositions returns
     * whatever list the caller passed in, including null.
     */
    private List<Integer> positions = new ArrayList<>();

    private boolean isSearch;
    private String keyword;

    public FilterData(String title, List<OpenGroup> data, String method) {
        this.title = title;
        this.data = data;
        this.method = method;
    }

    public String getTitle() {
        return title;
    }

    public List<OpenGroup> getData() {
        return data;
    }

    public FilterData setPosition(int position) {
        this.position = position;
        return this;
    }

    public int getPosition() {
        return position;
    }

    public String getMethod() {
        return method;
    }

    public FilterData setSearch(boolean search) {
        isSearch = search;
        return this;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public String getKeyword() {
        return keyword;
    }

    public boolean isSearch() {
        return isSearch;
    }

    public boolean isMultiSelect() {
        return multiSelect;
    }

    public FilterData setMultiSelect(boolean multiSelect) {
        this.multiSelect = multiSelect;
        return this;
    }

    public List<Integer> getPositions() {
        return positions;
    }

    public void setPositions(List<Integer> positions) {
        this.positions = positions;
    }
}
