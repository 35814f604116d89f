/*
 * Country picker dialog backed by a remote search, plus helpers that remember the chosen country
 * in shared preferences. Each edit of the search box sends a new list request with the trimmed
 * text, and only the response to the latest request replaces the list. When the list's parent is a
 * CommonBoxContainer, an adapter observer keeps its empty state in step with the item count.
 * getSelectCountry and setSelectCountry read and write the stored choice as JSON, falling back to
 * a built-in default when nothing usable is stored.
 */
package com.work.base.dialog;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.http.network.listener.OnResultDataListener;
import com.http.network.model.base.RequestWork;
import com.http.network.model.base.ResponseWork;
import com.http.network.task.ObjectMapperFactory;
import com.prinevo.refresh.divider.HorizontalDividerItemDecoration;
import com.work.api.open.Solriria;
import com.work.api.open.model.ListCountryReq;
import com.work.api.open.model.ListCountryResp;
import com.work.api.open.model.client.OpenCountry;
import com.work.base.R;
import com.work.base.adapter.CountryAdapter;
import com.work.base.view.CommonBoxContainer;
import com.work.util.SharedUtils;
import com.work.util.ToastUtil;

import java.io.IOException;

public class CountryDialog extends BaseDialog implements TextWatcher, OnResultDataListener {

    /**
     * Preference key under which the chosen country is kept as JSON.
     */
    private static final String COUNTRY_CODE = "country_code";
    private RecyclerView mRecyclerView;
    private CountryAdapter mAdapter;
    private EditText mSearch;
    private OpenCountry mSelectCountry;
    /**
     * Handed to the adapter in onInitValue, so it must be set before that runs; setting it later
     * does not reach the adapter.
     */
    private BaseQuickAdapter.OnItemClickListener itemClickListener;
    /**
     * Identity of the newest request, used to drop responses to older searches.
     */
    private RequestWork mLastCountryReq;

    @Override
    public int onCustomContentId() {
        return R.layout.dialog_country;
    }

    @Override
    public void onInitView() {
        super.onInitView();
        mRecyclerView = findViewById(R.id.recycler_view);
        mSearch = findViewById(R.id.search);
    }

    @Override
    public void onInitValue() {
        super.onInitValue();
        findViewById(R.id.close).setOnClickListener(view -> dismiss());
        mSearch.addTextChangedListener(this);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getDialogContext()));
        mRecyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getDialogContext())
                .colorResId(R.color.background_color)
                .build());
        mAdapter = new CountryAdapter(null);
        mAdapter.setOnItemClickListener(itemClickListener);
        mRecyclerView.setAdapter(mAdapter);
        View parent = (View) mRecyclerView.getParent();
        if (parent instanceof CommonBoxContainer) {
            CommonBoxContainer boxContainer = (CommonBoxContainer) parent;
            // The container starts as empty until the first response fills the list.
            boxContainer.setEmpty(true);
            mAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
                @Override
                public void onChanged() {
                    boxContainer.setEmpty(mAdapter.getItemCount() == 0);
                }

                @Override
                public void onItemRangeInserted(int positionStart, int itemCount) {
                    onChanged();
                }

                @Override
                public void onItemRangeRemoved(int positionStart, int itemCount) {
                    onChanged();
                }
            });
        }
        // The initial load uses whatever text the search box holds at this point.
        listCountry();
    }

    private void listCountry() {
        ListCountryReq countryReq = new ListCountryReq();
        countryReq.setKeyword(mSearch.getText().toString().trim());
        mLastCountryReq = countryReq;
        Solriria.getSession().listCountry(countryReq, this);
    }

    @Override
    public float widthRatio() {
        return 1f;
    }

    public OpenCountry getSelectCountry(Context context) {
        // A stored value replaces any cached country. If it is missing or fails to parse, the
        // cached one is kept.
        String countryCode = SharedUtils.getString(COUNTRY_CODE);
        if (!TextUtils.isEmpty(countryCode)) {
            try {
                mSelectCountry = ObjectMapperFactory.getObjectMapper().json2Model(countryCode, OpenCountry.class);
            } catch (IOException e) {
                e.printStackTrace(System.err);
            }
        }
        // With nothing cached or stored, build the fixed default, using a literal name if the
        // resource lookup throws, for example when the context is null.
        if (null == mSelectCountry) {
            mSelectCountry = new OpenCountry();
            mSelectCountry.setNumber(String.valueOf(86));
            mSelectCountry.setCode("CHN");
            try {
                mSelectCountry.setName(context.getString(R.string.text_china));
            } catch (Exception e) {
                mSelectCountry.setName("中国");
            }
        }
        return mSelectCountry;
    }

    public void setSelectCountry(OpenCountry selectCountry) {
        this.mSelectCountry = selectCountry;
        // Any value, including null, becomes the cached country, but only a country with a
        // non-empty name is persisted.
        if (null != selectCountry && !TextUtils.isEmpty(selectCountry.getName())) {
            SharedUtils.putData(COUNTRY_CODE, ObjectMapperFactory.getObjectMapper().model2JsonStr(selectCountry));
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    /**
     * Every keystroke triggers a request, and stale ones are filtered out in onResult.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        listCountry();
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    public CountryDialog setItemClickListener(BaseQuickAdapter.OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
        return this;
    }

    @Override
    public void onResult(RequestWork requestWork, ResponseWork responseWork) throws Exception {
        if (responseWork.isSuccess()) {
            // A successful response of another type, or one answering a request replaced by a
            // newer search, is ignored.
            if (responseWork instanceof ListCountryResp && requestWork == mLastCountryReq) {
                mAdapter.setNewData(((ListCountryResp) responseWork).getData());
            }
            return;
        }
        // Failures show the server message as a warning toast.
        ToastUtil.warning(getDialogContext(), responseWork.getMessage());
    }
}
