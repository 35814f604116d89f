/*
 * Full-screen guide that shows two hard-coded vehicle map markers, one in a task and one not, to
 * explain vehicle task states. Whether the guide is still due is stored in SharedUtils under the
 * key doing, which defaults to true. showGuideDoing clears the flag before showing, so every later
 * call returns null and shows nothing.
 */
package com.solriria.admin.dialog;

import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentManager;

import com.solriria.admin.R;
import com.solriria.admin.overlay.ClusterOverlayUtils;
import com.work.api.open.model.client.OpenVehicle;
import com.work.base.dialog.BaseDialog;
import com.work.util.SharedUtils;
import com.work.util.SizeUtils;

/**
 * 车辆任务状态引导
 */

public class GuideDoingDialog extends BaseDialog implements View.OnClickListener {
    private static final String DOING = "doing";
    private FrameLayout mContainer;

    @Override
    public int onCustomContentId() {
        return R.layout.dialog_guidedoing;
    }

    @Override
    public void onInitView() {
        super.onInitView();
        // The markers are added only during the first view setup, so running onInitView again does
        // not stack duplicate markers in the container.
        if (mContainer == null) {
            mContainer = findViewById(R.id.container);
            OpenVehicle mVehicle1 = new OpenVehicle();
            // The first marker is in a task and stays at the default left position; the second is
            // not in a task and is aligned to the end edge.
            mVehicle1.setIsDoing(1);
            mVehicle1.setPlateNo("京AXXXXX");
            mVehicle1.setDirection(60);
            mVehicle1.setGpsStatus(2);
            addVehicleView(mVehicle1, false);
            OpenVehicle mVehicle2 = new OpenVehicle();
            mVehicle2.setIsDoing(0);
            mVehicle2.setPlateNo("浙AXXXXX");
            mVehicle2.setDirection(200);
            mVehicle2.setGpsStatus(4);
            addVehicleView(mVehicle2, true);
        }
        findViewById(R.id.confirm).setOnClickListener(this);
    }

    @Override
    public boolean isFull() {
        return true;
    }

    void addVehicleView(OpenVehicle data, boolean isRight) {
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        // Both markers get the same 50dp side margin and 150dp top margin, so only the gravity
        // separates them horizontally.
        params.setMargins(SizeUtils.dp2px(getDialogContext(), 50), SizeUtils.dp2px(getDialogContext(), 150), 0, 0);
        if (isRight) {
            params.gravity = Gravity.END;
        }
        mContainer.addView(ClusterOverlayUtils.createSingleMarkerCar(getDialogContext(), data), params);
    }

    @Override
    public void onInitValue() {
        super.onInitValue();


    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.confirm) {
            dismiss();
        }
    }

    public static GuideDoingDialog showGuideDoing(FragmentManager manager) {
        if (SharedUtils.getBoolean(DOING, true)) {
            SharedUtils.putData(DOING, false);
            GuideDoingDialog doingDialog = new GuideDoingDialog();
            doingDialog.show(manager, "guide_doing");
            return doingDialog;
        }
        return null;
    }

    /**
     * Reads the flag without clearing it, so callers can check whether the guide is still due
     * without using up the one showing.
     */
    public static boolean isGuideDoing() {
        return SharedUtils.getBoolean(DOING, true);
    }
}
