/*
 * Binds report rows of one of three kinds, travel, scheduling or expense, chosen by the view id
 * given to the constructor. That id picks both the row layout and which item fields fill which
 * text views. Every kind shows the item's name.
 */
package com.solriria.admin.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.TextView;

import com.solriria.admin.R;
import com.solriria.admin.util.DateUtil;
import com.solriria.admin.util.SysUtil;

import org.json.JSONArray;
import org.json.JSONObject;

public class ReportListAdapter extends BaseHomeAdapter{

    /**
     * View id that selects the report kind. An id that is not expense, travel or scheduling
     * inflates the travel layout, and onBindData then fills only the name.
     */
    private int mVid;

    public ReportListAdapter(Context context, JSONArray array,int vid) {
        super(context, array);
        this.mVid = vid;
    }

    @Override
    public View onBindView(LayoutInflater inflater) throws Exception {
        switch (mVid){
            case R.id.expense:return inflater.inflate(R.layout.adapter_expense,null);
            case R.id.travel:return inflater.inflate(R.layout.adapter_travel,null);
            case R.id.scheduling:return inflater.inflate(R.layout.adapter_scheduling,null);
        }
        return inflater.inflate(R.layout.adapter_travel, null);
    }

    @Override
    public void onBindData(int position, View convertView, ViewGroup parent) throws Exception {
    	// All views are looked up for every kind, though each branch fills only those its layout
    	// uses.
    	TextView mTotal = obtainView(R.id.total);
        TextView mName = obtainView(R.id.name);
        TextView mNoDriver = obtainView(R.id.no_driver);
        TextView mNoNotice = obtainView(R.id.no_notice);
        TextView mExecuted = obtainView(R.id.executed);
        
        TextView mLabel1 = obtainView(R.id.label1);
        TextView mLabel2 = obtainView(R.id.label2);
        TextView mLabel3 = obtainView(R.id.label3);
        TextView mLabel4 = obtainView(R.id.label4);
        TextView mLabel5 = obtainView(R.id.label5);
        TextView mLabel6 = obtainView(R.id.label6);
        TextView mLabel7 = obtainView(R.id.label7);

        JSONObject item = (JSONObject) get(position);
        mName.setText(item.getString("name"));
        switch (mVid){
            case R.id.travel:
                // Mileage is divided by 1000 and shown to two decimals. For example, 12345 shows
                // as 12.35.
                mLabel1.setText("行驶里程：" + String.format("%.2f", item.getLong("mileage") / 1000F) + "km");
                // Travel time is multiplied by 1000 before DateUtil formats it. For example, 90
                // becomes 90000.
                mLabel2.setText("行驶时间：" + DateUtil.formatHoursMinutesDuring(item.getLong("travelTime") * 1000));
                mLabel3.setText("平均时速：" + item.getString("avgSpeed") + "km/h");
                mLabel4.setText("最大时速：" + item.getString("maxSpeed") + "km/h");
                break;
            case R.id.scheduling:
            	View mContainer = obtainView(R.id.container);
            	// Rows inflated with a null parent may have no layout params, so params are
            	// created when absent. In either case the width is forced to the screen width.
            	android.widget.AbsListView.LayoutParams mLayoutParams = (android.widget.AbsListView.LayoutParams) mContainer.getLayoutParams();
            	if(mLayoutParams == null){
            		mLayoutParams = new android.widget.AbsListView.LayoutParams(SysUtil.getScreenWidth(context),AbsListView.LayoutParams.WRAP_CONTENT);
            	}else mLayoutParams.width = SysUtil.getScreenWidth(context);
            	mContainer.setLayoutParams(mLayoutParams);
            	
                // These keys are read with getString, so any missing one throws out of onBindData.
                mNoDriver.setText("未分配司机：" + item.getString("noDriver"));
                mNoNotice.setText("未执行任务：" + item.getString("noNotice"));
                mExecuted.setText("已执行任务：" + item.getString("executed"));
                mTotal.setText(item.getString("total"));
                break;
            case R.id.expense:
                mLabel1.setText("应收：¥" + item.getString("receivable"));
                mLabel2.setText("已收：¥" + item.getString("received"));
                mLabel3.setText("应付：¥" + item.getString("payable"));
                mLabel4.setText("已付：¥" + item.getString("paid"));
                mLabel5.setText("未收：¥" + item.getString("uncollected"));
                mLabel6.setText("未付：¥" + item.getString("unpaid"));
                mLabel7.setText("利润：¥" + item.getString("profit"));
                // Labels 5 to 7 are made visible only here, for the expense kind.
                mLabel5.setVisibility(View.VISIBLE);
                mLabel6.setVisibility(View.VISIBLE);
                mLabel7.setVisibility(View.VISIBLE);
                break;
        }
    }
}
