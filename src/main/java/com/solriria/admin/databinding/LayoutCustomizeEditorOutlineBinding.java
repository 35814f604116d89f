/*
 * Binds layout_customize_editor_outline, whose only view is its root, a CommonInputLayout. There
 * are no child lookups, so bind cannot report a missing id. It only checks that the root is not
 * null and casts it.
 */
package com.solriria.admin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.solriria.admin.R;
import com.work.base.view.CommonInputLayout;

public final class LayoutCustomizeEditorOutlineBinding implements ViewBinding {
  @NonNull
  private final CommonInputLayout rootView;

  /**
   * The same object as the root; bind fills both fields with the one cast view.
   */
  @NonNull
  public final CommonInputLayout customizeInputLayout;

  /**
   * Private; reachable only through bind, after the null check and cast.
   */
  private LayoutCustomizeEditorOutlineBinding(@NonNull CommonInputLayout rootView,
      @NonNull CommonInputLayout customizeInputLayout) {
    this.rootView = rootView;
    this.customizeInputLayout = customizeInputLayout;
  }

  @Override
  @NonNull
  public CommonInputLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCustomizeEditorOutlineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCustomizeEditorOutlineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false, so the CommonInputLayout itself comes back and is passed to bind.
    View root = inflater.inflate(R.layout.layout_customize_editor_outline, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCustomizeEditorOutlineBinding bind(@NonNull View rootView) {
    // This explicit null check takes the place of the missing-view path that bindings with child
    // ids use.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws a ClassCastException if the root is any type other than CommonInputLayout.
    CommonInputLayout customizeInputLayout = (CommonInputLayout) rootView;

    return new LayoutCustomizeEditorOutlineBinding((CommonInputLayout) rootView,
        customizeInputLayout);
  }
}
