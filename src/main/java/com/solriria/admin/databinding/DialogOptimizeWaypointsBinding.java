/*
 * Wraps the views of the dialog_optimize_waypoints layout in typed final fields. The root is a
 * MaterialCardView with a title, old and new points texts, a benefits text, a ScrollView, and
 * cancel and confirm texts. inflate creates the tree and passes its root to bind. bind finds each
 * of the seven children by id and builds the binding only if all exist; otherwise it throws,
 * naming the first missing id.
 */
package com.solriria.admin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solriria.admin.R;
import com.google.android.material.card.MaterialCardView;

/**
 * All fields are final and set once in the constructor, so an instance stays bound to one view
 * tree.
 */
public final class DialogOptimizeWaypointsBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final AppCompatTextView benefits;

  @NonNull
  public final AppCompatTextView cancel;

  @NonNull
  public final AppCompatTextView confirm;

  @NonNull
  public final AppCompatTextView newPoints;

  @NonNull
  public final AppCompatTextView oldPoints;

  @NonNull
  public final ScrollView optimizeScroll;

  @NonNull
  public final AppCompatTextView title;

  /**
   * Private, so instances come only from bind, after every lookup has succeeded.
   */
  private DialogOptimizeWaypointsBinding(@NonNull MaterialCardView rootView,
      @NonNull AppCompatTextView benefits, @NonNull AppCompatTextView cancel,
      @NonNull AppCompatTextView confirm, @NonNull AppCompatTextView newPoints,
      @NonNull AppCompatTextView oldPoints, @NonNull ScrollView optimizeScroll,
      @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.benefits = benefits;
    this.cancel = cancel;
    this.confirm = confirm;
    this.newPoints = newPoints;
    this.oldPoints = oldPoints;
    this.optimizeScroll = optimizeScroll;
    this.title = title;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogOptimizeWaypointsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogOptimizeWaypointsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here so the root itself comes back for bind. If attachToParent is
    // true and parent is null, parent.addView throws.
    View root = inflater.inflate(R.layout.dialog_optimize_waypoints, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogOptimizeWaypointsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // Lookups stop at the first failure, so with both new_points and title absent, the message
    // would name new_points.
    missingId: {
      id = R.id.benefits;
      AppCompatTextView benefits = ViewBindings.findChildViewById(rootView, id);
      if (benefits == null) {
        break missingId;
      }

      id = R.id.cancel;
      AppCompatTextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.confirm;
      AppCompatTextView confirm = ViewBindings.findChildViewById(rootView, id);
      if (confirm == null) {
        break missingId;
      }

      id = R.id.new_points;
      AppCompatTextView newPoints = ViewBindings.findChildViewById(rootView, id);
      if (newPoints == null) {
        break missingId;
      }

      id = R.id.old_points;
      AppCompatTextView oldPoints = ViewBindings.findChildViewById(rootView, id);
      if (oldPoints == null) {
        break missingId;
      }

      id = R.id.optimize_scroll;
      // A view with this id that is not a ScrollView fails with ClassCastException at this
      // assignment rather than reaching the error path.
      ScrollView optimizeScroll = ViewBindings.findChildViewById(rootView, id);
      if (optimizeScroll == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the layout root is a MaterialCardView.
      return new DialogOptimizeWaypointsBinding((MaterialCardView) rootView, benefits, cancel,
          confirm, newPoints, oldPoints, optimizeScroll, title);
    }
    // getResourceName turns the numeric id into package:type/entry form for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
