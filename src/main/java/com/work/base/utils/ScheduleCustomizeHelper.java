/*
 * Builds and wires one input view per OpenCustomize entry on a scheduling page, deciding
 * visibility, placement and editability from the host's role. A page implements CustomizeHost to
 * supply the context, fragment manager, target containers and the callbacks for scanning, signing,
 * group selection and table editing. build or buildInto clears old views, filters entries with
 * shouldShowCustomize, creates each view through createCustomizeView (which dispatches on the
 * entry type) and stores the list as the container tag so getCustomizes can read it back. Text and
 * group views write user input back into their OpenCustomize objects. Table views keep a refresh
 * Runnable under a keyed view tag.
 */
package com.work.base.utils;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.InputType;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solriria.photopicker.PhotoInfo;
import com.google.android.material.datepicker.MaterialDatePicker;
import com.google.android.material.timepicker.MaterialTimePicker;
import com.google.android.material.timepicker.TimeFormat;
import com.http.network.model.client.OpenCustomize;
import com.http.network.task.ObjectMapperFactory;
import com.prinevo.refresh.divider.VerticalDividerItemDecoration;
import com.work.base.R;
import com.work.base.adapter.GroupSelectorAdapter;
import com.work.base.adapter.OtherImageAdapter;
import com.work.base.dialog.CascadeDialog;
import com.work.base.dialog.CustomizeValueDialog;
import com.work.base.factory.GalleryImageFactory;
import com.work.base.model.ScheduleCustomizeRole;
import com.work.base.model.TableExtend;
import com.work.base.view.CommonBoxContainer;
import com.work.base.view.CommonInputLayout;
import com.work.util.KeyboardUtils;
import com.work.util.ToastUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

/**
 * 排车自定义框渲染助手。
 * <p>
 * 这里统一收口经理端/司机端自定义框的创建、可见性判断、编辑能力判断。
 */
public class ScheduleCustomizeHelper {

    /**
     * 页面侧注入能力。
     */
    public interface CustomizeHost {
        /**
         * Used to inflate layouts, resolve strings and show toasts for every created view.
         */
        Context getContext();

        /**
         * Hosts the date, time, value-list and cascade dialogs shown from text entries.
         */
        FragmentManager getSupportFragmentManager();

        /**
         * Children tagged with an OpenCustomize are removed on each build; anchored entries are
         * inserted right after the index that resolveInsertionIndex returns.
         */
        ViewGroup getMainContainer();

        /**
         * Receives entries with no anchor; it is cleared on each build and tagged with the full
         * input list.
         */
        ViewGroup getCustomizeContainer();

        /**
         * The helper's getRole also falls back to MANAGER when an implementation returns null.
         */
        default ScheduleCustomizeRole getRole() {
            return ScheduleCustomizeRole.MANAGER;
        }

        /**
         * Reached only from the type-10 end icon and only while the entry is editable; targetView
         * is the CommonInputLayout that holds the value.
         */
        void onLaunchScan(OpenCustomize customize, View targetView);

        /**
         * Reached for type-9 image entries when the adapter is not readonly and below the picture
         * limit; targetView is the image RecyclerView.
         */
        void onLaunchSignature(OpenCustomize customize, View targetView);

        /**
         * Reached only for editable group entries with relType 1, 2 or 6; targetView is the group
         * RecyclerView, whose tag holds the entry.
         */
        void onLaunchGroupSelect(OpenCustomize customize, View targetView);

        /**
         * Called from the preview link of a table view with the entry currently held in that
         * view's tag; editability is not checked.
         */
        void onLaunchTablePreview(OpenCustomize customize);

        /**
         * row is -1 when a new row is to be added (from onTableAddClick), otherwise the index of
         * the row being edited.
         */
        void onLaunchTableEditor(OpenCustomize customize, int row);

        /**
         * Called after onTableDeleteClick has removed a row and re-serialized the entry's value.
         */
        void refreshCustomize(OpenCustomize customize);

        /**
         * Returns -1 to send the entry to the customize container; build calls it once to decide
         * anchoring and again at insertion time, after earlier anchored views may already have
         * been added.
         */
        int resolveInsertionIndex(String pos);
    }

    /**
     * Every listener created by this helper calls back into this host, so it lives as long as the
     * views do.
     */
    private final CustomizeHost host;

    public ScheduleCustomizeHelper(@NonNull CustomizeHost host) {
        this.host = host;
    }

    public ScheduleCustomizeRole getRole() {
        // getRole is called twice, so a null result on either call still ends in MANAGER.
        return host.getRole() != null ? host.getRole() : ScheduleCustomizeRole.MANAGER;
    }

    public boolean shouldShowCustomize(OpenCustomize customize) {
        // Null entries are never shown; for drivers only showDriver == 1 hides an entry, for
        // managers every non-null entry is shown (showDriver 1 hides for a driver but not for a
        // manager).
        if (customize == null) {
            return false;
        }
        if (getRole() == ScheduleCustomizeRole.DRIVER) {
            return customize.getShowDriver() != 1;
        }
        return true;
    }

    public String getCustomizePositionKey(OpenCustomize customize) {
        // Managers take managerPos when it is non-empty and otherwise driverPos; drivers always
        // take driverPos, which may itself be null or empty.
        if (customize == null) {
            return null;
        }
        if (getRole() != ScheduleCustomizeRole.DRIVER) {
            String managerPos = customize.getManagerPos();
            if (!TextUtils.isEmpty(managerPos)) {
                return managerPos;
            }
        }
        return customize.getDriverPos();
    }

