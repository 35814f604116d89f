/*
 * Binds the adapter_scheduling_item row, a LinearLayout holding three text views, to typed fields.
 * inflate builds the row unattached, adds it to a parent if asked, then calls bind. bind looks up
 * e_date, order_type and s_date in that order and returns a binding only when all three exist.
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

public final class AdapterSchedulingItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView eDate;

  @NonNull
  public final AppCompatTextView orderType;

  @NonNull
  public final AppCompatTextView sDate;

  private AdapterSchedulingItemBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView eDate, @NonNull AppCompatTextView orderType,
      @NonNull AppCompatTextView sDate) {
    this.rootView = rootView;
    this.eDate = eDate;
    this.orderType = orderType;
    this.sDate = sDate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // The root is typed as LinearLayout rather than View, so orientation or child access needs no
    // cast.
    return rootView;
  }

  @NonNull
  public static AdapterSchedulingItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterSchedulingItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed for layout parameters only; attaching, if requested, is the separate
    // step just below.
    View root = inflater.inflate(R.layout.adapter_scheduling_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterSchedulingItemBinding bind(@NonNull View rootView) {
    // Looks up each required child view; a missing one is reported by its resource name.
    int id;
    // Each failed lookup breaks to the code after this block, with id still naming the absent
    // view. If order_type and s_date were both absent, only order_type would be reported.
    missingId: {
      id = R.id.e_date;
      AppCompatTextView eDate = ViewBindings.findChildViewById(rootView, id);
      if (eDate == null) {
        break missingId;
      }

      id = R.id.order_type;
      AppCompatTextView orderType = ViewBindings.findChildViewById(rootView, id);
      if (orderType == null) {
        break missingId;
      }

      id = R.id.s_date;
      AppCompatTextView sDate = ViewBindings.findChildViewById(rootView, id);
      if (sDate == null) {
        break missingId;
      }

      // The root is cast here, so a root that is not a LinearLayout throws a ClassCastException
      // even after every child is found.
      return new AdapterSchedulingItemBinding((LinearLayout) rootView, eDate, orderType, sDate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
