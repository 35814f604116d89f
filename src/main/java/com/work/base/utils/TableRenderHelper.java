/*
 * Builds a table out of views from an OpenCustomize: its extend JSON gives the columns and the row
 * limit, and its value JSON gives the rows as maps keyed by column name. renderTable clears both
 * containers, parses the JSON, updates the count label and shows or hides the outer container. It
 * then computes column widths and adds a header row plus one row per map to contentLayout. When an
 * actions container is given, it gets its own header and, with a delegate, one edit/delete row per
 * data row at the same height, so both containers line up row by row. The shorter overloads pass
 * alwaysShow false and width -1.
 */
package com.work.base.utils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.http.network.model.client.OpenCustomize;
import com.http.network.task.ObjectMapperFactory;
import com.work.base.R;
import com.work.base.model.TableExtend;

import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * 表格渲染助手类
 */
public class TableRenderHelper {

    /**
     * Receives the zero-based index of the data row whose edit or delete icon was tapped.
     */
    public interface TableActionDelegate {
        void onEdit(int position);
        void onDelete(int position);
    }

    public static void renderTable(Context context, LinearLayout contentLayout, LinearLayout actionsLayout, 
                                   View tableAddRoot, TextView tvTableAdd, OpenCustomize customize,
                                   TableActionDelegate delegate) {
        renderTable(context, contentLayout, actionsLayout, tableAddRoot, tvTableAdd, customize, delegate, false, -1);
    }

    public static void renderTable(Context context, LinearLayout contentLayout, LinearLayout actionsLayout, 
                                   View tableAddRoot, TextView tvTableAdd, OpenCustomize customize,
                                   TableActionDelegate delegate, boolean alwaysShow) {
        renderTable(context, contentLayout, actionsLayout, tableAddRoot, tvTableAdd, customize, delegate, alwaysShow, -1);
    }

