/*
 * Exposes the twenty-three required child views of the activity_login layout, under a FrameLayout
 * root, as typed final fields. Both inflate overloads build that tree and hand it to bind. bind
 * resolves every child by ID in alphabetical order of the IDs and stops at the first one that is
 * absent. Only after all lookups succeed does it call the private constructor, so a returned
 * binding never holds a null field. A missing view ends bind with a NullPointerException whose
 * message carries the resource name of that ID.
 */
package com.solriria.admin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solriria.admin.R;
import com.google.android.material.button.MaterialButton;
import com.work.base.view.CommonInputLayout;

public final class ActivityLoginBinding implements ViewBinding {
  /**
   * The root of the inflated layout, returned by getRoot; it is not looked up as a child, so it
   * has no ID check.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatTextView agreement;

  @NonNull
  public final AppCompatCheckBox checkedXy;

  @NonNull
  public final AppCompatTextView conceal;

  @NonNull
  public final LinearLayout contactService;

  @NonNull
  public final AppCompatTextView forget;

  @NonNull
  public final RadioGroup loginGroup;

  @NonNull
  public final CommonInputLayout passwordInputLayout;

  @NonNull
  public final CommonInputLayout phoneLayout;

  @NonNull
  public final AppCompatImageView phoneOneKeyLogin;

  @NonNull
  public final RadioButton pwdType;

  @NonNull
  public final AppCompatTextView register;

  @NonNull
  public final LinearLayout selectLayout;

  @NonNull
  public final AppCompatImageView selectPhone;

  @NonNull
  public final AppCompatImageView selectWx;

  @NonNull
  public final CommonInputLayout smsCodeLayout;

  @NonNull
  public final RadioButton smsType;

  @NonNull
  public final LinearLayout socialLoginLayout;

  @NonNull
  public final MaterialButton submit;

  @NonNull
  public final LinearLayout topLayout;

  @NonNull
  public final LinearLayout userAgreement;

  @NonNull
  public final AppCompatTextView version;

  @NonNull
  public final AppCompatImageView wxLogin;

  @NonNull
  public final FrameLayout xyLayout;

  /**
   * Takes twenty-four positional arguments, several sharing a type (five AppCompatTextView, five
   * LinearLayout, four AppCompatImageView, three CommonInputLayout), so a reordering that keeps
   * types aligned still compiles but wires the wrong views; the call in bind must follow this
   * parameter order.
   */
  private ActivityLoginBinding(@NonNull FrameLayout rootView, @NonNull AppCompatTextView agreement,
      @NonNull AppCompatCheckBox checkedXy, @NonNull AppCompatTextView conceal,
      @NonNull LinearLayout contactService, @NonNull AppCompatTextView forget,
      @NonNull RadioGroup loginGroup, @NonNull CommonInputLayout passwordInputLayout,
      @NonNull CommonInputLayout phoneLayout, @NonNull AppCompatImageView phoneOneKeyLogin,
      @NonNull RadioButton pwdType, @NonNull AppCompatTextView register,
      @NonNull LinearLayout selectLayout, @NonNull AppCompatImageView selectPhone,
      @NonNull AppCompatImageView selectWx, @NonNull CommonInputLayout smsCodeLayout,
      @NonNull RadioButton smsType, @NonNull LinearLayout socialLoginLayout,
      @NonNull MaterialButton submit, @NonNull LinearLayout topLayout,
      @NonNull LinearLayout userAgreement, @NonNull AppCompatTextView version,
      @NonNull AppCompatImageView wxLogin, @NonNull FrameLayout xyLayout) {
    this.rootView = rootView;
    this.agreement = agreement;
    this.checkedXy = checkedXy;
    this.conceal = conceal;
    this.contactService = contactService;
    this.forget = forget;
    this.loginGroup = loginGroup;
    this.passwordInputLayout = passwordInputLayout;
    this.phoneLayout = phoneLayout;
    this.phoneOneKeyLogin = phoneOneKeyLogin;
    this.pwdType = pwdType;
    this.register = register;
    this.selectLayout = selectLayout;
    this.selectPhone = selectPhone;
    this.selectWx = selectWx;
    this.smsCodeLayout = smsCodeLayout;
    this.smsType = smsType;
    this.socialLoginLayout = socialLoginLayout;
    this.submit = submit;
    this.topLayout = topLayout;
    this.userAgreement = userAgreement;
    this.version = version;
    this.wxLogin = wxLogin;
    this.xyLayout = xyLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no layout parameters from a parent are applied to the root and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed to the inflater; attaching is done by addView afterwards, which
    // throws a NullPointerException if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // Stops at the first required child view that is missing and reports its ID.
    int id;
    missingId: {
      // The labeled block lets each failed check jump straight to the single error path, with id
      // still holding the ID that failed; for example, if register and version are both missing,
      // register is reported because it comes first.
      id = R.id.agreement;
      AppCompatTextView agreement = ViewBindings.findChildViewById(rootView, id);
      if (agreement == null) {
        break missingId;
      }

      id = R.id.checked_xy;
      // Each lookup result is assigned to its declared type, so a view that has the ID but a
      // different type throws ClassCastException here instead of being reported as missing.
      AppCompatCheckBox checkedXy = ViewBindings.findChildViewById(rootView, id);
      if (checkedXy == null) {
        break missingId;
      }

      id = R.id.conceal;
      AppCompatTextView conceal = ViewBindings.findChildViewById(rootView, id);
      if (conceal == null) {
        break missingId;
      }

      id = R.id.contact_service;
      LinearLayout contactService = ViewBindings.findChildViewById(rootView, id);
      if (contactService == null) {
        break missingId;
      }

      id = R.id.forget;
      AppCompatTextView forget = ViewBindings.findChildViewById(rootView, id);
      if (forget == null) {
        break missingId;
      }

      id = R.id.login_group;
      RadioGroup loginGroup = ViewBindings.findChildViewById(rootView, id);
      if (loginGroup == null) {
        break missingId;
      }

      id = R.id.password_input_layout;
      CommonInputLayout passwordInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (passwordInputLayout == null) {
        break missingId;
      }

      id = R.id.phone_layout;
      // phone_layout, sms_code_layout and submit are IDs that other layouts also use; each lookup
      // searches only under this rootView, so views with those IDs in other trees are not picked
      // up.
      CommonInputLayout phoneLayout = ViewBindings.findChildViewById(rootView, id);
      if (phoneLayout == null) {
        break missingId;
      }

      id = R.id.phone_one_key_login;
      AppCompatImageView phoneOneKeyLogin = ViewBindings.findChildViewById(rootView, id);
      if (phoneOneKeyLogin == null) {
        break missingId;
      }

      id = R.id.pwd_type;
      RadioButton pwdType = ViewBindings.findChildViewById(rootView, id);
      if (pwdType == null) {
        break missingId;
      }

      id = R.id.register;
      AppCompatTextView register = ViewBindings.findChildViewById(rootView, id);
      if (register == null) {
        break missingId;
      }

      id = R.id.select_layout;
      LinearLayout selectLayout = ViewBindings.findChildViewById(rootView, id);
      if (selectLayout == null) {
        break missingId;
      }

      id = R.id.select_phone;
      AppCompatImageView selectPhone = ViewBindings.findChildViewById(rootView, id);
      if (selectPhone == null) {
        break missingId;
      }

      id = R.id.select_wx;
      AppCompatImageView selectWx = ViewBindings.findChildViewById(rootView, id);
      if (selectWx == null) {
        break missingId;
      }

      id = R.id.sms_code_layout;
      CommonInputLayout smsCodeLayout = ViewBindings.findChildViewById(rootView, id);
      if (smsCodeLayout == null) {
        break missingId;
      }

      id = R.id.sms_type;
      RadioButton smsType = ViewBindings.findChildViewById(rootView, id);
      if (smsType == null) {
        break missingId;
      }

      id = R.id.social_login_layout;
      LinearLayout socialLoginLayout = ViewBindings.findChildViewById(rootView, id);
      if (socialLoginLayout == null) {
        break missingId;
      }

      id = R.id.submit;
      MaterialButton submit = ViewBindings.findChildViewById(rootView, id);
      if (submit == null) {
        break missingId;
      }

      id = R.id.top_layout;
      LinearLayout topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      id = R.id.user_agreement;
      LinearLayout userAgreement = ViewBindings.findChildViewById(rootView, id);
      if (userAgreement == null) {
        break missingId;
      }

      id = R.id.version;
      AppCompatTextView version = ViewBindings.findChildViewById(rootView, id);
      if (version == null) {
        break missingId;
      }

      id = R.id.wx_login;
      AppCompatImageView wxLogin = ViewBindings.findChildViewById(rootView, id);
      if (wxLogin == null) {
        break missingId;
      }

      id = R.id.xy_layout;
      // xyLayout is a child FrameLayout found by ID, separate from the FrameLayout root.
      FrameLayout xyLayout = ViewBindings.findChildViewById(rootView, id);
      if (xyLayout == null) {
        break missingId;
      }

      // The root cast comes last, so a root of another type throws ClassCastException only after
      // all twenty-three lookups have passed.
      return new ActivityLoginBinding((FrameLayout) rootView, agreement, checkedXy, conceal,
          contactService, forget, loginGroup, passwordInputLayout, phoneLayout, phoneOneKeyLogin,
          pwdType, register, selectLayout, selectPhone, selectWx, smsCodeLayout, smsType,
          socialLoginLayout, submit, topLayout, userAgreement, version, wxLogin, xyLayout);
    }
    // Reached only through a break; getResourceName turns the numeric id into its resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
