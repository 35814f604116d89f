/*
 * Binds the header_user_violation layout, rooted at a LinearLayout, to typed fields for seven
 * child views. Each inflate path ends in bind, which looks the children up by ID in a fixed order.
 * bind builds the binding only when all seven are found. Otherwise it throws a
 * NullPointerException that names the first missing ID, so no binding ever has a null field.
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

public final class HeaderUserViolationBinding implements ViewBinding {
  /**
   * Taken directly from the view passed to bind, not through an ID lookup.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout dateLayout;

  @NonNull
  public final AppCompatTextView eDate;

  @NonNull
  public final View line;

  @NonNull
  public final AppCompatTextView reportType;

  @NonNull
  public final AppCompatTextView sDate;

  @NonNull
  public final AppCompatTextView total;

  @NonNull
  public final AppCompatTextView totalNum;

  private HeaderUserViolationBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout dateLayout, @NonNull AppCompatTextView eDate, @NonNull View line,
      @NonNull AppCompatTextView reportType, @NonNull AppCompatTextView sDate,
      @NonNull AppCompatTextView total, @NonNull AppCompatTextView totalNum) {
    this.rootView = rootView;
    this.dateLayout = dateLayout;
    this.eDate = eDate;
    this.line = line;
    this.reportType = reportType;
    this.sDate = sDate;
    this.total = total;
    this.totalNum = totalNum;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderUserViolationBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, so the root comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderUserViolationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the returned view is the layout's root and not the
    // parent; the optional attach follows.
    View root = inflater.inflate(R.layout.header_user_violation, parent, false);
    // Attaching needs a non-null parent; a null one makes addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderUserViolationBinding bind(@NonNull View rootView) {
    // Records the ID being searched for, so the code after the labeled block knows which view was
    // missing.
    int id;
    missingId: {
      id = R.id.date_layout;
      // The search covers the root's descendants only; one failed lookup skips all later ones, so
      // only the first missing ID is reported.
      LinearLayout dateLayout = ViewBindings.findChildViewById(rootView, id);
      if (dateLayout == null) {
        break missingId;
      }

      id = R.id.e_date;
      AppCompatTextView eDate = ViewBindings.findChildViewById(rootView, id);
      if (eDate == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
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

      id = R.id.total;
      AppCompatTextView total = ViewBindings.findChildViewById(rootView, id);
      if (total == null) {
        break missingId;
      }

      id = R.id.total_num;
      AppCompatTextView totalNum = ViewBindings.findChildViewById(rootView, id);
      if (totalNum == null) {
        break missingId;
      }

      // Runs only when every lookup succeeded; a root that is not a LinearLayout fails here with
      // ClassCastException.
      return new HeaderUserViolationBinding((LinearLayout) rootView, dateLayout, eDate, line,
          reportType, sDate, total, totalNum);
    }
    // The numeric ID is mapped to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
