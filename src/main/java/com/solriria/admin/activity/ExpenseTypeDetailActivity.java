/*
 * Shows one income or expense subtype, fetched by the id passed in the Intent under the key
 * "ExpenseTypeDetailActivity". A popup menu in the title bar deletes the subtype after
 * confirmation. onInitValue sends the request, and onResult fills the name, remark and direction
 * label and stores the subtype in mOpenExpense. The delete handler reads the id from mOpenExpense.
 * A successful removal sets the reload code and closes the screen.
 */
package com.solriria.admin.activity;

import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.PopupMenu;

import com.solriria.admin.R;
import com.solriria.admin.factory.PopMenuHelper;
import com.solriria.admin.utils.Constants;
import com.http.network.model.base.RequestWork;
import com.http.network.model.base.ResponseWork;
import com.work.api.open.Solriria;
import com.work.api.open.model.GetExpenseTypeFromIdReq;
import com.work.api.open.model.GetExpenseTypeFromIdResp;
import com.work.api.open.model.RemoveExpenseTypeReq;
import com.work.api.open.model.client.OpenExpense;
import com.work.base.dialog.ConfirmDialog;
import com.work.util.SizeUtils;
import com.work.util.ToastUtil;

//收支子类详情
public class ExpenseTypeDetailActivity extends BaseActivity {

    private TextView mTypeName;
    private TextView mTypeGroup;
    private TextView mRemark;

    /**
     * Null until the first successful load; the delete handler refuses to run without it.
     */
    private OpenExpense mOpenExpense;

    /**
     * Created on the first title-bar click and reused for later clicks.
     */
    private PopMenuHelper mMenu;

    @Override
    public int onCustomContentId() {
        return R.layout.activity_expensetypedetail;
    }

    @Override
    public void onInitView() throws Exception {
        super.onInitView();

        mTypeName = findViewById(R.id.type_name);
        mTypeGroup = findViewById(R.id.type_group);
        mRemark = findViewById(R.id.remark);
    }

    @Override
    public void onInitValue() throws Exception {
        super.onInitValue();
        showProgressLoading();

        GetExpenseTypeFromIdReq req = new GetExpenseTypeFromIdReq();
        // A missing extra gives null, and that null is sent as the id.
        req.setId(getIntent().getStringExtra("ExpenseTypeDetailActivity"));
        Solriria.getSession().getExpenseTypeFromId(req, this);
    }

    @Override
    public View onCustomTitleRight(TextView v) {
        ImageView imageView = new ImageView(this);
        imageView.setPadding(SizeUtils.dp2px(this, 15), SizeUtils.dp2px(this, 10), 0,
                SizeUtils.dp2px(this, 10));
        imageView.setImageResource(R.mipmap.nav_caozuo_more);
        return imageView;
    }

    @Override
    public void onRightClickListener(View v) {
        super.onRightClickListener(v);

        if (mMenu == null) {
            mMenu = new PopMenuHelper(R.menu.delete, v, new PopupMenu.OnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClick(MenuItem item) {
                    // Guards against opening the menu before the subtype has loaded, when getId
                    // would throw.
                    if (mOpenExpense == null) {
                        ToastUtil.error(ExpenseTypeDetailActivity.this, R.string.toast_menu_editor_fail);
                        return false;
                    }
                    // The id is captured once, so the confirmation deletes the subtype shown when
                    // the menu was opened.
                    String id = mOpenExpense.getId();
                    if (item.getItemId() == R.id.delete) {
                        new ConfirmDialog().setContent(R.string.text_delete_expense_type)
                                .setOnConfirmListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        RemoveExpenseTypeReq req = new RemoveExpenseTypeReq();
                                        req.setIds(id);
                                        showProgressLoading(false, false);
                                        // This activity is the callback, so the reply reaches
                                        // onResult.
                                        Solriria.getSession().removeExpenseTypes(req, ExpenseTypeDetailActivity.this);
                                    }
                                }).show(getSupportFragmentManager(), "delete");
                    }
                    return false;
                }
            });
        }
        mMenu.showMenu(this);
    }

    @Override
    public void onResult(RequestWork request, ResponseWork response) throws Exception {
        super.onResult(request, response);

        if (response.isSuccess()) {
            if (response instanceof GetExpenseTypeFromIdResp) {
                mOpenExpense = ((GetExpenseTypeFromIdResp) response).getData();

                mTypeName.setText(mOpenExpense.getTypeName());
                mRemark.setText(mOpenExpense.getRemark());
                // inOut 4 selects the type-4 label; any other value shows the type-8 label.
                mTypeGroup.setText(mOpenExpense.getInOut() == 4 ? R.string.label_expense_type_4
                        : R.string.label_expense_type_8);
            } else if (request instanceof RemoveExpenseTypeReq) {
                setResult(Constants.ReloadCode);
                finish();
            }

        } else {
            // Failures from either request show the server's message as a warning.
            ToastUtil.warning(this, response.getMessage());
        }
    }
}
