/*
 * Binds the activity_schedulingcargoadd layout to final fields. The layout has a ConstraintLayout
 * root containing a NestedScrollView, CommonInputLayout rows named contactsName, sDate, sTime,
 * eDate, eTime and remark, several LinearLayouts, and two MaterialButtons. Both inflate overloads
 * funnel into bind, which checks thirteen child ids in a fixed order and takes the root itself as
 * cargoRoot. It then either returns a fully populated binding or throws, naming the first missing
 * id.
 */
package com.solriria.admin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solriria.admin.R;
import com.google.android.material.button.MaterialButton;
import com.work.base.view.CommonInputLayout;

/**
 * 货物排期添加<p>
 */
public final class ActivitySchedulingcargoaddBinding implements ViewBinding {
  /**
   * Same reference as cargoRoot; getRoot returns it typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout bottomActionBar;

  /**
   * Filled by casting the root in bind, not by an id lookup, so a missing id can never point at
   * it.
   */
  @NonNull
  public final ConstraintLayout cargoRoot;

  @NonNull
  public final CommonInputLayout contactsName;

  @NonNull
  public final LinearLayout customLayout;

  @NonNull
  public final CommonInputLayout eDate;

  @NonNull
  public final CommonInputLayout eTime;

  @NonNull
  public final LinearLayout expendCollapseGoodsAll;

  @NonNull
  public final LinearLayout goodsLayoutView;

  @NonNull
  public final CommonInputLayout remark;

  @NonNull
  public final CommonInputLayout sDate;

  @NonNull
  public final CommonInputLayout sTime;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final MaterialButton submit;

  @NonNull
  public final MaterialButton submitNew;

  /**
   * Private so instances come only from bind, after every view has been found.
   */
  private ActivitySchedulingcargoaddBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout bottomActionBar, @NonNull ConstraintLayout cargoRoot,
      @NonNull CommonInputLayout contactsName, @NonNull LinearLayout customLayout,
      @NonNull CommonInputLayout eDate, @NonNull CommonInputLayout eTime,
      @NonNull LinearLayout expendCollapseGoodsAll, @NonNull LinearLayout goodsLayoutView,
      @NonNull CommonInputLayout remark, @NonNull CommonInputLayout sDate,
      @NonNull CommonInputLayout sTime, @NonNull NestedScrollView scrollView,
      @NonNull MaterialButton submit, @NonNull MaterialButton submitNew) {
    this.rootView = rootView;
    this.bottomActionBar = bottomActionBar;
    this.cargoRoot = cargoRoot;
    this.contactsName = contactsName;
    this.customLayout = customLayout;
    this.eDate = eDate;
    this.eTime = eTime;
    this.expendCollapseGoodsAll = expendCollapseGoodsAll;
    this.goodsLayoutView = goodsLayoutView;
    this.remark = remark;
    this.sDate = sDate;
    this.sTime = sTime;
    this.scrollView = scrollView;
    this.submit = submit;
    this.submitNew = submitNew;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySchedulingcargoaddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation gets the parent only for layout params; attaching is done here by addView when
   * attachToParent is true, and that path requires parent to be non-null.
   */
  @NonNull
  public static ActivitySchedulingcargoaddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_schedulingcargoadd, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySchedulingcargoaddBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be named in the error.
    int id;
    // A null lookup breaks to the code after this block with id still set to the id just searched;
    // the constructor is reached only when all thirteen lookups succeed.
    missingId: {
      id = R.id.bottom_action_bar;
      LinearLayout bottomActionBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomActionBar == null) {
        break missingId;
      }

      // Casting the root leaves id untouched, so a later failure still names its own view; a root
      // of another type throws ClassCastException before any further lookup.
      ConstraintLayout cargoRoot = (ConstraintLayout) rootView;

      id = R.id.contacts_name;
      CommonInputLayout contactsName = ViewBindings.findChildViewById(rootView, id);
      if (contactsName == null) {
        break missingId;
      }

      id = R.id.custom_layout;
      LinearLayout customLayout = ViewBindings.findChildViewById(rootView, id);
      if (customLayout == null) {
        break missingId;
      }

      id = R.id.e_date;
      CommonInputLayout eDate = ViewBindings.findChildViewById(rootView, id);
      if (eDate == null) {
        break missingId;
      }

      id = R.id.e_time;
      CommonInputLayout eTime = ViewBindings.findChildViewById(rootView, id);
      if (eTime == null) {
        break missingId;
      }

      id = R.id.expend_collapse_goods_all;
      LinearLayout expendCollapseGoodsAll = ViewBindings.findChildViewById(rootView, id);
      if (expendCollapseGoodsAll == null) {
        break missingId;
      }

      id = R.id.goods_layout_view;
      LinearLayout goodsLayoutView = ViewBindings.findChildViewById(rootView, id);
      if (goodsLayoutView == null) {
        break missingId;
      }

      id = R.id.remark;
      CommonInputLayout remark = ViewBindings.findChildViewById(rootView, id);
      if (remark == null) {
        break missingId;
      }

      id = R.id.s_date;
      CommonInputLayout sDate = ViewBindings.findChildViewById(rootView, id);
      if (sDate == null) {
        break missingId;
      }

      id = R.id.s_time;
      CommonInputLayout sTime = ViewBindings.findChildViewById(rootView, id);
      if (sTime == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      // submit and submit_new are checked in that order, so if both are absent only submit is
      // named.
      id = R.id.submit;
      MaterialButton submit = ViewBindings.findChildViewById(rootView, id);
      if (submit == null) {
        break missingId;
      }

      id = R.id.submit_new;
      MaterialButton submitNew = ViewBindings.findChildViewById(rootView, id);
      if (submitNew == null) {
        break missingId;
      }

      // The root is cast once more for the private field, so rootView and cargoRoot hold the same
      // object.
      return new ActivitySchedulingcargoaddBinding((ConstraintLayout) rootView, bottomActionBar,
          cargoRoot, contactsName, customLayout, eDate, eTime, expendCollapseGoodsAll,
          goodsLayoutView, remark, sDate, sTime, scrollView, submit, submitNew);
    }
    // For example, if s_time is absent but the views checked before it exist, id is R.id.s_time
    // and getResourceName supplies the name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
