/*
 * Wraps the dialog_selectdate layout in typed references: a LinearLayout root with seven text
 * views for the cancel and confirm actions, the current and previous month labels, and the sDate,
 * eDate and toDate fields. inflate builds the view tree and defers to bind, which resolves the
 * seven ids in a fixed order and constructs the binding only when all are present. The
 * single-argument inflate passes no parent, so the root's layout attributes are not resolved
 * against any container.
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

public final class DialogSelectdateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView cancel;

  @NonNull
  public final AppCompatTextView confirm;

  @NonNull
  public final AppCompatTextView currentMonth;

  @NonNull
  public final AppCompatTextView eDate;

  @NonNull
  public final AppCompatTextView prevMonth;

  @NonNull
  public final AppCompatTextView sDate;

  @NonNull
  public final AppCompatTextView toDate;

  /**
   * Only bind calls this, after every lookup has returned a view, so none of the seven fields is
   * null.
   */
  private DialogSelectdateBinding(@NonNull LinearLayout rootView, @NonNull AppCompatTextView cancel,
      @NonNull AppCompatTextView confirm, @NonNull AppCompatTextView currentMonth,
      @NonNull AppCompatTextView eDate, @NonNull AppCompatTextView prevMonth,
      @NonNull AppCompatTextView sDate, @NonNull AppCompatTextView toDate) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.confirm = confirm;
    this.currentMonth = currentMonth;
    this.eDate = eDate;
    this.prevMonth = prevMonth;
    this.sDate = sDate;
    this.toDate = toDate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSelectdateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSelectdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_selectdate, parent, false);
    // Attaching is done here rather than by the inflater, so with attachToParent true the parent
    // must not be null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSelectdateBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block so its resource name can be reported.
    int id;
    missingId: {
      // Lookups run in field order; if current_month is absent, cancel and confirm have been
      // found, id still holds R.id.current_month, and the message is the prefix followed by a name
      // in package:id/current_month form.
      id = R.id.cancel;
      AppCompatTextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.confirm;
      AppCompatTextView confirm = ViewBindings.findChildViewById(rootView, id);
      if (confirm == null) {
        break missingId;
      }

      id = R.id.current_month;
      AppCompatTextView currentMonth = ViewBindings.findChildViewById(rootView, id);
      if (currentMonth == null) {
        break missingId;
      }

      id = R.id.e_date;
      AppCompatTextView eDate = ViewBindings.findChildViewById(rootView, id);
      if (eDate == null) {
        break missingId;
      }

      id = R.id.prev_month;
      AppCompatTextView prevMonth = ViewBindings.findChildViewById(rootView, id);
      if (prevMonth == null) {
        break missingId;
      }

      id = R.id.s_date;
      AppCompatTextView sDate = ViewBindings.findChildViewById(rootView, id);
      if (sDate == null) {
        break missingId;
      }

      id = R.id.to_date;
      AppCompatTextView toDate = ViewBindings.findChildViewById(rootView, id);
      if (toDate == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's top element is not a LinearLayout.
      return new DialogSelectdateBinding((LinearLayout) rootView, cancel, confirm, currentMonth,
          eDate, prevMonth, sDate, toDate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
