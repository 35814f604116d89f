/*
 * Lets the user edit one OpenStop (address, arrival date, arrival time, remark and, optionally,
 * its position among the ways) inside a dialog. Callers set it up through the chained setters
 * before it is shown. onCreate registers the result launcher, onInitView binds the fields, and
 * onInitValue fills them from the stop after layout and wires up the pickers. An address chosen in
 * a launched activity is copied into the stop, while typing in the address field clears its
 * coordinates. Confirm writes the fields back into the same OpenStop instance, dismisses, and then
 * hands that instance to the listener.
 */
package com.work.base.dialog;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ImageSpan;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;
import androidx.core.content.IntentCompat;

import com.google.android.material.datepicker.MaterialDatePicker;
import com.google.android.material.timepicker.MaterialTimePicker;
import com.google.android.material.timepicker.TimeFormat;
import com.http.network.model.client.OpenStop;
import com.work.base.R;
import com.work.base.dialog.listener.OnOpenItemClick;
import com.work.base.view.CommonInputLayout;
import com.work.util.KeyboardUtils;
import com.work.util.ToastUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

public class WaysDialog extends BaseDialog implements TextWatcher {
    /**
     * A launched picker activity must return the chosen OpenStop as a Serializable extra under
     * this key; a result without it is ignored.
     */
    public static final String EXTRA_STOP = "ways_dialog_extra_stop";

    private OpenStop mStop;
    private CommonInputLayout mAddress;
    private CommonInputLayout mDate;
    private CommonInputLayout mTime;
    /**
     * Set only while displayAddress writes the field itself, so afterTextChanged does not wipe
     * coordinates that belong to the text being shown.
     */
    private boolean mSuppressTextWatcher;
    private CommonInputLayout mRemark;
    /**
     * A value of zero or less hides the position field; otherwise the position picker offers 1 to
     * this count, plus one extra slot for a stop without a position.
     */
    private int mWaysCount = 0;
    private Class<? extends Activity> mAddressActivityClass;
    private Class<? extends Activity> mMapActivityClass;
    private PopupPicker mPopupPicker;
    private OnPopupTitleProvider mPopupTitleProvider;
    private OnConfirmListener mOnConfirmListener;
    /**
     * Zero means unset; resolveAddressTitle then falls back to the default string.
     * mOverrideMapTitle works the same way for the map option.
     */
    private int mOverrideAddressTitle;
    private int mOverrideMapTitle;
    /**
     * Zero turns off the leading icon in the address display.
     */
    private int mAddressIconRes;
    private CommonInputLayout mWaysPosition;
    private ActivityResultLauncher<Intent> mStopLauncher;

    /**
     * A null argument is replaced by an empty stop. The instance that is kept is edited in place,
     * both when a picked address returns and on confirm.
     */
    public WaysDialog setStop(OpenStop stop) {
        mStop = (stop != null) ? stop : new OpenStop();
        return this;
    }

    public WaysDialog setWaysCount(int count) {
        mWaysCount = count;
        return this;
    }

    public WaysDialog setAddressActivityClass(Class<? extends Activity> cls) {
        mAddressActivityClass = cls;
        return this;
    }

    public WaysDialog setMapActivityClass(Class<? extends Activity> cls) {
        mMapActivityClass = cls;
        return this;
    }

    public WaysDialog setPopupPicker(PopupPicker popupPicker) {
        mPopupPicker = popupPicker;
        return this;
    }

    public WaysDialog setPopupTitleProvider(OnPopupTitleProvider provider) {
        mPopupTitleProvider = provider;
        return this;
    }

    public WaysDialog setOnConfirmListener(OnConfirmListener listener) {
        mOnConfirmListener = listener;
        return this;
    }

    public WaysDialog setAddressTitle(int titleRes) {
        mOverrideAddressTitle = titleRes;
        return this;
    }

    public WaysDialog setMapTitle(int titleRes) {
        mOverrideMapTitle = titleRes;
        return this;
    }

