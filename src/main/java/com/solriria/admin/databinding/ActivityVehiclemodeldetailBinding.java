/*
 * Binds the activity_vehiclemodeldetail layout's three AppCompatTextView views and its
 * NestedScrollView root to typed fields. inflate creates the tree and delegates to bind, which
 * finds each id in turn. bind either builds the binding or throws for the first id it cannot find.
 * This class sets no text on the views.
 */
package com.solriria.admin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solriria.admin.R;

public final class ActivityVehiclemodeldetailBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final AppCompatTextView name;

  @NonNull
  public final AppCompatTextView remark;

  @NonNull
  public final AppCompatTextView weight;

  /**
   * This constructor is reached only from bind, with all three views already found.
   */
  private ActivityVehiclemodeldetailBinding(@NonNull NestedScrollView rootView,
      @NonNull AppCompatTextView name, @NonNull AppCompatTextView remark,
      @NonNull AppCompatTextView weight) {
    this.rootView = rootView;
    this.name = name;
    this.remark = remark;
    this.weight = weight;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVehiclemodeldetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the returned root is unattached and has no layout params built from its
    // layout_ attributes.
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent requires a non-null parent, because addView is called on it.
   */
  @NonNull
  public static ActivityVehiclemodeldetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_vehiclemodeldetail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVehiclemodeldetailBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Checks run name, remark, weight, and the first missing one is the id reported, e.g.
    // "com.solriria.admin:id/name".
    missingId: {
      id = R.id.name;
      AppCompatTextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.remark;
      AppCompatTextView remark = ViewBindings.findChildViewById(rootView, id);
      if (remark == null) {
        break missingId;
      }

      id = R.id.weight;
      AppCompatTextView weight = ViewBindings.findChildViewById(rootView, id);
      if (weight == null) {
        break missingId;
      }

      // The root cast comes last, after all three lookups, so a wrong root class surfaces as
      // ClassCastException only once every view was found.
      return new ActivityVehiclemodeldetailBinding((NestedScrollView) rootView, name, remark,
          weight);
    }
    // Here id is the name, remark or weight id whose lookup came back null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
