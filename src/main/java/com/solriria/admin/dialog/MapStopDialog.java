/*
 * Shows a bottom sheet listing stops fetched from the server, together with a count of the stop
 * markers the list adapter keeps on the map. The host passes in the map, which the adapter uses,
 * and can later ask the dialog to reload markers or to drop one stop by id. The list is loaded
 * when values are initialised and again on refresh, and results arrive in onResult. Tapping the
 * add button or a row opens a web page in a web view for adding or editing a stop.
 */
package com.solriria.admin.dialog;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.maps.AMap;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.solriria.admin.R;
import com.solriria.admin.adapter.MapStopAdapter;
import com.http.network.listener.OnResultDataListener;
import com.http.network.model.base.RequestWork;
import com.http.network.model.base.ResponseWork;
import com.http.network.model.client.OpenStop;
import com.prinevo.refresh.divider.HorizontalDividerItemDecoration;
import com.work.api.open.Solriria;
import com.work.api.open.model.ListStopReq;
import com.work.api.open.model.ListStopResp;
import com.work.base.dialog.BaseDialog;
import com.work.util.StringUtils;
import com.work.util.ToastUtil;
import com.pelrono.view.MaterialMenuDrawable;
import com.pelrono.view.MaterialMenuView;
import com.pelrono.webview.BaseWebActivity;

public class MapStopDialog extends BaseDialog implements OnResultDataListener,
        View.OnClickListener, BaseQuickAdapter.OnItemClickListener {

    /**
     * Map handed to the adapter; setAMap may run before or after the adapter exists, and both
     * paths forward it.
     */
    private AMap mAMap;
    private MapStopAdapter mAdapter;
    private TextView mEmptyText;
    private View mEmptyView;
    private TextView mNumber;

    @Override
    public int onCustomContentId() {
        return R.layout.dialog_mapstop;
    }

    @Override
    public void onInitView() {
        super.onInitView();
        mEmptyText = findViewById(R.id.empty_text);
        mEmptyView = findViewById(R.id.loading_layout);
        mNumber = findViewById(R.id.number);
        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getDialogContext()));
        recyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getDialogContext())
                .build());
        // The adapter is created only once, so its data and markers survive when the view is
        // initialised again.
        if (null == mAdapter) {
            mAdapter = new MapStopAdapter(null, this);
            mAdapter.setAMap(mAMap);
            mAdapter.setOnItemClickListener(this);
        }
        recyclerView.setAdapter(mAdapter);
        MaterialMenuView materialMenu = findViewById(R.id.close);
        materialMenu.setState(MaterialMenuDrawable.IconState.X);
        materialMenu.setOnClickListener(this);

        findViewById(R.id.stop_list).setOnClickListener(this);
        findViewById(R.id.stop_refresh).setOnClickListener(this);
        findViewById(R.id.remove).setOnClickListener(this);
    }

    @Override
    public void onInitValue() {
        super.onInitValue();
        // Loading starts here; updateNumber runs immediately, before the reply arrives, so it
        // shows the adapter's current marker count.
        listStop();

        updateNumber();
    }

    public void updateNumber() {
        if (mAdapter != null && mNumber != null) {
            // The count comes from the adapter's stop markers, not from the number of list rows.
            int num = mAdapter.getStopMarker().size();
            // The number inside the formatted text is drawn in its own color.
            mNumber.setText(StringUtils.getTextHeight(getDialogContext().getString(R.string.text_stop_show_num, num),
                    String.valueOf(num), ContextCompat.getColor(getDialogContext(),
                            R.color.color_333333)));
        }
    }

    private void listStop() {
        // The overlay shows a loading message until onResult hides it or replaces its text.
        mEmptyView.setVisibility(View.VISIBLE);
        mEmptyText.setText(R.string.text_loading);
        ListStopReq req = new ListStopReq();
        // The stop type requested here is the same as the stopType in the web page links below;
        // offset and length are sent exactly as set here.
        req.setStopType(6);
        req.setOffset(0);
        req.setLength(-1);
        Solriria.getSession().listStop(req, this);
    }

    public void setAMap(AMap aMap) {
        mAMap = aMap;
        if (mAdapter != null) {
            mAdapter.setAMap(mAMap);
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.close) {
            dismiss();
            return;
        } else if (id == R.id.stop_list) {
            // Opens the web page for adding a stop, with no stop id.
            String url = "https://app.example/#/scheduling/regular/add-stop?stopType=6";
            BaseWebActivity.startWebView(getDialogContext(), url);
        } else if (id == R.id.stop_refresh) {
            // Clears the current rows before requesting the list again.
            mAdapter.clear();
            listStop();
        } else if (id == R.id.remove) {
            if (mAdapter != null) {
                mAdapter.removeAllStop();
            }
            // The count is refreshed after all stops are removed from the adapter.
            updateNumber();
        }
    }

    @Override
    public void onResult(RequestWork request, ResponseWork response) throws Exception {
        if (response.isSuccess()) {
            // Only list replies are handled; other successful replies are ignored.
            if (response instanceof ListStopResp) {
                mAdapter.setNewData(((ListStopResp) response).getData());
                // The overlay stays visible only when the new data left no rows, and then shows
                // the empty text.
                mEmptyView.setVisibility(mAdapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
                if (mAdapter.getItemCount() == 0) {
                    mEmptyText.setText(R.string.text_obd_detail_list);
                }
            }
        } else {
            ToastUtil.warning(getDialogContext(), response.getMessage());
            // On failure, rows that were already loaded stay visible; the overlay shows the empty
            // text only when there are no rows.
            mEmptyView.setVisibility(mAdapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
            mEmptyText.setText(R.string.text_obd_detail_list);
        }
    }

    /**
     * Delegates to the adapter; does nothing when the view has not been built yet.
     */
    public void reloadStopMarker() {
        if (mAdapter != null) {
            mAdapter.reloadStopMarker();
        }
    }

    @Override
    public float widthRatio() {
        // Full-width dialog anchored to the bottom of the screen by onGravity.
        return 1F;
    }

    @Override
    public int onGravity() {
        return Gravity.BOTTOM;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Opens the same web page as the add button, with this stop's id appended, for example
        // id=42.
        OpenStop item = mAdapter.getItem(position);
        if (item != null) {
            String url = "https://app.example/#/scheduling/regular/add-stop?stopType=6&id=" + item.getId();
            BaseWebActivity.startWebView(getDialogContext(), url);
        }
    }

    public void onChange(String stopId) {
        // Null or empty ids are ignored; otherwise that stop is removed from the adapter and the
        // count shown is updated.
        if (mAdapter != null && !TextUtils.isEmpty(stopId)) {
            mAdapter.removeStop(stopId);
            updateNumber();
        }
    }
}
