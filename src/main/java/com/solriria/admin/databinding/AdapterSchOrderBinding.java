/*
 * Binds the adapter_sch_order layout: a LinearLayout root holding four AppCompatTextViews (label1
 * to label4), a nested RelativeLayout (layout1), an AppCompatCheckBox held as orderNo, and a
 * status AppCompatTextView. inflate creates the tree and passes it to bind. bind resolves the
 * seven children in a fixed order and throws on the first one missing.
 */
package com.solriria.admin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solriria.admin.R;

public final class AdapterSchOrderBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final AppCompatTextView label1;

  public final AppCompatTextView label2;

  public final AppCompatTextView label3;

  public final AppCompatTextView label4;

  /**
   * Bound views may sit inside layout1 or elsewhere under the root. The lookup searches all
   * descendants, so nesting does not change how a field is found.
   */
  public final RelativeLayout layout1;

  public final AppCompatCheckBox orderNo;

  public final AppCompatTextView status;

  private AdapterSchOrderBinding(LinearLayout rootView, AppCompatTextView label1,
      AppCompatTextView label2, AppCompatTextView label3, AppCompatTextView label4,
      RelativeLayout layout1, AppCompatCheckBox orderNo, AppCompatTextView status) {
    this.rootView = rootView;
    this.label1 = label1;
    this.label2 = label2;
    this.label3 = label3;
    this.label4 = label4;
    this.layout1 = layout1;
    this.orderNo = orderNo;
    this.status = status;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static AdapterSchOrderBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static AdapterSchOrderBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflated with attach false so the call returns the layout's own root. The parent only
    // contributes layout params, and the root is attached below when asked.
    View root = inflater.inflate(R.layout.adapter_sch_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static AdapterSchOrderBinding bind(View rootView) {
    // Leaves the block with id holding the first view that could not be found.
    int id;
    missingId: {
      id = R.id.label1;
      AppCompatTextView label1 = ViewBindings.findChildViewById(rootView, id);
      if (label1 == null) {
        break missingId;
      }

      id = R.id.label2;
      AppCompatTextView label2 = ViewBindings.findChildViewById(rootView, id);
      if (label2 == null) {
        break missingId;
      }

      id = R.id.label3;
      AppCompatTextView label3 = ViewBindings.findChildViewById(rootView, id);
      if (label3 == null) {
        break missingId;
      }

      id = R.id.label4;
      AppCompatTextView label4 = ViewBindings.findChildViewById(rootView, id);
      if (label4 == null) {
        break missingId;
      }

      // layout1 is fetched as a RelativeLayout, a container rather than a text view; a different
      // class under this id fails with ClassCastException at the assignment.
      id = R.id.layout1;
      RelativeLayout layout1 = ViewBindings.findChildViewById(rootView, id);
      if (layout1 == null) {
        break missingId;
      }

      id = R.id.order_no;
      AppCompatCheckBox orderNo = ViewBindings.findChildViewById(rootView, id);
      if (orderNo == null) {
        break missingId;
      }

      id = R.id.status;
      AppCompatTextView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      return new AdapterSchOrderBinding((LinearLayout) rootView, label1, label2, label3, label4,
          layout1, orderNo, status);
    }
    // For example, if label3 is missing, label1 and label2 were found and then discarded, id still
    // holds R.id.label3, and the message ends with that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
