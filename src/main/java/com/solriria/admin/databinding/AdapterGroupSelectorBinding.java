/*
 * Gives typed access to the adapter_group_selector layout: a LinearLayout with an
 * AppCompatImageView (delete) and a TextView (name). inflate inflates the layout, optionally
 * attaches it, and delegates to bind. bind resolves delete first and then name. It returns a
 * binding only when both exist and otherwise throws naming the first missing id.
 */
package com.solriria.admin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solriria.admin.R;

public final class AdapterGroupSelectorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView delete;

  /**
   * Typed as a plain TextView rather than AppCompatTextView, matching the cast implied by the
   * lookup below. Changing the view class in the layout would need the same change here.
   */
  @NonNull
  public final TextView name;

  private AdapterGroupSelectorBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView delete, @NonNull TextView name) {
    this.rootView = rootView;
    this.delete = delete;
    this.name = name;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterGroupSelectorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterGroupSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes the inflater return the row root, so bind sees the LinearLayout and not parent.
    View root = inflater.inflate(R.layout.adapter_group_selector, parent, false);
    // Manual attach; parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up both children under rootView and casts the root to LinearLayout. A root of another
   * type throws ClassCastException.
   */
  @NonNull
  public static AdapterGroupSelectorBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is updated before each lookup so a break leaves it pointing at the view that was not
      // found.
      id = R.id.delete;
      AppCompatImageView delete = ViewBindings.findChildViewById(rootView, id);
      if (delete == null) {
        break missingId;
      }

      // Example: if delete was found but name is absent, id is R.id.name when the block is left.
      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      // Both views are non-null here, matching the @NonNull fields.
      return new AdapterGroupSelectorBinding((LinearLayout) rootView, delete, name);
    }
    // Builds the message from the resource name of the failing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
