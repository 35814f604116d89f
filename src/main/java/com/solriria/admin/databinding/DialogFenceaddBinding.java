/*
 * Binds the dialog_fenceadd layout, whose root is a MaterialCardView, to eighteen typed child-view
 * fields. Among them are text views, an edit field, two check boxes, a seek bar, and a radio group
 * with two radio buttons. inflate builds the tree and hands it to bind, which can also be used on
 * an existing tree. bind looks the children up one by one and stops at the first that is absent,
 * so a layout without one of these ids fails with an exception at binding time rather than later.
 */
package com.solriria.admin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solriria.admin.R;
import com.google.android.material.card.MaterialCardView;

/**
 * Holds public final references that stay fixed for the life of the holder; a new tree needs a new
 * holder from bind or inflate.
 */
public final class DialogFenceaddBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final AppCompatTextView cancel;

  @NonNull
  public final AppCompatTextView confirm;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final AppCompatTextView enterContent;

  @NonNull
  public final AppCompatCheckBox fenceAlarm1;

  @NonNull
  public final AppCompatCheckBox fenceAlarm2;

  @NonNull
  public final AppCompatEditText fenceName;

  @NonNull
  public final AppCompatTextView fenceRadius;

  @NonNull
  public final AppCompatSeekBar fenceSeekBar;

  @NonNull
  public final RadioButton fenceTime1;

  @NonNull
  public final RadioButton fenceTime2;

  @NonNull
  public final RadioGroup fenceTimeGroup;

  @NonNull
  public final RelativeLayout groupLayout;

  @NonNull
  public final TextView groupName;

  @NonNull
  public final AppCompatTextView labelGroupName;

  @NonNull
  public final AppCompatTextView labelRadius;

  @NonNull
  public final AppCompatTextView outContent;

  @NonNull
  public final AppCompatTextView title;

  /**
   * Private, so an instance can only come from bind, which has already null-checked every
   * argument. The parameter order must match the call at the end of bind.
   */
  private DialogFenceaddBinding(@NonNull MaterialCardView rootView,
      @NonNull AppCompatTextView cancel, @NonNull AppCompatTextView confirm,
      @NonNull LinearLayout container, @NonNull AppCompatTextView enterContent,
      @NonNull AppCompatCheckBox fenceAlarm1, @NonNull AppCompatCheckBox fenceAlarm2,
      @NonNull AppCompatEditText fenceName, @NonNull AppCompatTextView fenceRadius,
      @NonNull AppCompatSeekBar fenceSeekBar, @NonNull RadioButton fenceTime1,
      @NonNull RadioButton fenceTime2, @NonNull RadioGroup fenceTimeGroup,
      @NonNull RelativeLayout groupLayout, @NonNull TextView groupName,
      @NonNull AppCompatTextView labelGroupName, @NonNull AppCompatTextView labelRadius,
      @NonNull AppCompatTextView outContent, @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.confirm = confirm;
    this.container = container;
    this.enterContent = enterContent;
    this.fenceAlarm1 = fenceAlarm1;
    this.fenceAlarm2 = fenceAlarm2;
    this.fenceName = fenceName;
    this.fenceRadius = fenceRadius;
    this.fenceSeekBar = fenceSeekBar;
    this.fenceTime1 = fenceTime1;
    this.fenceTime2 = fenceTime2;
    this.fenceTimeGroup = fenceTimeGroup;
    this.groupLayout = groupLayout;
    this.groupName = groupName;
    this.labelGroupName = labelGroupName;
    this.labelRadius = labelRadius;
    this.outContent = outContent;
    this.title = title;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFenceaddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFenceaddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed only so the inflater can create layout params for the root. Attaching is
    // left to the check below, so the method always returns a binding for the new root, never for
    // the parent.
    View root = inflater.inflate(R.layout.dialog_fenceadd, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true while parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFenceaddBinding bind(@NonNull View rootView) {
    int id;
    // A missing view breaks out of this block with id set to that view's id, so the checks run in
    // the listed order and the first absent view is reported. With cancel and confirm present but
    // container gone, the error names container and the later ids are not checked.
    missingId: {
      id = R.id.cancel;
      AppCompatTextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.confirm;
      AppCompatTextView confirm = ViewBindings.findChildViewById(rootView, id);
      if (confirm == null) {
        break missingId;
      }

      id = R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.enter_content;
      AppCompatTextView enterContent = ViewBindings.findChildViewById(rootView, id);
      if (enterContent == null) {
        break missingId;
      }

      id = R.id.fence_alarm_1;
      AppCompatCheckBox fenceAlarm1 = ViewBindings.findChildViewById(rootView, id);
      if (fenceAlarm1 == null) {
        break missingId;
      }

      id = R.id.fence_alarm_2;
      AppCompatCheckBox fenceAlarm2 = ViewBindings.findChildViewById(rootView, id);
      if (fenceAlarm2 == null) {
        break missingId;
      }

      id = R.id.fence_name;
      // findChildViewById is generic, so the declared type of the local decides the cast. A view
      // with this id but of an unrelated class fails at this assignment with ClassCastException
      // instead of being reported as missing.
      AppCompatEditText fenceName = ViewBindings.findChildViewById(rootView, id);
      if (fenceName == null) {
        break missingId;
      }

      id = R.id.fence_radius;
      AppCompatTextView fenceRadius = ViewBindings.findChildViewById(rootView, id);
      if (fenceRadius == null) {
        break missingId;
      }

      id = R.id.fence_seek_bar;
      AppCompatSeekBar fenceSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (fenceSeekBar == null) {
        break missingId;
      }

      // Each radio button is searched for from the root on its own, so finding it does not depend
      // on the group checked a few lines later.
      id = R.id.fence_time_1;
      RadioButton fenceTime1 = ViewBindings.findChildViewById(rootView, id);
      if (fenceTime1 == null) {
        break missingId;
      }

      id = R.id.fence_time_2;
      RadioButton fenceTime2 = ViewBindings.findChildViewById(rootView, id);
      if (fenceTime2 == null) {
        break missingId;
      }

      id = R.id.fence_time_group;
      RadioGroup fenceTimeGroup = ViewBindings.findChildViewById(rootView, id);
      if (fenceTimeGroup == null) {
        break missingId;
      }

      id = R.id.group_layout;
      RelativeLayout groupLayout = ViewBindings.findChildViewById(rootView, id);
      if (groupLayout == null) {
        break missingId;
      }

      id = R.id.group_name;
      TextView groupName = ViewBindings.findChildViewById(rootView, id);
      if (groupName == null) {
        break missingId;
      }

      id = R.id.label_group_name;
      AppCompatTextView labelGroupName = ViewBindings.findChildViewById(rootView, id);
      if (labelGroupName == null) {
        break missingId;
      }

      id = R.id.label_radius;
      AppCompatTextView labelRadius = ViewBindings.findChildViewById(rootView, id);
      if (labelRadius == null) {
        break missingId;
      }

      id = R.id.out_content;
      AppCompatTextView outContent = ViewBindings.findChildViewById(rootView, id);
      if (outContent == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast assumes the root is a MaterialCardView, and a different root type throws
      // ClassCastException here. The arguments follow the constructor's parameter order.
      return new DialogFenceaddBinding((MaterialCardView) rootView, cancel, confirm, container,
          enterContent, fenceAlarm1, fenceAlarm2, fenceName, fenceRadius, fenceSeekBar, fenceTime1,
          fenceTime2, fenceTimeGroup, groupLayout, groupName, labelGroupName, labelRadius,
          outContent, title);
    }
    // Reached only after a break; the numeric id becomes its resource name so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
