/*
 * Inflates adapter_contact_service and binds a RelativeLayout root with two text views, call and
 * number. Both inflate overloads route through bind, which finds call first, then number, and
 * constructs the binding only after both are found. A missing id stops the lookup and is named in
 * the thrown NullPointerException, so the fields of a returned binding are never null.
 */
package com.solriria.admin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solriria.admin.R;

public final class AdapterContactServiceBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatTextView call;

  @NonNull
  public final AppCompatTextView number;

  /**
   * Private, so the only path to an instance is bind, after both lookups pass.
   */
  private AdapterContactServiceBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatTextView call, @NonNull AppCompatTextView number) {
    this.rootView = rootView;
    this.call = call;
    this.number = number;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterContactServiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterContactServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching; the explicit addView below does it and
    // requires parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.adapter_contact_service, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterContactServiceBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // If both views are missing, the message names call, because it is looked up first.
    missingId: {
      id = R.id.call;
      AppCompatTextView call = ViewBindings.findChildViewById(rootView, id);
      if (call == null) {
        break missingId;
      }

      id = R.id.number;
      AppCompatTextView number = ViewBindings.findChildViewById(rootView, id);
      if (number == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, otherwise this cast throws ClassCastException.
      return new AdapterContactServiceBinding((RelativeLayout) rootView, call, number);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
