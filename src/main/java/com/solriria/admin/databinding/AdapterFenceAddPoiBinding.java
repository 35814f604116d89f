/*
 * Binds the adapter_fence_add_poi layout, a LinearLayout with district and name text views,
 * through the usual inflate-then-bind path. bind looks up both children by id and throws naming
 * the first one missing.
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

public final class AdapterFenceAddPoiBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView district;

  @NonNull
  public final AppCompatTextView name;

  private AdapterFenceAddPoiBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView district, @NonNull AppCompatTextView name) {
    this.rootView = rootView;
    this.district = district;
    this.name = name;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterFenceAddPoiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterFenceAddPoiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params during inflation. The view is attached by addView,
    // which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.adapter_fence_add_poi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterFenceAddPoiBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.district;
      AppCompatTextView district = ViewBindings.findChildViewById(rootView, id);
      if (district == null) {
        break missingId;
      }

      // This lookup runs only after district resolved, so when both views are missing the message
      // names district, not name.
      id = R.id.name;
      AppCompatTextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      // Both children were found. The root is cast to LinearLayout, so a different root type
      // throws ClassCastException here.
      return new AdapterFenceAddPoiBinding((LinearLayout) rootView, district, name);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
