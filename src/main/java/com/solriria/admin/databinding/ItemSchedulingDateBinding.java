/*
 * Wraps the item_scheduling_date layout and exposes its child views as typed fields that are never
 * null. Both inflate overloads lead into bind. bind looks up each required view by id, then either
 * builds the binding through the private constructor or throws, naming the first id it could not
 * find. The root is a ConstraintLayout and is also exposed as container, so both fields refer to
 * the same view. After a successful inflate or bind, callers read the views straight from the
 * fields, with no further lookups.
 */
package com.solriria.admin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solriria.admin.R;

public final class ItemSchedulingDateBinding implements ViewBinding {
  /**
   * Private; callers reach the root through getRoot(), whose return type narrows it to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout conflictLayout;

  /**
   * No id lookup fills this field: bind casts the root itself, so it is the same object as
   * rootView.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final AppCompatImageView dot;

  @NonNull
  public final AppCompatTextView eDate;

  @NonNull
  public final AppCompatTextView orderType;

  @NonNull
  public final AppCompatTextView sDate;

  @NonNull
  public final AppCompatImageView workTimeClose;

  @NonNull
  public final AppCompatTextView workTimeContent;

  @NonNull
  public final RelativeLayout workTimeLayout;

  @NonNull
  public final AppCompatTextView workTimeTitle;

  private ItemSchedulingDateBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout conflictLayout, @NonNull ConstraintLayout container,
      @NonNull AppCompatImageView dot, @NonNull AppCompatTextView eDate,
      @NonNull AppCompatTextView orderType, @NonNull AppCompatTextView sDate,
      @NonNull AppCompatImageView workTimeClose, @NonNull AppCompatTextView workTimeContent,
      @NonNull RelativeLayout workTimeLayout, @NonNull AppCompatTextView workTimeTitle) {
    this.rootView = rootView;
    this.conflictLayout = conflictLayout;
    this.container = container;
    this.dot = dot;
    this.eDate = eDate;
    this.orderType = orderType;
    this.sDate = sDate;
    this.workTimeClose = workTimeClose;
    this.workTimeContent = workTimeContent;
    this.workTimeLayout = workTimeLayout;
    this.workTimeTitle = workTimeTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and does not attach. The root's XML layout params are therefore not
   * resolved against any parent; use the three-argument form when a parent exists.
   */
  @NonNull
  public static ItemSchedulingDateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSchedulingDateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout params. Attaching is
    // left to the explicit addView below, so the returned view is the layout root rather than the
    // parent, and that root is what bind needs.
    View root = inflater.inflate(R.layout.item_scheduling_date, parent, false);
    if (attachToParent) {
      // If attachToParent is true and parent is null, this call throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSchedulingDateBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // The lookups run in a fixed order: conflict_layout, dot, e_date, order_type, s_date,
    // work_time_close, work_time_content, work_time_layout, work_time_title. Only the first gap is
    // reported, even if several views are absent.
    missingId: {
      id = R.id.conflict_layout;
      // findChildViewById searches the views below rootView, not rootView itself.
      LinearLayout conflictLayout = ViewBindings.findChildViewById(rootView, id);
      if (conflictLayout == null) {
        break missingId;
      }

      // This casts the root itself, after the first lookup. A root that is not a ConstraintLayout
      // fails here with a ClassCastException instead of the missing-view message.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.dot;
      AppCompatImageView dot = ViewBindings.findChildViewById(rootView, id);
      if (dot == null) {
        break missingId;
      }

      id = R.id.e_date;
      AppCompatTextView eDate = ViewBindings.findChildViewById(rootView, id);
      if (eDate == null) {
        break missingId;
      }

      id = R.id.order_type;
      AppCompatTextView orderType = ViewBindings.findChildViewById(rootView, id);
      if (orderType == null) {
        break missingId;
      }

      id = R.id.s_date;
      AppCompatTextView sDate = ViewBindings.findChildViewById(rootView, id);
      if (sDate == null) {
        break missingId;
      }

      id = R.id.work_time_close;
      AppCompatImageView workTimeClose = ViewBindings.findChildViewById(rootView, id);
      if (workTimeClose == null) {
        break missingId;
      }

      id = R.id.work_time_content;
      AppCompatTextView workTimeContent = ViewBindings.findChildViewById(rootView, id);
      if (workTimeContent == null) {
        break missingId;
      }

      id = R.id.work_time_layout;
      RelativeLayout workTimeLayout = ViewBindings.findChildViewById(rootView, id);
      if (workTimeLayout == null) {
        break missingId;
      }

      id = R.id.work_time_title;
      AppCompatTextView workTimeTitle = ViewBindings.findChildViewById(rootView, id);
      if (workTimeTitle == null) {
        break missingId;
      }

      return new ItemSchedulingDateBinding((ConstraintLayout) rootView, conflictLayout, container,
          dot, eDate, orderType, sDate, workTimeClose, workTimeContent, workTimeLayout,
          workTimeTitle);
    }
    // Example: if dot is absent, id still holds R.id.dot, and getResourceName returns a name of
    // the form package:id/dot. The exception message is then "Missing required view with ID: "
    // followed by that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
