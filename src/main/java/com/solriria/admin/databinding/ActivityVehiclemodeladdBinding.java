/*
 * Binds the activity_vehiclemodeladd layout to public final fields: three CommonInputLayout views
 * and a MaterialButton under a NestedScrollView root. inflate builds the tree and passes it to
 * bind, which looks up each id in turn. On the first missing id bind throws a NullPointerException
 * naming it; otherwise it hands all four views to the private constructor, so a returned binding
 * has no null fields.
 */
package com.solriria.admin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solriria.admin.R;
import com.google.android.material.button.MaterialButton;
import com.work.base.view.CommonInputLayout;

public final class ActivityVehiclemodeladdBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final CommonInputLayout name;

  @NonNull
  public final CommonInputLayout remark;

  @NonNull
  public final MaterialButton submit;

  @NonNull
  public final CommonInputLayout weight;

  /**
   * Only bind calls this constructor, after each view has been found non-null.
   */
  private ActivityVehiclemodeladdBinding(@NonNull NestedScrollView rootView,
      @NonNull CommonInputLayout name, @NonNull CommonInputLayout remark,
      @NonNull MaterialButton submit, @NonNull CommonInputLayout weight) {
    this.rootView = rootView;
    this.name = name;
    this.remark = remark;
    this.submit = submit;
    this.weight = weight;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVehiclemodeladdBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from its layout_ attributes and stays
    // unattached.
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true needs a non-null parent for addView. parent is passed to inflate with
   * false, so layout params are made for it before the explicit add.
   */
  @NonNull
  public static ActivityVehiclemodeladdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_vehiclemodeladd, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVehiclemodeladdBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Checks run name, remark, submit, weight. If both remark and weight are missing, only
    // "com.solriria.admin:id/remark" is reported.
    missingId: {
      id = R.id.name;
      CommonInputLayout name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.remark;
      CommonInputLayout remark = ViewBindings.findChildViewById(rootView, id);
      if (remark == null) {
        break missingId;
      }

      id = R.id.submit;
      MaterialButton submit = ViewBindings.findChildViewById(rootView, id);
      if (submit == null) {
        break missingId;
      }

      id = R.id.weight;
      CommonInputLayout weight = ViewBindings.findChildViewById(rootView, id);
      if (weight == null) {
        break missingId;
      }

      // The NestedScrollView cast runs only after all four lookups pass. A root of another class
      // throws ClassCastException here instead of the missing-view error.
      return new ActivityVehiclemodeladdBinding((NestedScrollView) rootView, name, remark, submit,
          weight);
    }
    // This line is reached only through a break, so id is the first id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
