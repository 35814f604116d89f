/*
 * Shows one scheduled goods record in read-only fields and offers edit and delete actions from a
 * title-bar menu. The record id arrives as an intent extra keyed by this class's simple name.
 * onInitValue starts the fetch, and onResult fills the views and stores the record in mGoodsReq,
 * which the menu actions read. Editing opens the editor activity and fetches the record again when
 * the editor returns. Deleting asks for confirmation, sends a removal request and, on success,
 * finishes with Constants.ReloadCode so the caller can refresh.
 */
package com.solriria.admin.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.solriria.admin.R;
import com.solriria.admin.factory.PopMenuHelper;
import com.solriria.admin.utils.Constants;
import com.solriria.admin.utils.ScheduleCustomizeDetailHelper;
import com.http.network.model.base.RequestWork;
import com.http.network.model.base.ResponseWork;
import com.http.network.model.client.OpenCustomize;
import com.work.api.open.Solriria;
import com.work.api.open.model.GetGoodFromIdReq;
import com.work.api.open.model.GetGoodFromIdResp;
import com.work.api.open.model.RemoveSchedulingReq;
import com.work.api.open.model.client.OpenGoods;
import com.work.base.dialog.ConfirmDialog;
import com.work.util.SizeUtils;
import com.work.util.ToastUtil;

import java.util.List;

public class SchedulingCargoGoodsDetailActivity extends BaseActivity {
    private TextView mContactsName;
    private TextView mContactsPhone;
    private PopMenuHelper mMenu;
    private ImageView mMore;
    private TextView mGoodsName;
    private TextView mGoodsCode;
    private TextView mGoodsSpec;
    private TextView mGoodsQuantity;
    private TextView mGoodsWeight;
    private TextView mGoodsPrice;
    private TextView mOrderType;
    private TextView mStartPoint;
    private TextView mEndPoint;
    private TextView mJobFee;
    private TextView mDriverFee;
    private TextView mRemark;
    private LinearLayout mCustomLayout;

    /**
     * Record from the last successful fetch. It is null until the first response arrives, and the
     * menu actions do nothing while it is null.
     */
    private OpenGoods mGoodsReq;
    @Override
    public int onCustomContentId() {
        return R.layout.activity_schedulingcargogoodsdetail;
    }

    @Override
    public void onInitView() throws Exception {
        super.onInitView();
        setTitleName(R.string.activity_schedulingcargogoodsdetail);

        mContactsName = findViewById(R.id.contacts_name);
        mContactsPhone = findViewById(R.id.contact_phone);

        mGoodsName = findViewById(R.id.goods_name);
        mGoodsCode = findViewById(R.id.goods_code);
        mGoodsSpec = findViewById(R.id.goods_spec);
        mGoodsQuantity = findViewById(R.id.goods_quantity);
        mGoodsWeight = findViewById(R.id.goods_weight);
        mGoodsPrice = findViewById(R.id.goods_price);
        mOrderType = findViewById(R.id.order_type);
        mStartPoint = findViewById(R.id.start_point);
        mEndPoint = findViewById(R.id.end_point);
        mJobFee = findViewById(R.id.job_fee);
        mDriverFee = findViewById(R.id.driver_fee);
        mRemark = findViewById(R.id.remark);
        mCustomLayout = findViewById(R.id.custom_layout);
    }

    @Override
    public void onInitValue() throws Exception {
        super.onInitValue();
        requestData();
    }

    @Override
    public View onCustomTitleRight(TextView ignoredTextView) {
        mMore = new ImageView(this);
        // The icon is also the popup menu's anchor, so it is kept in mMore. Padding is 15dp on the
        // left, 10dp top and bottom, and none on the right.
        mMore.setPadding(SizeUtils.dp2px(this, 15f), SizeUtils.dp2px(this, 10f), 0, SizeUtils.dp2px(this, 10f));
        mMore.setImageResource(R.mipmap.nav_caozuo_more);
        return mMore;
    }

