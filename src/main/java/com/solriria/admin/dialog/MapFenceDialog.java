/*
 * Bottom-anchored, full-width dialog that lists electronic fences fetched from the server and
 * works together with the map screen that opened it. onInitValue starts the listFence request and
 * sets the count label. onResult loads the reply into a FenceAdapter and switches between the list
 * and a loading or empty view. The map fragment passed to setMapManagerFragment is needed to add a
 * fence and to open a fence's detail. onChange and removeAll are public, so outside code can keep
 * the adapter and the count in step.
 */
package com.solriria.admin.dialog;

import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.solriria.admin.R;
import com.solriria.admin.activity.FenceAddActivity;
import com.solriria.admin.activity.FenceDetailActivity;
import com.solriria.admin.adapter.FenceAdapter;
import com.solriria.admin.fragment.MapManagerFragment;
import com.http.network.listener.OnResultDataListener;
import com.http.network.model.base.RequestWork;
import com.http.network.model.base.ResponseWork;
import com.prinevo.refresh.divider.HorizontalDividerItemDecoration;
import com.work.api.open.Solriria;
import com.work.api.open.model.ListFenceReq;
import com.work.api.open.model.ListFenceResp;
import com.work.api.open.model.client.OpenFence;
import com.work.base.dialog.BaseDialog;
import com.work.util.StringUtils;
import com.work.util.ToastUtil;
import com.pelrono.view.MaterialMenuDrawable;
import com.pelrono.view.MaterialMenuView;

/**
 * 地图电子栅栏
 */

public class MapFenceDialog extends BaseDialog implements OnResultDataListener, View.OnClickListener, BaseQuickAdapter.OnItemClickListener {
    /**
     * Created only once and kept across view setups, so data that was already loaded survives when
     * onInitView runs again.
     */
    private FenceAdapter mAdapter;
    private TextView mEmptyText;
    private View mEmptyView;
    public MapManagerFragment mMapManagerFragment;
    private TextView mNumber;

    @Override
    public int onCustomContentId() {
        return R.layout.dialog_mapfence;
    }


    @Override
    public void onInitView() {
        super.onInitView();
        mEmptyText = findViewById(R.id.empty_text);
        mEmptyView = findViewById(R.id.loading_layout);
        mNumber = findViewById(R.id.number);
        RecyclerView mRecyclerView = findViewById(R.id.recycler_view);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getDialogContext()));
        mRecyclerView.addItemDecoration(new HorizontalDividerItemDecoration
                .Builder(getDialogContext())
                .build());
        if (mAdapter == null) {
            mAdapter = new FenceAdapter(null, this);
            mAdapter.setOnItemClickListener(this);
        }
        mRecyclerView.setAdapter(mAdapter);
        MaterialMenuView mClose = findViewById(R.id.close);
        mClose.setState(MaterialMenuDrawable.IconState.X);
        mClose.setOnClickListener(this);
        findViewById(R.id.stop_list).setOnClickListener(this);
        findViewById(R.id.stop_refresh).setOnClickListener(this);
        findViewById(R.id.remove).setOnClickListener(this);
    }

    @Override
    public void onInitValue() {
        super.onInitValue();
        listStop();
        updateNumber();
    }

    @Override
    public float widthRatio() {
        return 1f;
    }

    @Override
    public int onGravity() {
        return Gravity.BOTTOM;
    }

    public void updateNumber() {
        // Both null checks matter because updateNumber is public and may run before the adapter or
        // the view exists.
        if (mAdapter != null) {
            if (mNumber != null) {
                // The count comes from the adapter's stop-marker list, not from the number of
                // rows. With 3 markers, the label formats 3 into text_fence_show_num and passes
                // "3" and a dark grey colour to StringUtils.getTextHeight.
                int num = mAdapter.getStopMarker().size();
                mNumber.setText(StringUtils.getTextHeight(getDialogContext().getString(R.string.text_fence_show_num, num), String.valueOf(num), ContextCompat.getColor(getDialogContext(), R.color.color_333333)));
            }
        }
    }

    private void listStop() {
        // Shows the shared loading/empty view with loading text until onResult decides what the
        // view should show.
        mEmptyView.setVisibility(View.VISIBLE);
        mEmptyText.setText(R.string.text_loading);
        ListFenceReq mReq = new ListFenceReq();
        Solriria.getSession().listFence(mReq, this);
    }

    public void setMapManagerFragment(MapManagerFragment mMapManagerFragment) {
        this.mMapManagerFragment = mMapManagerFragment;
    }

    @Override
    public void onClick(View v) {
        int viewID = v.getId();
        if (viewID == R.id.close) {
            dismiss();
        } else if (viewID == R.id.stop_list) {
            // Opens the add-fence screen from the map fragment's activity with request code 0,
            // then closes this dialog.
            FenceAddActivity.start(mMapManagerFragment.mActivity, new Intent(mMapManagerFragment.mActivity, FenceAddActivity.class), 0);
            dismiss();
        } else if (viewID == R.id.stop_refresh) {
            // Clearing the adapter first leaves the list empty while the new request runs.
            mAdapter.clear();
            listStop();
        } else if (viewID == R.id.remove) {
            removeAll();
        }
    }


    public void removeAll() {
        if (mAdapter != null) {
            mAdapter.removeAllStop();
        }
        updateNumber();
    }


    @Override
    public void onResult(RequestWork work, ResponseWork response) throws Exception {
        if (response.isSuccess()) {
            if (response instanceof ListFenceResp) {
                mAdapter.setNewData(((ListFenceResp) response).getData());
                // An empty reply keeps the empty view visible but replaces the loading text with
                // the empty-list message.
                mEmptyView.setVisibility(mAdapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
                if (mAdapter.getItemCount() == 0) {
                    mEmptyText.setText(R.string.text_obd_detail_list);
                }
            }
        } else {
            // On failure the empty view is hidden and a toast shows the server message, so the
            // list keeps whatever rows it already has.
            mEmptyView.setVisibility(View.GONE);
            ToastUtil.warning(getDialogContext(), response.getMessage());
        }
    }


    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        OpenFence mStop = mAdapter.getItem(position);
        if (mStop != null) {
            // The detail screen is started through the fragment, with the fence id under the extra
            // key FenceDetailActivity, so the result goes back to the fragment and not to this
            // dialog.
            Intent mIntent = new Intent(mMapManagerFragment.mActivity, FenceDetailActivity.class);
            mIntent.putExtra("FenceDetailActivity", mStop.getId());
            mMapManagerFragment.startActivityForResult(mIntent, 0);
        }
    }

    public void onChange(String id) {
        // Empty ids are ignored; otherwise the matching fence is removed from the adapter and the
        // count is refreshed.
        if (mAdapter != null && !TextUtils.isEmpty(id)) {
            mAdapter.removeStop(id);
            updateNumber();
        }
    }
}
