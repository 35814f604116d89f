/*
 * Binds R.layout.item_approval_step, exposing nine children of its LinearLayout root: a nested
 * LinearLayout, six text views and two plain views. inflate builds the tree and routes it through
 * bind. bind resolves the children in alphabetical id order from or_users_container to step_tag
 * and constructs the binding only after all nine lookups succeed. Because orUsersContainer is
 * itself a LinearLayout, its type allows child views to be added to it, while the other fields
 * remain fixed references.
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

public final class ItemApprovalStepBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout orUsersContainer;

  @NonNull
  public final TextView stepAction;

  @NonNull
  public final TextView stepIndex;

  /**
   * Declared as plain View, so only View methods such as visibility changes are available without
   * a cast; the same holds for stepLineTop.
   */
  @NonNull
  public final View stepLineBottom;

  @NonNull
  public final View stepLineTop;

  @NonNull
  public final TextView stepName;

  @NonNull
  public final TextView stepRemark;

  @NonNull
  public final TextView stepSub;

  @NonNull
  public final TextView stepTag;

  private ItemApprovalStepBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout orUsersContainer, @NonNull TextView stepAction,
      @NonNull TextView stepIndex, @NonNull View stepLineBottom, @NonNull View stepLineTop,
      @NonNull TextView stepName, @NonNull TextView stepRemark, @NonNull TextView stepSub,
      @NonNull TextView stepTag) {
    this.rootView = rootView;
    this.orUsersContainer = orUsersContainer;
    this.stepAction = stepAction;
    this.stepIndex = stepIndex;
    this.stepLineBottom = stepLineBottom;
    this.stepLineTop = stepLineTop;
    this.stepName = stepName;
    this.stepRemark = stepRemark;
    this.stepSub = stepSub;
    this.stepTag = stepTag;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemApprovalStepBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, so the returned root has no parent and must
    // be added by the caller if it is to be shown.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemApprovalStepBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_approval_step, parent, false);
    // Attaching here rather than inside LayoutInflater.inflate keeps root as the inflated layout
    // itself, since inflate with attachToRoot true would return the parent instead.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemApprovalStepBinding bind(@NonNull View rootView) {
    // A labeled block replaces nine nested ifs: any failed lookup breaks out with id still set,
    // which skips the constructor call.
    int id;
    missingId: {
      id = R.id.or_users_container;
      LinearLayout orUsersContainer = ViewBindings.findChildViewById(rootView, id);
      if (orUsersContainer == null) {
        break missingId;
      }

      id = R.id.step_action;
      TextView stepAction = ViewBindings.findChildViewById(rootView, id);
      if (stepAction == null) {
        break missingId;
      }

      id = R.id.step_index;
      TextView stepIndex = ViewBindings.findChildViewById(rootView, id);
      if (stepIndex == null) {
        break missingId;
      }

      id = R.id.step_line_bottom;
      View stepLineBottom = ViewBindings.findChildViewById(rootView, id);
      if (stepLineBottom == null) {
        break missingId;
      }

      id = R.id.step_line_top;
      View stepLineTop = ViewBindings.findChildViewById(rootView, id);
      if (stepLineTop == null) {
        break missingId;
      }

      id = R.id.step_name;
      TextView stepName = ViewBindings.findChildViewById(rootView, id);
      if (stepName == null) {
        break missingId;
      }

      id = R.id.step_remark;
      TextView stepRemark = ViewBindings.findChildViewById(rootView, id);
      if (stepRemark == null) {
        break missingId;
      }

      id = R.id.step_sub;
      TextView stepSub = ViewBindings.findChildViewById(rootView, id);
      if (stepSub == null) {
        break missingId;
      }

      id = R.id.step_tag;
      TextView stepTag = ViewBindings.findChildViewById(rootView, id);
      if (stepTag == null) {
        break missingId;
      }

      // The cast to LinearLayout matches the root field's type; a root of another type throws
      // ClassCastException here instead of the NullPointerException below.
      return new ItemApprovalStepBinding((LinearLayout) rootView, orUsersContainer, stepAction,
          stepIndex, stepLineBottom, stepLineTop, stepName, stepRemark, stepSub, stepTag);
    }
    // The message carries the full resource name, for example com.solriria.admin:id/step_tag when the
    // last lookup fails.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
