/*
 * Binds one expense report per row, each holding a horizontal nested list built by
 * SynthesizeAdapter from the report's expense types and amounts, plus a profit line. The nested
 * layout manager and adapter are created on the first bind and reused when the row is recycled, so
 * later binds only swap in new data.
 */
package com.solriria.admin.adapter;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solriria.admin.R;
import com.work.api.open.model.client.OpenExpenseReport;

import java.util.List;

public class ExpenseSynthesizeReportAdapter extends BaseQuickAdapter<OpenExpenseReport, BaseViewHolder> {

    public ExpenseSynthesizeReportAdapter(List<OpenExpenseReport> data) {
        super(R.layout.adapter_expense_synthesize, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, OpenExpenseReport item) {
        holder.setText(R.id.plate_no, item.getName());
        RecyclerView recyclerView = (RecyclerView)holder.getView(R.id.recycler_view);
        if(recyclerView.getLayoutManager() == null){
            LinearLayoutManager gridLayoutManager = new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false);
            recyclerView.setLayoutManager(gridLayoutManager);
        }
        List<String> data = item.getExpenseTypes();
        List<String> expenseAmounts = item.getExpenseAmounts();
        // Types and amounts reach the nested adapter separately, so both are refreshed on every
        // bind; otherwise a recycled row would mix one report's types with another's amounts.
        SynthesizeAdapter synthesizeAdapter = (SynthesizeAdapter)recyclerView.getAdapter();
        if(synthesizeAdapter == null){
            synthesizeAdapter = new SynthesizeAdapter(data);
            synthesizeAdapter.setExpenseAmounts(expenseAmounts);
            recyclerView.setAdapter(synthesizeAdapter);
        }else{
            synthesizeAdapter.setExpenseAmounts(expenseAmounts);
            synthesizeAdapter.setNewData(data);
        }

        // The last amount is shown as profit. If amounts are null or empty, the profit text is
        // cleared.
        if(expenseAmounts != null && expenseAmounts.size() > 0){
            // For example, amounts ["10", "5", "15"] show "15" as the profit.
            String profit = expenseAmounts.get(expenseAmounts.size() - 1);
            holder.setText(R.id.profit, profit);
        }else{
            holder.setText(R.id.profit, "");
        }
    }
}
