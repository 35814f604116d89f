/*
 * Backs a five-page pager of OrderFragment pages, each bound to one date string. onSetDate fills
 * the slots for the day before the given calendar day through three days after it, creating each
 * Tab and its fragment once and later reusing the fragment after clearing it. getItem,
 * onReloadData and doPullRefreshing all push the slot's date and the stored context into the
 * fragment before asking it to load. onSetDate must run before any position is read, since the
 * slots start null, and setContext must come before getTabView or any fragment call.
 */
package com.solriria.admin.adapter;

import android.app.Activity;
import android.content.Context;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.solriria.admin.R;
import com.solriria.admin.fragment.OrderFragment;
import com.solriria.admin.util.DateUtil;

import java.util.Calendar;

public class TabAdapter extends FragmentPagerAdapter {
    /**
     * Index 0 is the day before the selected date, 1 the selected date, and 2 to 4 the following
     * days.
     */
    private Tab[] tabs = new Tab[5];
    private Context context;

    private class Tab {
        String title;
        String date;
        OrderFragment fragment;

        Tab(String date) {
            this.date = date;
            this.fragment = new OrderFragment();
        }
    }

    public TabAdapter(FragmentManager fm) {
        super(fm);
    }

    public void onSetDate(Calendar calendar) {
        String today = DateUtil.getYYYY_MM_DD(Calendar.getInstance().getTimeInMillis());
        // Only when the selected day equals the current day do tabs 0 and 1 get the fixed
        // yesterday and today labels; otherwise every title is a month-day string.
        boolean isToday = today.equals(DateUtil.getYYYY_MM_DD(calendar.getTimeInMillis()));

        // 86400000 ms is one day, so slot 0 is the selected date minus one and slots 2, 3 and 4
        // add one, two and three days. Example: selected day D gives D-1, D, D+1, D+2, D+3.
        String date0 = DateUtil.getYYYY_MM_DD(calendar.getTimeInMillis() - 86400000L);
        Tab tab0 = tabs[0];
        if (tab0 == null) {
            tab0 = new Tab(date0);
            tabs[0] = tab0;
        } else {
            tab0.date = date0;
            // A reused fragment is cleared before it is pointed at the new date.
            tab0.fragment.onClear();
        }
        if (isToday) {
            tab0.title = "昨天";
        } else {
            tab0.title = DateUtil.getMM_dd(calendar.getTimeInMillis() - 86400000L);
        }

        String date1 = DateUtil.getYYYY_MM_DD(calendar.getTimeInMillis());
        Tab tab1 = tabs[1];
        if (tab1 == null) {
            tab1 = new Tab(date1);
            tabs[1] = tab1;
        } else {
            tab1.date = date1;
            tab1.fragment.onClear();
        }
        if (isToday) {
            tab1.title = "今天";
        } else {
            tab1.title = DateUtil.getMM_dd(calendar.getTimeInMillis());
        }

        String date2 = DateUtil.getYYYY_MM_DD(calendar.getTimeInMillis() + 86400000L);
        Tab tab2 = tabs[2];
        if (tab2 == null) {
            tab2 = new Tab(date2);
            tabs[2] = tab2;
        } else {
            tab2.date = date2;
            tab2.fragment.onClear();
        }
        tab2.title = DateUtil.getMM_dd(calendar.getTimeInMillis() + 86400000L);

        String date3 = DateUtil.getYYYY_MM_DD(calendar.getTimeInMillis() + 86400000L * 2);
        Tab tab3 = tabs[3];
        if (tab3 == null) {
            tab3 = new Tab(date3);
            tabs[3] = tab3;
        } else {
            tab3.date = date3;
            tab3.fragment.onClear();
        }
        tab3.title = DateUtil.getMM_dd(calendar.getTimeInMillis() + 86400000L * 2);

        String date4 = DateUtil.getYYYY_MM_DD(calendar.getTimeInMillis() + 86400000L * 3);
        Tab tab4 = tabs[4];
        if (tab4 == null) {
            tab4 = new Tab(date4);
            tabs[4] = tab4;
        } else {
            tab4.date = date4;
            tab4.fragment.onClear();
        }
        tab4.title = DateUtil.getMM_dd(calendar.getTimeInMillis() + 86400000L * 3);
    }

    public View getTabView(int position) {
        View v = LayoutInflater.from(context).inflate(R.layout.item_tab, null);
        ((TextView) v.findViewById(R.id.tab_name)).setText(tabs[position].title);
        return v;
    }

    @Override
    public Fragment getItem(int position) {
        OrderFragment fragment = tabs[position].fragment;
        fragment.setDate(tabs[position].date);
        // The cast fails unless the context given to setContext is an Activity.
        fragment.onCustomVoid((Activity) context);
        fragment.onReloadData();
        return fragment;
    }

    @Override
    public int getCount() {
        // Always five, whether or not onSetDate has filled the slots.
        return tabs.length;
    }

    public void onReloadData(int position) {
        OrderFragment fragment = tabs[position].fragment;
        fragment.setDate(tabs[position].date);
        fragment.onCustomVoid((Activity) context);
        fragment.isRefresh();
        fragment.onReloadData();
    }

    public void doPullRefreshing(int position) {
        OrderFragment fragment = tabs[position].fragment;
        fragment.setDate(tabs[position].date);
        fragment.onCustomVoid((Activity) context);
        fragment.doPullRefreshing();
    }

    public void clear() {
        for (int i = 0; i < tabs.length; i++) {
            // Each slot must be non-null, which holds only after onSetDate has run.
            tabs[i].fragment.onClear();
        }
    }

    public void setContext(Context context) {
        this.context = context;
    }
}