    public WaysDialog setAddressIconRes(int iconRes) {
        mAddressIconRes = iconRes;
        return this;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // setStop may never have been called, and every later lambda reads mStop without a null
        // check.
        if (mStop == null) {
            mStop = new OpenStop();
        }
        // Runs when a launched picker activity returns. Only name, address and coordinates are
        // copied, so date, time, remark and position stay as they were. mAddress is null if the
        // views are not bound yet, and posting defers the display update to the view's message
        // queue.
        mStopLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
            Intent data = result.getData();
            if (data == null) {
                return;
            }
            OpenStop stop = IntentCompat.getSerializableExtra(data, EXTRA_STOP, OpenStop.class);
            if (stop == null) {
                return;
            }
            mStop.setAddress(stop.getAddress());
            mStop.setStopName(stop.getStopName());
            mStop.setLat(stop.getLat());
            mStop.setLng(stop.getLng());
            mStop.setClearLatLng(false);
            if (mAddress != null) {
                mAddress.post(() -> displayAddress(buildAddressDisplay()));
            }
        });
        super.onCreate(savedInstanceState);
    }

    @Override
    public int onCustomContentId() {
        return R.layout.dialog_ways;
    }

    @Override
    public void onInitView() {
        super.onInitView();
        mAddress = findViewById(R.id.ways_address);
        mDate = findViewById(R.id.ways_date);
        mTime = findViewById(R.id.ways_time);
        mRemark = findViewById(R.id.remark);
        mWaysPosition = findViewById(R.id.ways_position);
    }

    @Override
    public void onInitValue() {
        super.onInitValue();
        // Filling happens inside post so it runs after layout. The text watcher is attached only
        // after the initial displayAddress call, so filling the field cannot clear the stop's
        // coordinates.
        mAddress.post(() -> {
            displayAddress(buildAddressDisplay());
            mDate.setValue(mStop.getArrDate());
            mTime.setValue(mStop.getArrTime());
            mRemark.setValue(mStop.getArrRemark());
            if (mAddress.getInputEditText() != null) {
                mAddress.getInputEditText().addTextChangedListener(this);
            }
            initPosition();
        });
        mAddress.setOnJumpClickListener(v -> showAddressTypePicker());
        // The keyboard is hidden first, and the date picker opens in a later post so it is not
        // laid out against the soft input.
        mDate.setOnJumpClickListener(v -> {
            KeyboardUtils.hideSoftInput(v);
            v.post(this::showDatePicker);
        });
        mTime.setOnJumpClickListener(v -> showMaterialTimePicker(mTime, R.string.ways_time_hint));
        findViewById(R.id.cancel).setOnClickListener(v -> dismiss());
        findViewById(R.id.confirm).setOnClickListener(v -> onConfirmClicked());
    }

    /**
     * options and actions are parallel lists, so a picker index selects the matching launch.
     * Without a PopupPicker the first action runs directly: the address activity if it is set,
     * otherwise the map activity. If neither class is set, a toast is shown and nothing is
     * launched.
     */
    private void showAddressTypePicker() {
        if (mAddressActivityClass == null && mMapActivityClass == null) {
            ToastUtil.error(getDialogContext(), R.string.ways_pick_activity_not_set);
            return;
        }
        List<String> options = new ArrayList<>();
        List<Runnable> actions = new ArrayList<>();
        if (mAddressActivityClass != null) {
            options.add(resolveAddressTitle());
            actions.add(() -> launch(mAddressActivityClass));
        }
        if (mMapActivityClass != null) {
            options.add(resolveMapTitle());
            actions.add(() -> launch(mMapActivityClass));
        }
        if (mPopupPicker != null) {
            mPopupPicker.showPicker(options, (parent, itemView, position, id) -> {
                // Guards against an index the picker reports outside the options built here.
                if (position >= 0 && position < actions.size()) {
                    actions.get(position).run();
                }
            });
        } else {
            actions.get(0).run();
        }
    }

    /**
     * The picked stop comes back through the mStopLauncher callback registered in onCreate.
     */
    private void launch(Class<? extends Activity> activityClass) {
        Intent intent = new Intent(getDialogContext(), activityClass);
        mStopLauncher.launch(intent);
    }

    /**
     * Precedence: a non-empty title from the provider, then the override resource, then the
     * default string. resolveMapTitle follows the same order.
     */
    private String resolveAddressTitle() {
        if (mPopupTitleProvider != null) {
            String provided = mPopupTitleProvider.getAddressTitle();
            if (!TextUtils.isEmpty(provided)) {
                return provided;
            }
        }
        if (mOverrideAddressTitle != 0) {
            return getString(mOverrideAddressTitle);
        }
        return getString(R.string.ways_address_picker_title);
    }

    private String resolveMapTitle() {
        if (mPopupTitleProvider != null) {
            String provided = mPopupTitleProvider.getMapTitle();
            if (!TextUtils.isEmpty(provided)) {
                return provided;
            }
        }
        if (mOverrideMapTitle != 0) {
            return getString(mOverrideMapTitle);
        }
        return getString(R.string.ways_map_picker_title);
    }

    /**
     * The stop name is preferred and the address is the fallback. The icon is added only when both
     * lat and lng are non-empty and an icon resource is set; for example, name "Depot" with an
     * empty lng gives plain "Depot". If name and address are both empty, the result is "".
     */
    private CharSequence buildAddressDisplay() {
        String address = mStop.getStopName();
        if (TextUtils.isEmpty(address)) address = mStop.getAddress();
        boolean hasCoord = !TextUtils.isEmpty(mStop.getLat()) && !TextUtils.isEmpty(mStop.getLng());
        if (TextUtils.isEmpty(address) || !hasCoord || mAddressIconRes == 0) {
            return address != null ? address : "";
        }
        return formatAddressWithIcon(address, mAddressIconRes);
    }

    /**
     * The cursor is moved to the end of the new text. finally clears the flag even if setting the
     * value throws.
     */
    private void displayAddress(CharSequence value) {
        mSuppressTextWatcher = true;
        try {
            mAddress.setValue(value);
            if (mAddress.getInputEditText() != null) {
                mAddress.getInputEditText().setSelection(mAddress.getValue().length());
            }
        } finally {
            mSuppressTextWatcher = false;
        }
    }

    /**
     * Two spaces are prepended: the ImageSpan covers only the first character, and the second one
     * separates the icon from the text. The icon is 14 dp square, so a density of 2.0 gives 28 px.
     * If the drawable cannot be loaded, the plain text with its two leading spaces is returned.
     */
    private CharSequence formatAddressWithIcon(String address, int iconRes) {
        if (TextUtils.isEmpty(address)) {
            return "";
        }
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append("  ").append(address);
        Drawable drawable = ContextCompat.getDrawable(getDialogContext(), iconRes);
        if (drawable != null) {
            int size = (int) (14f * getResources().getDisplayMetrics().density);
            drawable.setBounds(0, 0, size, size);
            ImageSpan span = new ImageSpan(drawable, ImageSpan.ALIGN_BASELINE);
            builder.setSpan(span, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return builder;
    }

    /**
     * position is read once, when the listener is set up. With count 3 and no stored position, the
     * choices are "1" to "4"; with a stored position of 2, they are "1" to "3". Without a
     * PopupPicker, a click does nothing. A choice is stored in the stop immediately, not on
     * confirm.
     */
    private void initPosition() {
        int waysCount = this.mWaysCount;
        CommonInputLayout waysPosition = this.mWaysPosition;
        if (waysCount <= 0) {
            waysPosition.setVisibility(View.GONE);
            return;
        }
        waysPosition.setVisibility(View.VISIBLE);
        int position = mStop.getPosition();
        if (position > 0) {
            this.mWaysPosition.setValue(String.valueOf(position));
        }
        this.mWaysPosition.setOnJumpClickListener(v -> {
            List<String> data = new ArrayList<>();
            for (int i = 1; i <= this.mWaysCount; i++) {
                data.add(String.valueOf(i));
            }
            if (position <= 0) {
                data.add(String.valueOf(this.mWaysCount + 1));
            }
            if (mPopupPicker != null) {
                mPopupPicker.showPicker(data, (parent, itemView, pos, id) -> {
                    if (pos >= 0 && pos < data.size()) {
                        int value = Integer.parseInt(data.get(pos));
                        mStop.setPosition(value);
                        mWaysPosition.setValue(data.get(pos));
                    }
                });
            }
        });
    }

    /**
     * MaterialDatePicker works in UTC-midnight milliseconds, so the local calendar date is rebuilt
     * at UTC midnight before it is passed in. The selection is read back with a UTC calendar.
     * Reading it in a zone east of UTC would otherwise shift it to the previous day. An empty or
     * unparsable field starts the picker on today. Calendar.MONTH is zero-based, hence the +1.
     */
    private void showDatePicker() {
        long selected = parseLong(mDate.getValue());
        if (selected <= 0) selected = System.currentTimeMillis();
        Calendar appCal = Calendar.getInstance();
        appCal.setTimeInMillis(selected);
        Calendar utcDay = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        utcDay.set(appCal.get(Calendar.YEAR), appCal.get(Calendar.MONTH), appCal.get(Calendar.DAY_OF_MONTH),
                0, 0, 0);
        utcDay.set(Calendar.MILLISECOND, 0);
        MaterialDatePicker<Long> picker = MaterialDatePicker.Builder.datePicker()
                .setTitleText(R.string.label_select_date)
                .setSelection(utcDay.getTimeInMillis())
                .build();
        picker.addOnPositiveButtonClickListener(selection -> {
            Calendar ut = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
            ut.setTimeInMillis(selection);
            mDate.setValue(formatDate(ut.get(Calendar.YEAR), ut.get(Calendar.MONTH) + 1, ut.get(Calendar.DAY_OF_MONTH)));
        });
        // The tag check keeps rapid taps from stacking a second date picker.
        if (getChildFragmentManager().findFragmentByTag("s_d_date") == null) {
            picker.show(getChildFragmentManager(), "s_d_date");
        }
    }

    /**
     * The tag includes the widget id, so each field can have at most one picker open at a time.
     * The work is posted so the keyboard is hidden before the clock appears.
     */
    private void showMaterialTimePicker(CommonInputLayout widget, int titleResIdForTimeDialog) {
        KeyboardUtils.hideSoftInput(widget);
        widget.post(() -> {
            int[] hm = parseHHmm(widget.getValue());
            final String tag = "material_time_picker_" + widget.getId();
            if (getChildFragmentManager().findFragmentByTag(tag) != null) {
                return;
            }
            MaterialTimePicker picker = new MaterialTimePicker.Builder()
                    .setTimeFormat(TimeFormat.CLOCK_24H)
                    .setInputMode(MaterialTimePicker.INPUT_MODE_CLOCK)
                    .setHour(hm[0])
                    .setMinute(hm[1])
                    .setTitleText(titleResIdForTimeDialog)
                    .build();
            picker.addOnPositiveButtonClickListener(v -> {
                int hh = picker.getHour();
                int mm = picker.getMinute();
                widget.setValue(formatHHmm(hh, mm));
            });
            picker.show(getChildFragmentManager(), tag);
        });
    }

    /**
     * Expects "hour:minute". Fewer than two parts gives 00:00. A parse failure zeroes the minute
     * but keeps an hour that was already parsed, so "7:xx" becomes 7:00. Values are then clamped,
     * so "25:70" becomes 23:59.
     */
    private static int[] parseHHmm(String text) {
        int hour = 0;
        int min = 0;
        if (!TextUtils.isEmpty(text)) {
            String[] parts = text.trim().split(":");
            if (parts.length >= 2) {
                try {
                    hour = Integer.parseInt(parts[0]);
                    min = Integer.parseInt(parts[1]);
                } catch (Exception ignore) {
                    min = 0;
                }
            }
        }
        hour = Math.max(0, Math.min(23, hour));
        min = Math.max(0, Math.min(59, min));
        return new int[]{hour, min};
    }

    private static String formatHHmm(int hour, int minute) {
        return String.format(Locale.getDefault(), "%02d:%02d", hour, minute);
    }

    /**
     * Only a 10-character "yyyy-MM-dd" string is parsed, giving local-midnight milliseconds. Any
     * other input or a parse failure returns 0, which showDatePicker treats as "use now".
     */
    private static long parseLong(String date) {
        if (date != null && date.length() == 10) {
            try {
                return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).parse(date).getTime();
            } catch (Exception ignored) {
            }
        }
        return 0;
    }

    /**
     * month is 1-based here, matching the +1 applied in showDatePicker.
     */
    private static String formatDate(int year, int month, int day) {
        return String.format(Locale.getDefault(),"%04d-%02d-%02d",year, month, day);
    }

    /**
     * An empty address shows a toast and leaves the dialog open. The listener receives the same
     * OpenStop instance the dialog edited, after the dialog has been dismissed.
     */
    private void onConfirmClicked() {
        String address = mAddress.getValue();
        if (TextUtils.isEmpty(address)) {
            ToastUtil.error(getDialogContext(), R.string.ways_address_required);
            return;
        }
        // An unedited field still shows the built display (stop name, maybe with the icon), so the
        // stored address is kept; only typed text replaces it.
        if (!TextUtils.equals(address, buildAddressDisplay().toString().trim())) {
            mStop.setAddress(address);
        }
        mStop.setArrDate(mDate.getValue());
        mStop.setArrTime(mTime.getValue());
        mStop.setArrRemark(mRemark.getValue());
        OpenStop output = mStop;
        dismiss();
        if (mOnConfirmListener != null) {
            mOnConfirmListener.onConfirm(output);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    /**
     * Any user edit to the address drops lat and lng, so typed text is never paired with
     * coordinates from an earlier pick. buildAddressDisplay then shows the text without the icon.
     */
    @Override
    public void afterTextChanged(Editable s) {
        if (mSuppressTextWatcher) {
            return;
        }
        if (mStop != null) {
            mStop.setLat(null);
            mStop.setLng(null);
        }
    }

    public interface OnConfirmListener {
        void onConfirm(OpenStop stop);
    }

    /**
     * The listener must be called with the index of the chosen item; callers map that index back
     * onto the list they passed in.
     */
    public interface PopupPicker {
        void showPicker(List<String> items, OnOpenItemClick listener);
    }

    /**
     * A null or empty title falls back to the override resource or the default string.
     */
    public interface OnPopupTitleProvider {
        String getAddressTitle();
        String getMapTitle();
    }
}
