/*
 * Shows a horizontal list of selected groups and a block of per-entity custom fields, either as
 * editable inputs or as read-only rows depending on isEditor(). Subclasses go through onInitView
 * and onInitValue, then call requestGroup or listEntityColumn, and the answers come back to
 * onResult, which fills the group adapter or builds the field views. Picking groups opens
 * GroupActivity with the current list and replaces the adapter data with the list it returns.
 * Edited field values are kept in mColumnMap by column name, and getGroupCode folds the chosen
 * groups into one bitmask.
 */
package com.solriria.admin.activity;

import android.content.Intent;
import android.graphics.Color;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.IntentCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solriria.admin.R;
import com.solriria.admin.utils.DateUtil;
import com.google.android.material.datepicker.MaterialDatePicker;
import com.google.android.material.timepicker.MaterialTimePicker;
import com.google.android.material.timepicker.TimeFormat;
import com.http.network.model.base.RequestWork;
import com.http.network.model.base.ResponseWork;
import com.http.network.model.client.OpenGroup;
import com.prinevo.refresh.divider.VerticalDividerItemDecoration;
import com.work.api.open.Solriria;
import com.work.api.open.model.ListEntityColumnReq;
import com.work.api.open.model.ListEntityColumnResp;
import com.work.api.open.model.ListGroupResp;
import com.work.api.open.model.client.OpenEntityColumn;
import com.work.base.adapter.GroupSelectorAdapter;
import com.work.base.dialog.CustomizeValueDialog;
import com.work.base.view.CommonBoxContainer;
import com.work.base.view.CommonInputLayout;
import com.work.util.KeyboardUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Subclasses override getArchivesMap to supply stored field values and isEditor to switch to
 * read-only mode; the defaults here are null and true.
 */
public abstract class GroupBaseActivity extends BaseActivity implements View.OnClickListener {

    private RecyclerView mGroupView;
    private View mCustomLayoutLine;
    private LinearLayout mCustomLayout;
    private GroupSelectorAdapter<OpenGroup> mGroupAdapter;
    private CommonBoxContainer mGroupBox;
    /**
     * Maps column name to the current text of each editable custom field; it is created by
     * addCustomizeEditor, updated on every edit and protected so subclasses can read it.
     */
    protected JSONObject mColumnMap;

