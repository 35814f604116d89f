/*
 * Wraps the view tree inflated from layout header_expense_synthesize_report in an object with
 * typed references to its LinearLayout root and six descendants found by id. Both inflate
 * overloads end in bind, and bind is the only caller of the private constructor, so each instance
 * comes from lookups that all succeeded. When a required id is absent, bind throws instead of
 * returning a partly filled binding.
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

public final class HeaderExpenseSynthesizeReportBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout dateLayout;

  @NonNull
  public final AppCompatTextView eDate;

  @NonNull
  public final View line;

  @NonNull
  public final AppCompatTextView money;

  @NonNull
  public final AppCompatTextView reportType;

  @NonNull
  public final AppCompatTextView sDate;

  private HeaderExpenseSynthesizeReportBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout dateLayout, @NonNull AppCompatTextView eDate, @NonNull View line,
      @NonNull AppCompatTextView money, @NonNull AppCompatTextView reportType,
      @NonNull AppCompatTextView sDate) {
    this.rootView = rootView;
    this.dateLayout = dateLayout;
    this.eDate = eDate;
    this.line = line;
    this.money = money;
    this.reportType = reportType;
    this.sDate = sDate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's own layout attributes are not turned into layout params
   * until some container adds it.
   */
  @NonNull
  public static HeaderExpenseSynthesizeReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderExpenseSynthesizeReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build fitting layout params for the root;
    // attaching is held back and done by addView below, which needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.header_expense_synthesize_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderExpenseSynthesizeReportBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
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

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.money;
      AppCompatTextView money = ViewBindings.findChildViewById(rootView, id);
      if (money == null) {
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

      // Reached only when all six lookups returned non-null; the cast needs the inflated root to
      // be a LinearLayout, or it throws ClassCastException.
      return new HeaderExpenseSynthesizeReportBinding((LinearLayout) rootView, dateLayout, eDate,
          line, money, reportType, sDate);
    }
    // Example: date_layout found, e_date missing: the break leaves id equal to R.id.e_date, so the
    // message names e_date even if money or s_date are absent too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
