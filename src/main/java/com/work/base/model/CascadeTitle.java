/*
 * Holds a display name, an index and a list of OpenCombineCombo entries. All three are final
 * fields set once in the constructor, and the list reference is stored and returned as given.
 */
package com.work.base.model;

import com.http.network.model.client.OpenCombineCombo;

import java.util.List;

public class CascadeTitle {
    private final String name;
    private final List<OpenCombineCombo> combineCombos;// 品名套餐
    private final int index;

    public CascadeTitle(String name, List<OpenCombineCombo> combineCombos, int index) {
        this.name = name;
        this.combineCombos = combineCombos;
        this.index = index;
    }

    public String getName() {
        return name;
    }

    public List<OpenCombineCombo> getCombineCombos() {
        return combineCombos;
    }

    public int getIndex() {
        return index;
    }
}
