/*
 * Binds R.layout.guide_customer_group, whose LinearLayout root must hold a TextView with id
 * confirm. The inflate overloads inflate the layout and hand its root to bind, which builds the
 * instance only after confirm is found.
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

public final class GuideCustomerGroupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView confirm;

  private GuideCustomerGroupBinding(@NonNull LinearLayout rootView, @NonNull TextView confirm) {
    this.rootView = rootView;
    this.confirm = confirm;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GuideCustomerGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GuideCustomerGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached and adds afterwards so root stays the layout's own top view rather than
    // the parent; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.guide_customer_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GuideCustomerGroupBinding bind(@NonNull View rootView) {
    int id = R.id.confirm;
    // Null when no view below the root has id confirm; in that case the throw below reports the
    // id's resource name and nothing is constructed.
    TextView confirm = ViewBindings.findChildViewById(rootView, id);
    if (confirm == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // Throws ClassCastException if the layout root is not a LinearLayout.
    return new GuideCustomerGroupBinding((LinearLayout) rootView, confirm);
  }
}
