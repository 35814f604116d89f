/*
 * Wraps the activity_liststop layout, exposing its LinearLayout root as container and its one
 * required child, the search field, with bind as the single place where both are resolved.
 */
package com.solriria.admin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solriria.admin.R;

public final class ActivityListstopBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final AppCompatEditText search;

  private ActivityListstopBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout container, @NonNull AppCompatEditText search) {
    this.rootView = rootView;
    this.container = container;
    this.search = search;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityListstopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityListstopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that bind always receives the layout's own root, whatever the
    // parent is.
    View root = inflater.inflate(R.layout.activity_liststop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityListstopBinding bind(@NonNull View rootView) {
    // The root itself is the container, so this cast runs before any lookup and throws
    // ClassCastException if the root is not a LinearLayout.
    LinearLayout container = (LinearLayout) rootView;

    // With only one required child, the missing-view case is handled inline instead of with a
    // labeled block; the exception names the search ID.
    int id = R.id.search;
    AppCompatEditText search = ViewBindings.findChildViewById(rootView, id);
    if (search == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // rootView and container end up as the same object.
    return new ActivityListstopBinding((LinearLayout) rootView, container, search);
  }
}
