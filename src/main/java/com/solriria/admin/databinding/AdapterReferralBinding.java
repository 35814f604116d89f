/*
 * Binds the adapter_referral layout: a LinearLayout root with four AppCompatTextViews (company,
 * date, name and phone). inflate builds the tree and calls bind, which finds each child by id in
 * that order and throws on the first absent one. Every field of a returned binding therefore
 * refers to a view under the root.
 */
package com.solriria.admin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solriria.admin.R;

public final class AdapterReferralBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final AppCompatTextView company;

  public final AppCompatTextView date;

  public final AppCompatTextView name;

  public final AppCompatTextView phone;

  private AdapterReferralBinding(LinearLayout rootView, AppCompatTextView company,
      AppCompatTextView date, AppCompatTextView name, AppCompatTextView phone) {
    this.rootView = rootView;
    this.company = company;
    this.date = date;
    this.name = name;
    this.phone = phone;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static AdapterReferralBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true requires a non-null parent, because the root is added with parent.addView
   * after inflation.
   */
  public static AdapterReferralBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.adapter_referral, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static AdapterReferralBinding bind(View rootView) {
    // Leaves the block with id holding the first view that could not be found.
    int id;
    missingId: {
      id = R.id.company;
      AppCompatTextView company = ViewBindings.findChildViewById(rootView, id);
      if (company == null) {
        break missingId;
      }

      id = R.id.date;
      AppCompatTextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.name;
      AppCompatTextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      // phone is checked last, so the message names phone only when company, date and name were
      // all found.
      id = R.id.phone;
      AppCompatTextView phone = ViewBindings.findChildViewById(rootView, id);
      if (phone == null) {
        break missingId;
      }

      return new AdapterReferralBinding((LinearLayout) rootView, company, date, name, phone);
    }
    // Throws a NullPointerException rather than another type, with a message of Missing required
    // view with ID: followed by the resource name of the failing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
