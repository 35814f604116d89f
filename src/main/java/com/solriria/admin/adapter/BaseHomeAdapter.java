package com.solriria.admin.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;

import org.json.JSONArray;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the ListView adapters. A subclass inflates its row in onBindView and fills it in
 * onBindData, where obtainView finds the row's child views.
 * <p>
 * The rows are held in list, a copy of what the caller passed, so later changes to the caller's
 * list or array do not reach the adapter. The row objects themselves are the caller's.
 */
public abstract class BaseHomeAdapter extends BaseAdapter {

    protected Context context;
    public List list;
    protected OnChildClickListener onChildClickListener;
    private final LayoutInflater mInflater;
    /**
     * The row being bound; obtainView looks in it.
     */
    private View mConvertView;

    public BaseHomeAdapter(Context context, List list) {
        this.context = context;
        this.mInflater = LayoutInflater.from(context);
        this.list = new ArrayList();
        if (list != null) {
            this.list.addAll(list);
        }
    }

    /**
     * Each element of the array is one row, e.g. a JSONObject.
     */
    public BaseHomeAdapter(Context context, JSONArray array) {
        this(context, toList(array));
    }

    private static List toList(JSONArray array) {
        List list = new ArrayList();
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                list.add(array.opt(i));
            }
        }
        return list;
    }

    /**
     * Inflates a new row view.
     */
    public abstract View onBindView(LayoutInflater inflater) throws Exception;

    /**
     * Fills convertView with the row at position.
     */
    public abstract void onBindData(int position, View convertView, ViewGroup parent) throws Exception;

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A row that fails to bind is logged and shown as far as it got.
        try {
            if (convertView == null) {
                convertView = onBindView(mInflater);
            }
            mConvertView = convertView;
            onBindData(position, convertView, parent);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return convertView;
    }

    /**
     * The child view of the row being bound, or null when the row has no such view.
     */
    @SuppressWarnings("unchecked")
    public <V extends View> V obtainView(int id) {
        return (V) mConvertView.findViewById(id);
    }

    public Object get(int position) {
        return list.get(position);
    }

    /**
     * Appends a row. The caller calls notifyDataSetChanged.
     */
    public void addItem(Object item) {
        list.add(item);
    }

    /**
     * Removes the row at position. The caller calls notifyDataSetChanged.
     */
    public void remove(int position) {
        list.remove(position);
    }

    public void removeAll() {
        list.clear();
        notifyDataSetChanged();
    }

    /**
     * Replaces every row with the given ones and redraws.
     */
    public void replaceAll(List items) {
        list.clear();
        if (items != null) {
            list.addAll(items);
        }
        notifyDataSetChanged();
    }

    public void replaceAll(JSONArray array) {
        replaceAll(toList(array));
    }

    /**
     * Sets the height of a ListView (e.g. one nested in a row or a scroll view) to the sum of its
     * rows and dividers, so that it shows every row without scrolling. Call it after the rows
     * changed.
     */
    public void setListViewHeight(ListView listView) {
        int width = listView.getWidth();
        int widthSpec = width > 0 ? View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY)
                : View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int totalHeight = 0;
        for (int i = 0; i < getCount(); i++) {
            View item = getView(i, null, listView);
            item.measure(widthSpec, View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            totalHeight += item.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        params.height = totalHeight + listView.getDividerHeight() * Math.max(getCount() - 1, 0);
        listView.setLayoutParams(params);
    }

    public void setOnChildClickListener(OnChildClickListener onChildClickListener) {
        this.onChildClickListener = onChildClickListener;
    }

    /**
     * Hears taps on views inside a row (a button, a delete icon). The tapped view comes first;
     * the row's data travels in its tag.
     */
    public interface OnChildClickListener {
        void onChildClick(View... views);
    }
}
