/*
 * Inflates the activity_violation layout and holds typed references to its FrameLayout root and
 * three children: an empty-state LinearLayout and two RecyclerViews. Both inflate overloads end in
 * bind, which finds each child by id and only then builds the instance, so every public field is
 * non-null once an object exists. If the layout lacks any of the three ids, bind throws rather
 * than returning a partial binding.
 */
package com.solriria.admin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solriria.admin.R;

public final class ActivityViolationBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout emptyViewLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RecyclerView vehicleView;

  /**
   * Private, so instances come only from bind after every lookup has succeeded.
   */
  private ActivityViolationBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout emptyViewLayout, @NonNull RecyclerView recyclerView,
      @NonNull RecyclerView vehicleView) {
    this.rootView = rootView;
    this.emptyViewLayout = emptyViewLayout;
    this.recyclerView = recyclerView;
    this.vehicleView = vehicleView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityViolationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityViolationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always passed false, so a given parent only supplies layout params;
    // attaching happens on the next lines.
    View root = inflater.inflate(R.layout.activity_violation, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityViolationBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // Lookups run in field order, and the first null breaks out with id still set to that view;
    // for example, if recycler_view is absent, the message ends with its resource name in the form
    // package:id/recycler_view.
    missingId: {
      id = R.id.empty_view_layout;
      LinearLayout emptyViewLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyViewLayout == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.vehicle_view;
      RecyclerView vehicleView = ViewBindings.findChildViewById(rootView, id);
      if (vehicleView == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the root isn't a FrameLayout.
      return new ActivityViolationBinding((FrameLayout) rootView, emptyViewLayout, recyclerView,
          vehicleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
