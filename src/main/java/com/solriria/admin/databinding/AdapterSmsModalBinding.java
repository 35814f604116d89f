/*
 * Binds an inflated adapter_sms_modal row, holding its RelativeLayout root plus the default_modal
 * and name text views. Callers either inflate through this class or pass an already inflated view
 * to bind. Either way bind checks both children before building the object, so the fields are
 * never null.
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

public final class AdapterSmsModalBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatTextView defaultModal;

  @NonNull
  public final AppCompatTextView name;

  private AdapterSmsModalBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatTextView defaultModal, @NonNull AppCompatTextView name) {
    this.rootView = rootView;
    this.defaultModal = defaultModal;
    this.name = name;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterSmsModalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterSmsModalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching happens below, not in the inflater, so parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.adapter_sms_modal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterSmsModalBinding bind(@NonNull View rootView) {
    int id;
    // If both children are missing, the error names default_modal, because it is searched first
    // and the first failure breaks out.
    missingId: {
      id = R.id.default_modal;
      AppCompatTextView defaultModal = ViewBindings.findChildViewById(rootView, id);
      if (defaultModal == null) {
        break missingId;
      }

      id = R.id.name;
      AppCompatTextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      // rootView must be a RelativeLayout; any other root type ends in ClassCastException here.
      return new AdapterSmsModalBinding((RelativeLayout) rootView, defaultModal, name);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
