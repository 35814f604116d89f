/*
 * Binds the activity_scheduling_table_editor layout: a NestedScrollView root with one required
 * LinearLayout child, fields_container. inflate inflates the layout and delegates to bind, which
 * finds that child by ID and either returns the binding or throws a NullPointerException naming
 * the ID.
 */
package com.solriria.admin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solriria.admin.R;

public final class ActivitySchedulingTableEditorBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final LinearLayout fieldsContainer;

  private ActivitySchedulingTableEditorBinding(@NonNull NestedScrollView rootView,
      @NonNull LinearLayout fieldsContainer) {
    this.rootView = rootView;
    this.fieldsContainer = fieldsContainer;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySchedulingTableEditorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySchedulingTableEditorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When a parent is given, it only shapes the layout params; attachment happens below and only
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_scheduling_table_editor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySchedulingTableEditorBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // There is only a single lookup, so on failure the reported ID can only be fields_container.
      id = R.id.fields_container;
      LinearLayout fieldsContainer = ViewBindings.findChildViewById(rootView, id);
      if (fieldsContainer == null) {
        break missingId;
      }

      // The root must be a NestedScrollView or this cast throws ClassCastException, even though
      // fields_container was found.
      return new ActivitySchedulingTableEditorBinding((NestedScrollView) rootView, fieldsContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
