/*
 * Holds public fields with defaults. Callers may assign a field directly or use the two setters,
 * which do the same assignment and nothing more.
 */
package com.solriria.admin.property;

import java.util.List;

/**
 * 对话框设置，BaseHomeActivity 的 showDialog、showListDialog、showPickerPopup 读取这些值。
 */
public class DialogSetting {

    /** 标题，为空时提示框用应用名 */
    public String title;

    /** 提示框内容 */
    public String content;

    /** 是否显示标题 */
    public boolean isShowTitle = true;

    /** 列表选项，同时设置时优先于 list */
    public String[] items;

    /** 列表选项 */
    public List<String> list;

    /** 点击外部是否关闭 */
    public boolean canceledOnTouchOutside = true;

    /** 关闭时是否播放退出动画 */
    public boolean existAnimation;

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * There is no null check; a null content is stored as given.
     */
    public void setContent(String content) {
        this.content = content;
    }
}
