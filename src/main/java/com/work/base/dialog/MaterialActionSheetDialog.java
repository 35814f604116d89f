/*
 * Shows a bottom-sheet list of strings with an optional title and a cancel row, created through
 * the static factories and themed in onCreate. The factories store the title and items directly on
 * the new instance. onViewCreated binds them to the layout, and a row tap passes the position and
 * its string to the listener before dismissing. A null list or array becomes an empty list, so the
 * sheet then shows only its title area and the cancel row.
 */
package com.work.base.dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.work.base.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * @description: 材料样式底部弹窗
 **/
public class MaterialActionSheetDialog extends BottomSheetDialogFragment {

    private String mTitle;
    private List<String> mItems = new ArrayList<>();
    private OnItemClickListener mOnItemClickListener;


    public static MaterialActionSheetDialog newInstance(String title, List<String> items) {
        MaterialActionSheetDialog dialog = new MaterialActionSheetDialog();
        dialog.mTitle = title;
        // A non-null list is stored by reference, not copied, so row clicks read whatever it holds
        // at click time.
        dialog.mItems = items == null ? new ArrayList<>() : items;
        return dialog;
    }

    public static MaterialActionSheetDialog newInstance(String title, String[] items) {
        MaterialActionSheetDialog dialog = new MaterialActionSheetDialog();
        dialog.mTitle = title;
        // Arrays.asList wraps the array, so the list is fixed-size and later writes to the array
        // show through it.
        dialog.mItems = (items != null) ? Arrays.asList(items) : new ArrayList<>();
        return dialog;
    }

    public MaterialActionSheetDialog setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
        return this;
    }

    public void show(FragmentManager fragmentManager) {
        // Uses one fixed tag, so every sheet shown this way shares the same fragment tag.
        show(fragmentManager, "MaterialActionSheetDialog");
    }

    public MaterialActionSheetDialog setCanceledOnTouchOutside(boolean cancel) {
        // Maps to setCancelable, which governs cancelling as a whole, including the back press,
        // not only touches outside.
        setCancelable(cancel);
        return this;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Style 0 is the normal style. The custom theme is set in onCreate, before the fragment
        // creates its dialog.
        setStyle(0, R.style.CustomBottomSheetDialogTheme);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_material_action_sheet, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        TextView tvTitle = view.findViewById(R.id.tv_title);
        View vLine = view.findViewById(R.id.v_line);
        // Title and divider are made visible only for a non-empty title; otherwise they keep
        // whatever visibility the layout gives them.
        if (!TextUtils.isEmpty(mTitle)) {
            tvTitle.setText(mTitle);
            tvTitle.setVisibility(View.VISIBLE);
            vLine.setVisibility(View.VISIBLE);
        }

        RecyclerView recyclerView = view.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        ActionSheetAdapter adapter = new ActionSheetAdapter(mItems);
        adapter.setOnItemClickListener((baseQuickAdapter, view1, i) -> {
            if (mOnItemClickListener != null) {
                // Indexing mItems by the clicked position matches the adapter because both use the
                // same list.
                mOnItemClickListener.onItemClick(i, mItems.get(i));
            }
            // The sheet closes after the callback, and also when no listener is set.
            dismiss();
        });
        recyclerView.setAdapter(adapter);

        view.findViewById(R.id.tv_cancel).setOnClickListener(v -> dismiss());
    }

    public interface OnItemClickListener {
        void onItemClick(int position, String item);
    }

    private static class ActionSheetAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

        public ActionSheetAdapter(List<String> data) {
            super(R.layout.adapter_material_action_sheet_item, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, String item) {
            helper.setText(R.id.tv_title, item);
        }
    }
}
