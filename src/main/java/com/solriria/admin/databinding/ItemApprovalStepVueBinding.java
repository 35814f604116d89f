/*
 * Binds R.layout.item_approval_step_vue, whose ConstraintLayout root holds sixteen named children:
 * four LinearLayout containers, three image views, six text views and three plain views. Both
 * inflate overloads end in bind, which looks up the sixteen ids one after another and constructs
 * the object only when none is missing. Some fields share names with ItemApprovalStepBinding but
 * differ in type. For example, stepAction is an ImageView here rather than a TextView, so code
 * that handles both layouts must treat those fields separately.
 */
package com.solriria.admin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solriria.admin.R;

public final class ItemApprovalStepVueBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout orUsersContainer;

  @NonNull
  public final ImageView stepAction;

  @NonNull
  public final ImageView stepCaret;

  @NonNull
  public final LinearLayout stepContent;

  @NonNull
  public final TextView stepCustomer;

  @NonNull
  public final View stepDivider;

  @NonNull
  public final ImageView stepIcon;

  @NonNull
  public final LinearLayout stepLeft;

  /**
   * stepLine, stepDivider and stepMask are plain View fields, so only the View API is reachable on
   * them without casting.
   */
  @NonNull
  public final View stepLine;

  @NonNull
  public final View stepMask;

  @NonNull
  public final TextView stepName;

  @NonNull
  public final LinearLayout stepNameRow;

  @NonNull
  public final TextView stepPhone;

  @NonNull
  public final TextView stepRemark;

  @NonNull
  public final TextView stepStatus;

  @NonNull
  public final TextView stepTag;

  /**
   * The root and sixteen children are passed by position. Several share a type, so swapping two
   * arguments of the same type would still compile, which means the call in bind must keep this
   * exact order.
   */
  private ItemApprovalStepVueBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout orUsersContainer, @NonNull ImageView stepAction,
      @NonNull ImageView stepCaret, @NonNull LinearLayout stepContent,
      @NonNull TextView stepCustomer, @NonNull View stepDivider, @NonNull ImageView stepIcon,
      @NonNull LinearLayout stepLeft, @NonNull View stepLine, @NonNull View stepMask,
      @NonNull TextView stepName, @NonNull LinearLayout stepNameRow, @NonNull TextView stepPhone,
      @NonNull TextView stepRemark, @NonNull TextView stepStatus, @NonNull TextView stepTag) {
    this.rootView = rootView;
    this.orUsersContainer = orUsersContainer;
    this.stepAction = stepAction;
    this.stepCaret = stepCaret;
    this.stepContent = stepContent;
    this.stepCustomer = stepCustomer;
    this.stepDivider = stepDivider;
    this.stepIcon = stepIcon;
    this.stepLeft = stepLeft;
    this.stepLine = stepLine;
    this.stepMask = stepMask;
    this.stepName = stepName;
    this.stepNameRow = stepNameRow;
    this.stepPhone = stepPhone;
    this.stepRemark = stepRemark;
    this.stepStatus = stepStatus;
    this.stepTag = stepTag;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemApprovalStepVueBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument inflate with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemApprovalStepVueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // LayoutInflater is told not to attach so that it returns the inflated root. When a parent is
    // given, it only contributes layout params until addView runs.
    View root = inflater.inflate(R.layout.item_approval_step_vue, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemApprovalStepVueBinding bind(@NonNull View rootView) {
    // Each assignment to id comes before its lookup, so at a break id names the view that was not
    // found, and no later lookups run.
    int id;
    missingId: {
      id = R.id.or_users_container;
      LinearLayout orUsersContainer = ViewBindings.findChildViewById(rootView, id);
      if (orUsersContainer == null) {
        break missingId;
      }

      id = R.id.step_action;
      ImageView stepAction = ViewBindings.findChildViewById(rootView, id);
      if (stepAction == null) {
        break missingId;
      }

      id = R.id.step_caret;
      ImageView stepCaret = ViewBindings.findChildViewById(rootView, id);
      if (stepCaret == null) {
        break missingId;
      }

      id = R.id.step_content;
      LinearLayout stepContent = ViewBindings.findChildViewById(rootView, id);
      if (stepContent == null) {
        break missingId;
      }

      id = R.id.step_customer;
      TextView stepCustomer = ViewBindings.findChildViewById(rootView, id);
      if (stepCustomer == null) {
        break missingId;
      }

      id = R.id.step_divider;
      View stepDivider = ViewBindings.findChildViewById(rootView, id);
      if (stepDivider == null) {
        break missingId;
      }

      id = R.id.step_icon;
      ImageView stepIcon = ViewBindings.findChildViewById(rootView, id);
      if (stepIcon == null) {
        break missingId;
      }

      id = R.id.step_left;
      LinearLayout stepLeft = ViewBindings.findChildViewById(rootView, id);
      if (stepLeft == null) {
        break missingId;
      }

      id = R.id.step_line;
      View stepLine = ViewBindings.findChildViewById(rootView, id);
      if (stepLine == null) {
        break missingId;
      }

      id = R.id.step_mask;
      View stepMask = ViewBindings.findChildViewById(rootView, id);
      if (stepMask == null) {
        break missingId;
      }

      id = R.id.step_name;
      TextView stepName = ViewBindings.findChildViewById(rootView, id);
      if (stepName == null) {
        break missingId;
      }

      id = R.id.step_name_row;
      LinearLayout stepNameRow = ViewBindings.findChildViewById(rootView, id);
      if (stepNameRow == null) {
        break missingId;
      }

      id = R.id.step_phone;
      TextView stepPhone = ViewBindings.findChildViewById(rootView, id);
      if (stepPhone == null) {
        break missingId;
      }

      id = R.id.step_remark;
      TextView stepRemark = ViewBindings.findChildViewById(rootView, id);
      if (stepRemark == null) {
        break missingId;
      }

      id = R.id.step_status;
      TextView stepStatus = ViewBindings.findChildViewById(rootView, id);
      if (stepStatus == null) {
        break missingId;
      }

      id = R.id.step_tag;
      TextView stepTag = ViewBindings.findChildViewById(rootView, id);
      if (stepTag == null) {
        break missingId;
      }

      // The cast runs only after all sixteen lookups succeed, so a missing child is reported
      // before a wrong root type could surface as ClassCastException.
      return new ItemApprovalStepVueBinding((ConstraintLayout) rootView, orUsersContainer,
          stepAction, stepCaret, stepContent, stepCustomer, stepDivider, stepIcon, stepLeft,
          stepLine, stepMask, stepName, stepNameRow, stepPhone, stepRemark, stepStatus, stepTag);
    }
    // For example, a layout without step_status ends here with the message naming
    // com.solriria.admin:id/step_status, since the lookups before it succeeded.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
