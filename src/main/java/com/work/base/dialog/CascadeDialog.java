/*
 * Bottom sheet that lets the user drill down through a tree of combo options parsed from a JSON
 * string and report the chosen path. The main list shows one level at a time. A horizontal
 * breadcrumb list records each picked name together with the level it came from, and ends with a
 * placeholder entry whose index is -1. Tapping an option with children descends a level, and
 * tapping a leaf closes the dialog and sends the names joined by "/" to the listener. Tapping an
 * earlier breadcrumb restores that level and trims the trail after it.
 */
package com.work.base.dialog;

import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.http.network.model.client.OpenCombineCombo;
import com.http.network.model.client.OpenExtend;
import com.http.network.task.ObjectMapperFactory;
import com.prinevo.refresh.divider.HorizontalDividerItemDecoration;
import com.work.base.R;
import com.work.base.adapter.CascadeAdapter;
import com.work.base.adapter.CascadeTitleAdapter;
import com.work.base.model.CascadeTitle;
import com.work.util.ScreenUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class CascadeDialog extends BaseDialog implements BaseQuickAdapter.OnItemClickListener {

    private RecyclerView mRecyclerView;
    private RecyclerView mRecyclerViewTitle;
    private CascadeAdapter mAdapter;
    private CascadeTitleAdapter mTitleAdapter;
    /**
     * Raw JSON of an OpenExtend. It is parsed in onInitValue, so it must be set before that runs.
     */
    private String extend;
    /**
     * Dialog heading, read once in onInitView.
     */
    private String name;
    private View mTopShadow;

    @Override
    public int onCustomContentId() {
        return R.layout.dialog_cascade;
    }

    @Override
    public int onGravity() {
        return Gravity.BOTTOM;
    }

    @Override
    public void onInitView() {
        super.onInitView();
        TextView title = findViewById(R.id.title_title_name);
        title.setText(name);
        findViewById(R.id.close).setOnClickListener(view -> dismiss());
        mRecyclerView = findViewById(R.id.recycler_view);
        mRecyclerViewTitle = findViewById(R.id.recycler_view_title);
        mTopShadow = findViewById(R.id.top_shadow);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The shadow shows only once the list is scrolled away from its top, meaning the
                // offset is above 0.
                boolean isShow = recyclerView.computeVerticalScrollOffset() > 0;
                mTopShadow.setVisibility(isShow ? View.VISIBLE : View.GONE);
            }
        });
    }

    @Override
    public void onInitValue() {
        super.onInitValue();

        try {
            OpenExtend openExtend = ObjectMapperFactory.getObjectMapper().json2Model(extend, OpenExtend.class);
            List<OpenCombineCombo> combineComboValues = openExtend.getCombineComboValues();
            mAdapter = new CascadeAdapter(combineComboValues);
            mRecyclerView.setLayoutManager(new LinearLayoutManager(getDialogContext()));
            mRecyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getDialogContext())
                    .colorResId(R.color.background_color)
                    .size(1)
                    .marginResId(R.dimen.dp_15, R.dimen.dp_15)
                    .build());
            mRecyclerView.setAdapter(mAdapter);
            mAdapter.setOnItemClickListener(this);

            // The trail starts with only the placeholder title. Its index of -1 marks it as having
            // no level to return to.
            List<CascadeTitle> cascadeTitles = new ArrayList<>();
            cascadeTitles.add(new CascadeTitle(getString(R.string.hint_customize_input_6, ""), combineComboValues,
                    -1));
            mTitleAdapter = new CascadeTitleAdapter(cascadeTitles);
            mRecyclerViewTitle.setLayoutManager(new LinearLayoutManager(getDialogContext(), LinearLayoutManager.HORIZONTAL, false));
            mRecyclerViewTitle.setAdapter(mTitleAdapter);
            mTitleAdapter.setOnItemClickListener(this);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }


    public CascadeDialog setExtend(String extend) {
        this.extend = extend;
        return this;
    }

    public CascadeDialog setName(String name) {
        this.name = name;
        return this;
    }

    @Override
    public float widthRatio() {
        return 1f;
    }

    @Override
    public int height() {
        // 70% of the screen height; for example, a 1920 px screen gives 1344.
        return (int) (ScreenUtils.getScreenHeight(getDialogContext()) * 0.7);
    }

    private OnSelectListener onSelectListener;
    
    public CascadeDialog setOnSelectListener(OnSelectListener onSelectListener) {
        this.onSelectListener = onSelectListener;
        return this;
    }
    @Override
    public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        // Clicks from both the options list and the breadcrumb list arrive here, and the adapter
        // type tells them apart.
        if (baseQuickAdapter instanceof CascadeAdapter) {
            OpenCombineCombo openCombineCombo = mAdapter.getItem(i);
            if (null != openCombineCombo) {
                mAdapter.setSelectedName(openCombineCombo.getName());
                List<OpenCombineCombo> openCombineCombos = openCombineCombo.getChildren();
                // Insert the picked name just before the trailing placeholder, storing the level
                // it was picked from and its position so that a breadcrumb tap can restore that
                // level.
                mTitleAdapter.getData().add(mTitleAdapter.getData().size() - 1,
                        new CascadeTitle(openCombineCombo.getName(),
                                mAdapter.getData(), i));
                // The option has children, so descend and clear the highlight, since nothing is
                // selected yet on the new level.
                if (null != openCombineCombos && !openCombineCombos.isEmpty()) {
                    TransitionManager.beginDelayedTransition(mRecyclerView, new AutoTransition().setDuration(200));
                    mAdapter.setSelectedName(null);
                    mAdapter.setNewData(openCombineCombos);
                } else {
                    // For a leaf, drop the placeholder so only real names remain. For example,
                    // picking A and then leaf B leaves [A, B], and the listener gets "A/B" because
                    // the final substring strips the trailing slash.
                    mTitleAdapter.getData().remove(mTitleAdapter.getData().size() - 1);
                    dismiss();
                    if (null != onSelectListener) {
                        StringBuilder stringBuilder = new StringBuilder();
                        for (CascadeTitle title : mTitleAdapter.getData()) {
                            stringBuilder.append(title.getName()).append("/");
                        }
                        onSelectListener.onChange(stringBuilder.substring(0,stringBuilder.length() - 1));
                    }
                }
                // Refresh the trail and bring its last entry into view, since both branches edited
                // the list in place.
                mTitleAdapter.notifyDataSetChanged();
                mRecyclerViewTitle.smoothScrollToPosition(mTitleAdapter.getItemCount() - 1);
            }
        } else {
            CascadeTitle cascadeTitle = mTitleAdapter.getItem(i);
            // Taps on the placeholder (index -1) do nothing because it has no level to go back to.
            if (null != cascadeTitle && cascadeTitle.getIndex() != -1) {
                TransitionManager.beginDelayedTransition(mRecyclerView, new AutoTransition().setDuration(200));
                mAdapter.setNewData(cascadeTitle.getCombineCombos());
                mAdapter.setSelectedName(cascadeTitle.getName());
                // Keep the titles before the tapped one and append a fresh placeholder that
                // carries the restored level. For example, the trail [A, B, placeholder] with B
                // tapped becomes [A, placeholder], while the list shows B's level with B
                // highlighted.
                List<CascadeTitle> cascadeTitles = new ArrayList<>();
                for (int j = 0; j < i; j++) {
                    cascadeTitles.add(mTitleAdapter.getData().get(j));
                }

                cascadeTitles.add(new CascadeTitle(getString(R.string.hint_customize_input_6, ""),
                        cascadeTitle.getCombineCombos(), -1));
                mTitleAdapter.setNewData(cascadeTitles);
            }
        }
    }

    public interface OnSelectListener {

        /**
         * Receives the selected names joined by "/". It is called after the dialog has been
         * dismissed.
         */
        void onChange(String path);
    }
}
