/*
 * Immutable group setting made of a type (TYPE_ALL or TYPE_FLAG), a flag value and a label
 * resource id, all fixed by the constructor.
 */
package com.solriria.admin.model;

public class MyGroupSetting {

    public static final int TYPE_ALL = 0;
    public static final int TYPE_FLAG = 1;

    private final int type;
    private final int flag;
    private final int labelRes;

    public MyGroupSetting(int type, int flag, int labelRes) {
        this.type = type;
        this.flag = flag;
        this.labelRes = labelRes;
    }

    public int getType() {
        return type;
    }

    public int getFlag() {
        return flag;
    }

    public int getLabelRes() {
        return labelRes;
    }
}
