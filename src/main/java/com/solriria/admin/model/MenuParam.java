package com.solriria.admin.model;

import android.content.Intent;

import androidx.fragment.app.Fragment;

/**
 * One row of a menu list: a title (a string resource, or plain text in sTitle), optional icons,
 * a value shown beside it or sent with it, and what the row opens.
 */
public class MenuParam {

    /**
     * String resource id of the title; 0 when the row has a plain text title in sTitle.
     */
    private int title;
    private String sTitle;
    /**
     * Drawable resource ids, 0 for none. sicon is the icon of the selected row.
     */
    private int icon;
    private int sicon;
    private String value;
    private Intent intent;
    private Fragment fragment;
    /**
     * The row is followed by a wider gap.
     */
    private boolean division;
    private Object obj;
    private boolean remind;

    public MenuParam(int title, String value) {
        this.title = title;
        this.value = value;
    }

    public MenuParam(int title, Intent intent) {
        this.title = title;
        this.intent = intent;
    }

    public MenuParam(int title, Intent intent, boolean division) {
        this.title = title;
        this.intent = intent;
        this.division = division;
    }

    public MenuParam(int title, Intent intent, String value) {
        this.title = title;
        this.intent = intent;
        this.value = value;
    }

    public MenuParam(String sTitle, Object obj) {
        this.sTitle = sTitle;
        this.obj = obj;
    }

    public MenuParam(int icon, int sicon, int title, String value) {
        this.icon = icon;
        this.sicon = sicon;
        this.title = title;
        this.value = value;
    }

    public int getTitle() {
        return title;
    }

    public String getSTitle() {
        return sTitle;
    }

    public int getIcon() {
        return icon;
    }

    public int getSicon() {
        return sicon;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public Intent getIntent() {
        return intent;
    }

    public Fragment getFragment() {
        return fragment;
    }

    public boolean isDivision() {
        return division;
    }

    /**
     * Returns this so it can be chained after the constructor.
     */
    public MenuParam setDivision(boolean division) {
        this.division = division;
        return this;
    }

    public Object getObj() {
        return obj;
    }

    public void setRemind(boolean remind) {
        this.remind = remind;
    }
}
