/*
 * Shows a list of settlement contacts and hands the tapped one to a listener before closing.
 * setData must be called before the dialog initialises, because onInitValue builds the adapter
 * from that list. The listener is optional: without it, a tap only closes the dialog.
 */
package com.solriria.admin.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solriria.admin.R;
import com.prinevo.refresh.divider.HorizontalDividerItemDecoration;
import com.work.api.open.model.client.OpenContacts;
import com.work.base.dialog.BaseDialog;
import com.pelrono.view.MaterialMenuDrawable;
import com.pelrono.view.MaterialMenuView;

import java.util.List;

/**
 * 选择结算方
 */
public class GptSettlementSelectDialog extends BaseDialog implements BaseQuickAdapter.OnItemClickListener {
    private List<OpenContacts> mData;
    private RecyclerView mRecyclerView;
    private OnSettlementSelectedListener mListener;

    @Override
    public int onCustomContentId() {
        return R.layout.dialog_expense_dialog;
    }

    public void setData(List<OpenContacts> mData) {
        this.mData = mData;
    }

    public void setOnSettlementSelectedListener(OnSettlementSelectedListener listener) {
        this.mListener = listener;
    }

    @Override
    public void onInitView() {
        super.onInitView();
        mRecyclerView = findViewById(R.id.recycler_view);
        TextView selectTitle = findViewById(R.id.select_title);
        selectTitle.setText(R.string.label_add_scheduling_expenses_settlement_name);
        MaterialMenuView mClose = findViewById(R.id.close);
        mClose.setState(MaterialMenuDrawable.IconState.X);
        // The close icon is drawn as an X and dismisses the dialog without making a selection.
        mClose.setOnClickListener(v -> dismiss());
    }


    @Override
    public void onInitValue() {
        super.onInitValue();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getDialogContext()));
        mRecyclerView.addItemDecoration(new HorizontalDividerItemDecoration
                .Builder(getDialogContext())
                .colorResId(R.color.background_color)
                .build());
        Adapter mAdapter = new Adapter(mData);
        mAdapter.setOnItemClickListener(this);
        mRecyclerView.setAdapter(mAdapter);
    }


    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (mListener != null) {
            // The item is looked up by the tapped position in the adapter, so it always comes from
            // the list given to setData.
            mListener.onSelected((OpenContacts) adapter.getItem(position));
        }
        dismiss();
    }


    /**
     * Reuses the customer row layout: the contact line shows the customer name, the second line
     * shows the parent name, and the phone field is hidden.
     */
    private static class Adapter extends BaseQuickAdapter<OpenContacts, BaseViewHolder> {
        public Adapter(List<OpenContacts> data) {
            super(R.layout.adapter_customer, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, OpenContacts item) {
            helper.setText(R.id.contacts_name, item.getCustomerName());
            helper.setText(R.id.customer_name, item.getParentName());
            helper.getView(R.id.phone).setVisibility(View.GONE);
        }
    }

    /**
     * Receives the chosen contact once per tap, just before the dialog dismisses itself.
     */
    public interface OnSettlementSelectedListener {
        void onSelected(OpenContacts placeholdingData);
    }
}
