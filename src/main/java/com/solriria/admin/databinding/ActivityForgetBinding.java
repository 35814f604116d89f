/*
 * Gives typed access to the five required views of the activity_forget layout, which are four
 * CommonInputLayout fields and a submit button under a LinearLayout root. Either inflate overload
 * builds that tree and calls bind. bind can also be used on a tree inflated elsewhere, as long as
 * it holds every ID. bind finds each child in a fixed order and either returns a fully filled
 * binding or throws a NullPointerException naming the first ID not found.
 */
package com.solriria.admin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solriria.admin.R;
import com.google.android.material.button.MaterialButton;
import com.work.base.view.CommonInputLayout;

public final class ActivityForgetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CommonInputLayout confirmPasswordLayout;

  @NonNull
  public final CommonInputLayout passwordLayout;

  @NonNull
  public final CommonInputLayout phoneLayout;

  @NonNull
  public final CommonInputLayout smsCodeLayout;

  @NonNull
  public final MaterialButton submit;

  private ActivityForgetBinding(@NonNull LinearLayout rootView,
      @NonNull CommonInputLayout confirmPasswordLayout, @NonNull CommonInputLayout passwordLayout,
      @NonNull CommonInputLayout phoneLayout, @NonNull CommonInputLayout smsCodeLayout,
      @NonNull MaterialButton submit) {
    this.rootView = rootView;
    this.confirmPasswordLayout = confirmPasswordLayout;
    this.passwordLayout = passwordLayout;
    this.phoneLayout = phoneLayout;
    this.smsCodeLayout = smsCodeLayout;
    this.submit = submit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityForgetBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching; the caller places the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityForgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters here; attaching, when requested, is done by
    // addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_forget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityForgetBinding bind(@NonNull View rootView) {
    // Stops at the first required child view that is missing and reports its ID.
    int id;
    missingId: {
      // Checks follow alphabetical ID order, so if both password layouts are missing,
      // confirm_password_layout is reported because it is tried first.
      id = R.id.confirm_password_layout;
      CommonInputLayout confirmPasswordLayout = ViewBindings.findChildViewById(rootView, id);
      if (confirmPasswordLayout == null) {
        break missingId;
      }

      id = R.id.password_layout;
      CommonInputLayout passwordLayout = ViewBindings.findChildViewById(rootView, id);
      if (passwordLayout == null) {
        break missingId;
      }

      id = R.id.phone_layout;
      CommonInputLayout phoneLayout = ViewBindings.findChildViewById(rootView, id);
      if (phoneLayout == null) {
        break missingId;
      }

      id = R.id.sms_code_layout;
      CommonInputLayout smsCodeLayout = ViewBindings.findChildViewById(rootView, id);
      if (smsCodeLayout == null) {
        break missingId;
      }

      id = R.id.submit;
      MaterialButton submit = ViewBindings.findChildViewById(rootView, id);
      if (submit == null) {
        break missingId;
      }

      // Three CommonInputLayout arguments sit side by side, so swapping two of them would still
      // compile but bind the wrong view; the order must match the constructor.
      return new ActivityForgetBinding((LinearLayout) rootView, confirmPasswordLayout, passwordLayout,
          phoneLayout, smsCodeLayout, submit);
    }
    // id still holds the ID whose lookup failed, and its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
