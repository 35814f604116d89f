package com.work.base.dialog.model;

/**
 * 列表弹窗的一行
 */
public class DialogMenuItem {

    /** 行项目文字 */
    public String operName;
}
