/*
 * Holds typed references to the views of the customer-add layout so callers reach them without
 * their own lookups. A caller gets an instance either from inflate, which inflates the layout and
 * hands the new root to bind, or from bind directly on a root it already has. bind searches the
 * root for each of twelve required views and either builds the object with all of them or throws
 * naming the first one it could not find. Every field is final, so the references stay fixed to
 * that one view tree.
 */
package com.solriria.admin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solriria.admin.R;
import com.google.android.material.button.MaterialButton;
import com.work.base.view.CommonBoxContainer;
import com.work.base.view.CommonInputLayout;
import com.work.base.view.CommonSelectionLayout;

public final class ActivityCustomeraddBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout bottomActionBar;

  @NonNull
  public final CommonInputLayout customerAddressLayout;

  @NonNull
  public final CommonInputLayout customerNameLayout;

  @NonNull
  public final CommonSelectionLayout depTypeRow;

  @NonNull
  public final CommonBoxContainer groupBox;

  @NonNull
  public final RecyclerView groupView;

  @NonNull
  public final CommonInputLayout invoiceLayout;

  @NonNull
  public final CommonInputLayout parentNameLayout;

  @NonNull
  public final CommonInputLayout remarkLayout;

  @NonNull
  public final MaterialButton submit;

  @NonNull
  public final CommonSelectionLayout updateAllRow;

  @NonNull
  public final CommonInputLayout weightLayout;

  /**
   * Private, so instances come only from bind, which has already checked that none of these views
   * is null.
   */
  private ActivityCustomeraddBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout bottomActionBar, @NonNull CommonInputLayout customerAddressLayout,
      @NonNull CommonInputLayout customerNameLayout, @NonNull CommonSelectionLayout depTypeRow,
      @NonNull CommonBoxContainer groupBox, @NonNull RecyclerView groupView,
      @NonNull CommonInputLayout invoiceLayout, @NonNull CommonInputLayout parentNameLayout,
      @NonNull CommonInputLayout remarkLayout, @NonNull MaterialButton submit,
      @NonNull CommonSelectionLayout updateAllRow, @NonNull CommonInputLayout weightLayout) {
    this.rootView = rootView;
    this.bottomActionBar = bottomActionBar;
    this.customerAddressLayout = customerAddressLayout;
    this.customerNameLayout = customerNameLayout;
    this.depTypeRow = depTypeRow;
    this.groupBox = groupBox;
    this.groupView = groupView;
    this.invoiceLayout = invoiceLayout;
    this.parentNameLayout = parentNameLayout;
    this.remarkLayout = remarkLayout;
    this.submit = submit;
    this.updateAllRow = updateAllRow;
    this.weightLayout = weightLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCustomeraddBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating with no parent means the root gets no layout parameters from a container and is
    // not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCustomeraddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false so the inflater can still build layout
    // parameters that match the parent's type, while the attach decision is left to the step
    // below.
    View root = inflater.inflate(R.layout.activity_customeradd, parent, false);
    if (attachToParent) {
      // Adds the root as the last child of parent; parent must be non-null whenever attachToParent
      // is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCustomeraddBinding bind(@NonNull View rootView) {
    // Holds the resource id of the lookup in progress, so after a break it identifies the view
    // that was missing.
    int id;
    // Each failed lookup breaks out of this labeled block to the throw below; only a run in which
    // all twelve lookups succeed reaches the return.
    missingId: {
      id = R.id.bottom_action_bar;
      // findChildViewById searches the views under rootView, not rootView itself, and returns null
      // when none has the id.
      LinearLayout bottomActionBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomActionBar == null) {
        break missingId;
      }

      id = R.id.customer_address_layout;
      CommonInputLayout customerAddressLayout = ViewBindings.findChildViewById(rootView, id);
      if (customerAddressLayout == null) {
        break missingId;
      }

      id = R.id.customer_name_layout;
      CommonInputLayout customerNameLayout = ViewBindings.findChildViewById(rootView, id);
      if (customerNameLayout == null) {
        break missingId;
      }

      id = R.id.dep_type_row;
      CommonSelectionLayout depTypeRow = ViewBindings.findChildViewById(rootView, id);
      if (depTypeRow == null) {
        break missingId;
      }

      id = R.id.group_box;
      CommonBoxContainer groupBox = ViewBindings.findChildViewById(rootView, id);
      if (groupBox == null) {
        break missingId;
      }

      id = R.id.group_view;
      RecyclerView groupView = ViewBindings.findChildViewById(rootView, id);
      if (groupView == null) {
        break missingId;
      }

      id = R.id.invoice_layout;
      CommonInputLayout invoiceLayout = ViewBindings.findChildViewById(rootView, id);
      if (invoiceLayout == null) {
        break missingId;
      }

      id = R.id.parent_name_layout;
      CommonInputLayout parentNameLayout = ViewBindings.findChildViewById(rootView, id);
      if (parentNameLayout == null) {
        break missingId;
      }

      id = R.id.remark_layout;
      CommonInputLayout remarkLayout = ViewBindings.findChildViewById(rootView, id);
      if (remarkLayout == null) {
        break missingId;
      }

      id = R.id.submit;
      MaterialButton submit = ViewBindings.findChildViewById(rootView, id);
      if (submit == null) {
        break missingId;
      }

      id = R.id.update_all_row;
      CommonSelectionLayout updateAllRow = ViewBindings.findChildViewById(rootView, id);
      if (updateAllRow == null) {
        break missingId;
      }

      id = R.id.weight_layout;
      CommonInputLayout weightLayout = ViewBindings.findChildViewById(rootView, id);
      if (weightLayout == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a RelativeLayout; any other root type fails here
      // with a ClassCastException.
      return new ActivityCustomeraddBinding((RelativeLayout) rootView, bottomActionBar,
          customerAddressLayout, customerNameLayout, depTypeRow, groupBox, groupView, invoiceLayout,
          parentNameLayout, remarkLayout, submit, updateAllRow, weightLayout);
    }
    // Lookups run in the order above, so if both customer_name_layout and weight_layout were
    // absent, the message would name only customer_name_layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
