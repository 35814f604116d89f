/*
 * Binds R.layout.header_expense: a LinearLayout root with thirteen required children, made up of
 * text views, one edit text and three nested layouts. The inflate overloads inflate the layout and
 * pass its root to bind. bind finds each child in turn and constructs the binding only when all
 * thirteen are present; the first absent one stops it with an exception naming its id. Because the
 * constructor is private, every instance has all fields non-null.
 */
package com.solriria.admin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solriria.admin.R;

public final class HeaderExpenseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView add;

  @NonNull
  public final AppCompatTextView addNumber;

  /**
   * Bound as a RelativeLayout. HeaderExpenseReportBinding binds date_layout as a LinearLayout,
   * which is possible because each binding reads only its own inflated layout.
   */
  @NonNull
  public final RelativeLayout dateLayout;

  @NonNull
  public final AppCompatTextView eDate;

  @NonNull
  public final LinearLayout expenseInOut;

  @NonNull
  public final LinearLayout expenseSettled;

  @NonNull
  public final AppCompatTextView inOutType;

  @NonNull
  public final AppCompatTextView sDate;

  /**
   * The only editable view here, typed AppCompatEditText; a plain TextView under id search would
   * fail the cast in bind.
   */
  @NonNull
  public final AppCompatEditText search;

  @NonNull
  public final AppCompatTextView settledState;

  @NonNull
  public final AppCompatTextView subtract;

  @NonNull
  public final AppCompatTextView subtractNumber;

  @NonNull
  public final AppCompatTextView toDate;

  /**
   * Private so that instances come only from bind, which has already checked every argument.
   */
  private HeaderExpenseBinding(@NonNull LinearLayout rootView, @NonNull AppCompatTextView add,
      @NonNull AppCompatTextView addNumber, @NonNull RelativeLayout dateLayout,
      @NonNull AppCompatTextView eDate, @NonNull LinearLayout expenseInOut,
      @NonNull LinearLayout expenseSettled, @NonNull AppCompatTextView inOutType,
      @NonNull AppCompatTextView sDate, @NonNull AppCompatEditText search,
      @NonNull AppCompatTextView settledState, @NonNull AppCompatTextView subtract,
      @NonNull AppCompatTextView subtractNumber, @NonNull AppCompatTextView toDate) {
    this.rootView = rootView;
    this.add = add;
    this.addNumber = addNumber;
    this.dateLayout = dateLayout;
    this.eDate = eDate;
    this.expenseInOut = expenseInOut;
    this.expenseSettled = expenseSettled;
    this.inOutType = inOutType;
    this.sDate = sDate;
    this.search = search;
    this.settledState = settledState;
    this.subtract = subtract;
    this.subtractNumber = subtractNumber;
    this.toDate = toDate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderExpenseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderExpenseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached and then calls addView, so bind gets the layout root and not the parent.
    // parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.header_expense, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderExpenseBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in alphabetical order of id name, and each writes its id before searching. A
    // break therefore leaves the first missing view in id. For example, if s_date and to_date are
    // both missing, the message names s_date.
    missingId: {
      id = R.id.add;
      // findChildViewById infers AppCompatTextView from the assignment. A view of another type
      // with this id throws ClassCastException, not the missing-view error.
      AppCompatTextView add = ViewBindings.findChildViewById(rootView, id);
      if (add == null) {
        break missingId;
      }

      id = R.id.add_number;
      AppCompatTextView addNumber = ViewBindings.findChildViewById(rootView, id);
      if (addNumber == null) {
        break missingId;
      }

      id = R.id.date_layout;
      RelativeLayout dateLayout = ViewBindings.findChildViewById(rootView, id);
      if (dateLayout == null) {
        break missingId;
      }

      id = R.id.e_date;
      AppCompatTextView eDate = ViewBindings.findChildViewById(rootView, id);
      if (eDate == null) {
        break missingId;
      }

      id = R.id.expense_in_out;
      LinearLayout expenseInOut = ViewBindings.findChildViewById(rootView, id);
      if (expenseInOut == null) {
        break missingId;
      }

      id = R.id.expense_settled;
      LinearLayout expenseSettled = ViewBindings.findChildViewById(rootView, id);
      if (expenseSettled == null) {
        break missingId;
      }

      id = R.id.in_out_type;
      AppCompatTextView inOutType = ViewBindings.findChildViewById(rootView, id);
      if (inOutType == null) {
        break missingId;
      }

      id = R.id.s_date;
      AppCompatTextView sDate = ViewBindings.findChildViewById(rootView, id);
      if (sDate == null) {
        break missingId;
      }

      id = R.id.search;
      AppCompatEditText search = ViewBindings.findChildViewById(rootView, id);
      if (search == null) {
        break missingId;
      }

      id = R.id.settled_state;
      AppCompatTextView settledState = ViewBindings.findChildViewById(rootView, id);
      if (settledState == null) {
        break missingId;
      }

      id = R.id.subtract;
      AppCompatTextView subtract = ViewBindings.findChildViewById(rootView, id);
      if (subtract == null) {
        break missingId;
      }

      id = R.id.subtract_number;
      AppCompatTextView subtractNumber = ViewBindings.findChildViewById(rootView, id);
      if (subtractNumber == null) {
        break missingId;
      }

      id = R.id.to_date;
      AppCompatTextView toDate = ViewBindings.findChildViewById(rootView, id);
      if (toDate == null) {
        break missingId;
      }

      // The root must itself be a LinearLayout; it is cast only after all child lookups succeed.
      return new HeaderExpenseBinding((LinearLayout) rootView, add, addNumber, dateLayout, eDate,
          expenseInOut, expenseSettled, inOutType, sDate, search, settledState, subtract,
          subtractNumber, toDate);
    }
    // Converts the failing numeric id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
