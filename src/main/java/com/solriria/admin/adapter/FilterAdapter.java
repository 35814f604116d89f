/*
 * Renders filter sections, each with a title, an optional search box and a nested, wrapping list
 * of option chips. Every bind filters the section's options by its stored keyword. The nested
 * FilterSectionAdapter, its flexbox layout and its dividers are created only once per reused view.
 * After that, the filtered data and the section's selection are pushed into it. Typing in the
 * search box writes the trimmed keyword back to the FilterData and refilters the nested list, so
 * the keyword survives rebinding.
 */
package com.solriria.admin.adapter;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solriria.admin.R;
import com.solriria.admin.model.FilterData;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.http.network.model.client.OpenGroup;
import com.prinevo.refresh.divider.HorizontalDividerItemDecoration;
import com.prinevo.refresh.divider.VerticalDividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class FilterAdapter extends BaseQuickAdapter<FilterData, BaseViewHolder> {

    public FilterAdapter(@Nullable List<FilterData> data) {
        super(R.layout.adapter_filter, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, FilterData item) {
        holder.setText(R.id.title, item.getTitle());

        // A recycled row keeps its nested adapter, so a null adapter marks a freshly inflated row
        // that needs one-time setup. Adding the decorations on every bind would stack them.
        RecyclerView mContentView = holder.getView(R.id.content_view);
        FilterSectionAdapter mSectionAdapter = (FilterSectionAdapter) mContentView.getAdapter();
        String keyword = item.getKeyword();
        List<OpenGroup> filteredData = getFilteredData(item, keyword);
        if (mSectionAdapter == null) {
            mSectionAdapter = new FilterSectionAdapter(item);

            FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(getContext());
            flexboxLayoutManager.setFlexDirection(FlexDirection.ROW);
            flexboxLayoutManager.setFlexWrap(FlexWrap.WRAP);
            flexboxLayoutManager.setJustifyContent(JustifyContent.FLEX_START);

            mContentView.setLayoutManager(flexboxLayoutManager);
            HorizontalDividerItemDecoration horizontalDecor = new HorizontalDividerItemDecoration.Builder(getContext())
                    .margin(10)
                    .sizeResId(R.dimen.dp_5)
                    .build();
            mContentView.addItemDecoration(horizontalDecor);
            VerticalDividerItemDecoration verticalDecor = new VerticalDividerItemDecoration.Builder(getContext())
                    .sizeResId(R.dimen.dp_5)
                    .build();
            mContentView.addItemDecoration(verticalDecor);

            mContentView.setAdapter(mSectionAdapter);
        }
        // The nested list gets a fresh filtered copy. Selection is stored in the FilterData that
        // the chips read when they bind.
        mSectionAdapter.setNewData(filteredData);
        // Only the selection form that matches the section's multi-select flag is applied; the
        // nested setters ignore the other form anyway.
        if (item.isMultiSelect()) {
            mSectionAdapter.setSelectPositions(item.getPositions());
        } else {
            mSectionAdapter.setSelectPosition(item.getPosition());
        }

        EditText searchView = holder.getView(R.id.search);
        if (item.isSearch()) {
            searchView.setVisibility(View.VISIBLE);
            // The watcher is kept in the view's tag so a recycled search box can drop the watcher
            // of its previous item. Otherwise the setText below would fire that old watcher and
            // write this keyword into the wrong FilterData.
            if (searchView.getTag() instanceof TextWatcher) {
                searchView.removeTextChangedListener((TextWatcher) searchView.getTag());
            }
            // The stored keyword is restored before the new watcher is attached, so restoring it
            // does not trigger a refilter.
            searchView.setText(keyword);

            TextWatcher watcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    String key = s.toString().trim();
                    // Unchanged keywords are skipped, so adding trailing spaces causes no
                    // refilter; for example "abc " trims to "abc", which equals the stored
                    // keyword.
                    if (!key.equals(item.getKeyword())) {
                        item.setKeyword(key);
                        // The adapter is read from the view when the text changes, not captured at
                        // bind time.
                        FilterSectionAdapter sectionAdapter = (FilterSectionAdapter) mContentView.getAdapter();
                        if (sectionAdapter != null) {
                            sectionAdapter.setNewData(getFilteredData(item, key));
                        }
                    }
                }
            };
            searchView.addTextChangedListener(watcher);
            searchView.setTag(watcher);
        } else {
            searchView.setVisibility(View.GONE);
        }

    }

    /**
     * Always returns a new list, keeping the nested adapter's list separate from the FilterData's
     * own. A null or empty keyword keeps every option. Otherwise an option matches when its group
     * name or name contains the keyword, ignoring case; for example "ab" matches "Cab".
     */
    private List<OpenGroup> getFilteredData(FilterData original, String keyword) {
        if (TextUtils.isEmpty(keyword)) {
            return new ArrayList<>(original.getData());
        }

        List<OpenGroup> filtered = new ArrayList<>();
        // The keyword is lowercased once, outside the loop; both sides use the default locale.
        keyword = keyword.toLowerCase();
        for (OpenGroup s : original.getData()) {
            if ((!TextUtils.isEmpty(s.getGroupName()) && s.getGroupName().toLowerCase().contains(keyword))
                    || (!TextUtils.isEmpty(s.getName()) && s.getName().toLowerCase().contains(keyword))) {
                filtered.add(s);
            }
        }
        return filtered;
    }

}
