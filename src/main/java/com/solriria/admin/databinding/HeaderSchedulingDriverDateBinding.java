/*
 * Wraps the view tree inflated from layout header_scheduling_driver_date in an object with typed
 * references to its ConstraintLayout root and the descendants found by id. The inflate overloads
 * build the tree and pass it to bind, which looks up each required id, stops at the first one that
 * is missing and throws a NullPointerException naming it. Only when every lookup succeeds does
 * bind call the private constructor. The container field is not looked up: it is the root itself,
 * so getRoot() and container always refer to the same object.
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

public final class HeaderSchedulingDriverDateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout conflictLayout;

  /**
   * Same object as rootView; bind sets it from the cast of the root, not from an id lookup.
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

  private HeaderSchedulingDriverDateBinding(@NonNull ConstraintLayout rootView,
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

  @NonNull
  public static HeaderSchedulingDriverDateBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching; equivalent to passing null and false to the
    // overload below.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderSchedulingDriverDateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent gives the root matching layout params; false defers attaching to the addView
    // below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.header_scheduling_driver_date, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderSchedulingDriverDateBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.conflict_layout;
      LinearLayout conflictLayout = ViewBindings.findChildViewById(rootView, id);
      if (conflictLayout == null) {
        break missingId;
      }

      // Not a lookup, so id is left unchanged and a failure here cannot be reported through the
      // message below. Because this cast follows the conflict_layout check, a root that is not a
      // ConstraintLayout yields ClassCastException only when conflict_layout was found; otherwise
      // the missing-id exception comes first.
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

      // The root is cast again here; it passes whenever the earlier cast into container passed, so
      // container and the root argument are the same view.
      return new HeaderSchedulingDriverDateBinding((ConstraintLayout) rootView, conflictLayout,
          container, dot, eDate, orderType, sDate, workTimeClose, workTimeContent, workTimeLayout,
          workTimeTitle);
    }
    // Example: if order_type is missing, id still holds R.id.order_type from the assignment before
    // the failed lookup, so the message names order_type.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