    public boolean isEditable(OpenCustomize customize) {
        // A null entry counts as editable; drivers may edit only when driverEdit is exactly 2 (0,
        // 1 or 3 make it read-only), managers edit everything.
        if (customize == null) {
            return true;
        }
        if (getRole() == ScheduleCustomizeRole.DRIVER) {
            return customize.getDriverEdit() == 2;
        }
        return true;
    }

    /**
     * 按位置键批量渲染自定义框，并把原始列表挂到容器 tag 上。
     */
    public void build(List<OpenCustomize> customizes) {
        ViewGroup customizeContainer = host.getCustomizeContainer();
        ViewGroup mainContainer = host.getMainContainer();
        // Clearing first keeps repeated build calls from stacking duplicate views.
        if (customizeContainer != null) {
            customizeContainer.removeAllViews();
        }
        if (mainContainer != null) {
            // Walking backwards keeps removals from shifting the indices still to be visited; only
            // views tagged with an OpenCustomize, that is ones made by an earlier build, are
            // removed, so the page's own children stay.
            for (int i = mainContainer.getChildCount() - 1; i >= 0; i--) {
                View child = mainContainer.getChildAt(i);
                if (child.getTag() instanceof OpenCustomize) {
                    mainContainer.removeView(child);
                }
            }
        }
        // With a null or empty list both containers are left cleared and the function returns
        // before any new tag is set.
        if (customizes == null || customizes.isEmpty()) {
            return;
        }
        List<View> anchoredViews = new ArrayList<>();
        for (OpenCustomize customize : customizes) {
            if (!shouldShowCustomize(customize)) {
                continue;
            }
            // The customize container serves only as the layout-params parent for inflation (views
            // are not attached), even for views that later go into the main container.
            View view = createCustomizeView(customize, host.getCustomizeContainer());
            if (view == null) {
                continue;
            }
            // The tag marks the view as generated, which the removal loop above and the insertion
            // loop below both rely on.
            view.setTag(customize);
            String pos = getCustomizePositionKey(customize);
            int index = host.resolveInsertionIndex(pos);
            // Anchored views are collected rather than inserted now; -1, or a missing main
            // container, sends the view to the customize container instead.
            if (index != -1 && mainContainer != null) {
                anchoredViews.add(view);
                continue;
            }
            if (customizeContainer != null) {
                customizeContainer.addView(view);
            }
        }
        if (customizeContainer != null) {
            // The tag holds the whole input list, hidden entries included, so getCustomizes
            // returns more entries than were rendered when some are hidden.
            customizeContainer.setTag(customizes);
        }
        if (!anchoredViews.isEmpty() && mainContainer != null) {
            // Inserting in reverse at index + 1 pushes each earlier-inserted view down, so views
            // sharing one anchor keep their list order: with A and B both resolving to 3 and the
            // index unchanged between calls, B goes to 4, then A goes to 4 and B moves to 5.
            Collections.reverse(anchoredViews);
            for (View view : anchoredViews) {
                OpenCustomize customize = (OpenCustomize) view.getTag();
                int index = host.resolveInsertionIndex(getCustomizePositionKey(customize));
                mainContainer.addView(view, index + 1);
            }
        }
    }

    /**
     * 简化模式：直接把自定义框依次插入到指定容器。
     * <p>
     * 这里不按 manager_pos/driver_pos 做锚点插入。
     */
    public void buildInto(@Nullable ViewGroup container, @Nullable List<OpenCustomize> customizes) {
        // A null container is left untouched, tag included.
        if (container == null) {
            return;
        }
        // With a null list the container stays empty and keeps whatever tag it had before.
        container.removeAllViews();
        if (customizes == null) {
            return;
        }
        // Unlike build, every visible entry is appended in list order and positions are ignored.
        for (OpenCustomize customize : customizes) {
            if (!shouldShowCustomize(customize)) {
                continue;
            }
            View view = createCustomizeView(customize, container);
            if (view == null) {
                continue;
            }
            view.setTag(customize);
            container.addView(view);
        }
        // As in build, the stored list includes entries that shouldShowCustomize filtered out.
        container.setTag(customizes);
    }

    /**
     * 从容器 tag 中恢复自定义框集合。
     */
    @SuppressWarnings("unchecked")
    @Nullable
    public static List<OpenCustomize> getCustomizes(@Nullable ViewGroup container) {
        // Returns null for a null container or a non-List tag; the element type is not checked, so
        // it relies on the tag having been set by build or buildInto.
        if (container == null) {
            return null;
        }
        Object tag = container.getTag();
        if (tag instanceof List) {
            return (List<OpenCustomize>) tag;
        }
        return null;
    }

    /**
     * 创建单个自定义框的具体视图。
     */
    public View createCustomizeView(OpenCustomize customize, ViewGroup container) {
        // customize must be non-null here; build and buildInto filter nulls through
        // shouldShowCustomize. Every type other than 7, 9, 12, 13 and 14 becomes a text editor,
        // including types the setup switch does not configure.
        switch (customize.getType()) {
            case 7:
            case 9:
            case 12:
                return createImageCustomizeView(customize, container);
            case 13:
                return createGroupCustomizeView(customize, container);
            case 14:
                return createTableCustomizeView(customize, container);
            default:
                return createTextCustomizeView(customize, container);
        }
    }