    @Override
    public void onRightClickListener(View view) {
        super.onRightClickListener(view);

        // Built once on the first tap and then reused. The listener reads mGoodsReq at click time,
        // so it sees a record fetched again after editing.
        if (this.mMenu == null) {
            this.mMenu = new PopMenuHelper(R.menu.detail, this.mMore, item -> {
                // Logging the chosen item is best effort; any exception from it is swallowed so
                // the action still runs.
                try {
                    Solriria.getSession().activityLog("货运详情", item.getTitle().toString());
                } catch (Exception ignored) {
                }
                if (mGoodsReq == null) {
                    return false;
                }
                int id = item.getItemId();
                if (id == R.id.editor) {
                    // The editor receives the record id under its own class simple name, the same
                    // key scheme this screen reads from its own intent.
                    mEditorLauncher.launch(new Intent(this, SchedulingCargoGoodsEditorActivity.class)
                            .putExtra(SchedulingCargoGoodsEditorActivity.class.getSimpleName(), mGoodsReq.getId()));
                } else if (id == R.id.delete) {
                    ConfirmDialog dialog = new ConfirmDialog();
                    dialog.setContent(R.string.text_delete_goods)
                            .setOnConfirmListener(confirm -> {
                                RemoveSchedulingReq req = new RemoveSchedulingReq();
                                req.setIds(mGoodsReq.getId());
                                // The spinner stays until onResult handles the removal reply; on
                                // success that sets the reload result and finishes.
                                showProgressLoading(false, false);
                                Solriria.getSession().removeGoods(req, this);
                            })
                            .show(getSupportFragmentManager(), "remove");
                }
                return false;
            });
        }
        this.mMenu.showMenu(this);
    }

    private void requestData() {
        showProgressLoading(false, false);
        GetGoodFromIdReq req = new GetGoodFromIdReq();
        // getStringExtra returns null when the extra is absent, and that value is sent in the
        // request as it is.
        req.setId(getIntent().getStringExtra(SchedulingCargoGoodsDetailActivity.class.getSimpleName()));
        Solriria.getSession().getGoodsFromId(req, this);
    }

    /**
     * Registered as a field initializer so it exists before the activity starts, as the Activity
     * Result API requires. Result code 1 is accepted alongside Constants.ReloadCode; either one is
     * passed on unchanged to this screen's caller, and the record is fetched again.
     */
    private final ActivityResultLauncher<Intent> mEditorLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
        if (result.getResultCode() == Constants.ReloadCode || result.getResultCode() == 1) {
            setResult(result.getResultCode());
            requestData();
        }
    });

    @Override
    public void onResult(RequestWork requestWork, ResponseWork responseWork) throws Exception {
        super.onResult(requestWork, responseWork);
        if (responseWork.isSuccess()) {
            // The fetch is recognised by its response type, while the removal below is recognised
            // by its request type.
            if (responseWork instanceof GetGoodFromIdResp) {
                mGoodsReq = ((GetGoodFromIdResp) responseWork).getData();

                mContactsName.setText(mGoodsReq.getContactsName());
                mContactsPhone.setText(mGoodsReq.getContactsPhone());
                mGoodsName.setText(mGoodsReq.getGoodsName());
                mGoodsCode.setText(mGoodsReq.getGoodsCode());
                mGoodsSpec.setText(mGoodsReq.getSpec());
                mGoodsQuantity.setText(mGoodsReq.getQuantity());
                mGoodsWeight.setText(mGoodsReq.getWeight());
                mGoodsPrice.setText(mGoodsReq.getPrice());
                mOrderType.setText(mGoodsReq.getOrderType());
                mStartPoint.setText(mGoodsReq.getStartName());
                mEndPoint.setText(mGoodsReq.getEndName());
                mJobFee.setText(mGoodsReq.getJobFee());
                mDriverFee.setText(mGoodsReq.getDriverFee());
                mRemark.setText(mGoodsReq.getRemark());
                // Custom fields come from the record's extension block and are rendered as extra
                // rows into mCustomLayout by the shared helper.
                List<OpenCustomize> openCustomizeReq = mGoodsReq.getOpenExtend().getCustomize();
                ScheduleCustomizeDetailHelper.renderDetailCustomizes(this, mCustomLayout, openCustomizeReq);
            } else if (requestWork instanceof RemoveSchedulingReq) {
                setResult(Constants.ReloadCode);
                finish();
            }
        } else {
            // A failed fetch or removal only shows the server message; the current views and
            // mGoodsReq keep their previous values.
            ToastUtil.warning(this, responseWork.getMessage());
        }
    }
}
