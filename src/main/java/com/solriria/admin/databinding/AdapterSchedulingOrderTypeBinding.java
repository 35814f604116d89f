/*
 * Maps the adapter_scheduling_order_type layout, a LinearLayout with two text views, to a typed
 * holder. inflate produces the tree and passes it to bind, which requires short_name and then
 * type_name and builds the binding only if both are present.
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

public final class AdapterSchedulingOrderTypeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView shortName;

  @NonNull
  public final AppCompatTextView typeName;

  private AdapterSchedulingOrderTypeBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView shortName, @NonNull AppCompatTextView typeName) {
    this.rootView = rootView;
    this.shortName = shortName;
    this.typeName = typeName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterSchedulingOrderTypeBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the root comes back detached and without
    // parent-derived layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterSchedulingOrderTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.adapter_scheduling_order_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterSchedulingOrderTypeBinding bind(@NonNull View rootView) {
    // Looks up each required child view; a missing one is reported by its resource name.
    int id;
    // A break from this block skips construction; id at that point is short_name's ID if the first
    // lookup failed, and type_name's otherwise.
    missingId: {
      id = R.id.short_name;
      AppCompatTextView shortName = ViewBindings.findChildViewById(rootView, id);
      if (shortName == null) {
        break missingId;
      }

      id = R.id.type_name;
      AppCompatTextView typeName = ViewBindings.findChildViewById(rootView, id);
      if (typeName == null) {
        break missingId;
      }

      // A ClassCastException is thrown here if the inflated root is not a LinearLayout, since the
      // root is cast only at construction.
      return new AdapterSchedulingOrderTypeBinding((LinearLayout) rootView, shortName, typeName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The failure type is NullPointerException; its message is the fixed prefix joined to the
    // resource name of the missing ID.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
