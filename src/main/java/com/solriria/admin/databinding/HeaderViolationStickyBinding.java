/*
 * Binds the header_violation_sticky layout, rooted at a FrameLayout, to typed fields for a count
 * text view and an icon. Each inflate path passes the inflated root to bind. bind looks up both
 * children by ID and throws a NullPointerException that names the first one absent.
 */
package com.solriria.admin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solriria.admin.R;

public final class HeaderViolationStickyBinding implements ViewBinding {
  /**
   * Comes from the view passed to bind, cast to FrameLayout, not from an ID lookup.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatTextView headerCount;

  @NonNull
  public final AppCompatImageView headerIcon;

  private HeaderViolationStickyBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatTextView headerCount, @NonNull AppCompatImageView headerIcon) {
    this.rootView = rootView;
    this.headerCount = headerCount;
    this.headerIcon = headerIcon;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderViolationStickyBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the root detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderViolationStickyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes the call return the layout root rather than the parent; attaching
    // is done separately below.
    View root = inflater.inflate(R.layout.header_violation_sticky, parent, false);
    // When true, parent must not be null, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderViolationStickyBinding bind(@NonNull View rootView) {
    // Holds the ID being searched for, so a failed lookup can be named in the exception.
    int id;
    missingId: {
      id = R.id.header_count;
      // Found only among the root's descendants; a miss here skips the icon lookup and goes
      // straight to the error.
      AppCompatTextView headerCount = ViewBindings.findChildViewById(rootView, id);
      if (headerCount == null) {
        break missingId;
      }

      id = R.id.header_icon;
      AppCompatImageView headerIcon = ViewBindings.findChildViewById(rootView, id);
      if (headerIcon == null) {
        break missingId;
      }

      // A root that is not a FrameLayout fails here with ClassCastException, after both children
      // were found.
      return new HeaderViolationStickyBinding((FrameLayout) rootView, headerCount, headerIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
