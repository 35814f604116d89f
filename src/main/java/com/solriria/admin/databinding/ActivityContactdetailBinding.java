/*
 * Binds the activity_contactdetail layout, whose root is a NestedScrollView, to 22 typed child
 * views: 20 AppCompatTextView fields plus depLayout and depView. inflate creates the tree from the
 * layout resource and passes it to bind. bind looks up each id in alphabetical order and
 * constructs the binding only once all 22 resolve. When a lookup returns null, the walk stops and
 * bind throws a NullPointerException carrying that id's resource name, so a partly filled binding
 * is never returned.
 */
package com.solriria.admin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solriria.admin.R;

/**
 * Every field is final and assigned once from bind's results, so the references are valid only for
 * the tree passed to bind. A newly inflated tree needs a new binding.
 */
public final class ActivityContactdetailBinding implements ViewBinding {
  /**
   * Typed as NestedScrollView so getRoot can return it without a cast at the call site.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final AppCompatTextView address;

  @NonNull
  public final AppCompatTextView approvalGroup;

  @NonNull
  public final AppCompatTextView bookingGroup;

  @NonNull
  public final AppCompatTextView canBehalfBook;

  @NonNull
  public final AppCompatTextView customerAddress;

  @NonNull
  public final AppCompatTextView customerAllName;

  @NonNull
  public final AppCompatTextView customerName;

  /**
   * depLayout and depView are both required. A layout variant that drops either one makes bind
   * fail rather than leaving the field null.
   */
  @NonNull
  public final LinearLayout depLayout;

  @NonNull
  public final RecyclerView depView;

  @NonNull
  public final AppCompatTextView email;

  @NonNull
  public final AppCompatTextView invoice;

  @NonNull
  public final AppCompatTextView leaderGroup;

  @NonNull
  public final AppCompatTextView needApprovalGroup;

  @NonNull
  public final AppCompatTextView needBehalfBook;

  @NonNull
  public final AppCompatTextView nickname;

  @NonNull
  public final AppCompatTextView phone;

  @NonNull
  public final AppCompatTextView regularCode;

  @NonNull
  public final AppCompatTextView regularGroup;

  @NonNull
  public final AppCompatTextView remark;

  @NonNull
  public final AppCompatTextView shortPhone;

  @NonNull
  public final AppCompatTextView timezone;

  @NonNull
  public final AppCompatTextView username;

  /**
   * Only bind calls this, passing values in parameter order. Most parameters share the
   * AppCompatTextView type, so a reordering would compile and bind text to the wrong view.
   */
  private ActivityContactdetailBinding(@NonNull NestedScrollView rootView,
      @NonNull AppCompatTextView address, @NonNull AppCompatTextView approvalGroup,
      @NonNull AppCompatTextView bookingGroup, @NonNull AppCompatTextView canBehalfBook,
      @NonNull AppCompatTextView customerAddress, @NonNull AppCompatTextView customerAllName,
      @NonNull AppCompatTextView customerName, @NonNull LinearLayout depLayout,
      @NonNull RecyclerView depView, @NonNull AppCompatTextView email,
      @NonNull AppCompatTextView invoice, @NonNull AppCompatTextView leaderGroup,
      @NonNull AppCompatTextView needApprovalGroup, @NonNull AppCompatTextView needBehalfBook,
      @NonNull AppCompatTextView nickname, @NonNull AppCompatTextView phone,
      @NonNull AppCompatTextView regularCode, @NonNull AppCompatTextView regularGroup,
      @NonNull AppCompatTextView remark, @NonNull AppCompatTextView shortPhone,
      @NonNull AppCompatTextView timezone, @NonNull AppCompatTextView username) {
    this.rootView = rootView;
    this.address = address;
    this.approvalGroup = approvalGroup;
    this.bookingGroup = bookingGroup;
    this.canBehalfBook = canBehalfBook;
    this.customerAddress = customerAddress;
    this.customerAllName = customerAllName;
    this.customerName = customerName;
    this.depLayout = depLayout;
    this.depView = depView;
    this.email = email;
    this.invoice = invoice;
    this.leaderGroup = leaderGroup;
    this.needApprovalGroup = needApprovalGroup;
    this.needBehalfBook = needBehalfBook;
    this.nickname = nickname;
    this.phone = phone;
    this.regularCode = regularCode;
    this.regularGroup = regularGroup;
    this.remark = remark;
    this.shortPhone = shortPhone;
    this.timezone = timezone;
    this.username = username;
  }

