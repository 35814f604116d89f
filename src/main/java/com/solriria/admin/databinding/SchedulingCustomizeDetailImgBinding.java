/*
 * Binds the scheduling_customize_detail_img layout, a ConstraintLayout root with a name text view
 * and a RecyclerView, into one object. Either inflate path builds the tree and calls bind. bind
 * requires both children and throws a NullPointerException naming the first missing id. getRoot
 * returns the same root on every call.
 */
package com.solriria.admin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solriria.admin.R;

public final class SchedulingCustomizeDetailImgBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView name;

  @NonNull
  public final RecyclerView otherRecyclerView;

  private SchedulingCustomizeDetailImgBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView name, @NonNull RecyclerView otherRecyclerView) {
    this.rootView = rootView;
    this.name = name;
    this.otherRecyclerView = otherRecyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SchedulingCustomizeDetailImgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SchedulingCustomizeDetailImgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attaching, so inflate returns the ConstraintLayout rather
    // than the parent; parent may be null only when attachToParent is false, since addView is
    // called on it otherwise.
    View root = inflater.inflate(R.layout.scheduling_customize_detail_img, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SchedulingCustomizeDetailImgBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // The name lookup runs first, so if both views are absent the error reports R.id.name and the
    // RecyclerView is never searched for.
    missingId: {
      id = R.id.name;
      AppCompatTextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.other_recycler_view;
      RecyclerView otherRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (otherRecyclerView == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or a subclass of it, or this cast throws
      // ClassCastException.
      return new SchedulingCustomizeDetailImgBinding((ConstraintLayout) rootView, name,
          otherRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
