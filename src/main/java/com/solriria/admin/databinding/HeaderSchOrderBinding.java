/*
 * Wraps the view tree inflated from layout header_sch_order in an object with typed references to
 * its LinearLayout root and nine descendants found by id. The inflate overloads create the tree
 * and pass it to bind; bind checks each required id in turn and builds the object through the
 * private constructor only when all of them were found. A missing id ends the lookups at once and
 * leads to a NullPointerException that names it, so a returned binding never holds a null field.
 */
package com.solriria.admin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solriria.admin.R;

public final class HeaderSchOrderBinding implements ViewBinding {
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
  public final AppCompatTextView schOrderEmbody;

  /**
   * The only CheckBox among the bound views; the lookup's generic type makes the assignment
   * compile, and the actual class of the found view is not checked here.
   */
  @NonNull
  public final AppCompatCheckBox selectAll;

  @NonNull
  public final AppCompatTextView smsBtn;

  @NonNull
  public final AppCompatTextView total;

  private HeaderSchOrderBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout dateLayout,
      @NonNull AppCompatTextView eDate, @NonNull View line, @NonNull AppCompatTextView reportType,
      @NonNull AppCompatTextView sDate, @NonNull AppCompatTextView schOrderEmbody,
      @NonNull AppCompatCheckBox selectAll, @NonNull AppCompatTextView smsBtn,
      @NonNull AppCompatTextView total) {
    this.rootView = rootView;
    this.dateLayout = dateLayout;
    this.eDate = eDate;
    this.line = line;
    this.reportType = reportType;
    this.sDate = sDate;
    this.schOrderEmbody = schOrderEmbody;
    this.selectAll = selectAll;
    this.smsBtn = smsBtn;
    this.total = total;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderSchOrderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so layout params for the root come only from
    // whichever container later adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderSchOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only; attachment, when requested, happens through
    // addView below, and a null parent with attachToParent true fails there.
    View root = inflater.inflate(R.layout.header_sch_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderSchOrderBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // Ids are tried from date_layout to total; a missing view stops the search, so later views are
    // not looked up at all.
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

      id = R.id.sch_order_embody;
      AppCompatTextView schOrderEmbody = ViewBindings.findChildViewById(rootView, id);
      if (schOrderEmbody == null) {
        break missingId;
      }

      id = R.id.select_all;
      AppCompatCheckBox selectAll = ViewBindings.findChildViewById(rootView, id);
      if (selectAll == null) {
        break missingId;
      }

      id = R.id.sms_btn;
      AppCompatTextView smsBtn = ViewBindings.findChildViewById(rootView, id);
      if (smsBtn == null) {
        break missingId;
      }

      id = R.id.total;
      AppCompatTextView total = ViewBindings.findChildViewById(rootView, id);
      if (total == null) {
        break missingId;
      }

      // Runs only after all nine lookups succeed; the root must be a LinearLayout for the cast to
      // pass.
      return new HeaderSchOrderBinding((LinearLayout) rootView, dateLayout, eDate, line, reportType,
          sDate, schOrderEmbody, selectAll, smsBtn, total);
    }
    // Example: if sch_order_embody is missing, id was last set to R.id.sch_order_embody before the
    // break, so the message names it while select_all, sms_btn and total are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