    /**
     * Registered as a field initializer because AndroidX requires launchers to be registered
     * before the activity is started; a result with no intent, no adapter or no list leaves the
     * current groups unchanged.
     */
    private final ActivityResultLauncher<Intent> mGroupLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(), result -> {
                Intent data = result.getData();
                if (data != null) {
                    if(mGroupAdapter != null){
                        // The extra is read as a raw ArrayList and cast, so the element type is
                        // not checked here; the key matches the one used when launching.
                        List<OpenGroup> group = (List<OpenGroup>) IntentCompat.getSerializableExtra(data, "GroupActivity", ArrayList.class);
                        if(group != null){
                            mGroupAdapter.setNewData(group);
                        }
                    }
                }
            });

    @Override
    public void onInitView() throws Exception {
        super.onInitView();

        // Each view is optional: a layout without one leaves the field null, and every later step
        // that needs it is skipped.
        mGroupView = findViewById(R.id.group_view);
        mCustomLayoutLine = findViewById(R.id.custom_layout_line);
        mCustomLayout = findViewById(R.id.custom_layout);
        mGroupBox = findViewById(R.id.group_box);
    }

    @Override
    public void onInitValue() throws Exception {
        super.onInitValue();

        if (mGroupView != null) {
            mGroupView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
            mGroupView.addItemDecoration(new VerticalDividerItemDecoration.Builder(this)
                    .color(Color.TRANSPARENT)
                    .sizeResId(R.dimen.dp_8)
                    .build());
            // The adapter starts with no data and is told whether its items may be edited.
            mGroupAdapter = new GroupSelectorAdapter<>(null, isEditor());
            mGroupView.setAdapter(mGroupAdapter);
        }

        View query = findViewById(R.id.select_group);
        if (query != null) {
            query.setOnClickListener(this);
        }

        if (mGroupBox != null) {
            // The bottom action gets the select_group id so onClick treats a tap on it the same as
            // a tap on the standalone select_group button.
            if (mGroupBox.getBottomActionView() != null) {
                mGroupBox.getBottomActionView().setOnClickListener(this);
                mGroupBox.getBottomActionView().setId(R.id.select_group);
            }
            if (mGroupAdapter != null) {
                // Keeps the list and the box's empty state in step with the adapter: a count of 0
                // hides the list and marks the box empty. Single insertions and removals are
                // forwarded to onChanged so addData and clear also update it.
                RecyclerView.AdapterDataObserver observer = new RecyclerView.AdapterDataObserver() {
                    @Override
                    public void onChanged() {
                        int count = mGroupAdapter.getItemCount();
                        if (mGroupView != null) {
                            mGroupView.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
                        }
                        mGroupBox.setEmpty(count == 0);
                    }

                    @Override
                    public void onItemRangeRemoved(int positionStart, int itemCount) {
                        onChanged();
                    }

                    @Override
                    public void onItemRangeInserted(int positionStart, int itemCount) {
                        onChanged();
                    }
                };
                mGroupAdapter.registerAdapterDataObserver(observer);
                // Run once by hand so the still-empty adapter shows the empty state before any
                // data change arrives.
                observer.onChanged();
            }
            // A tap on the box opens the picker only while no group is chosen; with groups present
            // this listener does nothing.
            mGroupBox.setOnClickListener(v -> {
                if (mGroupAdapter != null && mGroupAdapter.getItemCount() == 0) {
                    onClick(mGroupBox.getBottomActionView() != null ? mGroupBox.getBottomActionView() : v);
                }
            });
        }
    }

    /**
     * 查询实体自定义字段
     *
     * @param entityType 实体类型
     */
    protected void listEntityColumn(int entityType) {
        // No request is sent when the layout has no container for custom fields.
        if (mCustomLayout == null) {
            return;
        }
        ListEntityColumnReq req = new ListEntityColumnReq();
        req.setEntityType(entityType);
        Solriria.getSession().listEntityColumn(req, this);
    }

    @Override
    public void onClick(View v) {
        // Matches the select_group button, the bottom action that was given the same id, and the
        // box itself when it has no bottom action.
        if (v.getId() == R.id.select_group || v == mGroupBox) {
            // Read-only screens never open the picker; the current list is passed under the same
            // key the result is read from.
            if (isEditor() && mGroupAdapter != null) {
                Intent intent = new Intent(this, GroupActivity.class)
                        .putExtra("GroupActivity", (Serializable) mGroupAdapter.getData());
                mGroupLauncher.launch(intent);
            }
        }
    }

    /**
     * Combines the codes of all chosen groups with bitwise OR, e.g. groups with codes 2 and 8 give
     * 10. It returns null rather than 0 when nothing is chosen, and needs the adapter created in
     * onInitValue.
     */
    protected Long getGroupCode() {
        long code = 0;
        List<OpenGroup> data = mGroupAdapter.getData();
        if (!data.isEmpty()) {
            for (OpenGroup s : data) {
                code |= s.getCode();
            }
        } else {
            return null;
        }
        return code;
    }

    /**
     * 查询车队
     *
     * @param code 车队编码
     */
    protected void requestGroup(long code) {
        // In editor mode only the groups returned by listMyGroup are offered; onResult filters
        // either answer against a code, as described there.
        if (isEditor()) {
            // 我负责的车队
            Solriria.getSession().listMyGroup(this, code);
        } else {
            Solriria.getSession().listGroup(this, code);
        }

    }

    /**
     * 动态添加自定义字段（编辑）
     */
    private void addCustomizeEditor(List<OpenEntityColumn> columns) throws JSONException {
        // Rebuilds every field from scratch, so a second call discards the earlier views;
        // mColumnMap is kept, and only the columns present now are written again.
        LayoutInflater inflater = LayoutInflater.from(this);
        mCustomLayout.removeAllViews();

        if (mColumnMap == null) {
            mColumnMap = new JSONObject();
        }

        // With the default null map every field starts empty.
        Map<String, String> archivesMap = getArchivesMap();

        for (OpenEntityColumn customize : columns) {
            int require = customize.getIsRequired();
            int style = customize.getColumnStyle();

            View customizeView = inflater.inflate(R.layout.layout_customize_editor_outline, mCustomLayout, false);
            final CommonInputLayout layout = (CommonInputLayout) customizeView;
            // Bit 1 of isRequired marks a required field: 1 and 3 make it required, 2 does not.
            if ((require & 1) > 0) {
                layout.setIsRequired(true);
            }

            String value = "";
            if (archivesMap != null) {
                // A column missing from the map gives null here, and org.json's put with a null
                // value removes that key instead of storing it.
                value = archivesMap.get(customize.getColumnName());
            }
            // 记录字段
            mColumnMap.put(customize.getColumnName(), value);
            layout.setValue(value);
            // Every later edit is stored trimmed under the column name; a JSONException is only
            // printed.
            layout.getInputEditText().addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    try {
                        mColumnMap.put(customize.getColumnName(), s.toString().trim());
                    } catch (JSONException e) {
                        e.printStackTrace(System.err);
                    }
                }
            });
            layout.setHint(customize.getColumnName());
            // Styles are matched as exact single values (1, 2, 4, 8, 16, 32, 64); any other value,
            // including combined bits, keeps plain text input with no placeholder.
            switch (style) {
                case 1:
                    // 键盘输入
                    layout.setPlaceholderText(getString(R.string.hint_customize_input_1, customize.getColumnName()));
                    break;
                case 2:
                    // 数字输入
                    layout.setPlaceholderText(getString(R.string.hint_customize_input_2));
                    layout.getInputEditText().setInputType(InputType.TYPE_CLASS_NUMBER);
                    break;
                case 4:
                    // 小数输入
                    layout.setPlaceholderText(getString(R.string.hint_customize_input_3));
                    layout.getInputEditText().setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                    break;
                case 8:
                    // 日期选择
                    layout.setInputMode(1);
                    layout.setPlaceholderText(getString(R.string.hint_customize_input_4));
                    layout.setOnJumpClickListener(v -> {
                        KeyboardUtils.hideSoftInput(GroupBaseActivity.this);
                        // The picker is built in a posted runnable after the keyboard is hidden,
                        // and skipped if the activity is finishing or destroyed by then, so no
                        // fragment is shown on an activity that is going away.
                        v.post(() -> {
                            if (!isFinishing() && !isDestroyed()) {
                                long currentTimeMillis = DateUtil.getLongTime(layout.getValue());
                                // A non-positive parse result falls back to the current time, so
                                // an empty field opens on today.
                                currentTimeMillis = currentTimeMillis <= 0 ? System.currentTimeMillis() : currentTimeMillis;
                                // 时间戳转日期
                                Calendar calendar = Calendar.getInstance();
                                calendar.setTimeInMillis(currentTimeMillis);
                                // MaterialDatePicker expects the selection as UTC midnight, so the
                                // local year, month and day are copied into a UTC calendar. For
                                // example, 02:00 local time in UTC+8 still falls on the previous
                                // day in UTC, but copying the fields keeps the local day.
                                Calendar utcCalendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
                                utcCalendar.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), 0, 0, 0);
                                utcCalendar.set(Calendar.MILLISECOND, 0);
                                MaterialDatePicker<Long> datePicker = MaterialDatePicker.Builder.datePicker()
                                        .setTitleText(R.string.label_select_date)
                                        .setSelection(utcCalendar.getTimeInMillis())
                                        .build();
                                datePicker.addOnPositiveButtonClickListener(selection -> {
                                    //所选日期
                                    Calendar selectionCalendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
                                    selectionCalendar.setTimeInMillis(selection);
                                    layout.setValue(DateUtil.getYYYMMDDForStr(
                                            selectionCalendar.get(Calendar.YEAR),
                                            selectionCalendar.get(Calendar.MONTH) + 1,
                                            selectionCalendar.get(Calendar.DAY_OF_MONTH)));
                                });
                                datePicker.show(getSupportFragmentManager(), customize.getId());
                            }
                        });

                    });
                    break;
                case 16:
                    // 时间选择
                    layout.setInputMode(1);
                    layout.setPlaceholderText(getString(R.string.hint_customize_input_5));
                    layout.setOnJumpClickListener(v -> {
                        KeyboardUtils.hideSoftInput(GroupBaseActivity.this);
                        showMaterialTimePicker(layout, getString(R.string.hint_customize_input_5));
                    });
                    break;
                case 32:
                    // 数字输入
                    layout.setPlaceholderText(getString(R.string.hint_customize_input_1, customize.getColumnName()));
                    layout.getInputEditText().setInputType(InputType.TYPE_CLASS_NUMBER);
                    break;
                case 64:
                    // 自定义单选（列表）
                    layout.setInputMode(1);
                    layout.setPlaceholderText(getString(R.string.hint_customize_input_6, customize.getColumnName()));
                    layout.setOnJumpClickListener(v -> {
                        // The dialog is created on the first tap and cached on the view under
                        // tag_dialog, so later taps reuse it and the option list is read only
                        // once; a chosen value is written into the tapped layout.
                        CustomizeValueDialog dialog = (CustomizeValueDialog) v.getTag(R.id.tag_dialog);
                        if (dialog == null) {
                            dialog = new CustomizeValueDialog();
                            dialog.setNewData(customize.getListValue());
                            dialog.setTitle(customize.getColumnName());
                            dialog.setOnCustomizeClickListener(((CommonInputLayout) v)::setValue);
                            v.setTag(R.id.tag_dialog, dialog);
                        }

                        dialog.show(getSupportFragmentManager(), customize.getId());
                    });
                    break;
                default:
                    break;
            }

            mCustomLayout.addView(customizeView);
        }
    }

    /**
     * 动态添加自定义字段（详情）
     */
    private void addCustomizeDetail(List<OpenEntityColumn> data) {
        // Read-only version of the fields: one name and value row per column; values stay unset
        // when getArchivesMap returns null, and mColumnMap is not touched.
        LayoutInflater inflater = LayoutInflater.from(this);
        mCustomLayout.removeAllViews();

        Map<String, String> archivesMap = getArchivesMap();

        for (OpenEntityColumn customize : data) {
            View customizeView = inflater.inflate(R.layout.scheduling_customize_text, mCustomLayout, false);

            TextView value = customizeView.findViewById(R.id.value);
            if (archivesMap != null) {
                value.setText(archivesMap.get(customize.getColumnName()));
            }
            TextView name = customizeView.findViewById(R.id.name);
            name.setText(customize.getColumnName());

            mCustomLayout.addView(customizeView);
        }
    }

    /**
     * 弹出选择时间
     *
     * @param layout 控制类
     * @param title  标题
     */
    protected void showMaterialTimePicker(CommonInputLayout layout, String title) {
        KeyboardUtils.hideSoftInput(this);
        layout.post(() -> {
            if (!isFinishing() && !isDestroyed()) {
                // Parsing clamps the value to a valid clock time, so an empty or malformed field
                // opens the picker at 00:00.
                int[] hourAndMinute = parseHHmm(layout.getValue());
                // 为每个输入框使用唯一tag，避免多个fragment重叠
                String tag = "material_time_picker_" + layout.getId();
                // If a fragment with this tag is still attached, the tap does nothing; fields
                // without a view id all share the tag built from View.NO_ID.
                if (getSupportFragmentManager().findFragmentByTag(tag) == null) {
                    MaterialTimePicker picker = new MaterialTimePicker.Builder()
                            .setTimeFormat(TimeFormat.CLOCK_24H)
                            .setInputMode(MaterialTimePicker.INPUT_MODE_CLOCK)
                            .setHour(hourAndMinute[0])
                            .setMinute(hourAndMinute[1])
                            .setTitleText(title)
                            .build();
                    picker.addOnPositiveButtonClickListener(v -> {
                        layout.setValue(formatHHmm(picker.getHour(), picker.getMinute()));
                    });
                    picker.show(getSupportFragmentManager(), tag);
                }
            }
        });
    }

    /**
     * 解析 HH:mm 字符串为 [小时, 分钟]，解析失败的部分按 0 处理
     */
    private static int[] parseHHmm(String value) {
        int hour = 0;
        int minute = 0;
        if (!TextUtils.isEmpty(value)) {
            String v = value.trim();
            // Only the first two parts are used, so "08:30:15" gives 8 and 30, while "8" alone
            // leaves both at 0. If the hour parses but the minute does not, the hour is kept.
            String[] parts = v.split(":");
            if (parts.length >= 2) {
                try {
                    hour = Integer.parseInt(parts[0]);
                    minute = Integer.parseInt(parts[1]);
                } catch (Exception ignore) {
                }
            }
        }
        // 边界保护
        if (hour < 0) hour = 0;
        if (hour > 23) hour = 23;
        if (minute < 0) minute = 0;
        if (minute > 59) minute = 59;
        // After clamping, "25:70" gives 23 and 59, and "-3:10" gives 0 and 10.
        return new int[]{hour, minute};
    }

    /**
     * 格式化 小时/分钟 为 HH:mm
     */
    private static String formatHHmm(int hour, int minute) {
        // Zero-pads both parts, e.g. 8 and 5 give "08:05", which parseHHmm reads back as the same
        // numbers.
        return String.format(java.util.Locale.getDefault(), "%02d:%02d", hour, minute);
    }


    @Override
    public void onResult(RequestWork request, ResponseWork response) throws Exception {
        super.onResult(request, response);
        // Failed responses get no extra handling here beyond the superclass call.
        if (response.isSuccess()) {
            if (response instanceof ListGroupResp) {
                // The filter code comes from the response's first position parameter and defaults
                // to 0. A group is kept when all of its bits are set in that code: code 10 keeps
                // groups 2, 8 and 10 but drops 4, and a code of 0 keeps only groups whose code is
                // 0.
                long code = 0;
                Object position0 = response.getPositionParams(0);
                if (position0 instanceof Number) {
                    code = ((Number) position0).longValue();
                }
                List<OpenGroup> data = ((ListGroupResp) response).getData();
                if (mGroupAdapter != null) {
                    // Clearing first makes each response replace the previous list; each addData
                    // call then updates the box through the observer.
                    mGroupAdapter.clear();
                    for (OpenGroup group : data) {
                        long gc = group.getCode();
                        if ((code & gc) == gc) {
                            mGroupAdapter.addData(group);
                        }
                    }
                }
            } else if (response instanceof ListEntityColumnResp) {
                List<OpenEntityColumn> data = ((ListEntityColumnResp) response).getData();
                // With no columns the section and its divider are hidden; otherwise the mode
                // chooses editable or read-only rows.
                if (data == null || data.isEmpty()) {
                    if (mCustomLayoutLine != null) {
                        mCustomLayoutLine.setVisibility(View.GONE);
                    }
                    mCustomLayout.setVisibility(View.GONE);
                } else {
                    if (mCustomLayoutLine != null) {
                        mCustomLayoutLine.setVisibility(View.VISIBLE);
                    }
                    mCustomLayout.setVisibility(View.VISIBLE);
                    if (isEditor()) {
                        addCustomizeEditor(data);
                    } else {
                        addCustomizeDetail(data);
                    }
                }
            }
        }
    }

    /**
     * Should return column name to stored value; the default null means no stored values.
     */
    public Map<String, String> getArchivesMap() {
        return null;
    }

    // 当前是否为编辑状态
    protected boolean isEditor() {
        // Defaults to editable; false gives read-only rows, no group picker, a non-editable group
        // adapter and the listGroup request.
        return true;
    }
}
