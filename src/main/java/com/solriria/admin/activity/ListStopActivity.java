/*
 * Shows a searchable, paged list of stops and returns the one the user picks to the caller, along
 * with the Position extra it was started with. A text change or the keyboard search action resets
 * the offset to 0 and requests again; pulling up adds 40 to the offset. mListReq holds the latest
 * request, so onResult drops answers to older stop requests. A stop coming back from
 * ListStopMapActivity or any other started activity is passed back the same way.
 */
package com.solriria.admin.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.IntentCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.solriria.admin.R;
import com.solriria.admin.adapter.ListStopAdapter;
import com.http.network.model.base.RequestWork;
import com.http.network.model.base.ResponseWork;
import com.http.network.model.client.OpenStop;
import com.prinevo.refresh.PullToRefreshBase;
import com.prinevo.refresh.divider.HorizontalDividerItemDecoration;
import com.work.api.open.Solriria;
import com.work.api.open.model.ListStopReq;
import com.work.api.open.model.ListStopResp;
import com.work.util.KeyboardUtils;
import com.work.util.ToastUtil;

import java.util.List;

public class ListStopActivity extends BaseActivity implements TextView.OnEditorActionListener,
        TextWatcher, BaseQuickAdapter.OnItemClickListener, View.OnClickListener {

    /**
     * Extra key for the caller's position; it is echoed back unchanged, or as -1 when absent.
     */
    public static final String POSITION = "Position";
    private EditText mSearch;
    private ListStopAdapter mAdapter;
    /**
     * Start of the next page, always 0 or a multiple of 40.
     */
    private int mOffset = 0;
    /**
     * The last request sent; answers to any other ListStopReq are ignored.
     */
    private ListStopReq mListReq;

    @Override
    public int onCustomContentId() {
        return R.layout.activity_liststop;
    }

    @Override
    public void onInitView() throws Exception {
        super.onInitView();
        setTitleName(R.string.activity_liststop);
        LinearLayout container = findViewById(R.id.container);
        View refreshRecycler = createRefreshRecyclerView();
        // The refresh view is created in code and fills the container.
        container.addView(refreshRecycler, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));

        RecyclerView recyclerView = getRecyclerView();

        recyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this)
                .colorResId(R.color.background_color).build());
        mAdapter = new ListStopAdapter(null);
        mAdapter.setOnItemClickListener(this);
        recyclerView.setAdapter(mAdapter);
    }

    @Override
    public void onInitValue() throws Exception {
        super.onInitValue();
        // mSearch must be set before requestListData reads its text, so the listeners and the
        // first request come after it.
        mSearch = findViewById(R.id.search);
        mSearch.setOnEditorActionListener(this);
        mSearch.addTextChangedListener(this);
        requestListData();
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        super.onPullDownToRefresh(refreshView);
        mOffset = 0;
        // Clearing before the request stops page one from being appended after old rows.
        mAdapter.clear();
        requestListData();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        super.onPullUpToRefresh(refreshView);
        // Asks for the next page, e.g. after two pull-ups the offset is 80.
        mOffset += 40;
        requestListData();
    }

    protected void requestListData() {
        ListStopReq req = new ListStopReq();

        String query = mSearch.getText().toString().trim();
        // Blank text sends no keyword rather than an empty one.
        if (!TextUtils.isEmpty(query)) {
            req.setKeyword(query);
        }
        req.setOffset(mOffset);
        req.setLength(40);
        // Stored before sending so the reply can be matched to it by identity.
        mListReq = req;
        Solriria.getSession().listStop(req, this);
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Uses the same reset steps as a text change, plus a loading indicator; returning false
        // leaves the action unconsumed.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            showProgressLoading();
            mAdapter.clear();
            mOffset = 0;
            requestListData();
            KeyboardUtils.hideSoftInput(mSearch);
        }
        return false;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Every text change resets paging and sends a new request. Only the response to the
        // latest request is appended.
        mAdapter.clear();
        mOffset = 0;
        requestListData();
    }

    @Override
    public void onResult(RequestWork request, ResponseWork response) throws Exception {
        super.onResult(request, response);
        // Compares objects, not contents: two requests for the same text still count as different,
        // so only the latest one is shown. Other request types pass through.
        if (request instanceof ListStopReq && request != mListReq) {
            return;
        }
        if (response.isSuccess()) {
            if (response instanceof ListStopResp) {
                List<OpenStop> data = ((ListStopResp) response).getData();
                // Rows are appended, so the pages add up in order; an empty page turns off loading
                // more.
                mAdapter.addData(data);
                setMore(!data.isEmpty());
            }
        } else {
            ToastUtil.warning(this, response.getMessage());
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        OpenStop position1 = mAdapter.getItem(position);
        // The null check skips a position with no item.
        if (position1 != null) {
            // The stop goes back under ways_dialog_extra_stop together with the original position,
            // and this screen closes.
            setResult(RESULT_CANCELED, new Intent().putExtra("ways_dialog_extra_stop", position1).putExtra(ListStopActivity.POSITION, getIntent().getIntExtra(ListStopActivity.POSITION, -1)));
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.query) {
            // Opens the map picker with request code 0; its answer is handled in onActivityResult.
            ListStopMapActivity.start(this, new Intent(this, ListStopMapActivity.class), 0);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any returned intent that carries a stop is passed to this screen's caller the same way
        // as a list tap; request and result codes are not checked.
        if (data != null) {
            OpenStop record = IntentCompat.getSerializableExtra(data, "ways_dialog_extra_stop", OpenStop.class);
            if (record != null) {
                setResult(RESULT_CANCELED, new Intent().putExtra("ways_dialog_extra_stop", record).putExtra(ListStopActivity.POSITION, getIntent().getIntExtra(ListStopActivity.POSITION, -1)));
                finish();
            }
        }
    }
}
