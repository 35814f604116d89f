/*
 * Inflates adapter_customer_content and binds a ConstraintLayout root with a checkbox, three text
 * views and a nested LinearLayout. The inflate overloads call bind, which looks up checked,
 * contacts_name, customer_name, phone and user_layout by id in that order and also exposes the
 * root itself as customerContentRoot. The private constructor runs only once every lookup has
 * returned a view, so a binding never carries a null field. Otherwise a NullPointerException names
 * the first id that was missing.
 */
package com.solriria.admin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solriria.admin.R;

public final class AdapterCustomerContentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatCheckBox checked;

  @NonNull
  public final AppCompatTextView contactsName;

  /**
   * Refers to the same ConstraintLayout as getRoot, not to a separate child.
   */
  @NonNull
  public final ConstraintLayout customerContentRoot;

  @NonNull
  public final AppCompatTextView customerName;

  @NonNull
  public final AppCompatTextView phone;

  @NonNull
  public final LinearLayout userLayout;

  private AdapterCustomerContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatCheckBox checked, @NonNull AppCompatTextView contactsName,
      @NonNull ConstraintLayout customerContentRoot, @NonNull AppCompatTextView customerName,
      @NonNull AppCompatTextView phone, @NonNull LinearLayout userLayout) {
    this.rootView = rootView;
    this.checked = checked;
    this.contactsName = contactsName;
    this.customerContentRoot = customerContentRoot;
    this.customerName = customerName;
    this.phone = phone;
    this.userLayout = userLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterCustomerContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterCustomerContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent only lends layout params during inflation; attaching is left to addView,
    // which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.adapter_customer_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterCustomerContentBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // Lookups stop at the first null; for example, with phone and user_layout both absent, phone
    // is checked first and is the id named.
    missingId: {
      id = R.id.checked;
      // checked is resolved as an AppCompatCheckBox; a view of another type under that id fails
      // the cast at this assignment.
      AppCompatCheckBox checked = ViewBindings.findChildViewById(rootView, id);
      if (checked == null) {
        break missingId;
      }

      id = R.id.contacts_name;
      AppCompatTextView contactsName = ViewBindings.findChildViewById(rootView, id);
      if (contactsName == null) {
        break missingId;
      }

      // Taken by cast rather than lookup, so id keeps the contacts_name value here; a root of the
      // wrong type throws ClassCastException at this line, before customer_name is searched.
      ConstraintLayout customerContentRoot = (ConstraintLayout) rootView;

      id = R.id.customer_name;
      AppCompatTextView customerName = ViewBindings.findChildViewById(rootView, id);
      if (customerName == null) {
        break missingId;
      }

      id = R.id.phone;
      AppCompatTextView phone = ViewBindings.findChildViewById(rootView, id);
      if (phone == null) {
        break missingId;
      }

      id = R.id.user_layout;
      LinearLayout userLayout = ViewBindings.findChildViewById(rootView, id);
      if (userLayout == null) {
        break missingId;
      }

      return new AdapterCustomerContentBinding((ConstraintLayout) rootView, checked, contactsName,
          customerContentRoot, customerName, phone, userLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
