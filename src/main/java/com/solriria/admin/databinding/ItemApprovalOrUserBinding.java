/*
 * Binds R.layout.item_approval_or_user, whose LinearLayout root holds an image view and four text
 * views. The static inflate methods create the tree from the layout, and bind checks it. bind can
 * also be called directly on an already inflated view, as long as that view is a LinearLayout
 * containing all five ids. Each field refers to a view inside getRoot(), so changing a field's
 * view changes the displayed tree.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solriria.admin.R;

public final class ItemApprovalOrUserBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView orUserAction;

  @NonNull
  public final TextView orUserCustomer;

  @NonNull
  public final TextView orUserName;

  @NonNull
  public final TextView orUserPhone;

  @NonNull
  public final TextView orUserRemark;

  /**
   * The constructor is private so that instances come only from bind, which has confirmed every
   * argument is non-null before this runs.
   */
  private ItemApprovalOrUserBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView orUserAction, @NonNull TextView orUserCustomer,
      @NonNull TextView orUserName, @NonNull TextView orUserPhone,
      @NonNull TextView orUserRemark) {
    this.rootView = rootView;
    this.orUserAction = orUserAction;
    this.orUserCustomer = orUserCustomer;
    this.orUserName = orUserName;
    this.orUserPhone = orUserPhone;
    this.orUserRemark = orUserRemark;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemApprovalOrUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemApprovalOrUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed even though attachment is deferred, because LayoutInflater uses it to build
    // layout params for the root. With a null parent, no such params come from a parent.
    View root = inflater.inflate(R.layout.item_approval_or_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemApprovalOrUserBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups stop at the first absent view: if or_user_action is missing, the remaining four
      // ids are never searched.
      id = R.id.or_user_action;
      ImageView orUserAction = ViewBindings.findChildViewById(rootView, id);
      if (orUserAction == null) {
        break missingId;
      }

      id = R.id.or_user_customer;
      TextView orUserCustomer = ViewBindings.findChildViewById(rootView, id);
      if (orUserCustomer == null) {
        break missingId;
      }

      id = R.id.or_user_name;
      TextView orUserName = ViewBindings.findChildViewById(rootView, id);
      if (orUserName == null) {
        break missingId;
      }

      id = R.id.or_user_phone;
      TextView orUserPhone = ViewBindings.findChildViewById(rootView, id);
      if (orUserPhone == null) {
        break missingId;
      }

      id = R.id.or_user_remark;
      TextView orUserRemark = ViewBindings.findChildViewById(rootView, id);
      if (orUserRemark == null) {
        break missingId;
      }

      return new ItemApprovalOrUserBinding((LinearLayout) rootView, orUserAction, orUserCustomer,
          orUserName, orUserPhone, orUserRemark);
    }
    // getResourceName gives package:type/entry, for example com.solriria.admin:id/or_user_phone, so
    // the message names the view directly.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
