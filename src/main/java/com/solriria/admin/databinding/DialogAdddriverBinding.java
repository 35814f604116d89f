/*
 * Turns the dialog_adddriver layout, a MaterialCardView holding a title, close and cancel and
 * confirm controls, and two text inputs each with its own CommonInputLayout, into typed final
 * fields. The inflate overloads inflate the layout and defer to bind. bind looks up all eight
 * children by ID in a fixed order and builds the binding only when every one is present. Otherwise
 * it throws, naming the first ID it could not find. The fields are final and public, so callers
 * read the views directly and cannot swap them.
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

public final class DialogAdddriverBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final AppCompatTextView cancel;

  @NonNull
  public final MaterialMenuView close;

  @NonNull
  public final AppCompatTextView confirm;

  /**
   * Each text field and its CommonInputLayout are found separately by their own IDs, and bind
   * needs both to be present.
   */
  @NonNull
  public final TextInputEditText phone;

  @NonNull
  public final CommonInputLayout phoneLayout;

  @NonNull
  public final TextInputEditText smsCode;

  @NonNull
  public final CommonInputLayout smsCodeLayout;

  @NonNull
  public final AppCompatTextView title;

  private DialogAdddriverBinding(@NonNull MaterialCardView rootView,
      @NonNull AppCompatTextView cancel, @NonNull MaterialMenuView close,
      @NonNull AppCompatTextView confirm, @NonNull TextInputEditText phone,
      @NonNull CommonInputLayout phoneLayout, @NonNull TextInputEditText smsCode,
      @NonNull CommonInputLayout smsCodeLayout, @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.close = close;
    this.confirm = confirm;
    this.phone = phone;
    this.phoneLayout = phoneLayout;
    this.smsCode = smsCode;
    this.smsCodeLayout = smsCodeLayout;
    this.title = title;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAdddriverBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAdddriverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only for layout parameters, with attaching left to the branch below, so a
    // true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.dialog_adddriver, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAdddriverBinding bind(@NonNull View rootView) {
    // The lookup order is cancel, close, confirm, phone, phone_layout, sms_code, sms_code_layout,
    // title. If both sms_code and title are missing, only sms_code is reported, because the first
    // break ends the search.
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

      id = R.id.sms_code;
      TextInputEditText smsCode = ViewBindings.findChildViewById(rootView, id);
      if (smsCode == null) {
        break missingId;
      }

      id = R.id.sms_code_layout;
      CommonInputLayout smsCodeLayout = ViewBindings.findChildViewById(rootView, id);
      if (smsCodeLayout == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root must be a MaterialCardView, or this cast throws ClassCastException after every
      // child lookup has succeeded.
      return new DialogAdddriverBinding((MaterialCardView) rootView, cancel, close, confirm, phone,
          phoneLayout, smsCode, smsCodeLayout, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException, and a wrong root type as a
    // ClassCastException, so a caller that wants to handle a failed bind must deal with both.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
