/*
 * Binds R.layout.guide_ways_sort: a LinearLayout root that must contain a TextView confirm.
 * inflate creates the root and bind checks for confirm before constructing, so no instance exists
 * without it.
 */
package com.solriria.admin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solriria.admin.R;

public final class GuideWaysSortBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView confirm;

  private GuideWaysSortBinding(@NonNull LinearLayout rootView, @NonNull TextView confirm) {
    this.rootView = rootView;
    this.confirm = confirm;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GuideWaysSortBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GuideWaysSortBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the layout's own root rather than the parent because attaching is left to addView; a
    // true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.guide_ways_sort, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GuideWaysSortBinding bind(@NonNull View rootView) {
    int id = R.id.confirm;
    // A null result means no view below the root has id confirm, and the exception that follows
    // names it by resource name.
    TextView confirm = ViewBindings.findChildViewById(rootView, id);
    if (confirm == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // Throws ClassCastException if the root is anything but a LinearLayout.
    return new GuideWaysSortBinding((LinearLayout) rootView, confirm);
  }
}
