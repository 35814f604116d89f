/*
 * A dialog lists customer-service phone numbers and offers an entry to a web-based AI service
 * chat. The static open method first fetches the numbers for the current HH:mm time. On success it
 * shows this dialog with the returned list; on failure it shows a confirm dialog with the server
 * message and no cancel button. The AI entry is hidden for one particular phone number and for an
 * empty phone.
 */
package com.solriria.admin.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solriria.admin.R;
import com.solriria.admin.activity.BaseActivity;
import com.solriria.admin.adapter.ContactServiceAdapter;
import com.solriria.admin.utils.DateUtil;
import com.prinevo.refresh.divider.HorizontalDividerItemDecoration;
import com.work.api.open.Solriria;
import com.work.api.open.model.GetSalePhoneReq;
import com.work.api.open.model.GetSalePhoneResp;
import com.work.base.dialog.BaseDialog;
import com.work.base.dialog.ConfirmDialog;
import com.pelrono.android.UserService;
import com.pelrono.view.MaterialMenuDrawable;
import com.pelrono.view.MaterialMenuView;
import com.pelrono.webview.BaseWebActivity;

import java.util.List;

public class ContactServiceDialog extends BaseDialog implements View.OnClickListener {

    private List<String> mPhoneData;

    public ContactServiceDialog() {
    }

    @Override
    public int onCustomContentId() {
        return R.layout.dialog_contactservice;
    }

    @Override
    public void onInitView() {
        super.onInitView();

        // The list shows whatever setPhone supplied, so setPhone must be called before show.
        RecyclerView recyclerView = findViewById(R.id.phone);

        ContactServiceAdapter mAdapter = new ContactServiceAdapter(mPhoneData);

        recyclerView.setLayoutManager(new LinearLayoutManager(getDialogContext()));
        recyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getDialogContext()).build());
        recyclerView.setAdapter(mAdapter);

        MaterialMenuView closeView = findViewById(R.id.cancel);
        closeView.setState(MaterialMenuDrawable.IconState.X);
        closeView.setOnClickListener(this);
        View ai_service = findViewById(R.id.ai_service);
        String phone = UserService.getInstance().getUser().getPhone();
        // The account checks compare literal values with equals, so a null phone is simply treated
        // as an ordinary account.
        if("18888888888".equals(phone) || "".equals(phone)){
            // 演示账号不供使用智能客服
            ai_service.setVisibility(View.GONE);
        }else {
            ai_service.setOnClickListener(this);
        }
        TextView ai_text = findViewById(R.id.ai_text);
        // The label text is the second element of the ai_service string array.
        ai_text.setText(getDialogContext().getResources().getStringArray(R.array.ai_service)[1]);


    }

    public ContactServiceDialog setPhone(List<String> phone) {
        mPhoneData = phone;

        return this;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.cancel) {
            dismiss();
        } else if(v.getId() == R.id.ai_service) {
            BaseWebActivity.startWebView(getDialogContext(), "https://mh5.service.example/#/module/chat-ai/chat-ai?title=false");

            // Besides opening the chat page, the tap is recorded through the session's activity
            // log with two fixed labels.
            Solriria.getSession().activityLog("\u8054\u7cfb\u5ba2\u670d", "\u667a\u80fd\u5ba2\u670d");
        }
    }

    public static void open(BaseActivity activity) {
        GetSalePhoneReq req = new GetSalePhoneReq();
        // The request carries only the current time formatted as hours and minutes, for example
        // "14:05".
        req.setTime(DateUtil.getHHmm(System.currentTimeMillis()));

        Solriria.getSession().getSalePhone(req, (request1, response1) -> {
            if (response1.isSuccess() && response1 instanceof GetSalePhoneResp) {
                //获取电话号码成功
                new ContactServiceDialog().setPhone(((GetSalePhoneResp) response1).getData()).show(activity.getSupportFragmentManager(), "contacts_phone");
            } else {
                new ConfirmDialog().setHiddenCancel(true).setContent(response1.getMessage()).show(activity.getSupportFragmentManager(), "contacts_stop");
            }
        });
    }
}
