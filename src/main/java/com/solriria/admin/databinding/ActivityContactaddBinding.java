/*
 * Gives typed access to the activity_contactadd layout: a RelativeLayout root with 25 required
 * child views. These are mostly CommonInputLayout and CommonSelectionLayout fields, plus two
 * CommonBoxContainer and RecyclerView pairs, a bottom LinearLayout and a MaterialButton. inflate
 * builds the tree from the layout resource and hands it to bind. bind walks the ids one at a time
 * and constructs the binding only after every lookup has succeeded. The first absent id ends the
 * walk and its resource name goes into a NullPointerException, so a caller gets either a complete
 * binding or none.
 */
package com.solriria.admin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solriria.admin.R;
import com.google.android.material.button.MaterialButton;
import com.work.base.view.CommonBoxContainer;
import com.work.base.view.CommonInputLayout;
import com.work.base.view.CommonSelectionLayout;

/**
 * Holds only the root and the 25 view references, all final, so a binding stays tied to the single
 * tree it was bound from. A new tree needs a fresh call to bind or inflate.
 */
public final class ActivityContactaddBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which narrows the ViewBinding return type to
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CommonInputLayout addressLayout;

  @NonNull
  public final CommonSelectionLayout approvalRow;

  @NonNull
  public final CommonSelectionLayout bookingRow;

  @NonNull
  public final LinearLayout bottomActionBar;

  @NonNull
  public final CommonSelectionLayout canBehalfBookRow;

  @NonNull
  public final CommonInputLayout customerAddressLayout;

  @NonNull
  public final CommonInputLayout customerNameLayout;

  /**
   * depBox and depView, like groupBox and groupView, are separate required ids. Removing either
   * view of a pair from the layout makes bind throw.
   */
  @NonNull
  public final CommonBoxContainer depBox;

  @NonNull
  public final RecyclerView depView;

  @NonNull
  public final CommonInputLayout emailLayout;

  @NonNull
  public final CommonBoxContainer groupBox;

  @NonNull
  public final RecyclerView groupView;

  @NonNull
  public final CommonInputLayout invoiceLayout;

  @NonNull
  public final CommonSelectionLayout leaderRow;

  @NonNull
  public final CommonSelectionLayout needApprovalRow;

  @NonNull
  public final CommonSelectionLayout needBehalfBookRow;

  @NonNull
  public final CommonInputLayout nicknameLayout;

  @NonNull
  public final CommonInputLayout phoneLayout;

  @NonNull
  public final CommonInputLayout regularCodeLayout;

  @NonNull
  public final CommonSelectionLayout regularRow;

  @NonNull
  public final CommonInputLayout remarkLayout;

  @NonNull
  public final CommonInputLayout shortPhoneLayout;

  @NonNull
  public final MaterialButton submit;

  @NonNull
  public final CommonInputLayout timezoneLayout;

  @NonNull
  public final CommonInputLayout usernameLayout;

  /**
   * Private: bind is the only caller, passing arguments in the same alphabetical order as the
   * fields. Many parameters share a type, so swapping two of them would compile and silently bind
   * the wrong views.
   */
  private ActivityContactaddBinding(@NonNull RelativeLayout rootView,
      @NonNull CommonInputLayout addressLayout, @NonNull CommonSelectionLayout approvalRow,
      @NonNull CommonSelectionLayout bookingRow, @NonNull LinearLayout bottomActionBar,
      @NonNull CommonSelectionLayout canBehalfBookRow,
      @NonNull CommonInputLayout customerAddressLayout,
      @NonNull CommonInputLayout customerNameLayout, @NonNull CommonBoxContainer depBox,
      @NonNull RecyclerView depView, @NonNull CommonInputLayout emailLayout,
      @NonNull CommonBoxContainer groupBox, @NonNull RecyclerView groupView,
      @NonNull CommonInputLayout invoiceLayout, @NonNull CommonSelectionLayout leaderRow,
      @NonNull CommonSelectionLayout needApprovalRow,
      @NonNull CommonSelectionLayout needBehalfBookRow,
      @NonNull CommonInputLayout nicknameLayout, @NonNull CommonInputLayout phoneLayout,
      @NonNull CommonInputLayout regularCodeLayout, @NonNull CommonSelectionLayout regularRow,
      @NonNull CommonInputLayout remarkLayout, @NonNull CommonInputLayout shortPhoneLayout,
      @NonNull MaterialButton submit, @NonNull CommonInputLayout timezoneLayout,
      @NonNull CommonInputLayout usernameLayout) {
    this.rootView = rootView;
    this.addressLayout = addressLayout;
    this.approvalRow = approvalRow;
    this.bookingRow = bookingRow;
    this.bottomActionBar = bottomActionBar;
    this.canBehalfBookRow = canBehalfBookRow;
    this.customerAddressLayout = customerAddressLayout;
    this.customerNameLayout = customerNameLayout;
    this.depBox = depBox;
    this.depView = depView;
    this.emailLayout = emailLayout;
    this.groupBox = groupBox;
    this.groupView = groupView;
    this.invoiceLayout = invoiceLayout;
    this.leaderRow = leaderRow;
    this.needApprovalRow = needApprovalRow;
    this.needBehalfBookRow = needBehalfBookRow;
    this.nicknameLayout = nicknameLayout;
    this.phoneLayout = phoneLayout;
    this.regularCodeLayout = regularCodeLayout;
    this.regularRow = regularRow;
    this.remarkLayout = remarkLayout;
    this.shortPhoneLayout = shortPhoneLayout;
    this.submit = submit;
    this.timezoneLayout = timezoneLayout;
    this.usernameLayout = usernameLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the same root instance on every call. After the one-argument inflate, this is the
    // view the caller has to place in a hierarchy.
    return rootView;
  }

  @NonNull
  public static ActivityContactaddBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root unattached and without layout params derived from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityContactaddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so that bind receives the inflated root itself. With true,
    // LayoutInflater would return the parent instead, and the cast in bind would target the wrong
    // view.
    View root = inflater.inflate(R.layout.activity_contactadd, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true; parent must then be non-null or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityContactaddBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    // Lookups go in alphabetical order of id name, not layout order. For example, if both
    // phone_layout and submit are absent, the break at phone_layout fires first and the message
    // names phone_layout; submit is never looked up.
    missingId: {
      id = R.id.address_layout;
      // findChildViewById's generic result is cast at this assignment. A view carrying this id but
      // of another class therefore throws ClassCastException here instead of reaching the
      // missing-view message.
      CommonInputLayout addressLayout = ViewBindings.findChildViewById(rootView, id);
      if (addressLayout == null) {
        break missingId;
      }

      id = R.id.approval_row;
      CommonSelectionLayout approvalRow = ViewBindings.findChildViewById(rootView, id);
      if (approvalRow == null) {
        break missingId;
      }

      id = R.id.booking_row;
      CommonSelectionLayout bookingRow = ViewBindings.findChildViewById(rootView, id);
      if (bookingRow == null) {
        break missingId;
      }

      id = R.id.bottom_action_bar;
      // The implicit cast also accepts any subclass of LinearLayout, so the layout may use one
      // under this id.
      LinearLayout bottomActionBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomActionBar == null) {
        break missingId;
      }

      id = R.id.can_behalf_book_row;
      CommonSelectionLayout canBehalfBookRow = ViewBindings.findChildViewById(rootView, id);
      if (canBehalfBookRow == null) {
        break missingId;
      }

      id = R.id.customer_address_layout;
      CommonInputLayout customerAddressLayout = ViewBindings.findChildViewById(rootView, id);
      if (customerAddressLayout == null) {
        break missingId;
      }

      id = R.id.customer_name_layout;
      CommonInputLayout customerNameLayout = ViewBindings.findChildViewById(rootView, id);
      if (customerNameLayout == null) {
        break missingId;
      }

      id = R.id.dep_box;
      CommonBoxContainer depBox = ViewBindings.findChildViewById(rootView, id);
      if (depBox == null) {
        break missingId;
      }

      id = R.id.dep_view;
      RecyclerView depView = ViewBindings.findChildViewById(rootView, id);
      if (depView == null) {
        break missingId;
      }

      id = R.id.email_layout;
      CommonInputLayout emailLayout = ViewBindings.findChildViewById(rootView, id);
      if (emailLayout == null) {
        break missingId;
      }

      id = R.id.group_box;
      CommonBoxContainer groupBox = ViewBindings.findChildViewById(rootView, id);
      if (groupBox == null) {
        break missingId;
      }

      id = R.id.group_view;
      RecyclerView groupView = ViewBindings.findChildViewById(rootView, id);
      if (groupView == null) {
        break missingId;
      }

      id = R.id.invoice_layout;
      CommonInputLayout invoiceLayout = ViewBindings.findChildViewById(rootView, id);
      if (invoiceLayout == null) {
        break missingId;
      }

      id = R.id.leader_row;
      CommonSelectionLayout leaderRow = ViewBindings.findChildViewById(rootView, id);
      if (leaderRow == null) {
        break missingId;
      }

      id = R.id.need_approval_row;
      CommonSelectionLayout needApprovalRow = ViewBindings.findChildViewById(rootView, id);
      if (needApprovalRow == null) {
        break missingId;
      }

      id = R.id.need_behalf_book_row;
      CommonSelectionLayout needBehalfBookRow = ViewBindings.findChildViewById(rootView, id);
      if (needBehalfBookRow == null) {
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

      id = R.id.regular_code_layout;
      CommonInputLayout regularCodeLayout = ViewBindings.findChildViewById(rootView, id);
      if (regularCodeLayout == null) {
        break missingId;
      }

      id = R.id.regular_row;
      CommonSelectionLayout regularRow = ViewBindings.findChildViewById(rootView, id);
      if (regularRow == null) {
        break missingId;
      }

      id = R.id.remark_layout;
      CommonInputLayout remarkLayout = ViewBindings.findChildViewById(rootView, id);
      if (remarkLayout == null) {
        break missingId;
      }

      id = R.id.short_phone_layout;
      CommonInputLayout shortPhoneLayout = ViewBindings.findChildViewById(rootView, id);
      if (shortPhoneLayout == null) {
        break missingId;
      }

      id = R.id.submit;
      MaterialButton submit = ViewBindings.findChildViewById(rootView, id);
      if (submit == null) {
        break missingId;
      }

      id = R.id.timezone_layout;
      CommonInputLayout timezoneLayout = ViewBindings.findChildViewById(rootView, id);
      if (timezoneLayout == null) {
        break missingId;
      }

      // username_layout is checked last, so reaching the return means all 25 ids resolved to
      // non-null views.
      id = R.id.username_layout;
      CommonInputLayout usernameLayout = ViewBindings.findChildViewById(rootView, id);
      if (usernameLayout == null) {
        break missingId;
      }

      // The cast assumes rootView is this layout's RelativeLayout. Binding a different view whose
      // descendants carry these ids, but whose own class differs, throws ClassCastException here.
      return new ActivityContactaddBinding((RelativeLayout) rootView, addressLayout, approvalRow,
          bookingRow, bottomActionBar, canBehalfBookRow, customerAddressLayout, customerNameLayout,
          depBox, depView, emailLayout, groupBox, groupView, invoiceLayout, leaderRow,
          needApprovalRow, needBehalfBookRow, nicknameLayout, phoneLayout, regularCodeLayout,
          regularRow, remarkLayout, shortPhoneLayout, submit, timezoneLayout, usernameLayout);
    }
    // getResourceName turns the numeric id into its package:type/entry name. For example, the name
    // ends in id/username_layout when only the last lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
