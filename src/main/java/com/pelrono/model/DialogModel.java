/*
 * Holds the settings for a list popup. The setters store each value exactly as given, with no
 * copying or checks.
 */
package com.pelrono.model;

import android.view.View;

import java.util.List;

/**
 * 列表弹窗设置，BaseHomeActivity 的 showPickerPopup 读取这些值。
 */
public class DialogModel {

    /** 标题，为空时不显示 */
    private String title;

    /** 列表选项，同时设置时优先于 list */
    private String[] items;

    /** 列表选项 */
    private List<String> list;

    /** 点击外部是否关闭 */
    private boolean canceledOnTouchOutside = true;

    /** 取消按钮或取消弹窗时回调 */
    private View.OnClickListener onCancelClick;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * The array itself is returned, so later changes the caller makes to it are seen here.
     */
    public String[] getItems() {
        return items;
    }

    public void setItems(String[] items) {
        this.items = items;
    }

    public List<String> getList() {
        return list;
    }

    public void setList(List<String> list) {
        this.list = list;
    }

    /**
     * Starts as true, so outside touches close the popup unless this is set false.
     */
    public boolean isCanceledOnTouchOutside() {
        return canceledOnTouchOutside;
    }

    public void setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
        this.canceledOnTouchOutside = canceledOnTouchOutside;
    }

    public View.OnClickListener getOnCancelClick() {
        return onCancelClick;
    }

    public void setOnCancelClick(View.OnClickListener onCancelClick) {
        this.onCancelClick = onCancelClick;
    }
}
