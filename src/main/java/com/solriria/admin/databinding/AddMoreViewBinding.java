/*
 * Turns the add_more_view layout, a LinearLayout with two image views, into typed final fields.
 * Both inflate overloads inflate the layout and delegate to bind, which finds both children by ID
 * and throws if either is missing.
 */
package com.solriria.admin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solriria.admin.R;

public final class AddMoreViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView rightAdd;

  @NonNull
  public final AppCompatImageView rightMore;

  private AddMoreViewBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageView rightAdd,
      @NonNull AppCompatImageView rightMore) {
    this.rootView = rootView;
    this.rightAdd = rightAdd;
    this.rightMore = rightMore;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddMoreViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent, so the root gets no layout parameters from a container and
    // stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddMoreViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.add_more_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddMoreViewBinding bind(@NonNull View rootView) {
    // Lookups run right_add then right_more, and the first one that fails leaves its ID here for
    // the error message.
    int id;
    missingId: {
      id = R.id.right_add;
      AppCompatImageView rightAdd = ViewBindings.findChildViewById(rootView, id);
      if (rightAdd == null) {
        break missingId;
      }

      id = R.id.right_more;
      AppCompatImageView rightMore = ViewBindings.findChildViewById(rootView, id);
      if (rightMore == null) {
        break missingId;
      }

      return new AddMoreViewBinding((LinearLayout) rootView, rightAdd, rightMore);
    }
    // getResourceName turns the integer ID into a readable name of the form package:type/entry, so
    // a missing right_more is reported by its entry name rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