    /**
     * 创建常规输入类自定义框视图，输入框、日期、时间和联动选择都在这里初始化。
     */
    private View createTextCustomizeView(OpenCustomize customize, ViewGroup container) {
        View view = LayoutInflater.from(host.getContext()).inflate(R.layout.scheduling_customize_editor, container, false);
        CommonInputLayout customizeEditor = view.findViewById(R.id.customize_editor);
        // Bit 0 of isRequired marks the field required, so 1 or 3 set it and 2 does not.
        if ((customize.getIsRequired() & 0x01) > 0) {
            customizeEditor.setIsRequired(true);
        }
        // A null value is shown as an empty field rather than the text "null".
        customizeEditor.setValue(TextUtils.isEmpty(customize.getValue()) ? "" : customize.getValue());
        if (customizeEditor.getInputEditText() != null) {
            // The watcher is added after the initial setValue, so the stored value is not
            // rewritten until the field changes; each later change is stored trimmed, e.g. " 12 "
            // becomes "12".
            customizeEditor.getInputEditText().addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    customize.setValue(s.toString().trim());
                }
            });
            // Only the EditText is disabled here; the jump and end-icon listeners set up below are
            // separate.
            customizeEditor.getInputEditText().setEnabled(isEditable(customize));
        }
        customizeEditor.setHint(customize.getName());
        // Runs after setHint so the type-specific placeholder and input mode are applied last.
        setupTextCustomizeInputType(customizeEditor, customize);
        return view;
    }

    /**
     * 按自定义框类型配置输入模式。
     * <p>
     * 包括占位提示文案、数字输入、日期时间选择器、选项弹框、级联选择和扫描入口。
     */
    private void setupTextCustomizeInputType(CommonInputLayout customizeEditor, OpenCustomize customize) {
        // Types without a case keep plain text input with only the name as hint.
        switch (customize.getType()) {
            case 1:
                customizeEditor.setPlaceholderText(host.getContext().getString(R.string.hint_customize_input_1, customize.getName()));
                break;
            case 4:
                // Input mode 1 is set for every picker-driven type (4, 5, 6 and 11), each paired
                // with a jump-click listener.
                customizeEditor.setInputMode(1);
                customizeEditor.setPlaceholderText(R.string.hint_customize_input_4);
                customizeEditor.setOnJumpClickListener(v -> {
                    KeyboardUtils.hideSoftInput(v);
                    // The picker is built in a posted runnable, after the click handling and the
                    // keyboard hide call have returned.
                    v.post(() -> {
                        long initialMillis = parseDateToMillis(customizeEditor.getValue());
                        // parseDateToMillis returns 0 for an empty or unparseable value, so the
                        // picker then opens on today.
                        if (initialMillis <= 0) {
                            initialMillis = System.currentTimeMillis();
                        }
                        Calendar cal = Calendar.getInstance();
                        cal.setTimeInMillis(initialMillis);
                        // MaterialDatePicker selections are UTC-midnight milliseconds, so the
                        // local year, month and day are copied onto a UTC calendar at 00:00; a
                        // late-evening local time whose UTC instant falls on the next day still
                        // preselects the local day.
                        Calendar dateCal = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
                        dateCal.set(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH), 0, 0, 0);
                        dateCal.set(Calendar.MILLISECOND, 0);

                        MaterialDatePicker<Long> picker = MaterialDatePicker.Builder.datePicker()
                                .setTitleText(R.string.label_select_date)
                                .setSelection(dateCal.getTimeInMillis())
                                .build();
                        picker.addOnPositiveButtonClickListener(selection -> {
                            // The selection is read back in UTC for the same reason; MONTH is
                            // zero-based, hence + 1 before formatting.
                            Calendar result = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
                            result.setTimeInMillis(selection);
                            customizeEditor.setValue(formatYmd(result.get(Calendar.YEAR), result.get(Calendar.MONTH) + 1, result.get(Calendar.DAY_OF_MONTH)));
                        });
                        // The entry id is the fragment tag, so each date field has its own tag.
                        picker.show(host.getSupportFragmentManager(), customize.getId());
                    });
                });
                break;
            case 5:
                customizeEditor.setInputMode(1);
                customizeEditor.setPlaceholderText(R.string.hint_customize_input_5);
                customizeEditor.setOnJumpClickListener(v -> {
                    KeyboardUtils.hideSoftInput(v);
                    v.post(() -> showTimePicker(customizeEditor, host.getContext().getString(R.string.hint_customize_input_5)));
                });
                break;
            case 6:
                customizeEditor.setInputMode(1);
                customizeEditor.setPlaceholderText(host.getContext().getString(R.string.hint_customize_input_6, customize.getName()));
                customizeEditor.setOnJumpClickListener(v -> {
                    // The dialog is built once on the first click, from the list values present
                    // then, and kept in the editor's tag; later clicks reuse it.
                    CustomizeValueDialog valueDialog = (CustomizeValueDialog) customizeEditor.getTag();
                    if (valueDialog == null) {
                        valueDialog = new CustomizeValueDialog();
                        valueDialog.setNewData(customize.getListValue());
                        valueDialog.setTitle(customize.getName());
                        valueDialog.setOnCustomizeClickListener(customizeEditor::setValue);
                        customizeEditor.setTag(valueDialog);
                    }
                    valueDialog.show(host.getSupportFragmentManager(), customize.getId());
                });
                break;
            // Type 2 limits the keyboard to digits, type 3 also allows a decimal point, and type 8
            // uses digits with the name-based hint.
            case 2:
                customizeEditor.setPlaceholderText(R.string.hint_customize_input_2);
                if (customizeEditor.getInputEditText() != null) {
                    customizeEditor.getInputEditText().setInputType(InputType.TYPE_CLASS_NUMBER);
                }
                break;
            case 3:
                customizeEditor.setPlaceholderText(R.string.hint_customize_input_3);
                if (customizeEditor.getInputEditText() != null) {
                    customizeEditor.getInputEditText().setInputType(InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_CLASS_NUMBER);
                }
                break;
            case 8:
                customizeEditor.setPlaceholderText(host.getContext().getString(R.string.hint_customize_input_1, customize.getName()));
                if (customizeEditor.getInputEditText() != null) {
                    customizeEditor.getInputEditText().setInputType(InputType.TYPE_CLASS_NUMBER);
                }
                break;
            case 10:
                customizeEditor.setPlaceholderText(R.string.hint_customize_input_10);
                customizeEditor.setEndIconDrawable(R.mipmap.icon_scan_code);
                customizeEditor.setEndIconVisible(true);
                // The scan icon is shown for every role but does nothing for a non-editable entry;
                // the host gets the editor so it can put the scanned value there.
                customizeEditor.setEndIconOnClickListener(v -> {
                    if (isEditable(customize)) {
                        host.onLaunchScan(customize, customizeEditor);
                    }
                });
                break;
            case 11:
                customizeEditor.setInputMode(1);
                customizeEditor.setPlaceholderText(host.getContext().getString(R.string.hint_customize_input_6, customize.getName()));
                customizeEditor.setOnJumpClickListener(v -> {
                    // Built from the entry's extend on first click and cached in the editor tag
                    // like the value dialog; the fixed tag "cascade" is shared by all cascade
                    // fields.
                    CascadeDialog valueDialog = (CascadeDialog) customizeEditor.getTag();
                    if (valueDialog == null) {
                        valueDialog = new CascadeDialog()
                                .setName(customize.getName())
                                .setExtend(customize.getExtend())
                                .setOnSelectListener(customizeEditor::setValue);
                        customizeEditor.setTag(valueDialog);
                    }
                    valueDialog.show(host.getSupportFragmentManager(), "cascade");
                });
                break;
        }
    }

    /**
     * Starts from the field's current HH:mm value (00:00 when empty or invalid) and returns early
     * if a picker with this field's tag is already shown, so a double tap does not open two; a
     * confirmed choice is written back as HH:mm.
     */
    void showTimePicker(@NonNull CommonInputLayout editText, String titleText) {
        int[] hm = parseHHmm(editText.getValue());
        String tag = "material_time_picker_" + editText.getId();
        if (host.getSupportFragmentManager().findFragmentByTag(tag) != null) {
            return;
        }
        MaterialTimePicker picker = new MaterialTimePicker.Builder()
                .setTimeFormat(TimeFormat.CLOCK_24H)
                .setInputMode(MaterialTimePicker.INPUT_MODE_CLOCK)
                .setHour(hm[0])
                .setMinute(hm[1])
                .setTitleText(titleText)
                .build();
        picker.addOnPositiveButtonClickListener(v -> editText.setValue(formatHHmm(picker.getHour(), picker.getMinute())));
        picker.show(host.getSupportFragmentManager(), tag);
    }

    private static long parseDateToMillis(String dateText) {
        // Returns 0 for empty input and when no format matches, and callers treat 0 as no date.
        if (TextUtils.isEmpty(dateText)) {
            return 0;
        }
        // Slashes become dashes so "yyyy/MM/dd" input matches the dash patterns, and ".0" pieces
        // are removed before parsing.
        dateText = dateText.replace(".0", "").replace("/", "-");
        // The longest pattern is tried first: parse ignores trailing text, so trying "yyyy-MM-dd"
        // first would drop the time from a full date-time string.
        String[] formats = {
                "yyyy-MM-dd HH:mm:ss",
                "yyyy-MM-dd HH:mm",
                "yyyy-MM-dd",
                "HH:mm"
        };
        for (String format : formats) {
            try {
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat(format, Locale.getDefault());
                Date date = simpleDateFormat.parse(dateText);
                if (date != null) {  // 确保解析成功且结果不为null再进行访问方法调用
                    return date.getTime();
                }
            } catch (Exception ignored) {
            }
        }
        return 0;
    }

    private static String formatYmd(int year, int monthOfYear, int dayOfMonth) {
        // monthOfYear must be 1-based; with month 3 and day 5 the month and day parts come out as
        // "03" and "05".
        return String.format(Locale.getDefault(), "%04d-%02d-%02d", year, monthOfYear, dayOfMonth);
    }

    private static int[] parseHHmm(String time) {
        // Fields default to 0, so an empty value, a value without a colon like "12", or
        // non-numeric text all give {0, 0}.
        int hour = 0;
        int minute = 0;
        if (!TextUtils.isEmpty(time)) {
            String[] parts = time.trim().split(":");// 去除前后空格
            if (parts.length >= 2) {
                try {
                    // If the hour parses but the minute does not, the hour is kept: "08:xx" gives
                    // {8, 0}, and "08:30:15" gives {8, 30} because only the first two parts are
                    // read.
                    hour = Integer.parseInt(parts[0]);// 获取小时部分
                    minute = Integer.parseInt(parts[1]);// 获取分钟部分
                } catch (Exception ignore) {// 防止输入非数字等异常值
                }
            }
        }
        // Out-of-range values are clamped rather than rejected, so "25:70" gives {23, 59} and
        // "-3:10" gives {0, 10}.
        hour = Math.max(0, Math.min(23, hour));// 小时范围0-23
        minute = Math.max(0, Math.min(59, minute));// 分钟范围0-59
        return new int[]{hour, minute};
    }

    private static String formatHHmm(int hour, int minute) {
        // Both parts are zero-padded, so (8, 5) gives "08:05", the form parseHHmm reads back.
        return String.format(Locale.getDefault(), "%02d:%02d", hour, minute);
    }

    /**
     * 创建图片类自定义框视图（类型 7、9、12），其中类型 9 为签名图片。
     */
    private View createImageCustomizeView(OpenCustomize customize, ViewGroup container) {
        LayoutInflater inflater = LayoutInflater.from(host.getContext());
        // A non-positive limit is raised to 1 on the entry itself, so the count text and limit
        // check always allow at least one picture.
        if (customize.getMaxPicCount() <= 0) {
            customize.setMaxPicCount(1);
        }
        View view = inflater.inflate(R.layout.scheduling_customize_img, container, false);
        CommonBoxContainer boxContainer = view.findViewById(R.id.root_layout);
        String mLabel = customize.getName();
        if ((customize.getIsRequired() & 0x01) > 0) {
            // Only the appended " *" is coloured red, because the span starts at the label's
            // length.
            SpannableString span = new SpannableString(mLabel + " *");
            span.setSpan(
                    new ForegroundColorSpan(Color.RED),
                    mLabel.length(), // 定位到 " *"
                    span.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            );
            boxContainer.setLabel(span);
        } else {
            boxContainer.setLabel(mLabel);
        }
        RecyclerView mOtherRecyclerView = view.findViewById(R.id.other_recycler_view);
        // Type 9 is a signing entry and shows the sign action; types 7 and 12 show the local-album
        // action.
        if (customize.getType() == 9) {
            boxContainer.setBottomText(host.getContext().getString(R.string.text_go_sign));
        } else {
            boxContainer.setBottomText(host.getContext().getString(R.string.label_local_album));
        }

        // 初始化图片列表
        mOtherRecyclerView.setLayoutManager(
                new LinearLayoutManager(
                        host.getContext(),
                        LinearLayoutManager.HORIZONTAL,
                        false
                )
        );
        mOtherRecyclerView.addItemDecoration(
                new VerticalDividerItemDecoration.Builder(
                        host.getContext()
                ).color(Color.TRANSPARENT).sizeResId(R.dimen.dp_10).build()
        );
        // The adapter is capped at the entry's picture count; the flag passed is true only for
        // type 12, the same flag later given to openGalleryMulti.
        OtherImageAdapter otherImageAdapter = GalleryImageFactory.onSelectMultiImage(
                customize.getMaxPicCount(),
                null,
                customize.getType() == 12,
                false
        );
        // Read-only entries still show their images; the add action below checks this flag before
        // doing anything.
        otherImageAdapter.setReadonly(!isEditable(customize));
        // Every data change recomputes list visibility, the empty state, the "label (size/max)"
        // text and whether the bottom action is enabled: with max 3, two images show "(2/3)"
        // enabled and three show "(3/3)" disabled.
        RecyclerView.AdapterDataObserver dataObserver = new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                int size = otherImageAdapter.getImageDataList().size();
                int maxCount = customize.getMaxPicCount();
                mOtherRecyclerView.setVisibility(size > 0 ? View.VISIBLE : View.GONE);
                boxContainer.setEmpty(size == 0);
                String label = host.getContext().getString(customize.getType() == 9 ? R.string.text_go_sign : R.string.label_local_album);
                boxContainer.setBottomText(label + " (" + size + "/" + maxCount + ")");
                boxContainer.setBottomActionEnabled(size < maxCount);
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                onChanged();
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                onChanged();
            }
        };
        otherImageAdapter.registerAdapterDataObserver(dataObserver);
        // Registering an observer does not call it, so it is run once to put the box in its empty
        // state before data is set.
        dataObserver.onChanged();
        mOtherRecyclerView.setAdapter(otherImageAdapter);
        customize.setObj(otherImageAdapter);// 图片适配器缓存在自定义框对象上
        // In order: read-only does nothing, a full list shows the limit toast, type 9 hands off to
        // the host for signing, and other types open the gallery with the same cap.
        View.OnClickListener action = (v) -> {
            if (otherImageAdapter.isReadonly()) {
                return;
            }
            int size = otherImageAdapter.getImageDataList().size();
            int maxCount = customize.getMaxPicCount();
            if (size >= maxCount) {
                ToastUtil.info(host.getContext(), host.getContext().getString(R.string.toast_table_max_rows, customize.getMaxPicCount()));
                return;
            }
            if (customize.getType() == 9) {
                host.onLaunchSignature(customize, mOtherRecyclerView);
                return;
            }
            GalleryImageFactory.openGalleryMulti(host.getContext(), otherImageAdapter, customize.getMaxPicCount(), customize.getType() == 12);
        };
        TextView bottomActionView = boxContainer.getBottomActionView();
        if (bottomActionView != null) {
            bottomActionView.setOnClickListener(action);
        }
        // Tapping the box starts the add action only while it has no images; after that only the
        // bottom action adds more.
        boxContainer.setOnClickListener((v) -> {
            if (otherImageAdapter.getImageDataList().isEmpty()) {
                action.onClick(v);
            }
        });

        // 初始化图片列表数据
        String data = TextUtils.isEmpty(customize.getImage()) ? customize.getValue() : customize.getImage();
        // The image field takes precedence over value; the text is split on ";" into one PhotoInfo
        // per path, e.g. "a.jpg;b.jpg" gives two, and a trailing ";" adds none because split drops
        // trailing empty parts.
        List<PhotoInfo> imgList = new ArrayList<>();
        if (!TextUtils.isEmpty(data)) {
            String[] strings = data.split(";");
            for (String string : strings) {
                PhotoInfo photoInfo = new PhotoInfo();
                photoInfo.setPhotoPath(string);
                imgList.add(photoInfo);
            }
        }
        // Loaded paths are not cut to the picture limit; the limit only blocks adding more.
        otherImageAdapter.setNewData(imgList);
        return view;
    }

    /**
     * 创建分组/选择类自定义框视图，兼容车辆、司机、联系人三种关联类型。
     */
    private View createGroupCustomizeView(OpenCustomize customize, ViewGroup container) {
        View view = LayoutInflater.from(host.getContext()).inflate(R.layout.scheduling_customize_group, container, false);
        CommonBoxContainer boxContainer = view.findViewById(R.id.root_layout);
        String mLabel = customize.getName();
        if ((customize.getIsRequired() & 0x01) > 0) {
            SpannableString span = new SpannableString(mLabel + " *");
            span.setSpan(
                    new ForegroundColorSpan(Color.RED),
                    mLabel.length(),
                    span.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            );
            boxContainer.setLabel(span);
        } else {
            boxContainer.setLabel(mLabel);
        }

        // An unsupported relType still renders its saved selection, with an unsupported-version
        // bottom text and no click handling.
        boolean supportedType = isRelTypeSupported(customize.getRelType());
        String bottomText;
        if (customize.getRelType() == 1) {
            bottomText = host.getContext().getString(R.string.label_vehicle_select);
        } else if (customize.getRelType() == 2) {
            bottomText = host.getContext().getString(R.string.text_select_driver_more);
        } else if (customize.getRelType() == 6) {
            // For relType 6 the bottom text depends on the role, while the selection flow is the
            // same host callback.
            bottomText = getRole() == ScheduleCustomizeRole.DRIVER
                    ? host.getContext().getString(R.string.label_contacts_select)
                    : host.getContext().getString(R.string.activity_customermultiselect);
        } else {
            bottomText = host.getContext().getString(R.string.text_customize_unsupported_version);
        }
        boxContainer.setBottomText(bottomText);

        RecyclerView mGroupView = view.findViewById(R.id.group_view);
        mGroupView.setLayoutManager(new LinearLayoutManager(host.getContext(), LinearLayoutManager.HORIZONTAL, false));
        mGroupView.addItemDecoration(new VerticalDividerItemDecoration.Builder(host.getContext()).color(Color.TRANSPARENT).sizeResId(R.dimen.dp_4).build());
        // The adapter flag is true only when the relType is supported and the current role may
        // edit.
        GroupSelectorAdapter<OpenCustomize> mGroupAdapter = getGroupSelectorAdapter(customize, supportedType && isEditable(customize));
        mGroupView.setAdapter(mGroupAdapter);
        // The host receives this RecyclerView in onLaunchGroupSelect and can recover the entry
        // from its tag.
        mGroupView.setTag(customize);// 把当前自定义框对象挂到列表 tag 上
        // The list is hidden and the box marked empty whenever the adapter holds no items; it is
        // run once right away for the initial state.
        RecyclerView.AdapterDataObserver dataObserver = new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                int size = mGroupAdapter.getItemCount();
                mGroupView.setVisibility(size > 0 ? View.VISIBLE : View.GONE);
                boxContainer.setEmpty(size == 0);
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                onChanged();
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                onChanged();
            }
        };
        mGroupAdapter.registerAdapterDataObserver(dataObserver);
        dataObserver.onChanged();
        // Rebuilds the selection from the comma-separated ids in value and names in relName.
        setCustom13Adapter(customize.getValue(), customize.getRelName(), mGroupAdapter);

        // For unsupported types, or entries the current role may not edit, every click path is
        // disabled and the method returns before any listener is attached.
        if (!supportedType || !isEditable(customize)) {
            boxContainer.setBottomActionEnabled(false);
            TextView bottomActionView = boxContainer.getBottomActionView();
            if (bottomActionView != null) {
                bottomActionView.setClickable(false);
                bottomActionView.setFocusable(false);
            }
            boxContainer.setClickable(false);
            return view;
        }
        // Reached only for supported, editable entries; the checks above have already returned for
        // all others.
        View.OnClickListener action = (v) -> host.onLaunchGroupSelect(customize, mGroupView);
        TextView bottomActionView = boxContainer.getBottomActionView();
        if (bottomActionView != null) {
            bottomActionView.setOnClickListener(action);
        }
        // Tapping the box opens the selector only while nothing is selected.
        boxContainer.setOnClickListener((v) -> {
            if (mGroupAdapter.getItemCount() == 0) {
                action.onClick(v);
            }
        });
        return view;
    }

    /**
     * 构造分组选择适配器，并为选择变更后回写自定义框 value/relName 提供回调入口。
     */
    private GroupSelectorAdapter<OpenCustomize> getGroupSelectorAdapter(OpenCustomize customize, boolean supportedType) {
        // The flag passed in is supported-and-editable, not just the relType check. Whenever the
        // adapter calls the listener, the current items are joined into value (ids) and relName
        // (names): items ("a", "X") and ("b", "Y") give "a,b" and "X,Y", and an empty list gives
        // "" for both.
        GroupSelectorAdapter<OpenCustomize> groupAdapter = new GroupSelectorAdapter<>(null, supportedType);
        groupAdapter.setListener(v -> {
            List<OpenCustomize> data = groupAdapter.getData();
            StringBuilder relIdBuilder = new StringBuilder();
            StringBuilder relNameBuilder = new StringBuilder();
            for (OpenCustomize mData : data) {
                relIdBuilder.append(mData.getId()).append(",");
                relNameBuilder.append(mData.getName()).append(",");
            }
            // The trailing comma from the loop is removed only when something was appended.
            if (relIdBuilder.length() > 0) {
                customize.setValue(relIdBuilder.substring(0, relIdBuilder.length() - 1));
            } else {
                customize.setValue("");
            }
            if (relNameBuilder.length() > 0) {
                customize.setRelName(relNameBuilder.substring(0, relNameBuilder.length() - 1));
            } else {
                customize.setRelName("");
            }
        });
        return groupAdapter;
    }

    /**
     * 根据逗号分隔的 id/name 串恢复分组类自定义框的多选结果。
     */
    public void setCustom13Adapter(String relId, String relName, GroupSelectorAdapter<OpenCustomize> mGroupAdapter) {
        // A null adapter is ignored, and an empty relId clears the selection.
        if (mGroupAdapter == null) {
            return;
        }
        if (TextUtils.isEmpty(relId)) {
            mGroupAdapter.setNewData(new ArrayList<>());
            return;
        }
        // Ids and names pair by position, and split drops trailing empty parts, so "1,2," yields
        // two ids.
        String[] mIds = relId.split(",");
        // A null relName yields no names, so every id is then skipped.
        String[] mNames = relName == null ? new String[0] : relName.split(",");
        List<OpenCustomize> customizeList = new ArrayList<>();
        for (int i = 0; i < mIds.length; i++) {
            String customerId = mIds[i];
            String name;
            // A missing name throws ArrayIndexOutOfBoundsException, which is caught and treated as
            // null: relId "1,2,3" with relName "A,B" restores only the first two.
            try {
                name = mNames[i];
            } catch (Exception e) {
                e.printStackTrace(System.err);
                name = null;
            }
            // Pairs with an empty id or name are dropped rather than shown blank.
            if (TextUtils.isEmpty(customerId) || TextUtils.isEmpty(name)) {
                continue;
            }
            OpenCustomize openCustomize = new OpenCustomize();
            openCustomize.setId(customerId);
            openCustomize.setName(name);
            customizeList.add(openCustomize);
        }
        mGroupAdapter.setNewData(customizeList);
    }

    /**
     * 创建表格型自定义框视图，负责摘要预览、整表加行和横向冻结表格展示。
     */
    private View createTableCustomizeView(OpenCustomize customize, ViewGroup container) {
        LayoutInflater inflater = LayoutInflater.from(host.getContext());
        View view = inflater.inflate(R.layout.scheduling_customize_table_box, container, false);
        CommonBoxContainer boxContainer = view.findViewById(R.id.root_layout);
        String mLabel = customize.getName();
        if ((customize.getIsRequired() & 0x01) > 0) {
            SpannableString span = new SpannableString(mLabel + " *");
            span.setSpan(
                    new ForegroundColorSpan(Color.RED),
                    mLabel.length(),
                    span.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            );
            boxContainer.setLabel(span);
        } else {
            boxContainer.setLabel(mLabel);
        }

        LinearLayout tableContainer = view.findViewById(R.id.table_container);
        LinearLayout fixedActionContainer = view.findViewById(R.id.fixed_action_container);
        View frameRoot = view.findViewById(R.id.table_frame_root);

        // 横向滚动：监听滚动，用于显示/隐藏操作列左侧的阴影。
        HorizontalScrollView hsView = view.findViewById(R.id.table_scroll);
        // tableMaxRows is read from the extend JSON; empty or unparseable extend leaves 0, which
        // means no row limit here and in onTableAddClick.
        int maxRows = 0;
        if (!TextUtils.isEmpty(customize.getExtend())) {
            try {
                TableExtend tableExtend = ObjectMapperFactory.getObjectMapper().json2Model(
                        customize.getExtend(),
                        TableExtend.class
                );
                if (tableExtend != null) {
                    maxRows = tableExtend.getTableMaxRows();
                }
            } catch (Exception e) {
                // 丢弃异常
            }
        }
        final int finalMaxRows = maxRows;
        // Recounts the rows in the entry's JSON value (invalid JSON counts as 0), updates the
        // frame visibility, empty state, "(rows/max)" text and add-action state, then re-renders
        // the table with edit and delete bound to that entry: with max 5 and 5 rows the add action
        // is disabled; with max 0 it never is.
        Runnable refresh = () -> {
            // 优先以 tag 中最新的 OpenCustomize 为准，避免 lambdas 捕获的旧引用覆盖行数据
            OpenCustomize current = (OpenCustomize) view.getTag();
            // On the first run, inside createCustomizeView, the view has no plain tag yet, so the
            // captured entry is used; later runs take whatever entry build set or the host put on
            // the tag.
            if (current == null) {
                current = customize;
            }
            int rowCount = 0;
            if (!TextUtils.isEmpty(current.getValue())) {
                try {
                    List<Map> rows = ObjectMapperFactory.getObjectMapper().json2List(current.getValue(), Map.class);
                    if (rows != null) {
                        rowCount = rows.size();
                    }
                } catch (Exception ignored) {
                }
            }
            boolean hasRows = rowCount > 0;
            frameRoot.setVisibility(hasRows ? View.VISIBLE : View.GONE);
            boxContainer.setEmpty(!hasRows);
            String addText = host.getContext().getString(R.string.label_table_add_row);
            boxContainer.setBottomText(finalMaxRows > 0 ? addText + " (" + rowCount + "/" + finalMaxRows + ")" : addText);
            // The add action stays enabled when there is no limit or the row count is below it.
            boxContainer.setBottomActionEnabled(finalMaxRows <= 0 || rowCount < finalMaxRows);
            // The shadow is looked up through the parent of the fixed action container, and is
            // null when that container or its parent is missing.
            View actionColumnShadow = fixedActionContainer != null && fixedActionContainer.getParent() instanceof View
                    ? ((View) fixedActionContainer.getParent()).findViewById(R.id.action_column_shadow)
                    : null;
            // A separate final variable is needed because current is reassigned above and the
            // anonymous delegate can only capture effectively final locals.
            OpenCustomize finalLatest = current;
            TableRenderHelper.renderTable(
                    host.getContext(),
                    tableContainer,
                    fixedActionContainer,
                    actionColumnShadow,
                    null,
                    current,
                    new TableRenderHelper.TableActionDelegate() {
                        @Override
                        public void onEdit(int row) {
                            onTableEditClick(finalLatest, row);
                        }

                        @Override
                        public void onDelete(int row) {
                            onTableDeleteClick(finalLatest, row);
                        }
                    }
            );
        };
        // The entry comes from the view tag at click time, so clicks act on the entry build last
        // set rather than the captured one.
        View.OnClickListener addAction = v -> {
            OpenCustomize current = (OpenCustomize) view.getTag();
            if (current != null) {
                onTableAddClick(current);
            }
        };
        // The preview link stays active for read-only entries because onLaunchTablePreview is not
        // gated by isEditable.
        boxContainer.addEndText(host.getContext().getString(R.string.label_preview) + " >", v -> {
            OpenCustomize current = (OpenCustomize) view.getTag();
            if (current != null) {
                host.onLaunchTablePreview(current);
            }
        });

        if (hsView != null) {
            View actionColumnShadow = view.findViewById(R.id.action_column_shadow);
            // The shadow shows once the table is scrolled away from its start (scrollX > 0) and
            // becomes INVISIBLE, keeping its space, back at the start.
            hsView.setOnScrollChangeListener((v, scrollX, scrollY, oldX, oldY) -> {
                if (actionColumnShadow != null) {
                    actionColumnShadow.setVisibility(scrollX > 0 ? View.VISIBLE : View.INVISIBLE);
                }
            });
        }

        // 初始化状态
        refresh.run();
        // The initial refresh has already run, so the bottom text and enabled state are set before
        // the listener is attached.
        TextView bottomActionView = boxContainer.getBottomActionView();
        if (bottomActionView != null) {
            bottomActionView.setOnClickListener(addAction);
        }
        // Tapping the box adds a row only when the value is empty or "[]"; the limit and
        // editability are checked later in onTableAddClick.
        boxContainer.setOnClickListener(v -> {
            OpenCustomize current = (OpenCustomize) view.getTag();
            if (current != null && (TextUtils.isEmpty(current.getValue()) || "[]".equals(current.getValue()))) {
                addAction.onClick(v);
            }
        });
        // Stored under a keyed tag so the plain tag stays free for the entry; rerunning it
        // recounts and redraws the table.
        view.setTag(R.id.tag_refresh_ui, refresh);
        return view;
    }

    /**
     * 表格类自定义框新增行前的统一入口，这里只做只读判断和行数上限校验。
     */
    void onTableAddClick(OpenCustomize customize) {
        // A read-only entry opens nothing. The limit check runs only when the extend parses and
        // the value is non-empty: with max 5, five rows show the toast and four open the editor.
        // Any parse failure skips the check and the editor still opens with row -1.
        if (!isEditable(customize)) {
            return;
        }
        if (!TextUtils.isEmpty(customize.getExtend())) {
            try {
                TableExtend tableExtend = ObjectMapperFactory.getObjectMapper().json2Model(
                        customize.getExtend(),
                        TableExtend.class
                );
                if (tableExtend != null) {
                    List<Map> rows = null;
                    if (!TextUtils.isEmpty(customize.getValue())) {
                        rows = ObjectMapperFactory.getObjectMapper().json2List(customize.getValue(), Map.class);
                    }
                    // 行数上限不大于 0 时不限制行数
                    if (rows != null && tableExtend.getTableMaxRows() > 0 && rows.size() >= tableExtend.getTableMaxRows()) {
                        ToastUtil.info(host.getContext(), host.getContext().getString(R.string.toast_table_max_rows, tableExtend.getTableMaxRows()));
                        return;
                    }
                }
            } catch (Exception e) {
                // 忽略
            }
        }
        host.onLaunchTableEditor(customize, -1);
    }

    /**
     * 表格类自定义框编辑行前的统一入口，只读模式下不允许继续修改。
     */
    void onTableEditClick(OpenCustomize customize, int row) {
        // Read-only entries ignore edit requests; otherwise the row index is passed to the host
        // unchanged.
        if (!isEditable(customize)) {
            return;
        }
        host.onLaunchTableEditor(customize, row);
    }

    /**
     * 删除表格类自定义框某一行，并同步刷新当前卡片内容。
     */
    void onTableDeleteClick(OpenCustomize customize, int row) {
        // Read-only entries and an empty value are ignored. The value is parsed as a JSON array,
        // the row removed and the array written back, so three rows with row 1 leave two; an index
        // at or past the end returns without change, and any exception is printed and leaves the
        // value as it was. Only a successful removal notifies the host through refreshCustomize.
        if (!isEditable(customize)) {
            return;
        }

        if (TextUtils.isEmpty(customize.getValue())) {
            return;
        }
        try {
            List<Map> rows = ObjectMapperFactory.getObjectMapper().json2List(customize.getValue(), Map.class);
            if (rows == null || row >= rows.size()) {
                return;
            }
            rows.remove(row);
            customize.setValue(ObjectMapperFactory.getObjectMapper().model2JsonStr(rows));
            host.refreshCustomize(customize);
        } catch (Exception e) {
            e.printStackTrace(System.err);
        }
    }

    /**
     * 分组类自定义框目前只支持车辆、司机、联系人三类关联方式。
     */
    public static boolean isRelTypeSupported(int relType) {
        // The group view uses this to decide whether to attach click handlers; other relTypes are
        // shown read-only with an unsupported-version text.
        return relType == 1 || relType == 2 || relType == 6;
    }
}
