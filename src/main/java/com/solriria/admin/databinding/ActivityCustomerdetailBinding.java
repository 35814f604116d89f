/*
 * Binds the eight required views of the customer-detail layout to final fields: seven text views
 * and one LinearLayout, all under a NestedScrollView root. inflate builds the tree from the layout
 * resource and passes it to bind, and bind can also be called on a root that already exists. bind
 * either returns a complete instance or throws with the resource name of the first view it failed
 * to find, so callers never get a partly filled binding.
 */
package com.solriria.admin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solriria.admin.R;

public final class ActivityCustomerdetailBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final AppCompatTextView customerAddress;

  @NonNull
  public final AppCompatTextView customerName;

  @NonNull
  public final AppCompatTextView depType;

  @NonNull
  public final AppCompatTextView invoice;

  @NonNull
  public final AppCompatTextView parentName;

  @NonNull
  public final LinearLayout parentNameLayout;

  @NonNull
  public final AppCompatTextView remark;

  @NonNull
  public final AppCompatTextView weight;

  /**
   * Private, so the only way to build an instance is through bind after every lookup has
   * succeeded.
   */
  private ActivityCustomerdetailBinding(@NonNull NestedScrollView rootView,
      @NonNull AppCompatTextView customerAddress, @NonNull AppCompatTextView customerName,
      @NonNull AppCompatTextView depType, @NonNull AppCompatTextView invoice,
      @NonNull AppCompatTextView parentName, @NonNull LinearLayout parentNameLayout,
      @NonNull AppCompatTextView remark, @NonNull AppCompatTextView weight) {
    this.rootView = rootView;
    this.customerAddress = customerAddress;
    this.customerName = customerName;
    this.depType = depType;
    this.invoice = invoice;
    this.parentName = parentName;
    this.parentNameLayout = parentNameLayout;
    this.remark = remark;
    this.weight = weight;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCustomerdetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's own layout parameters from the resource are not applied and the
    // view stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCustomerdetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false lets the inflater create layout parameters of
    // the parent's type without adding the view yet.
    View root = inflater.inflate(R.layout.activity_customerdetail, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCustomerdetailBinding bind(@NonNull View rootView) {
    int id;
    // A null from any lookup jumps past the return to the throw, with id still set to the failed
    // lookup's resource id.
    missingId: {
      id = R.id.customer_address;
      // findChildViewById looks only below rootView and returns null if no descendant carries the
      // id.
      AppCompatTextView customerAddress = ViewBindings.findChildViewById(rootView, id);
      if (customerAddress == null) {
        break missingId;
      }

      id = R.id.customer_name;
      AppCompatTextView customerName = ViewBindings.findChildViewById(rootView, id);
      if (customerName == null) {
        break missingId;
      }

      id = R.id.dep_type;
      AppCompatTextView depType = ViewBindings.findChildViewById(rootView, id);
      if (depType == null) {
        break missingId;
      }

      id = R.id.invoice;
      AppCompatTextView invoice = ViewBindings.findChildViewById(rootView, id);
      if (invoice == null) {
        break missingId;
      }

      id = R.id.parent_name;
      AppCompatTextView parentName = ViewBindings.findChildViewById(rootView, id);
      if (parentName == null) {
        break missingId;
      }

      id = R.id.parent_name_layout;
      LinearLayout parentNameLayout = ViewBindings.findChildViewById(rootView, id);
      if (parentNameLayout == null) {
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

      // The root must be a NestedScrollView, or this cast throws a ClassCastException.
      return new ActivityCustomerdetailBinding((NestedScrollView) rootView, customerAddress,
          customerName, depType, invoice, parentName, parentNameLayout, remark, weight);
    }
    // If invoice and weight were both missing, only invoice would be named, because it is looked
    // up first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
