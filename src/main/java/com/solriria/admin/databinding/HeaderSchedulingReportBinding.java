/*
 * Wraps the view tree inflated from layout header_scheduling_report in an object with typed
 * references to its LinearLayout root and thirteen descendants found by id. Callers reach bind
 * either through one of the inflate overloads or with a tree they inflated themselves. bind
 * searches for every required id in a fixed sequence and, only when all were found, builds the
 * object through the private constructor. If any search fails it throws a NullPointerException
 * naming the first missing id, so callers can rely on every field being non-null.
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

public final class HeaderSchedulingReportBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout dateLayout;

  @NonNull
  public final AppCompatTextView eDate;

  @NonNull
  public final AppCompatTextView executed;

  @NonNull
  public final AppCompatTextView labelExecuted;

  @NonNull
  public final AppCompatTextView labelNoDriver;

  @NonNull
  public final AppCompatTextView labelNoNotice;

  @NonNull
  public final AppCompatTextView labelScheduling;

  /**
   * Typed as plain View, so any view class with id line is accepted.
   */
  @NonNull
  public final View line;

  @NonNull
  public final AppCompatTextView noDriver;

  @NonNull
  public final AppCompatTextView noNotice;

  @NonNull
  public final AppCompatTextView reportType;

  @NonNull
  public final AppCompatTextView sDate;

  @NonNull
  public final AppCompatTextView scheduling;

  private HeaderSchedulingReportBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout dateLayout, @NonNull AppCompatTextView eDate,
      @NonNull AppCompatTextView executed, @NonNull AppCompatTextView labelExecuted,
      @NonNull AppCompatTextView labelNoDriver, @NonNull AppCompatTextView labelNoNotice,
      @NonNull AppCompatTextView labelScheduling, @NonNull View line,
      @NonNull AppCompatTextView noDriver, @NonNull AppCompatTextView noNotice,
      @NonNull AppCompatTextView reportType, @NonNull AppCompatTextView sDate,
      @NonNull AppCompatTextView scheduling) {
    // Each reference is stored once in a final field, so a binding keeps pointing at the views
    // bind found even if the tree changes later.
    this.rootView = rootView;
    this.dateLayout = dateLayout;
    this.eDate = eDate;
    this.executed = executed;
    this.labelExecuted = labelExecuted;
    this.labelNoDriver = labelNoDriver;
    this.labelNoNotice = labelNoNotice;
    this.labelScheduling = labelScheduling;
    this.line = line;
    this.noDriver = noDriver;
    this.noNotice = noNotice;
    this.reportType = reportType;
    this.sDate = sDate;
    this.scheduling = scheduling;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderSchedulingReportBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching; the caller must add getRoot() to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderSchedulingReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params for the root; attaching is done by addView below, and
    // a null parent with attachToParent true fails at that call.
    View root = inflater.inflate(R.layout.header_scheduling_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderSchedulingReportBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // Ids are searched from date_layout to scheduling; the first miss jumps straight past the
    // constructor call to the exception.
    missingId: {
      id = R.id.date_layout;
      LinearLayout dateLayout = ViewBindings.findChildViewById(rootView, id);
      if (dateLayout == null) {
        break missingId;
      }

      id = R.id.e_date;
      AppCompatTextView eDate = ViewBindings.findChildViewById(rootView, id);
      if (eDate == null) {
        break missingId;
      }

      id = R.id.executed;
      AppCompatTextView executed = ViewBindings.findChildViewById(rootView, id);
      if (executed == null) {
        break missingId;
      }

      id = R.id.label_executed;
      AppCompatTextView labelExecuted = ViewBindings.findChildViewById(rootView, id);
      if (labelExecuted == null) {
        break missingId;
      }

      id = R.id.label_no_driver;
      AppCompatTextView labelNoDriver = ViewBindings.findChildViewById(rootView, id);
      if (labelNoDriver == null) {
        break missingId;
      }

      id = R.id.label_no_notice;
      AppCompatTextView labelNoNotice = ViewBindings.findChildViewById(rootView, id);
      if (labelNoNotice == null) {
        break missingId;
      }

      id = R.id.label_scheduling;
      AppCompatTextView labelScheduling = ViewBindings.findChildViewById(rootView, id);
      if (labelScheduling == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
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

      id = R.id.report_type;
      AppCompatTextView reportType = ViewBindings.findChildViewById(rootView, id);
      if (reportType == null) {
        break missingId;
      }

      id = R.id.s_date;
      AppCompatTextView sDate = ViewBindings.findChildViewById(rootView, id);
      if (sDate == null) {
        break missingId;
      }

      id = R.id.scheduling;
      AppCompatTextView scheduling = ViewBindings.findChildViewById(rootView, id);
      if (scheduling == null) {
        break missingId;
      }

      // Reached only after all thirteen lookups succeed; the cast needs the inflated root to be a
      // LinearLayout, or ClassCastException is thrown.
      return new HeaderSchedulingReportBinding((LinearLayout) rootView, dateLayout, eDate, executed,
          labelExecuted, labelNoDriver, labelNoNotice, labelScheduling, line, noDriver, noNotice,
          reportType, sDate, scheduling);
    }
    // Example: if every view through label_no_notice is present but label_scheduling is missing,
    // id holds R.id.label_scheduling at the break, so the message names it, and the five lookups
    // after it never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
