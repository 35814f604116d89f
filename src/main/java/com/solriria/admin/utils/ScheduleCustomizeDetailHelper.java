/*
 * Fills a container with one read-only row per custom field and picks the layout by the field's
 * type: a horizontal media strip for types 7, 9 and 12, a rendered table for type 14, and a
 * name/value text row for every other type. Each call clears the container first, so calling it
 * again replaces the earlier rows instead of appending to them. Every row then gets the field name
 * on its name view and is added in list order.
 */
package com.solriria.admin.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solriria.admin.R;
import com.solriria.admin.adapter.DetailImageAdapter;
import com.http.network.model.client.OpenCustomize;
import com.prinevo.refresh.divider.VerticalDividerItemDecoration;
import com.work.base.activity.SchedulingTablePreviewActivity;
import com.work.base.utils.TableRenderHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ScheduleCustomizeDetailHelper {

    public static void renderDetailCustomizes(Context context, ViewGroup container, List<OpenCustomize> customizes) {
        if (container == null) return;
        // Cleared before the null/empty check so an empty list leaves the container blank rather
        // than showing stale rows.
        container.removeAllViews();
        if (customizes == null || customizes.isEmpty()) {
            return;
        }

        LayoutInflater inflater = LayoutInflater.from(context);
        for (OpenCustomize customize : customizes) {
            View itemView;
            // types 7, 9 and 12 are media fields; 12 is shown as video
            if (customize.getType() == 7
                    || customize.getType() == 9
                    || customize.getType() == 12) {
                itemView = inflater.inflate(R.layout.scheduling_customize_detail_img, container, false);
                String image = customize.getImage();
                List<String> items;
                if (!TextUtils.isEmpty(image)) {
                    // The image string holds entries separated by semicolons, e.g. "a.jpg;b.jpg"
                    // gives two items; String.split drops trailing empty pieces, so "a.jpg;" gives
                    // one.
                    items = new ArrayList<>(Arrays.asList(image.split(";")));
                } else {
                    // With no image string the raw value, when present, becomes the single item;
                    // if both are empty the strip has no items.
                    items = new ArrayList<>();
                    String value = customize.getValue();
                    if (!TextUtils.isEmpty(value))
                        items.add(value);
                }

                DetailImageAdapter adapter = new DetailImageAdapter(items)
                        .setVideo(customize.getType() == 12);

                RecyclerView recyclerView = itemView.findViewById(R.id.other_recycler_view);
                if (recyclerView != null) {
                    // Horizontal strip with a transparent dp_10 gap between items; each iteration
                    // inflates a fresh row, so the decoration is added once per RecyclerView.
                    recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
                    recyclerView.addItemDecoration(new VerticalDividerItemDecoration.Builder(context)
                            .color(Color.TRANSPARENT)
                            .sizeResId(R.dimen.dp_10)
                            .build());
                    recyclerView.setAdapter(adapter);
                }

            } else if (customize.getType() == 14) {
                itemView = inflater.inflate(R.layout.scheduling_customize_table, container, false);
                View addContainer = itemView.findViewById(R.id.add_row_container);
                // The detail view is read-only, so the add-row control, the fixed action column
                // and its shadow are hidden before the table is drawn.
                if (addContainer != null) addContainer.setVisibility(View.GONE);
                LinearLayout tableContainer = itemView.findViewById(R.id.table_container);
                LinearLayout fixedColumn = itemView.findViewById(R.id.fixed_action_container);
                View fixedColumnShadow = itemView.findViewById(R.id.action_column_shadow);
                TextView tvRowCount = itemView.findViewById(R.id.tv_row_count);
                View ivPreview = itemView.findViewById(R.id.iv_preview);
                if (fixedColumn != null) {
                    fixedColumn.setVisibility(View.GONE);
                }
                if (fixedColumnShadow != null) {
                    fixedColumnShadow.setVisibility(View.GONE);
                }
                TableRenderHelper.renderTable(
                        context,
                        tableContainer,
                        null,
                        null,
                        tvRowCount,
                        customize,
                        null
                );
                if (ivPreview != null) {
                    // The preview icon shows only when the field has a value; an empty value hides
                    // it, so no empty table can be opened.
                    ivPreview.setVisibility(TextUtils.isEmpty(customize.getValue()) ? View.GONE : View.VISIBLE);
                    ivPreview.setOnClickListener(v -> {
                        Intent intent = new Intent(context, SchedulingTablePreviewActivity.class);
                        // The whole field is passed with a read-only flag, so the preview screen
                        // receives the same data that was rendered in this row.
                        intent.putExtra("customize_data", customize);
                        intent.putExtra("is_read_only", true);
                        context.startActivity(intent);
                    });
                }
            } else {
                itemView = inflater.inflate(R.layout.scheduling_customize_text, container, false);
                TextView textView = itemView.findViewById(R.id.value);
                if (textView != null) {
                    // Type 13 is the one text type that shows getRelName(); all other types show
                    // getValue(), and a null value shows as empty text.
                    if (customize.getType() == 13) {
                        textView.setText(customize.getRelName());
                    } else {
                        textView.setText(customize.getValue());
                    }
                }
            }

            // Looked up after the branches so the same code labels every layout; a layout without
            // a name view is still added, just without a label.
            TextView nameView = itemView.findViewById(R.id.name);
            if (nameView != null) nameView.setText(customize.getName());
            container.addView(itemView);
        }
    }
}
