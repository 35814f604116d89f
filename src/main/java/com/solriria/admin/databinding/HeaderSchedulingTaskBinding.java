/*
 * Binds the views of the header_scheduling_task layout to typed final fields, so callers reach
 * them without repeated lookups. Both inflate methods build the view tree from that layout and
 * pass its root to bind. bind can also take a tree inflated elsewhere; it finds each of eleven
 * children by ID and builds the binding only when every one is present. A missing child ends the
 * call with a NullPointerException that names its ID. The constructor is private and only bind
 * calls it, so every binding has all of its fields set and never changes them.
 */
package com.solriria.admin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solriria.admin.R;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.tabs.TabLayout;

public final class HeaderSchedulingTaskBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Not found by ID: bind fills this by casting the root view itself, so it and getRoot refer to
   * the same ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView schedulingApprovalType;

  @NonNull
  public final TextView schedulingFilter;

  @NonNull
  public final TextView schedulingStatus;

  @NonNull
  public final MaterialCardView schedulingStatusLayout;

  @NonNull
  public final TextView schedulingStatusValue;

  @NonNull
  public final EditText search;

  @NonNull
  public final LinearLayout searchLayout;

  @NonNull
  public final ImageView selectDate;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView taskCount;

  @NonNull
  public final FrameLayout taskCountLayout;

  /**
   * Only reached from bind after every lookup returned a non-null view, which is what lets the
   * NonNull annotations hold.
   */
  private HeaderSchedulingTaskBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull TextView schedulingApprovalType,
      @NonNull TextView schedulingFilter, @NonNull TextView schedulingStatus,
      @NonNull MaterialCardView schedulingStatusLayout, @NonNull TextView schedulingStatusValue,
      @NonNull EditText search, @NonNull LinearLayout searchLayout, @NonNull ImageView selectDate,
      @NonNull TabLayout tabLayout, @NonNull TextView taskCount,
      @NonNull FrameLayout taskCountLayout) {
    this.rootView = rootView;
    this.container = container;
    this.schedulingApprovalType = schedulingApprovalType;
    this.schedulingFilter = schedulingFilter;
    this.schedulingStatus = schedulingStatus;
    this.schedulingStatusLayout = schedulingStatusLayout;
    this.schedulingStatusValue = schedulingStatusValue;
    this.search = search;
    this.searchLayout = searchLayout;
    this.selectDate = selectDate;
    this.tabLayout = tabLayout;
    this.taskCount = taskCount;
    this.taskCountLayout = taskCountLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderSchedulingTaskBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is inflated detached and without layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderSchedulingTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can create layout params for the root, while
    // attachToRoot stays false so the call returns the layout root rather than the parent, which
    // is the view bind needs.
    View root = inflater.inflate(R.layout.header_scheduling_task, parent, false);
    // A true flag needs a non-null parent, because addView is called on it directly and a null
    // parent throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderSchedulingTaskBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break out of the labeled block it holds the ID of the
    // first view that was not found.
    int id;
    missingId: {
      // The root is cast rather than searched for, because findChildViewById looks only among the
      // root's descendants. A root that is not a ConstraintLayout fails here with
      // ClassCastException before any ID is checked.
      ConstraintLayout container = (ConstraintLayout) rootView;

      // Lookups run in a fixed order and stop at the first miss. For example, if both search and
      // tab_layout are absent, the error names search because it is checked first.
      id = R.id.scheduling_approval_type;
      TextView schedulingApprovalType = ViewBindings.findChildViewById(rootView, id);
      if (schedulingApprovalType == null) {
        break missingId;
      }

      id = R.id.scheduling_filter;
      TextView schedulingFilter = ViewBindings.findChildViewById(rootView, id);
      if (schedulingFilter == null) {
        break missingId;
      }

      id = R.id.scheduling_status;
      TextView schedulingStatus = ViewBindings.findChildViewById(rootView, id);
      if (schedulingStatus == null) {
        break missingId;
      }

      id = R.id.scheduling_status_layout;
      MaterialCardView schedulingStatusLayout = ViewBindings.findChildViewById(rootView, id);
      if (schedulingStatusLayout == null) {
        break missingId;
      }

      id = R.id.scheduling_status_value;
      TextView schedulingStatusValue = ViewBindings.findChildViewById(rootView, id);
      if (schedulingStatusValue == null) {
        break missingId;
      }

      id = R.id.search;
      EditText search = ViewBindings.findChildViewById(rootView, id);
      if (search == null) {
        break missingId;
      }

      id = R.id.search_layout;
      LinearLayout searchLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchLayout == null) {
        break missingId;
      }

      id = R.id.select_date;
      ImageView selectDate = ViewBindings.findChildViewById(rootView, id);
      if (selectDate == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.task_count;
      TextView taskCount = ViewBindings.findChildViewById(rootView, id);
      if (taskCount == null) {
        break missingId;
      }

      id = R.id.task_count_layout;
      FrameLayout taskCountLayout = ViewBindings.findChildViewById(rootView, id);
      if (taskCountLayout == null) {
        break missingId;
      }

      // Reached only when all eleven lookups returned a view.
      return new HeaderSchedulingTaskBinding((ConstraintLayout) rootView, container,
          schedulingApprovalType, schedulingFilter, schedulingStatus, schedulingStatusLayout,
          schedulingStatusValue, search, searchLayout, selectDate, tabLayout, taskCount,
          taskCountLayout);
    }
    // Turns the numeric ID into its full resource name, of the form package:id/entry, so the
    // message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
