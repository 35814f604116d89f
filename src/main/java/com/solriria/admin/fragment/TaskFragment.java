/*
 * Hosts a tab strip over a ViewPager of date-based order pages and lets the user search or pick
 * another date. onInitValue builds the adapter once, for today. A date chosen in the calendar
 * dialog reuses that adapter, moves it to the new date and reloads page 1. Each page selection
 * reloads the newly selected page.
 */
package com.solriria.admin.fragment;

import android.content.Intent;
import com.google.android.material.tabs.TabLayout;
import androidx.viewpager.widget.ViewPager;
import android.view.View;

import com.solriria.admin.R;
import com.solriria.admin.activity.SearchActivity;
import com.solriria.admin.adapter.TabAdapter;
import com.solriria.admin.factory.CalendarDialog;

import java.util.Calendar;

public class TaskFragment extends BaseHomeFragment implements
        ViewPager.OnPageChangeListener, CalendarDialog.OnDateSelectListener {

    private TabLayout mTabs;
    private ViewPager mPager;
    private TabAdapter adapter;
    private CalendarDialog mCalendarDialog;

    @Override
    public void onInitView() throws Exception {
        super.onInitView();
        mTabs = findViewById(R.id.tabs);
        mPager = findViewById(R.id.pager);
        findViewById(R.id.search_layout).setOnClickListener(this);
        findViewById(R.id.calendar).setOnClickListener(this);
    }

    @Override
    public void onInitValue() throws Exception {
        super.onInitValue();

        onSetAdapter(Calendar.getInstance());

        mCalendarDialog = new CalendarDialog(activity);
        mCalendarDialog.setOnDateSelectListener(this);
    }

    /**
     * The first call creates and wires the adapter; later calls only update it.
     */
    private void onSetAdapter(Calendar calendar) {
        if (adapter == null) {
            adapter = new TabAdapter(getChildFragmentManager());
            adapter.setContext(activity);
            adapter.onSetDate(calendar);
            mPager.setAdapter(adapter);
            // Page 1 is the starting page; an offscreen limit of 5 keeps up to five pages on each
            // side alive instead of recreating them on swipe.
            mPager.setCurrentItem(1);
            mPager.setOffscreenPageLimit(5);
            mPager.addOnPageChangeListener(this);
            mTabs.setupWithViewPager(mPager);
        } else {
            adapter.setContext(activity);
            adapter.onSetDate(calendar);
            // Moving to page 1 fires onPageSelected, which reloads it. If page 1 is already shown
            // no event fires, so it is reloaded directly. Either way it loads once.
            if (mPager.getCurrentItem() != 1) {
                mPager.setCurrentItem(1);
            } else {
                adapter.onReloadData(1);
            }
            adapter.notifyDataSetChanged();
        }

        // Custom tab views are reapplied on every call because setupWithViewPager repopulates the
        // tabs when the adapter's data changes.
        for (int i = 0; i < mTabs.getTabCount(); i++) {
            TabLayout.Tab tab = mTabs.getTabAt(i);
            if (tab != null) {
                tab.setCustomView(adapter.getTabView(i));
            }
        }
    }

    public void onReload() {
        if (adapter != null) {
            adapter.doPullRefreshing(mPager.getCurrentItem());
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.search_layout) {
            Intent intent = new Intent(activity, SearchActivity.class);
            // Assumes every page is an OrderFragment; the search screen receives that page's date.
            OrderFragment item = (OrderFragment) adapter.getItem(mPager.getCurrentItem());
            intent.putExtra("date", item.getDate());
            startActivity(intent);
        } else {
            // Every other click, here the calendar button, opens the date picker.
            mCalendarDialog.show();
        }
    }

    @Override
    public void onSelected(Calendar calendar) {
        mCalendarDialog.dismiss();
        onSetAdapter(calendar);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        adapter.onReloadData(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    public void clear() {
        // Needs onInitValue to have run, since the adapter is created there.
        adapter.clear();
    }
}
