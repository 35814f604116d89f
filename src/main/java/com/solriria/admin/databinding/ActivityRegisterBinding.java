/*
 * Binds the activity_register layout: a RelativeLayout root that holds nineteen required views,
 * among them five CommonInputLayout fields, a MaterialButton, and several text views and
 * containers. Callers create it through inflate, which inflates the layout and delegates to bind,
 * or by calling bind on an existing tree. bind looks up each child by ID in a fixed alphabetical
 * order and passes them all to the private constructor, so a constructed binding has no null
 * fields. The first ID that is not found stops binding with a NullPointerException that carries
 * that ID's resource name.
 */
package com.solriria.admin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solriria.admin.R;
import com.google.android.material.button.MaterialButton;
import com.work.base.view.CommonInputLayout;
import com.pelrono.view.MaterialMenuView;

public final class ActivityRegisterBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatTextView addManager;

  @NonNull
  public final AppCompatTextView agreement;

  @NonNull
  public final MaterialMenuView back;

  @NonNull
  public final LinearLayout bottomContainer;

  @NonNull
  public final CommonInputLayout companyLayout;

  @NonNull
  public final AppCompatTextView conceal;

  @NonNull
  public final LinearLayout contactService;

  @NonNull
  public final AppCompatTextView login;

  @NonNull
  public final RelativeLayout loginLayout;

  @NonNull
  public final AppCompatTextView myReferral;

  @NonNull
  public final CommonInputLayout nicknameLayout;

  @NonNull
  public final CommonInputLayout phoneLayout;

  @NonNull
  public final CommonInputLayout referralLayout;

  @NonNull
  public final CommonInputLayout smsCodeLayout;

  @NonNull
  public final MaterialButton submit;

  @NonNull
  public final AppCompatTextView title;

  @NonNull
  public final RelativeLayout toolbarLayout;

  @NonNull
  public final LinearLayout userAgreement;

  @NonNull
  public final AppCompatTextView wxLogin;

  /**
   * Private, so every instance comes from bind, whose checks guarantee that all twenty arguments,
   * root included, are non-null. The argument order must match the field list: many arguments
   * share a type, so a swapped pair would still compile but put views in the wrong fields.
   */
  private ActivityRegisterBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatTextView addManager, @NonNull AppCompatTextView agreement,
      @NonNull MaterialMenuView back, @NonNull LinearLayout bottomContainer,
      @NonNull CommonInputLayout companyLayout, @NonNull AppCompatTextView conceal,
      @NonNull LinearLayout contactService, @NonNull AppCompatTextView login,
      @NonNull RelativeLayout loginLayout, @NonNull AppCompatTextView myReferral,
      @NonNull CommonInputLayout nicknameLayout, @NonNull CommonInputLayout phoneLayout,
      @NonNull CommonInputLayout referralLayout, @NonNull CommonInputLayout smsCodeLayout,
      @NonNull MaterialButton submit, @NonNull AppCompatTextView title,
      @NonNull RelativeLayout toolbarLayout, @NonNull LinearLayout userAgreement,
      @NonNull AppCompatTextView wxLogin) {
    this.rootView = rootView;
    this.addManager = addManager;
    this.agreement = agreement;
    this.back = back;
    this.bottomContainer = bottomContainer;
    this.companyLayout = companyLayout;
    this.conceal = conceal;
    this.contactService = contactService;
    this.login = login;
    this.loginLayout = loginLayout;
    this.myReferral = myReferral;
    this.nicknameLayout = nicknameLayout;
    this.phoneLayout = phoneLayout;
    this.referralLayout = referralLayout;
    this.smsCodeLayout = smsCodeLayout;
    this.submit = submit;
    this.title = title;
    this.toolbarLayout = toolbarLayout;
    this.userAgreement = userAgreement;
    this.wxLogin = wxLogin;
  }

  /**
   * The return type narrows ViewBinding's View to RelativeLayout, so callers get the concrete root
   * without a cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflater drops the root element's layout_ attributes, so whoever
    // adds the view later must supply its layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed here because attachment is handled separately: addView runs only when
    // attachToParent is true. That path requires a non-null parent, or addView throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_register, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRegisterBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block is left either by the return at its end or by a break after a null lookup.
    // id is assigned before each search, so after a break it holds the ID of the view that was
    // missing.
    missingId: {
      // add_manager is checked first, so if several IDs are absent, the error names the
      // alphabetically earliest one.
      id = R.id.add_manager;
      AppCompatTextView addManager = ViewBindings.findChildViewById(rootView, id);
      if (addManager == null) {
        break missingId;
      }

      id = R.id.agreement;
      AppCompatTextView agreement = ViewBindings.findChildViewById(rootView, id);
      if (agreement == null) {
        break missingId;
      }

      id = R.id.back;
      MaterialMenuView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.bottom_container;
      LinearLayout bottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomContainer == null) {
        break missingId;
      }

      id = R.id.company_layout;
      CommonInputLayout companyLayout = ViewBindings.findChildViewById(rootView, id);
      if (companyLayout == null) {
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

      id = R.id.login;
      AppCompatTextView login = ViewBindings.findChildViewById(rootView, id);
      if (login == null) {
        break missingId;
      }

      id = R.id.login_layout;
      RelativeLayout loginLayout = ViewBindings.findChildViewById(rootView, id);
      if (loginLayout == null) {
        break missingId;
      }

      id = R.id.my_referral;
      AppCompatTextView myReferral = ViewBindings.findChildViewById(rootView, id);
      if (myReferral == null) {
        break missingId;
      }

      id = R.id.nickname_layout;
      CommonInputLayout nicknameLayout = ViewBindings.findChildViewById(rootView, id);
      if (nicknameLayout == null) {
        break missingId;
      }

      id = R.id.phone_layout;
      CommonInputLayout phoneLayout = ViewBindings.findChildViewById(rootView, id);
      if (phoneLayout == null) {
        break missingId;
      }

      id = R.id.referral_layout;
      CommonInputLayout referralLayout = ViewBindings.findChildViewById(rootView, id);
      if (referralLayout == null) {
        break missingId;
      }

      id = R.id.sms_code_layout;
      CommonInputLayout smsCodeLayout = ViewBindings.findChildViewById(rootView, id);
      if (smsCodeLayout == null) {
        break missingId;
      }

      id = R.id.submit;
      // Each result is cast to its declared type, so a view that exists under this ID but has a
      // different class throws ClassCastException instead of the missing-ID error.
      MaterialButton submit = ViewBindings.findChildViewById(rootView, id);
      if (submit == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.toolbar_layout;
      RelativeLayout toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }

      id = R.id.user_agreement;
      LinearLayout userAgreement = ViewBindings.findChildViewById(rootView, id);
      if (userAgreement == null) {
        break missingId;
      }

      id = R.id.wx_login;
      AppCompatTextView wxLogin = ViewBindings.findChildViewById(rootView, id);
      if (wxLogin == null) {
        break missingId;
      }

      // The root cast expects the top-level element to be a RelativeLayout; any other root type
      // throws ClassCastException here, after every child lookup has already succeeded.
      return new ActivityRegisterBinding((RelativeLayout) rootView, addManager, agreement, back,
          bottomContainer, companyLayout, conceal, contactService, login, loginLayout, myReferral,
          nicknameLayout, phoneLayout, referralLayout, smsCodeLayout, submit, title, toolbarLayout,
          userAgreement, wxLogin);
    }
    // getResourceName returns the package:type/entry form, so a missing wx_login reads "Missing
    // required view with ID: com.solriria.admin:id/wx_login".
    String missingId = rootView.getResources().getResourceName(id);
    // Reached only through a break, so id always holds one of the IDs assigned above.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
