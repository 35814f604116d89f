/*
 * Binds the activity_float_tool_bar layout to typed fields for its toolbar parts, with the
 * FrameLayout root also exposed as container. Both inflate overloads build the tree and hand it to
 * bind. bind checks five child IDs in turn and builds the binding only when all of them are found.
 * A missing child ends bind with a NullPointerException naming its ID.
 */
package com.solriria.admin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solriria.admin.R;
import com.pelrono.view.MaterialMenuView;

public final class ActivityFloatToolBarBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout actionBarLayout;

  @NonNull
  public final Space actionbarAnchor;

  @NonNull
  public final MaterialMenuView back;

  /**
   * Refers to the same object as rootView; bind takes both from the root.
   */
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final AppCompatTextView rightTitle;

  @NonNull
  public final AppCompatTextView title;

  private ActivityFloatToolBarBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout actionBarLayout, @NonNull Space actionbarAnchor,
      @NonNull MaterialMenuView back, @NonNull FrameLayout container,
      @NonNull AppCompatTextView rightTitle, @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.actionBarLayout = actionBarLayout;
    this.actionbarAnchor = actionbarAnchor;
    this.back = back;
    this.container = container;
    this.rightTitle = rightTitle;
    this.title = title;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFloatToolBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFloatToolBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, parent must be non-null or addView throws; the inflater itself is
    // never asked to attach.
    View root = inflater.inflate(R.layout.activity_float_tool_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFloatToolBarBinding bind(@NonNull View rootView) {
    // Stops at the first required child view that is missing and reports its ID.
    int id;
    missingId: {
      // id tracks the lookup in progress, so the exception below names the first ID in this
      // sequence that is absent.
      id = R.id.action_bar_layout;
      ConstraintLayout actionBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (actionBarLayout == null) {
        break missingId;
      }

      id = R.id.actionbar_anchor;
      Space actionbarAnchor = ViewBindings.findChildViewById(rootView, id);
      if (actionbarAnchor == null) {
        break missingId;
      }

      id = R.id.back;
      MaterialMenuView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      // container is the root itself rather than a child, so it is taken by cast with no lookup
      // and can never be reported missing. A root that is not a FrameLayout throws
      // ClassCastException here, before right_title and title are checked.
      FrameLayout container = (FrameLayout) rootView;

      id = R.id.right_title;
      AppCompatTextView rightTitle = ViewBindings.findChildViewById(rootView, id);
      if (rightTitle == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ActivityFloatToolBarBinding((FrameLayout) rootView, actionBarLayout,
          actionbarAnchor, back, container, rightTitle, title);
    }
    // Only the break statements lead here; a complete lookup returns earlier.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
