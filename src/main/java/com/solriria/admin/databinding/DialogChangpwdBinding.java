/*
 * Turns the dialog_changpwd layout, a MaterialCardView with cancel, close and confirm controls and
 * three text inputs, into typed final fields. Each input (username, phone, password and password
 * confirmation) is paired with a CommonInputLayout, and bind checks all eleven children. The
 * inflate overloads inflate the layout and pass the root to bind. bind builds the binding only
 * when every lookup succeeds; otherwise it throws with the first missing ID. Callers reach the
 * views through the public final fields and the root through getRoot.
 */
package com.solriria.admin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solriria.admin.R;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;
import com.work.base.view.CommonInputLayout;
import com.pelrono.view.MaterialMenuView;

public final class DialogChangpwdBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final AppCompatTextView cancel;

  @NonNull
  public final MaterialMenuView close;

  @NonNull
  public final AppCompatTextView confirm;

  /**
   * password and passwordConfirm are separate TextInputEditText fields found by separate IDs.
   * Nothing in this binding ties their contents together.
   */
  @NonNull
  public final TextInputEditText password;

  @NonNull
  public final TextInputEditText passwordConfirm;

  /**
   * Each CommonInputLayout is looked up by its own ID, apart from its text field, so both views of
   * a pair must be present for bind to succeed.
   */
  @NonNull
  public final CommonInputLayout passwordConfirmLayout;

  @NonNull
  public final CommonInputLayout passwordLayout;

  @NonNull
  public final TextInputEditText phone;

  @NonNull
  public final CommonInputLayout phoneLayout;

  @NonNull
  public final TextInputEditText username;

  @NonNull
  public final CommonInputLayout usernameLayout;

  private DialogChangpwdBinding(@NonNull MaterialCardView rootView,
      @NonNull AppCompatTextView cancel, @NonNull MaterialMenuView close,
      @NonNull AppCompatTextView confirm, @NonNull TextInputEditText password,
      @NonNull TextInputEditText passwordConfirm,
      @NonNull CommonInputLayout passwordConfirmLayout,
      @NonNull CommonInputLayout passwordLayout, @NonNull TextInputEditText phone,
      @NonNull CommonInputLayout phoneLayout, @NonNull TextInputEditText username,
      @NonNull CommonInputLayout usernameLayout) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.close = close;
    this.confirm = confirm;
    this.password = password;
    this.passwordConfirm = passwordConfirm;
    this.passwordConfirmLayout = passwordConfirmLayout;
    this.passwordLayout = passwordLayout;
    this.phone = phone;
    this.phoneLayout = phoneLayout;
    this.username = username;
    this.usernameLayout = usernameLayout;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogChangpwdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogChangpwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false so that parent only supplies layout parameters. The
    // branch below attaches it once when requested.
    View root = inflater.inflate(R.layout.dialog_changpwd, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogChangpwdBinding bind(@NonNull View rootView) {
    // The lookup order is cancel, close, confirm, password, password_confirm,
    // password_confirm_layout, password_layout, phone, phone_layout, username, username_layout. A
    // missing password_layout is reported before a missing phone, because the search stops at the
    // first failure.
    int id;
    missingId: {
      id = R.id.cancel;
      AppCompatTextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.close;
      MaterialMenuView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.confirm;
      AppCompatTextView confirm = ViewBindings.findChildViewById(rootView, id);
      if (confirm == null) {
        break missingId;
      }

      id = R.id.password;
      TextInputEditText password = ViewBindings.findChildViewById(rootView, id);
      if (password == null) {
        break missingId;
      }

      id = R.id.password_confirm;
      TextInputEditText passwordConfirm = ViewBindings.findChildViewById(rootView, id);
      if (passwordConfirm == null) {
        break missingId;
      }

      id = R.id.password_confirm_layout;
      CommonInputLayout passwordConfirmLayout = ViewBindings.findChildViewById(rootView, id);
      if (passwordConfirmLayout == null) {
        break missingId;
      }

      id = R.id.password_layout;
      CommonInputLayout passwordLayout = ViewBindings.findChildViewById(rootView, id);
      if (passwordLayout == null) {
        break missingId;
      }

      id = R.id.phone;
      TextInputEditText phone = ViewBindings.findChildViewById(rootView, id);
      if (phone == null) {
        break missingId;
      }

      id = R.id.phone_layout;
      CommonInputLayout phoneLayout = ViewBindings.findChildViewById(rootView, id);
      if (phoneLayout == null) {
        break missingId;
      }

      id = R.id.username;
      TextInputEditText username = ViewBindings.findChildViewById(rootView, id);
      if (username == null) {
        break missingId;
      }

      id = R.id.username_layout;
      CommonInputLayout usernameLayout = ViewBindings.findChildViewById(rootView, id);
      if (usernameLayout == null) {
        break missingId;
      }

      // This call passes eleven child views, and the four text fields and four layouts each share
      // a type. A reordering mistake would compile but swap views, so the arguments must match the
      // constructor parameters one for one.
      return new DialogChangpwdBinding((MaterialCardView) rootView, cancel, close, confirm,
          password, passwordConfirm, passwordConfirmLayout, passwordLayout, phone, phoneLayout,
          username, usernameLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Reached only after a break. id then holds the resource ID of the first child that was not
    // found, shown by name in the message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
