/*
 * Tree node holding a name and a list of child nodes of the same type; both are read-only here.
 */
package com.http.network.model.client;

import com.http.network.model.base.ClientModel;

import java.util.List;

public class OpenCombineCombo extends ClientModel {

    private String name;
    private List<OpenCombineCombo> children;

    public String getName() {
        return name;
    }

    public List<OpenCombineCombo> getChildren() {
        return children;
    }
}
