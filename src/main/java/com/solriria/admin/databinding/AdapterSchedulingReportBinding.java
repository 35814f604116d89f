/*
 * Turns the adapter_scheduling_report layout, a LinearLayout of five text views, into a binding
 * with one field per view. inflate builds and optionally attaches the tree, then bind looks up
 * date, executed, no_driver, no_notice and total in that order. The binding is created only after
 * all five resolve; otherwise bind throws for the first missing one.
 */
package com.solriria.admin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solriria.admin.R;

public final class AdapterSchedulingReportBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView date;

  @NonNull
  public final AppCompatTextView executed;

  @NonNull
  public final AppCompatTextView noDriver;

  @NonNull
  public final AppCompatTextView noNotice;

  @NonNull
  public final AppCompatTextView total;

  /**
   * The constructor is private and bind is its only caller, so the fields hold the views bind
   * found and are set once.
   */
  private AdapterSchedulingReportBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView date, @NonNull AppCompatTextView executed,
      @NonNull AppCompatTextView noDriver, @NonNull AppCompatTextView noNotice,
      @NonNull AppCompatTextView total) {
    this.rootView = rootView;
    this.date = date;
    this.executed = executed;
    this.noDriver = noDriver;
    this.noNotice = noNotice;
    this.total = total;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the LinearLayout root, the view a caller adds to its container.
    return rootView;
  }

  @NonNull
  public static AdapterSchedulingReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterSchedulingReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is inflated detached in every case, so attachToParent alone decides whether addView
    // runs.
    View root = inflater.inflate(R.layout.adapter_scheduling_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterSchedulingReportBinding bind(@NonNull View rootView) {
    // Looks up each required child view; a missing one is reported by its resource name.
    int id;
    // For example, if date and executed are found but no_driver is not, control leaves here with
    // id set to no_driver's ID, and no_notice and total are never looked up.
    missingId: {
      id = R.id.date;
      AppCompatTextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.executed;
      AppCompatTextView executed = ViewBindings.findChildViewById(rootView, id);
      if (executed == null) {
        break missingId;
      }

      id = R.id.no_driver;
      AppCompatTextView noDriver = ViewBindings.findChildViewById(rootView, id);
      if (noDriver == null) {
        break missingId;
      }

      id = R.id.no_notice;
      AppCompatTextView noNotice = ViewBindings.findChildViewById(rootView, id);
      if (noNotice == null) {
        break missingId;
      }

      id = R.id.total;
      AppCompatTextView total = ViewBindings.findChildViewById(rootView, id);
      if (total == null) {
        break missingId;
      }

      return new AdapterSchedulingReportBinding((LinearLayout) rootView, date, executed, noDriver,
          noNotice, total);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
