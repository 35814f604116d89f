/*
 * Gives typed access to the adapter_list_stop layout, a RelativeLayout with an AppCompatImageView
 * (location) and an AppCompatTextView (name). inflate inflates the layout and passes the root to
 * bind after optionally attaching it. bind resolves location and then name. It returns a binding
 * when both exist and otherwise throws naming the first missing id.
 */
package com.solriria.admin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solriria.admin.R;

public final class AdapterListStopBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * An image view here, while AdapterFenceBinding exposes a view with the same location id as an
   * AppCompatTextView. Each binding's field type follows its own layout.
   */
  @NonNull
  public final AppCompatImageView location;

  @NonNull
  public final AppCompatTextView name;

  private AdapterListStopBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView location, @NonNull AppCompatTextView name) {
    this.rootView = rootView;
    this.location = location;
    this.name = name;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterListStopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterListStopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the RelativeLayout root rather than parent because attachToRoot is false; attaching
    // happens by hand below.
    View root = inflater.inflate(R.layout.adapter_list_stop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Casts the root to RelativeLayout, so a root of any other type throws ClassCastException once
   * both lookups succeed.
   */
  @NonNull
  public static AdapterListStopBinding bind(@NonNull View rootView) {
    int id;
    // id holds whichever lookup ran last, which is what the failure path reports.
    missingId: {
      id = R.id.location;
      AppCompatImageView location = ViewBindings.findChildViewById(rootView, id);
      if (location == null) {
        break missingId;
      }

      id = R.id.name;
      AppCompatTextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      // Reached only with location and name both non-null.
      return new AdapterListStopBinding((RelativeLayout) rootView, location, name);
    }
    // Example: if location resolves but name does not, this produces the resource name for
    // R.id.name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
