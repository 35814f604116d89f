/*
 * Dialog on an AMapActivity that collects a stop name, address, remark and a switch, then sends an
 * add-stop request for a preset map position. Callers set the position and an optional POI before
 * the view is built. The POI prefills the name and address fields. On save it validates the name,
 * closes itself, shows the activity's progress indicator and sends the request with itself as
 * result listener. onResult either returns the new stop to the activity's caller and finishes the
 * activity, or shows the server message.
 */
package com.solriria.admin.factory;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import androidx.appcompat.widget.SwitchCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.PoiItem;
import com.solriria.admin.R;
import com.solriria.admin.activity.AMapActivity;
import com.solriria.admin.dialog.TopBaseDialog;
import com.solriria.admin.network.ConnectDataTask;
import com.solriria.admin.network.RequestParams;
import com.solriria.admin.util.Event;
import com.work.util.SLog;
import com.solriria.admin.util.TextUtils;
import com.work.util.ToastUtil;

/**
 * 添加站点
 */
public class AddStopDialog extends TopBaseDialog<AddStopDialog> implements View.OnClickListener,
        ConnectDataTask.OnResultDataListener {

    /**
     * Read only in onInitView, so it must be set before the view is built to prefill the name and
     * address fields.
     */
    private PoiItem poiItem;
    private EditText mStopName;
    private EditText mAddress;
    private EditText mRemark;
    private SwitchCompat mSwitchCompat;
    private AMapActivity mActivity;

    private LatLng latLng;
    /**
     * Kept as a field because onResult reports it back in the result intent.
     */
    private int type;

    public AddStopDialog(Context context) {
        super(context);
        // The context must be an AMapActivity, or this cast throws ClassCastException; the
        // activity is used for progress, requests and returning the result.
        mActivity = (AMapActivity) context;
    }

    @Override
    public View onCreateView() {
        return LayoutInflater.from(context).inflate(R.layout.dialog_addstop, null);
    }

    @Override
    public void onInitView() {
        mStopName = findViewById(R.id.stop_name);
        mAddress = findViewById(R.id.address);
        mRemark = findViewById(R.id.remark);
        TextView mSave = findViewById(R.id.save);
        TextView mCancel = findViewById(R.id.cancel);
        mSwitchCompat = findViewById(R.id.isSwitch);

        mSave.setOnClickListener(this);
        mCancel.setOnClickListener(this);

        // Rebuilds label1's text with a red "*" through TextUtils.getTextHeight.
        initLabel(R.id.label1);

        if (poiItem != null) {
            mStopName.setText(poiItem.toString());
            mAddress.setText(poiItem.getSnippet());
        }
    }

    private void initLabel(int resId) {
        TextView mLabel = findViewById(resId);
        mLabel.setText(TextUtils.getTextHeight(mLabel.getText().toString(), "*",
                Color.RED));
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.save:
                String stopName = mStopName.getText().toString().trim();
                String address = mAddress.getText().toString().trim();
                String remark = mRemark.getText().toString().trim();

                boolean isSwitch = mSwitchCompat.isChecked();

                // Only the stop name is required; empty address and remark are sent as empty
                // strings.
                if (android.text.TextUtils.isEmpty(stopName)) {
                    ToastUtil.show(context, "请输入站点名");
                    return;
                }

                // Checked switch gives 1, unchecked gives 2.
                type = isSwitch ? 1 : 2;

                // The dialog closes before the request, so a failure only shows a toast and the
                // user must reopen the dialog to retry.
                dismiss();

                mActivity.showProgressLoading();
                // latLng has no null check, so setLatLng must be called before save is tapped.
                final String params = Event.addStop(stopName, address, remark,
                        latLng.longitude, latLng.latitude, type);
                // Passing this makes onResult receive the response.
                mActivity.requestGet(params, null, 0, this);
                break;
            case R.id.cancel:
                dismiss();
                break;
        }
    }

    public void setLatLng(LatLng latLng) {
        this.latLng = latLng;
    }

    public void setPoiItem(PoiItem poiItem) {
        this.poiItem = poiItem;
    }

    @Override
    public void onResult(RequestParams params) throws Exception {
        mActivity.dismissProgress();
        SLog.v(params.result);
        if (params.isSuccess()) {

            // The server's "data" value is read as the new stop's id and must be a String.
            String stopId = (String) params.get("data");
            // Echoes the "id" extra that launched the activity, or 0 if absent.
            int id = mActivity.getIntent().getIntExtra("id", 0);

            Intent intent = new Intent();
            intent.putExtra("id", id);
            intent.putExtra("name", mStopName.getText().toString().trim());
            intent.putExtra("stopId", stopId);
            intent.putExtra("type", type);
            // Result code 1 with id, name, stopId and type; e.g. switch on gives type 1.
            mActivity.setResult(1, intent);
            mActivity.finish();
        } else {
            ToastUtil.show(context, params.getMsg());
        }
    }
}