  /**
   * Returns the NestedScrollView root; after the one-argument inflate it has no parent until the
   * caller adds it somewhere.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityContactdetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent and no attaching, so the root gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityContactdetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets LayoutInflater build layout params from it. Keeping attachToRoot false
    // makes the returned view the inflated root, which is what bind expects.
    View root = inflater.inflate(R.layout.activity_contactdetail, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, which requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityContactdetailBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    // Example: with customer_name and email both missing, customer_name is checked first. The
    // break leaves id at R.id.customer_name, and email is never looked up.
    missingId: {
      id = R.id.address;
      // A view found under this id whose class is not assignable to AppCompatTextView fails the
      // implicit cast here with ClassCastException, not with the missing-view message.
      AppCompatTextView address = ViewBindings.findChildViewById(rootView, id);
      if (address == null) {
        break missingId;
      }

      id = R.id.approval_group;
      AppCompatTextView approvalGroup = ViewBindings.findChildViewById(rootView, id);
      if (approvalGroup == null) {
        break missingId;
      }

      id = R.id.booking_group;
      AppCompatTextView bookingGroup = ViewBindings.findChildViewById(rootView, id);
      if (bookingGroup == null) {
        break missingId;
      }

      id = R.id.can_behalf_book;
      AppCompatTextView canBehalfBook = ViewBindings.findChildViewById(rootView, id);
      if (canBehalfBook == null) {
        break missingId;
      }

      id = R.id.customer_address;
      AppCompatTextView customerAddress = ViewBindings.findChildViewById(rootView, id);
      if (customerAddress == null) {
        break missingId;
      }

      id = R.id.customer_all_name;
      AppCompatTextView customerAllName = ViewBindings.findChildViewById(rootView, id);
      if (customerAllName == null) {
        break missingId;
      }

      id = R.id.customer_name;
      AppCompatTextView customerName = ViewBindings.findChildViewById(rootView, id);
      if (customerName == null) {
        break missingId;
      }

      id = R.id.dep_layout;
      // Because depLayout comes early in the alphabetical walk, a missing depLayout stops the walk
      // before later ids such as email are checked.
      LinearLayout depLayout = ViewBindings.findChildViewById(rootView, id);
      if (depLayout == null) {
        break missingId;
      }

      id = R.id.dep_view;
      RecyclerView depView = ViewBindings.findChildViewById(rootView, id);
      if (depView == null) {
        break missingId;
      }

      id = R.id.email;
      AppCompatTextView email = ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
        break missingId;
      }

      id = R.id.invoice;
      AppCompatTextView invoice = ViewBindings.findChildViewById(rootView, id);
      if (invoice == null) {
        break missingId;
      }

      id = R.id.leader_group;
      AppCompatTextView leaderGroup = ViewBindings.findChildViewById(rootView, id);
      if (leaderGroup == null) {
        break missingId;
      }

      id = R.id.need_approval_group;
      AppCompatTextView needApprovalGroup = ViewBindings.findChildViewById(rootView, id);
      if (needApprovalGroup == null) {
        break missingId;
      }

      id = R.id.need_behalf_book;
      AppCompatTextView needBehalfBook = ViewBindings.findChildViewById(rootView, id);
      if (needBehalfBook == null) {
        break missingId;
      }

      id = R.id.nickname;
      AppCompatTextView nickname = ViewBindings.findChildViewById(rootView, id);
      if (nickname == null) {
        break missingId;
      }

      id = R.id.phone;
      AppCompatTextView phone = ViewBindings.findChildViewById(rootView, id);
      if (phone == null) {
        break missingId;
      }

      id = R.id.regular_code;
      AppCompatTextView regularCode = ViewBindings.findChildViewById(rootView, id);
      if (regularCode == null) {
        break missingId;
      }

      id = R.id.regular_group;
      AppCompatTextView regularGroup = ViewBindings.findChildViewById(rootView, id);
      if (regularGroup == null) {
        break missingId;
      }

      id = R.id.remark;
      AppCompatTextView remark = ViewBindings.findChildViewById(rootView, id);
      if (remark == null) {
        break missingId;
      }

      id = R.id.short_phone;
      AppCompatTextView shortPhone = ViewBindings.findChildViewById(rootView, id);
      if (shortPhone == null) {
        break missingId;
      }

      id = R.id.timezone;
      AppCompatTextView timezone = ViewBindings.findChildViewById(rootView, id);
      if (timezone == null) {
        break missingId;
      }

      id = R.id.username;
      // The last lookup; passing it means all 22 values handed to the constructor below are
      // non-null.
      AppCompatTextView username = ViewBindings.findChildViewById(rootView, id);
      if (username == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView itself is not a NestedScrollView, even when every
      // child id resolved.
      return new ActivityContactdetailBinding((NestedScrollView) rootView, address, approvalGroup,
          bookingGroup, canBehalfBook, customerAddress, customerAllName, customerName, depLayout,
          depView, email, invoice, leaderGroup, needApprovalGroup, needBehalfBook, nickname, phone,
          regularCode, regularGroup, remark, shortPhone, timezone, username);
    }
    // getResourceName maps the numeric id to a readable package:type/entry string for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
