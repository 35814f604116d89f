/*
 * Binds the header_violation_report layout, whose root is a LinearLayout, to typed fields for nine
 * child views. Both inflate methods create the tree and hand its root to bind. bind looks up each
 * child by ID in a fixed order and builds the binding only when all nine are found. Otherwise it
 * throws a NullPointerException that names the first ID in that order that is missing.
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

public final class HeaderViolationReportBinding implements ViewBinding {
  /**
   * Set from the view given to bind by cast; it is never looked up by ID.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout dateLayout;

  @NonNull
  public final AppCompatTextView eDate;

  @NonNull
  public final AppCompatTextView handled;

  @NonNull
  public final View line;

  @NonNull
  public final AppCompatTextView notHandled;

  @NonNull
  public final AppCompatTextView reportType;

  @NonNull
  public final AppCompatTextView sDate;

  @NonNull
  public final AppCompatTextView sumTitle;

  @NonNull
  public final AppCompatTextView total;

  /**
   * Called only from bind once all nine lookups returned views, so every field here is non-null.
   */
  private HeaderViolationReportBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout dateLayout, @NonNull AppCompatTextView eDate,
      @NonNull AppCompatTextView handled, @NonNull View line, @NonNull AppCompatTextView notHandled,
      @NonNull AppCompatTextView reportType, @NonNull AppCompatTextView sDate,
      @NonNull AppCompatTextView sumTitle, @NonNull AppCompatTextView total) {
    this.rootView = rootView;
    this.dateLayout = dateLayout;
    this.eDate = eDate;
    this.handled = handled;
    this.line = line;
    this.notHandled = notHandled;
    this.reportType = reportType;
    this.sDate = sDate;
    this.sumTitle = sumTitle;
    this.total = total;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderViolationReportBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderViolationReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the inflater create layout params, while attachToRoot false keeps
    // the return value the layout root rather than the parent.
    View root = inflater.inflate(R.layout.header_violation_report, parent, false);
    // A true flag with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderViolationReportBinding bind(@NonNull View rootView) {
    // Set before each lookup so the code after the labeled block knows which ID failed.
    int id;
    missingId: {
      id = R.id.date_layout;
      // Searches only below the root. For example, if both handled and total are absent, handled
      // is reported, because it is checked earlier.
      LinearLayout dateLayout = ViewBindings.findChildViewById(rootView, id);
      if (dateLayout == null) {
        break missingId;
      }

      id = R.id.e_date;
      AppCompatTextView eDate = ViewBindings.findChildViewById(rootView, id);
      if (eDate == null) {
        break missingId;
      }

      id = R.id.handled;
      AppCompatTextView handled = ViewBindings.findChildViewById(rootView, id);
      if (handled == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.not_handled;
      AppCompatTextView notHandled = ViewBindings.findChildViewById(rootView, id);
      if (notHandled == null) {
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

      id = R.id.sum_title;
      AppCompatTextView sumTitle = ViewBindings.findChildViewById(rootView, id);
      if (sumTitle == null) {
        break missingId;
      }

      id = R.id.total;
      AppCompatTextView total = ViewBindings.findChildViewById(rootView, id);
      if (total == null) {
        break missingId;
      }

      // Reached only after all nine lookups; a root that is not a LinearLayout fails here with
      // ClassCastException.
      return new HeaderViolationReportBinding((LinearLayout) rootView, dateLayout, eDate, handled,
          line, notHandled, reportType, sDate, sumTitle, total);
    }
    // Maps the failed ID to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
