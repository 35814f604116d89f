/*
 * Binds the views of the activity_schedulingcargogoodslist layout, whose root is a
 * NestedScrollView, to typed final fields so callers can reach them without repeated id lookups.
 * The inflate overloads build the view tree from the layout and hand its root to bind. bind looks
 * up all 21 child views by id in a fixed order, and only if every one is found does it pass them
 * with the root to the private constructor. If any view is absent, bind aborts with a
 * NullPointerException naming that view's resource. Each field is assigned once, so a binding
 * instance always reflects the tree it was bound to.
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

public final class ActivitySchedulingcargogoodslistBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; it is typed as NestedScrollView because bind
   * casts the supplied root to that type.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final AppCompatTextView contactPhone;

  @NonNull
  public final AppCompatTextView contactsName;

  @NonNull
  public final LinearLayout contactsUserLayout;

  @NonNull
  public final LinearLayout contactsUserTitleLayout;

  @NonNull
  public final LinearLayout customLayout;

  /**
   * The only RecyclerView in the binding; no adapter or layout manager is attached here, so the
   * caller must supply both before items appear.
   */
  @NonNull
  public final RecyclerView driverVehicleView;

  @NonNull
  public final AppCompatTextView eDate;

  @NonNull
  public final AppCompatTextView eTime;

  @NonNull
  public final LinearLayout expendCollapseGoodsAll;

  @NonNull
  public final LinearLayout goodsLayoutView;

  /**
   * Typed as a plain View, so callers need a cast to use any subclass-specific methods.
   */
  @NonNull
  public final View goodsLine;

  @NonNull
  public final LinearLayout layout4;

  @NonNull
  public final AppCompatTextView remark;

  @NonNull
  public final AppCompatTextView sDate;

  @NonNull
  public final AppCompatTextView sTime;

  @NonNull
  public final AppCompatTextView schedulingStatus;

  @NonNull
  public final AppCompatTextView taskNumber;

  @NonNull
  public final LinearLayout travelLayout;

  @NonNull
  public final LinearLayout travelTitleLayout;

  @NonNull
  public final LinearLayout vehicleDriverDetailLayout;

  @NonNull
  public final LinearLayout vehicleDriverLayout;

  /**
   * Private, so instances come only from bind, which has already checked that every view argument
   * is non-null.
   */
  private ActivitySchedulingcargogoodslistBinding(@NonNull NestedScrollView rootView,
      @NonNull AppCompatTextView contactPhone, @NonNull AppCompatTextView contactsName,
      @NonNull LinearLayout contactsUserLayout, @NonNull LinearLayout contactsUserTitleLayout,
      @NonNull LinearLayout customLayout, @NonNull RecyclerView driverVehicleView,
      @NonNull AppCompatTextView eDate, @NonNull AppCompatTextView eTime,
      @NonNull LinearLayout expendCollapseGoodsAll, @NonNull LinearLayout goodsLayoutView,
      @NonNull View goodsLine, @NonNull LinearLayout layout4, @NonNull AppCompatTextView remark,
      @NonNull AppCompatTextView sDate, @NonNull AppCompatTextView sTime,
      @NonNull AppCompatTextView schedulingStatus, @NonNull AppCompatTextView taskNumber,
      @NonNull LinearLayout travelLayout, @NonNull LinearLayout travelTitleLayout,
      @NonNull LinearLayout vehicleDriverDetailLayout, @NonNull LinearLayout vehicleDriverLayout) {
    // Plain assignments with no validation; the guarantees on these values come from bind.
    this.rootView = rootView;
    this.contactPhone = contactPhone;
    this.contactsName = contactsName;
    this.contactsUserLayout = contactsUserLayout;
    this.contactsUserTitleLayout = contactsUserTitleLayout;
    this.customLayout = customLayout;
    this.driverVehicleView = driverVehicleView;
    this.eDate = eDate;
    this.eTime = eTime;
    this.expendCollapseGoodsAll = expendCollapseGoodsAll;
    this.goodsLayoutView = goodsLayoutView;
    this.goodsLine = goodsLine;
    this.layout4 = layout4;
    this.remark = remark;
    this.sDate = sDate;
    this.sTime = sTime;
    this.schedulingStatus = schedulingStatus;
    this.taskNumber = taskNumber;
    this.travelLayout = travelLayout;
    this.travelTitleLayout = travelTitleLayout;
    this.vehicleDriverDetailLayout = vehicleDriverDetailLayout;
    this.vehicleDriverLayout = vehicleDriverLayout;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * With a null parent, the layout_ attributes on the layout's root element have no parent to
   * resolve against, so they are not applied to the root view.
   */
  @NonNull
  public static ActivitySchedulingcargogoodslistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySchedulingcargogoodslistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false so that inflate returns the layout root itself rather than the parent;
    // attaching is done by hand below so that bind receives the right view either way.
    View root = inflater.inflate(R.layout.activity_schedulingcargogoodslist, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a NestedScrollView. If it is not, the cast fails with a ClassCastException,
   * but only after all 21 lookups have succeeded.
   */
  @NonNull
  public static ActivitySchedulingcargogoodslistBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so that a missing view can be reported by name.
    int id;
    // A break leaves this block with id still holding the lookup that failed, skipping the return.
    // For example, if e_date is absent, the six lookups before it succeed, id is set to
    // R.id.e_date, and the error below names that entry; ids after it are never checked.
    missingId: {
      id = R.id.contact_phone;
      // Searches rootView's descendants for the id, so views nested inside child layouts are found
      // as well.
      AppCompatTextView contactPhone = ViewBindings.findChildViewById(rootView, id);
      if (contactPhone == null) {
        break missingId;
      }

      id = R.id.contacts_name;
      AppCompatTextView contactsName = ViewBindings.findChildViewById(rootView, id);
      if (contactsName == null) {
        break missingId;
      }

      id = R.id.contacts_user_layout;
      LinearLayout contactsUserLayout = ViewBindings.findChildViewById(rootView, id);
      if (contactsUserLayout == null) {
        break missingId;
      }

      id = R.id.contacts_user_title_layout;
      LinearLayout contactsUserTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (contactsUserTitleLayout == null) {
        break missingId;
      }

      id = R.id.custom_layout;
      LinearLayout customLayout = ViewBindings.findChildViewById(rootView, id);
      if (customLayout == null) {
        break missingId;
      }

      id = R.id.driver_vehicle_view;
      RecyclerView driverVehicleView = ViewBindings.findChildViewById(rootView, id);
      if (driverVehicleView == null) {
        break missingId;
      }

      id = R.id.e_date;
      AppCompatTextView eDate = ViewBindings.findChildViewById(rootView, id);
      if (eDate == null) {
        break missingId;
      }

      id = R.id.e_time;
      AppCompatTextView eTime = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.goods_line;
      View goodsLine = ViewBindings.findChildViewById(rootView, id);
      if (goodsLine == null) {
        break missingId;
      }

      id = R.id.layout4;
      LinearLayout layout4 = ViewBindings.findChildViewById(rootView, id);
      if (layout4 == null) {
        break missingId;
      }

      id = R.id.remark;
      AppCompatTextView remark = ViewBindings.findChildViewById(rootView, id);
      if (remark == null) {
        break missingId;
      }

      id = R.id.s_date;
      AppCompatTextView sDate = ViewBindings.findChildViewById(rootView, id);
      if (sDate == null) {
        break missingId;
      }

      id = R.id.s_time;
      AppCompatTextView sTime = ViewBindings.findChildViewById(rootView, id);
      if (sTime == null) {
        break missingId;
      }

      id = R.id.scheduling_status;
      AppCompatTextView schedulingStatus = ViewBindings.findChildViewById(rootView, id);
      if (schedulingStatus == null) {
        break missingId;
      }

      id = R.id.task_number;
      AppCompatTextView taskNumber = ViewBindings.findChildViewById(rootView, id);
      if (taskNumber == null) {
        break missingId;
      }

      id = R.id.travel_layout;
      LinearLayout travelLayout = ViewBindings.findChildViewById(rootView, id);
      if (travelLayout == null) {
        break missingId;
      }

      id = R.id.travel_title_layout;
      LinearLayout travelTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (travelTitleLayout == null) {
        break missingId;
      }

      id = R.id.vehicle_driver_detail_layout;
      LinearLayout vehicleDriverDetailLayout = ViewBindings.findChildViewById(rootView, id);
      if (vehicleDriverDetailLayout == null) {
        break missingId;
      }

      id = R.id.vehicle_driver_layout;
      LinearLayout vehicleDriverLayout = ViewBindings.findChildViewById(rootView, id);
      if (vehicleDriverLayout == null) {
        break missingId;
      }

      // Reached only when every lookup above returned a view, which is what lets the constructor's
      // @NonNull parameters hold.
      return new ActivitySchedulingcargogoodslistBinding((NestedScrollView) rootView,
          contactPhone, contactsName, contactsUserLayout, contactsUserTitleLayout, customLayout,
          driverVehicleView, eDate, eTime, expendCollapseGoodsAll, goodsLayoutView, goodsLine,
          layout4, remark, sDate, sTime, schedulingStatus, taskNumber, travelLayout,
          travelTitleLayout, vehicleDriverDetailLayout, vehicleDriverLayout);
    }
    // Turns the numeric id back into its "package:type/entry" resource name for the message; an id
    // unknown to these resources would raise Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // Reports the layout mismatch as an unchecked exception, so callers need no throws clause and
    // a bad layout fails on the first bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
