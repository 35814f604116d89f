package com.solriria.admin.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solriria.admin.R;

import java.util.List;

/**
 * One cell per expense type, with the amount at the same index of the amounts list beside it.
 */
public class SynthesizeAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    private List<String> mExpenseAmounts;

    public SynthesizeAdapter(List<String> data) {
        super(R.layout.adapter_synthesize, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.type, item);
        int position = helper.getLayoutPosition() - getHeaderLayoutCount();
        // A type without an amount at its index shows an empty amount.
        String amount = null;
        if (mExpenseAmounts != null && position >= 0 && position < mExpenseAmounts.size()) {
            amount = mExpenseAmounts.get(position);
        }
        helper.setText(R.id.amount, amount);
    }

    /**
     * Doesn't redraw rows; set it before setNewData.
     */
    public void setExpenseAmounts(List<String> expenseAmounts) {
        this.mExpenseAmounts = expenseAmounts;
    }
}
