/*
 * Shows a checklist dialog where the user turns group setting options on or off, each option being
 * one bit in an int flag mask. The caller seeds the mask with setFlags and receives the edited
 * mask through OnConfirmListener when confirm is pressed. The adapter holds the working mask; the
 * dialog only passes the mask in and reads it back out. Close, cancel and confirm all dismiss the
 * dialog, and only confirm reports the mask.
 */
package com.solriria.admin.dialog;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solriria.admin.R;
import com.solriria.admin.adapter.MyGroupSettingAdapter;
import com.solriria.admin.model.MyGroupSetting;
import com.prinevo.refresh.divider.HorizontalDividerItemDecoration;
import com.work.base.dialog.BaseDialog;
import com.pelrono.view.MaterialMenuDrawable;
import com.pelrono.view.MaterialMenuView;

import java.util.ArrayList;
import java.util.List;

public class MyGroupSettingDialog extends BaseDialog implements View.OnClickListener {

    /**
     * Each flag is a distinct bit (1, 2, 4, 8, 16, 32), so flags combine with OR and FLAG_ALL is
     * 63.
     */
    public final static int FLAG_CONTACTS = 1;
    public final static int FLAG_CITY = 1 << 1;
    public final static int FLAG_ORDER_TYPE = 1 << 2;
    public final static int FLAG_ASSIGN_TYPE = 1 << 3;
    public final static int FLAG_DRIVER_VEHICLE = 1 << 4;
    public final static int FLAG_SETTLEMENT = 1 << 5;

    public final static int FLAG_ALL = FLAG_CONTACTS | FLAG_CITY | FLAG_ORDER_TYPE |
            FLAG_ASSIGN_TYPE | FLAG_DRIVER_VEHICLE | FLAG_SETTLEMENT;

    /**
     * Mask from setFlags, kept here so it can be applied when the adapter is created later.
     */
    private int mFlags;

    private RecyclerView mRecyclerView;
    private MyGroupSettingAdapter mAdapter;
    private OnConfirmListener mOnConfirmListener;

    @Override
    public int onCustomContentId() {
        return R.layout.dialog_my_group_setting;
    }

    @Override
    public void onInitView() {
        super.onInitView();
        mRecyclerView = findViewById(R.id.recycler_view);
        MaterialMenuView materialMenu = findViewById(R.id.close);
        View cancel = findViewById(R.id.cancel);
        View confirm = findViewById(R.id.confirm);
        // Each of the three views is wired only if the layout contains it.
        if (materialMenu != null) {
            materialMenu.setState(MaterialMenuDrawable.IconState.X);
            materialMenu.setOnClickListener(this);
        }

        if (cancel != null) {
            cancel.setOnClickListener(this);
        }

        if (confirm != null) {
            confirm.setOnClickListener(this);
        }
    }

    @Override
    public void onInitValue() {
        super.onInitValue();
        // The rows are built once: the first is the select-all row, with 0 for both leading
        // arguments, and each other row uses 1 and a single flag bit.
        if (mAdapter == null) {
            List<MyGroupSetting> list = new ArrayList<>();
            list.add(new MyGroupSetting(0, 0, R.string.text_select_all));
            list.add(new MyGroupSetting(1, FLAG_CONTACTS, R.string.label_my_group_link_contacts));
            list.add(new MyGroupSetting(1, FLAG_CITY, R.string.label_city_name));
            list.add(new MyGroupSetting(1, FLAG_ORDER_TYPE, R.string.label_remind_type));
            list.add(new MyGroupSetting(1, FLAG_ASSIGN_TYPE, R.string.label_assign_type));
            list.add(new MyGroupSetting(1, FLAG_DRIVER_VEHICLE, R.string.label_add_scheduling_driver_vehicle_title));
            list.add(new MyGroupSetting(1, FLAG_SETTLEMENT, R.string.label_add_scheduling_expenses_settlement_name));
            mAdapter = new MyGroupSettingAdapter(list);
        }
        // The stored mask is reapplied every time values are initialised.
        mAdapter.setFlags(mFlags);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getDialogContext()));
        mRecyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getDialogContext())
                .build());
        mRecyclerView.setAdapter(mAdapter);
    }

    public MyGroupSettingDialog setFlags(int flags) {
        mFlags = flags;
        // Calls can be chained; when the adapter already exists it gets the new mask at once.
        if (mAdapter != null) {
            mAdapter.setFlags(flags);
        }
        return this;
    }

    public MyGroupSettingDialog setOnConfirmListener(OnConfirmListener listener) {
        mOnConfirmListener = listener;
        return this;
    }

    @Override
    public void onClick(View view) {
        final int id = view.getId();
        if (id == R.id.confirm) {
            // Reports the adapter's edited mask, for example contacts plus city gives 1 | 2 = 3;
            // the mask is not reported if the adapter was never created.
            if (mOnConfirmListener != null && mAdapter != null) {
                mOnConfirmListener.onConfirm(mAdapter.getFlags());
            }
            dismiss();
        } else {
            // Close and cancel dismiss without calling the listener.
            dismiss();
        }
    }

    /**
     * Receives the edited mask; the parameter is the whole combined mask, not a single flag.
     */
    public interface OnConfirmListener {

        void onConfirm(int flag);
    }
}
