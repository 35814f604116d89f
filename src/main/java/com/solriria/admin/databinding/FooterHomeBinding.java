/*
 * Binds the footer_home layout to typed fields: a LinearLayout root holding a call text view and a
 * nested LinearLayout with the id open_wx_admin. inflate produces the views and passes the root to
 * bind, which resolves call and then open_wx_admin before creating the binding. No click handling
 * or content is set on either view here, so the caller wires them up.
 */
package com.solriria.admin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solriria.admin.R;

public final class FooterHomeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView call;

  @NonNull
  public final LinearLayout openWxAdmin;

  private FooterHomeBinding(@NonNull LinearLayout rootView, @NonNull AppCompatTextView call,
      @NonNull LinearLayout openWxAdmin) {
    this.rootView = rootView;
    this.call = call;
    this.openWxAdmin = openWxAdmin;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FooterHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FooterHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params during inflation, yet the root is attached only through
    // the addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.footer_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FooterHomeBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block so its resource name can be reported.
    int id;
    missingId: {
      id = R.id.call;
      AppCompatTextView call = ViewBindings.findChildViewById(rootView, id);
      if (call == null) {
        break missingId;
      }

      id = R.id.open_wx_admin;
      // The lookup's result type comes from the assignment, so a view with this id that is not a
      // LinearLayout throws ClassCastException here.
      LinearLayout openWxAdmin = ViewBindings.findChildViewById(rootView, id);
      if (openWxAdmin == null) {
        break missingId;
      }

      return new FooterHomeBinding((LinearLayout) rootView, call, openWxAdmin);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
