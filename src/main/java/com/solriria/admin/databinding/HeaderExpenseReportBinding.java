/*
 * Binds R.layout.header_expense_report: a LinearLayout root and seven required children, including
 * date text views, a RecyclerView and a plain divider-type View. Both inflate overloads end in
 * bind, which looks up each child and constructs the binding only when all seven exist. Any
 * missing child stops construction with an exception naming that child's id.
 */
package com.solriria.admin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solriria.admin.R;

public final class HeaderExpenseReportBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout dateLayout;

  @NonNull
  public final AppCompatTextView eDate;

  /**
   * Only located here; this class sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView headerRecyclerView;

  /**
   * A plain View, so the lookup only checks that a view with this id exists, without requiring a
   * subtype.
   */
  @NonNull
  public final View line;

  @NonNull
  public final AppCompatTextView money;

  @NonNull
  public final AppCompatTextView reportType;

  @NonNull
  public final AppCompatTextView sDate;

  /**
   * Private so that bind, after its checks, is the only way to get an instance.
   */
  private HeaderExpenseReportBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout dateLayout, @NonNull AppCompatTextView eDate,
      @NonNull RecyclerView headerRecyclerView, @NonNull View line,
      @NonNull AppCompatTextView money, @NonNull AppCompatTextView reportType,
      @NonNull AppCompatTextView sDate) {
    this.rootView = rootView;
    this.dateLayout = dateLayout;
    this.eDate = eDate;
    this.headerRecyclerView = headerRecyclerView;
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

  @NonNull
  public static HeaderExpenseReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderExpenseReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaches with addView rather than through inflate so that bind receives the layout's root.
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.header_expense_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderExpenseReportBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before searching, so a break leaves id at the first missing view in
    // lookup order. For example, if e_date and money are both missing, the message names e_date.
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

      id = R.id.header_recycler_view;
      // Null if absent; the assignment casts, so a non-RecyclerView under this id throws
      // ClassCastException instead.
      RecyclerView headerRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (headerRecyclerView == null) {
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

      // Casts the root to LinearLayout only after every child was found.
      return new HeaderExpenseReportBinding((LinearLayout) rootView, dateLayout, eDate,
          headerRecyclerView, line, money, reportType, sDate);
    }
    // Turns the failing id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