    /**
     * @param context 上下文
     * @param contentLayout 内容列表容器
     * @param actionsLayout 操作列容器
     * @param tableAddRoot 外层容器 (用于控制显示隐藏)
     * @param tvTableAdd 标题栏显示个数 (可选)
     * @param customize 配置信息
     * @param delegate 事件代理
     * @param alwaysShow 是否始终显示表格 (即便无数据也显示)
     * @param fixedTableWidth 固定总宽度. 设为 <=0 时取屏幕宽度减去 40dp.
     */
    public static void renderTable(Context context, LinearLayout contentLayout, LinearLayout actionsLayout, 
                                   View tableAddRoot, TextView tvTableAdd, OpenCustomize customize,
                                   TableActionDelegate delegate, boolean alwaysShow, int fixedTableWidth) {
        // Both containers are cleared first so repeated calls rebuild the table instead of
        // stacking rows; this happens even when the method returns early.
        contentLayout.removeAllViews();
        if (actionsLayout != null) actionsLayout.removeAllViews();

        TableExtend tableExtend = null;
        if (!TextUtils.isEmpty(customize.getExtend())) {
            try {
                // A parse failure is printed and leaves tableExtend null, which ends rendering at
                // the next check.
                tableExtend = ObjectMapperFactory.getObjectMapper().json2Model(customize.getExtend(), TableExtend.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Without column definitions nothing is drawn, and the outer container's visibility is
        // left as it was.
        if (tableExtend == null || tableExtend.getTableColumns() == null) {
            return;
        }

        List<Map> valueList = null;
        if (!TextUtils.isEmpty(customize.getValue())) {
            try {
                // A missing or unparsable value is treated as zero rows.
                valueList = ObjectMapperFactory.getObjectMapper().json2List(customize.getValue(), Map.class);
            } catch (Exception e) {
                e.printStackTrace(System.err);
            }
        }

        int valueSize = (valueList != null) ? valueList.size() : 0;
        int maxSize = tableExtend.getTableMaxRows();

        if (tvTableAdd != null) {
            // The label shows rows against the limit; for example, 2 rows with a limit of 5 reads
            // "(2/5)".
            tvTableAdd.setText(String.format(Locale.getDefault(), "添加 (%d/%d)", valueSize, maxSize));
        }

        // The container to show or hide is two levels above contentLayout, or three when the next
        // level up has id table_frame_root, so contentLayout must sit at least two parents deep.
        View parentLayout = (View) contentLayout.getParent().getParent();
        if (parentLayout.getParent() instanceof ViewGroup && ((ViewGroup)parentLayout.getParent()).getId() == R.id.table_frame_root) {
            parentLayout = (View) parentLayout.getParent();
        }

        // With no rows and alwaysShow false, the table is hidden and neither the header nor any
        // rows are built.
        if (valueSize == 0 && !alwaysShow) {
            parentLayout.setVisibility(View.GONE);
            return;
        }

        parentLayout.setVisibility(View.VISIBLE);

        // 计算动态宽度
        float density = context.getResources().getDisplayMetrics().density;
        int screenWidth = (fixedTableWidth > 0) ? fixedTableWidth : (context.getResources().getDisplayMetrics().widthPixels - (int)(40 * density));
        int indexWidth = (int)(40 * density);
        int houseWidth = (int)(48 * density);
        // The action column counts toward the width budget only when an actions container exists.
        int actionWidth = (actionsLayout != null) ? (int)(90 * density) : 0;
        int minCellWidth = (int)(110 * density); // 普通单元格最小宽度基准, 让标题表头也能得到保障
        
        List<TableExtend.TableColumn> columns = tableExtend.getTableColumns();
        int[] columnWidths = new int[columns.size()];
        int totalPreferredWidth = indexWidth + actionWidth;

        for (int i = 0; i < columns.size(); i++) {
            // 按每个字符 14 * density 估算表头文字宽度, 另加 40 像素的留白
            int textWidth = (int) (columns.get(i).getName().length() * 14 * density + 40);
            // 不低于 minCellWidth 基准线
            int width = Math.max(minCellWidth, textWidth);
            // At density 2, a 4-character header estimates 4×14×2+40 = 152px, which is below the
            // 220px floor, so the column gets 220px.
            columnWidths[i] = width;
            totalPreferredWidth += width;
        }

        // 如果估算出的实际总宽度 < 表格总宽度, 则将多余的空位等分铺开
        if (totalPreferredWidth < screenWidth && !columns.isEmpty()) {
            // Columns only grow here: if the preferred total already exceeds the target, widths
            // stay as computed. For example, 100px of spare width over 3 columns gives 33 each,
            // plus 1 to the first column, for 34, 33 and 33.
            int extraWidth = screenWidth - totalPreferredWidth;
            int extraPerColumn = extraWidth / columns.size();
            int remainder = extraWidth % columns.size();
            
            for (int i = 0; i < columnWidths.length; i++) {
                columnWidths[i] += extraPerColumn;
                // 把余数均分给前面几个列
                if (i < remainder) {
                    columnWidths[i] += 1;
                }
            }
        }

        // Header cells are 48dp tall; data rows use houseWidth, also 48dp, as their height.
        int headerHeight = (int)(48 * density);

        // 渲染表头 (无任何 rowView 背景)
        LinearLayout headerRow = new LinearLayout(context);
        headerRow.setOrientation(LinearLayout.HORIZONTAL);
        // The index cell always has a right border, and every data column except the last gets
        // one.
        headerRow.addView(createCellText(context, "序号", indexWidth, headerHeight, true, true, false));
        for (int i = 0; i < columns.size(); i++) {
            headerRow.addView(createCellText(context, columns.get(i).getName(), columnWidths[i], headerHeight, true, i < columns.size() - 1, false));
        }
        if (actionsLayout != null) {
            // A blank 90dp spacer in the header row matches actionWidth, while the "操作" header
            // itself goes into actionsLayout, which holds the action column separately.
            View dividerHeader = new View(context);
            dividerHeader.setBackgroundColor(Color.parseColor("#F5F5F5"));
            headerRow.addView(dividerHeader, new LinearLayout.LayoutParams((int)(90 * density), headerHeight));
            
            // Width -1 makes createCellText use MATCH_PARENT, so the header fills the actions
            // container.
            View tvAction = createCellText(context, "操作", -1, headerHeight, true, false, false);
            actionsLayout.addView(tvAction);
        }
        contentLayout.addView(headerRow);

        // 渲染多行数据
        for (int i = 0; i < valueSize; i++) {
            Map rowMap = valueList.get(i);
            // Odd indices get light grey and even indices white; for example, the second data row
            // (i = 1) is grey. The same color is copied to its action row.
            int rowColor = (i % 2 == 1) ? Color.parseColor("#F8F9FA") : Color.WHITE;
            
            LinearLayout row = new LinearLayout(context);
            row.setOrientation(LinearLayout.HORIZONTAL);
            row.setBackgroundColor(rowColor);
            
            // The displayed row number is 1-based, while delegate positions stay 0-based.
            row.addView(createCellText(context, String.valueOf(i + 1), indexWidth, houseWidth, false, true, false));
            for (int j = 0; j < columns.size(); j++) {
                // Cells look up the row map by column name; a missing key or a null value renders
                // as an empty string.
                Object cellValue = rowMap.get(columns.get(j).getName());
                String valStr = cellValue != null ? String.valueOf(cellValue) : "";
                row.addView(createCellText(context, valStr, columnWidths[j], houseWidth, false, j < columns.size() - 1, false));
            }
            // The spacer and action row are added only when both actionsLayout and delegate exist;
            // with actionsLayout but no delegate, that container holds only its header.
            if (actionsLayout != null && delegate != null) {
                View dividerRow = new View(context);
                row.addView(dividerRow, new LinearLayout.LayoutParams((int)(90 * density), houseWidth));
                
                // 通过 Inflater 加载操作行视图
                View actionView = LayoutInflater.from(context).inflate(R.layout.layout_table_row_actions, actionsLayout, false);
                // Action rows use the data-row height so they stay level with the rows in
                // contentLayout.
                actionView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, houseWidth));
                actionView.setBackgroundColor(rowColor); // 同步背景
                
                // Loop index copied into a final local so each row's click lambdas report their
                // own position.
                final int pos = i;
                actionView.findViewById(R.id.iv_edit).setOnClickListener(v -> delegate.onEdit(pos));
                actionView.findViewById(R.id.iv_delete).setOnClickListener(v -> delegate.onDelete(pos));
                
                actionsLayout.addView(actionView);
            }
            contentLayout.addView(row);
        }
        
        // 如果没有操作列，隐藏原下方的固定添加按钮
        if (tableAddRoot != null && actionsLayout == null) {
            // Hidden only when no actions container is given; otherwise its visibility is left
            // unchanged.
            tableAddRoot.setVisibility(View.GONE);
        }
    }

    /**
     * Builds one fixed-size cell: a horizontal LinearLayout holding a centered, single-line
     * TextView that takes the remaining width and ellipsizes at the end, plus an optional 1px
     * right border. Width -1 means MATCH_PARENT. isAction matters only for non-header cells, where
     * it switches to bold dark text.
     */
    private static View createCellText(Context context, String text, int width, int height, boolean isHeader, boolean hasRightBorder, boolean isAction) {
        LinearLayout cellLayout = new LinearLayout(context);
        cellLayout.setOrientation(LinearLayout.HORIZONTAL);
        cellLayout.setLayoutParams(new LinearLayout.LayoutParams(width == -1 ? ViewGroup.LayoutParams.MATCH_PARENT : width, height));
        cellLayout.setGravity(Gravity.CENTER);

        TextView tv = new TextView(context);
        tv.setText(text);
        tv.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        // Padding is in raw pixels, not dp, so it does not scale with density.
        tv.setPadding(8, 0, 8, 0);
        tv.setTextSize(isHeader ? 11 : 13);
        tv.setGravity(Gravity.CENTER);
        tv.setSingleLine(true);
        tv.setEllipsize(android.text.TextUtils.TruncateAt.END);

        if (isHeader) {
            tv.setTypeface(null, Typeface.BOLD);
            tv.setTextColor(ContextCompat.getColor(context, R.color.color_333333));
            cellLayout.setBackgroundColor(Color.parseColor("#F5F5F5"));
        } else {
            tv.setTextColor(ContextCompat.getColor(context, R.color.color_666666));
            if (isAction) {
                tv.setTypeface(null, Typeface.BOLD);
                tv.setTextColor(ContextCompat.getColor(context, R.color.color_333333));
            }
        }
        cellLayout.addView(tv);

        if (hasRightBorder) {
            View border = new View(context);
            border.setLayoutParams(new LinearLayout.LayoutParams(1, ViewGroup.LayoutParams.MATCH_PARENT));
            border.setBackgroundColor(Color.parseColor("#EEEEEE")); // 采用浅灰色竖线作为清晰分割
            cellLayout.addView(border);
        }

        return cellLayout;
    }
}
