/*
 * Lets the user split one scheduled goods entry into count + 1 parts and sends that split to the
 * server. The caller must call setScheduling and setActivity before showing the dialog, because
 * onInitView reads the scheduling for the title, and every toast and the request callback use the
 * activity. While the user types, afterTextChanged previews the part sizes. On confirm, onClick
 * checks the same number again, builds a comma-joined part list with the same arithmetic, calls
 * spliceGoods and refreshes the activity's list on success.
 */
package com.solriria.admin.dialog;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.solriria.admin.R;
import com.solriria.admin.activity.BaseActivity;
import com.http.network.listener.OnResultDataListener;
import com.http.network.model.base.RequestWork;
import com.http.network.model.base.ResponseWork;
import com.work.api.open.Solriria;
import com.work.api.open.model.SpliceGoodsReq;
import com.work.api.open.model.client.OpenScheduling;
import com.work.base.dialog.BaseDialog;
import com.work.util.StringUtils;
import com.work.util.ToastUtil;

/**
 * 货品拆分
 */
public class  GoodsSpliceDialog extends BaseDialog implements View.OnClickListener, TextWatcher {
    /**
     * Entry being split; its quantity is a numeric string that is parsed again on every preview
     * and on confirm.
     */
    private OpenScheduling mScheduling;
    private BaseActivity mActivity;
    private EditText mNumber;
    private TextView mIndexRemark;


    @Override
    public int onCustomContentId() {
        return R.layout.dialog_goodssplice;
    }

    @Override
    public void onInitView() {
        super.onInitView();
        TextView mTitle = findViewById(R.id.title);
        // The title shows the goods name followed by the total number of pieces, so the user sees
        // what is being divided.
        mTitle.setText(mScheduling.getGoodsName() + "(" + mScheduling.getQuantity() + "件)");
        mNumber = findViewById(R.id.number);
        mNumber.addTextChangedListener(this);
        mIndexRemark = findViewById(R.id.index_remark);
    }

    @Override
    public void onInitValue() {
        super.onInitValue();
        findViewById(R.id.cancel).setOnClickListener(this);
        findViewById(R.id.confirm).setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        int viewID = v.getId();
        if (viewID == R.id.cancel) {
            dismiss();
        } else if (viewID == R.id.confirm) {
            String number = mNumber.getText().toString().trim();
            if (TextUtils.isEmpty(number)) {
                ToastUtil.error(mActivity, mNumber.getHint());
                return;
            }
            int count = Integer.parseInt(number);
            if (count < 1) {
                ToastUtil.info(mActivity, R.string.toast_splice_goods_number_min);
                return;
            }
            int quantity = Integer.parseInt(mScheduling.getQuantity());
            // A count equal to or above the quantity is rejected. This keeps the number of parts
            // at or below the quantity, so every part gets at least one piece.
            if (count >= quantity) {
                ToastUtil.error(mActivity, R.string.toast_splice_goods_number);
                return;
            }
            // Every part except the last gets quantity / (count + 1), and the last also takes the
            // remainder; for example, quantity 10 and count 2 give 3 parts of 3, 3 and 3 + 1, sent
            // as "3,3,4".
            int i;
            int ii = count + 1;
            int getValue = quantity / ii;
            int remainder = quantity % ii;
            StringBuilder mIndex = new StringBuilder();
            for (i = 0; i < ii; i++) {
                if (i == count) {
                    mIndex.append(getValue + remainder);
                } else {
                    mIndex.append(getValue);
                }
                mIndex.append(",");
            }
            SpliceGoodsReq mReq = new SpliceGoodsReq();
            mReq.setId(mScheduling.getId());
            // Drops the trailing comma that the loop leaves after the last part.
            mReq.setIndex(mIndex.substring(0, mIndex.length() - 1));
            mActivity.showProgressLoading(false, false);
            Solriria.getSession().spliceGoods(mReq, new OnResultDataListener() {
                @Override
                public void onResult(RequestWork work, ResponseWork response) throws Exception {
                    // The activity's own handler sees the response first. Success then closes the
                    // dialog and reloads the list from the top, while failure keeps the dialog
                    // open and shows the server message.
                    mActivity.onResult(work, response);
                    if (response.isSuccess()) {
                        dismiss();
                        mActivity.doPullRefreshing(0);
                    } else {
                        ToastUtil.warning(mActivity, response.getMessage());
                    }
                }
            });
        }
    }


    public void setScheduling(OpenScheduling mScheduling) {
        this.mScheduling = mScheduling;
    }

    public void setActivity(BaseActivity mActivity) {
        this.mActivity = mActivity;
    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
        String number = editable.toString();
        if (TextUtils.isEmpty(number)) {
            mIndexRemark.setVisibility(View.GONE);
            return;
        }
        // Uses the same checks as confirm, except that invalid input hides the preview instead of
        // showing a toast.
        int count = Integer.parseInt(number);
        if (count < 1) {
            mIndexRemark.setVisibility(View.GONE);
            return;
        }
        int i;
        int quantity = Integer.parseInt(mScheduling.getQuantity());
        if (count >= quantity) {
            mIndexRemark.setVisibility(View.GONE);
            return;
        }
        // Mirrors the split in onClick so the preview matches what is sent; quantity 10 and count
        // 2 show the remark text followed by 3件/3件/4件.
        int ii = count + 1;
        int getValue = quantity / ii;
        int remainder = quantity % ii;
        String remark = mActivity.getString(R.string.text_goods_splice_remark);
        StringBuilder mIndex = new StringBuilder(remark);
        for (i = 0; i < ii; i++) {
            if (i == count) {
                mIndex.append(getValue + remainder);
            } else {
                mIndex.append(getValue);
            }
            mIndex.append("件/");
        }
        // Removes the trailing slash, then passes the text, the remark prefix and a grey colour to
        // StringUtils.getTextHeight for styling.
        mIndexRemark.setText(StringUtils.getTextHeight(mIndex.substring(0, mIndex.length() - 1), remark, ContextCompat.getColor(mActivity, R.color.color_999999)));
        mIndexRemark.setVisibility(View.VISIBLE);
    }
}
