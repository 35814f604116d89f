/*
 * Bottom-sheet form for creating or editing a geofence, with a name, a radius seek bar, two alarm
 * check boxes, a group picker and a choice between two time options. The caller configures it with
 * the chained setters before it is shown. onInitView binds the views; onInitValue then fills them
 * from any fence given to setOpenFence, switches to edit mode, restores the radius, and loads the
 * group picker and time summary. Confirm does not read the form: the caller's listener pulls
 * values through fenceName, fenceRadius, fenceAlarm and groupCode. Choosing the second time option
 * closes the dialog and reveals views the caller supplied, and setFenceTime plus updateFenceTime
 * later feed the chosen window back.
 */
package com.solriria.admin.dialog;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSeekBar;

import com.solriria.admin.R;
import com.solriria.admin.model.MenuParam;
import com.solriria.admin.utils.DateUtil;
import com.http.network.model.client.OpenGroup;
import com.work.api.open.model.client.OpenFence;
import com.work.base.dialog.BaseDialog;
import com.work.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class FenceAddDialog extends BaseDialog implements View.OnClickListener, SeekBar.OnSeekBarChangeListener {

    private TextView mTitle;
    private EditText mFenceName;
    private AppCompatSeekBar mSeekBar;
    private TextView mFenceRadius;
    private CheckBox mAlarm1;
    private CheckBox mAlarm2;
    private TextView mGroupName;
    private RadioButton mFenceTime1;
    private RadioButton mFenceTime2;
    private TextView mEnterContent;
    private TextView mOutContent;

    private View mFenceTimeLayout;
    private View mSearchView;

    /**
     * Default radius, taken from any fence passed in. It sets the final seek bar position in both
     * add and edit mode.
     */
    private int mRadius = 1000;
    /**
     * Optional second receiver of radius changes, called from onProgressChanged after the label
     * has been updated.
     */
    private SeekBar.OnSeekBarChangeListener mOnSeekBarListener;
    /**
     * Fence to edit. The first onInitValue reads it and clears it, and sets isEditor so that later
     * runs keep the edit title and the hidden group row.
     */
    private OpenFence mOpenFence;
    private boolean isEditor;

    /**
     * Group picker. loadGroupSpanner builds it once, when both the views and mGroups exist; until
     * then it is null.
     */
    private ExpenseReportDialog mGroupDialog;
    private List<OpenGroup> mGroups;

    /**
     * Time window strings. An empty enter begin time makes updateFenceTime select the first time
     * option.
     */
    private String mEnterBeginTime;
    private String mEnterEndTime;
    private String mOutBeginTime;
    private String mOutEndTime;

    /**
     * Called with the confirm button as its view; dismissing the dialog after confirm is left to
     * this listener.
     */
    private View.OnClickListener onConfirmListener;

    @Override
    public int onCustomContentId() {
        return R.layout.dialog_fenceadd;
    }

    @Override
    public void onInitView() {
        super.onInitView();
        mTitle = findViewById(R.id.title);
        mFenceName = findViewById(R.id.fence_name);
        mSeekBar = findViewById(R.id.fence_seek_bar);
        mFenceRadius = findViewById(R.id.fence_radius);
        mAlarm1 = findViewById(R.id.fence_alarm_1);
        mAlarm2 = findViewById(R.id.fence_alarm_2);
        mGroupName = findViewById(R.id.group_name);
        mFenceTime1 = findViewById(R.id.fence_time_1);
        mFenceTime2 = findViewById(R.id.fence_time_2);
        mEnterContent = findViewById(R.id.enter_content);
        mOutContent = findViewById(R.id.out_content);
    }

    @Override
    public void onInitValue() {
        super.onInitValue();
        mFenceTime1.setOnClickListener(this);
        mFenceTime2.setOnClickListener(this);
        View mGroupLayout = findViewById(R.id.group_layout);
        mGroupLayout.setOnClickListener(this);
        findViewById(R.id.cancel).setOnClickListener(this);
        findViewById(R.id.confirm).setOnClickListener(this);

        // Edit mode copies the fence's time window, name, radius and alarm bits into the form, and
        // puts the name cursor at the end of the text.
        if (mOpenFence != null) {
            mEnterBeginTime = mOpenFence.getEnterBeginTime();
            mEnterEndTime = mOpenFence.getEnterEndTime();
            mOutBeginTime = mOpenFence.getOutBeginTime();
            mOutEndTime = mOpenFence.getOutEndTime();

            mFenceName.setText(mOpenFence.getFenceName());
            mFenceName.setSelection(mFenceName.getText().length());
            mFenceRadius.setText(getString(R.string.text_m, mOpenFence.getRadius()));
            mSeekBar.setProgress(mOpenFence.getRadius());
            mRadius = mOpenFence.getRadius();

            // Alarm is a bit set: 0x1 checks the first box and 0x2 the second, so 3 checks both
            // and 0 checks neither.
            int alarm = mOpenFence.getAlarm();
            mAlarm1.setChecked((alarm & 0x1) > 0);
            mAlarm2.setChecked((alarm & 0x2) > 0);
            // Clearing the fence means a later onInitValue keeps what setFenceTime and the user
            // changed instead of reloading the fence.
            mOpenFence = null;
            isEditor = true;
        }

        if (isEditor) {
            mTitle.setText(R.string.activity_fenceditor);
            mGroupLayout.setVisibility(View.GONE);
        }

        // This runs after the fence block, which takes mRadius from the fence on the first show.
        mFenceRadius.setText(getString(R.string.text_m, mRadius));
        // Progress is set before the listener is registered, so on the first show the starting
        // radius is not forwarded to the radius watcher.
        mSeekBar.setProgress(mRadius);
        mSeekBar.setOnSeekBarChangeListener(this);
        // If setGroups ran before the views were bound, it returned early; this call builds the
        // picker in that case.
        loadGroupSpanner();
        updateFenceTime();
    }

    /**
     * Builds the group picker and picks a default group. It needs both the bound label and a group
     * list, so it does its work from whichever of onInitValue and setGroups comes second, and
     * returns early otherwise. The menu is built once; a later list is used only for the default
     * pick.
     */
    private void loadGroupSpanner() {
        if (mGroupName == null || mGroups == null) {
            return;
        }
        if (mGroupDialog == null) {
            List<MenuParam> menuList = new ArrayList<>();
            for (OpenGroup group : mGroups) {
                menuList.add(new MenuParam(group.getGroupName(), group));
            }
            mGroupDialog = (ExpenseReportDialog)
                    new ExpenseReportDialog().setMenu(menuList).setTitle(R.string.label_group_title);
            // Choosing a menu item stores its group on the label and closes the picker.
            mGroupDialog.setMenuParamCallback(param -> {
                setGroupName((OpenGroup) param.getObj());
                mGroupDialog.dismiss();
            });
        }
        // A default is chosen only when no group has been picked yet. If the picker's current item
        // carries no group, the first group is used. An empty list leaves no group picked.
        if (mGroupName.getTag() == null && !mGroups.isEmpty()) {
            OpenGroup openGroup = (OpenGroup) mGroupDialog.menuParam().getObj();
            setGroupName(openGroup == null ? mGroups.get(0) : openGroup);
        }
    }

    /**
     * With no enter begin time, the first option is checked through a post to the view's queue, so
     * it runs after the current pass. Otherwise the second option is checked and both windows are
     * summarized. The summary views are only made visible here; clicking the first option hides
     * them again in onClick.
     */
    public void updateFenceTime() {
        if (TextUtils.isEmpty(mEnterBeginTime)) {
            mFenceTime1.post(() -> mFenceTime1.setChecked(true));
            return;

        }
        mFenceTime2.setChecked(true);
        String enterContent;
        // If the begin time's getLongTime value is greater than the end's, the end text gets a
        // "+1/" prefix in the summary. The leave window below follows the same rule.
        if (DateUtil.getLongTime(mEnterBeginTime) > DateUtil.getLongTime(mEnterEndTime)) {
            enterContent = getString(R.string.text_enter_time, mEnterBeginTime, "+1/" + mEnterEndTime);
        } else {
            enterContent = getString(R.string.text_enter_time, mEnterBeginTime, mEnterEndTime);
        }
        mEnterContent.setText(enterContent);
        mEnterContent.setVisibility(View.VISIBLE);

        String OutContent;
        if (DateUtil.getLongTime(mOutBeginTime) > DateUtil.getLongTime(mOutEndTime)) {
            OutContent = getString(R.string.text_out_time, mOutBeginTime, "+1/" + mOutEndTime);
        } else {
            OutContent = getString(R.string.text_out_time, mOutBeginTime, mOutEndTime);
        }
        mOutContent.setText(OutContent);
        mOutContent.setVisibility(View.VISIBLE);
    }

    /**
     * Stores a window chosen elsewhere; nothing is redrawn until updateFenceTime is called.
     */
    public void setFenceTime(String enterBeginTime, String enterEndTime, String outBeginTime, String outEndTime) {
        mEnterBeginTime = enterBeginTime;
        mEnterEndTime = enterEndTime;
        mOutBeginTime = outBeginTime;
        mOutEndTime = outEndTime;
    }

    /**
     * The tag holds the selected group. groupCode reads it back, and loadGroupSpanner treats a
     * non-null tag as already picked.
     */
    private void setGroupName(OpenGroup group) {
        mGroupName.setVisibility(View.VISIBLE);
        mGroupName.setText(group.getGroupName());
        mGroupName.setTag(group);
    }

    /**
     * True when the first time option is checked, which updateFenceTime selects whenever no enter
     * begin time is set.
     */
    public boolean isFenceTime1() {
        return mFenceTime1.isChecked();
    }

    /**
     * Starting radius for add mode; a fence passed to setOpenFence overrides it when the form is
     * filled.
     */
    public FenceAddDialog setRadius(int radius) {
        this.mRadius = radius;
        return this;
    }

    public FenceAddDialog setOnConfirmListener(View.OnClickListener onConfirmListener) {
        this.onConfirmListener = onConfirmListener;
        return this;
    }

    public FenceAddDialog setRadiusWatcher(SeekBar.OnSeekBarChangeListener onSeekBarListener) {
        mOnSeekBarListener = onSeekBarListener;
        return this;
    }

    public FenceAddDialog setOpenFence(OpenFence openFence) {
        this.mOpenFence = openFence;
        return this;
    }

    /**
     * Stores the list and tries to build the picker now. If the views are not bound yet,
     * onInitValue builds it later.
     */
    public void setGroups(List<OpenGroup> groups) {
        mGroups = groups;
        loadGroupSpanner();
    }

    /**
     * This view and the search view must both be set before the second time option is clicked,
     * since onClick shows this one and hides the other.
     */
    public FenceAddDialog setFenceTimeLayout(View fenceTimeLayout) {
        this.mFenceTimeLayout = fenceTimeLayout;
        return this;
    }

    public FenceAddDialog setSearchView(View searchView) {
        this.mSearchView = searchView;
        return this;
    }

    /**
     * Returns the text even when it is empty; in that case the field's hint is shown as an error
     * toast, so callers must check the result themselves.
     */
    public String fenceName() {
        String name = mFenceName.getText().toString();
        if (TextUtils.isEmpty(name)) {
            ToastUtil.error(getDialogContext(), mFenceName.getHint().toString());
        }
        return name;
    }

    /**
     * Radius as text, read straight from the seek bar's current progress.
     */
    public String fenceRadius() {
        return String.valueOf(mSeekBar.getProgress());
    }

    /**
     * Packs the boxes into the same bit layout that onInitValue reads: 1 for the first box only, 2
     * for the second only, 3 for both. With neither checked it shows a toast and returns -1.
     */
    public int fenceAlarm() {
        if (!mAlarm1.isChecked() && !mAlarm2.isChecked()) {
            ToastUtil.error(getDialogContext(), R.string.toast_fence_select_none);
            return -1;
        }

        int ret = 3;
        if (mAlarm1.isChecked() && !mAlarm2.isChecked()) {
            ret = 1;
        }
        if (mAlarm2.isChecked() && !mAlarm1.isChecked()) {
            ret = 2;
        }
        return ret;
    }

    /**
     * Code of the picked group, or null while no group has been picked.
     */
    public Long groupCode() {
        OpenGroup group = (OpenGroup) mGroupName.getTag();
        if (group != null) {
            return group.getCode();
        }
        return null;
    }

    /**
     * Lightly dimmed, full-width dialog anchored to the bottom of the screen.
     */
    @Override
    public float onDimAmount() {
        return 0.2f;
    }

    @Override
    public float widthRatio() {
        return 1.0F;
    }

    @Override
    public int onGravity() {
        return Gravity.BOTTOM;
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.fence_time_1) {
            mOutContent.setVisibility(View.GONE);
            mEnterContent.setVisibility(View.GONE);
        } else if (viewId == R.id.fence_time_2) {
            // The custom window is chosen outside this dialog: it closes, and the caller's time
            // layout replaces the search view.
            dismiss();
            mFenceTimeLayout.setVisibility(View.VISIBLE);
            mSearchView.setVisibility(View.GONE);
        } else if (viewId == R.id.cancel) {
            dismiss();
        } else if (viewId == R.id.confirm) {
            if (onConfirmListener != null) {
                onConfirmListener.onClick(v);
            }
        } else if (viewId == R.id.group_layout) {
            // Before any groups arrive there is no picker, so a tap here does nothing.
            if (mGroupDialog != null) {
                mGroupDialog.show(getChildFragmentManager(), "group");
            }
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Keeps the label in step with every change, whether or not the user made it, then
        // forwards the change to the optional watcher.
        mFenceRadius.setText(getString(R.string.text_m, progress));
        if (mOnSeekBarListener != null) {
            mOnSeekBarListener.onProgressChanged(seekBar, progress, fromUser);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // Not Implement
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Not Implement
    }

}
