/*
 * Shows one expense entry, read by its "id" extra, and lets the user settle, edit or delete it.
 * Each request carries an event code (1 loads the detail, 2 deletes, 3 marks it settled), and
 * onResult branches on that code. The loaded JSON is kept in dataJson, which the edit menu hands
 * to ExpenseAddActivity. Any change sets result 100 so the calling list can refresh, and settling
 * or a saved edit reloads the detail.
 */
package com.solriria.admin.activity;

import android.content.Intent;
import android.graphics.Color;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solriria.admin.R;
import com.solriria.admin.dialog.BaseAlertDialog;
import com.solriria.admin.network.RequestParams;
import com.solriria.admin.property.DialogSetting;
import com.solriria.admin.util.Event;
import com.solriria.admin.util.SysUtil;
import com.work.util.ToastUtil;

import org.json.JSONObject;

/**
 * 功能:账单详情，按 "id" 读取；可结清、编辑、删除。有改动时返回 100
 */

public class ExpenseDetailActivity extends BaseHomeActivity implements View.OnClickListener {
    private TextView mTypeName;
    private TextView mAmount;
    private TextView mDate;
    private TextView mPlateNo;
    private TextView mName;
    private TextView mContent;
    private TextView mRemark;
    private TextView mSettled;
    private View mSettle;

    /**
     * Entry id from the intent, reused by the load, settle and delete requests.
     */
    private String mId;
    /**
     * Null until the first load succeeds.
     */
    private JSONObject dataJson;
    /**
     * Overflow menu anchored to the right title icon and opened from onRightClickListener.
     */
    private PopupMenu mMenu;

    @Override
    public void onInitView() throws Exception {
        super.onInitView();

        mTypeName = (TextView) findViewByIds(R.id.type_name);
        mAmount = (TextView) findViewByIds(R.id.amount);
        mDate = (TextView) findViewByIds(R.id.date);
        mPlateNo = (TextView) findViewByIds(R.id.plate_no);
        mName = (TextView) findViewByIds(R.id.name);
        mContent = (TextView) findViewByIds(R.id.content);
        mRemark = (TextView) findViewByIds(R.id.remark);
        mSettled = (TextView) findViewByIds(R.id.is_settled);
        mSettle = findViewByIds(R.id.settle);
        mSettle.setOnClickListener(this);

        ImageView more = new ImageView(this);
        more.setImageResource(R.mipmap.icon_more);
        // 40 dp converted to pixels serves as both the width and the height of the square icon.
        int padding = SysUtil.dipToPixel(this, 40);
        more.setLayoutParams(new RelativeLayout.LayoutParams(padding, padding));
        customViewRight(more);
        mMenu = new PopupMenu(this, more);
        mMenu.getMenuInflater().inflate(R.menu.editor, mMenu.getMenu());
        mMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.editor:
                        // 详情加载成功前不能编辑
                        if (dataJson != null) {
                            Intent intent = new Intent(ExpenseDetailActivity.this, ExpenseAddActivity.class);
                            intent.putExtra("detail", dataJson.toString());
                            startActivityForResult(intent, 0);
                        }
                        break;
                    case R.id.delete:
                        DialogSetting setting = new DialogSetting();
                        setting.content = "确认删除该账单吗？";
                        // The first button only closes the dialog. The second closes it and sends
                        // the delete request with event code 2, whose success finishes the page.
                        showDialog(setting).btnTextColor(Color.GRAY, Color.RED).setOnClickDialog(new BaseAlertDialog.OnDialogButton() {
                            @Override
                            public void onClickButton() {
                                dismissDialog();
                            }
                        }, new BaseAlertDialog.OnDialogButton() {
                            @Override
                            public void onClickButton() {
                                dismissDialog();
                                showProgressLoading();
                                requestGet(Event.removeExpense(mId), null, 2);
                            }
                        });
                        break;
                }
                return false;
            }
        });
    }

    @Override
    public void onInitValue() throws Exception {
        super.onInitValue();

        setTitleName("账单详情");
        mId = getIntent().getStringExtra("id");
        requestData();
    }

    @Override
    public void onRightClickListener(View v) {
        super.onRightClickListener(v);
        mMenu.show();
    }

    /**
     * Shared by the first load, a successful settle and a saved edit, so each of these redraws the
     * fields from the server's copy.
     */
    private void requestData() {
        showProgressLoading();
        requestGet(Event.getExpenseFromId(mId), null, 1);
    }

    @Override
    public void onClick(View v) {
        // 未结清的账单标为已结清（isSettled 2）
        showProgressLoading();
        // Only the settle view registers this listener, so any click here is a settle request with
        // event code 3.
        requestGet(Event.updateExpenseSettlement(mId, 2), null, 3);
    }

    @Override
    public void onResult(RequestParams params) throws Exception {
        super.onResult(params);
        if (params.isSuccess()) {
            // Code 1 fills the fields from the loaded record.
            if (params.eventCode == 1) {
                dataJson = (JSONObject) params.get("data");
                mTypeName.setText(dataJson.optString("typeName"));
                mAmount.setText(dataJson.optString("amount"));
                mDate.setText(dataJson.optString("date"));
                mPlateNo.setText(dataJson.optString("plateNo"));
                // payTo 1 为联系人，2 为司机
                switch (dataJson.optInt("payTo")) {
                    case 1:
                        mName.setText(dataJson.optString("contactsName"));
                        break;
                    case 2:
                        mName.setText(dataJson.optString("driverName"));
                        break;
                    default:
                        mName.setText("无");
                        break;
                }
                mContent.setText(dataJson.optString("content"));
                mRemark.setText(dataJson.optString("remark"));
                // Only isSettled 1 counts as unsettled. Any other value, including a missing one
                // read as 0, shows the settled label and hides the settle button.
                boolean unsettled = dataJson.optInt("isSettled") == 1;
                mSettled.setText(unsettled ? "未结清" : "已结清");
                mSettle.setVisibility(unsettled ? View.VISIBLE : View.GONE);
            } else if (params.eventCode == 2) {
                setResult(100);
                finish();
            } else {
                setResult(100);
                requestData();
            }
        } else {
            // A failure of any of the three requests ends here with the server message.
            ToastUtil.show(this, params.getMsg());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 编辑已保存：通知列表刷新，并重新读取详情
        if (resultCode == 100) {
            setResult(100);
            requestData();
        }
    }
}
