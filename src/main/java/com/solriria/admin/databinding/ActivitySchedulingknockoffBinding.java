/*
 * Binds the views of the activity_schedulingknockoff layout to typed fields so callers can use
 * them without their own id lookups. inflate inflates the layout and hands its root to bind, and
 * bind can also be called directly on a root that is already inflated. bind looks up each id under
 * the root in the order the fields are declared. The first id that is not found stops the lookups
 * and raises a NullPointerException naming that id. Only bind calls the private constructor, so a
 * returned binding has no null view field.
 */
package com.solriria.admin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solriria.admin.R;
import com.google.android.material.button.MaterialButton;
import com.work.base.view.CommonBoxContainer;
import com.work.base.view.CommonInputLayout;

/**
 * Every field is final and set once in the constructor, so a binding keeps pointing at the views
 * of the tree it was built from; a freshly inflated layout needs a new binding.
 */
public final class ActivitySchedulingknockoffBinding implements ViewBinding {
  /**
   * Backs getRoot and holds the view given to bind, cast to ConstraintLayout, so the layout's root
   * element must be a ConstraintLayout or bind throws ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each field's type must match the class the layout declares for that id. bind assigns it
   * through a generic lookup, so a view with the right id but another class fails with
   * ClassCastException, not with the missing-view exception.
   */
  @NonNull
  public final CommonInputLayout actualEnd;

  @NonNull
  public final CommonInputLayout actualStart;

  @NonNull
  public final AppCompatTextView addCustomize;

  @NonNull
  public final AppCompatTextView addPathFence;

  @NonNull
  public final LinearLayout addWays;

  @NonNull
  public final CommonBoxContainer approvalContainer;

  @NonNull
  public final CommonInputLayout approvalPerson;

  @NonNull
  public final LinearLayout approvalSection;

  @NonNull
  public final LinearLayout approvalSteps;

  @NonNull
  public final ConstraintLayout bottomActionBar;

  @NonNull
  public final CommonInputLayout cityName;

  @NonNull
  public final CommonInputLayout contactPhone;

  @NonNull
  public final CommonInputLayout contactsAddress;

  @NonNull
  public final CommonInputLayout contactsName;

  /**
   * A LinearLayout found by its own id somewhere under the root, distinct from the root view
   * itself.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final LinearLayout customLayout;

  @NonNull
  public final CommonInputLayout customerName;

  @NonNull
  public final TextView customizeTitle;

  @NonNull
  public final AppCompatTextView distance;

  @NonNull
  public final CommonInputLayout driverFee;

  @NonNull
  public final CommonInputLayout driverMessage;

  @NonNull
  public final CommonBoxContainer driverVehicleContainer;

  @NonNull
  public final RecyclerView driverVehicleView;

  @NonNull
  public final AppCompatTextView duration;

  @NonNull
  public final CommonInputLayout eDate;

  @NonNull
  public final CommonInputLayout eTime;

  @NonNull
  public final CommonInputLayout endPoint;

  /**
   * Only the RecyclerView reference is bound; this class sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView fileView;

  @NonNull
  public final CommonBoxContainer fileViewContainer;

  @NonNull
  public final CommonInputLayout jobFee;

  @NonNull
  public final CommonInputLayout mileage;

  @NonNull
  public final CommonInputLayout minute;

  @NonNull
  public final CommonInputLayout orderType;

  @NonNull
  public final CommonInputLayout remark;

  @NonNull
  public final AppCompatTextView routeFee;

  @NonNull
  public final LinearLayout routeLayoutPath;

  @NonNull
  public final CommonInputLayout routeName;

  @NonNull
  public final CommonInputLayout sDate;

  @NonNull
  public final CommonInputLayout sTime;

  @NonNull
  public final CommonInputLayout schAssignType;

  @NonNull
  public final CommonInputLayout schedulingStatus;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final CommonInputLayout settlementName;

  @NonNull
  public final CommonInputLayout smsModal;

  @NonNull
  public final LinearLayout sortPoint;

  @NonNull
  public final CommonInputLayout startPoint;

  @NonNull
  public final MaterialButton submit;

  /**
   * Same object as rootView and getRoot(). bind fills it by casting the root instead of by an id
   * lookup, so it can never be the cause of the missing-view exception.
   */
  @NonNull
  public final ConstraintLayout taskRoot;

  @NonNull
  public final LinearLayout waysLayout;

  /**
   * Parameters are positional and many share a type, such as the long run of CommonInputLayout. A
   * swapped argument in bind would still compile and would bind a field to the wrong view, so keep
   * this list and bind's call in the same order.
   */
  private ActivitySchedulingknockoffBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommonInputLayout actualEnd, @NonNull CommonInputLayout actualStart,
      @NonNull AppCompatTextView addCustomize, @NonNull AppCompatTextView addPathFence,
      @NonNull LinearLayout addWays, @NonNull CommonBoxContainer approvalContainer,
      @NonNull CommonInputLayout approvalPerson, @NonNull LinearLayout approvalSection,
      @NonNull LinearLayout approvalSteps, @NonNull ConstraintLayout bottomActionBar,
      @NonNull CommonInputLayout cityName, @NonNull CommonInputLayout contactPhone,
      @NonNull CommonInputLayout contactsAddress, @NonNull CommonInputLayout contactsName,
      @NonNull LinearLayout container, @NonNull LinearLayout customLayout,
      @NonNull CommonInputLayout customerName, @NonNull TextView customizeTitle,
      @NonNull AppCompatTextView distance, @NonNull CommonInputLayout driverFee,
      @NonNull CommonInputLayout driverMessage,
      @NonNull CommonBoxContainer driverVehicleContainer, @NonNull RecyclerView driverVehicleView,
      @NonNull AppCompatTextView duration, @NonNull CommonInputLayout eDate,
      @NonNull CommonInputLayout eTime, @NonNull CommonInputLayout endPoint,
      @NonNull RecyclerView fileView, @NonNull CommonBoxContainer fileViewContainer,
      @NonNull CommonInputLayout jobFee, @NonNull CommonInputLayout mileage,
      @NonNull CommonInputLayout minute, @NonNull CommonInputLayout orderType,
      @NonNull CommonInputLayout remark, @NonNull AppCompatTextView routeFee,
      @NonNull LinearLayout routeLayoutPath, @NonNull CommonInputLayout routeName,
      @NonNull CommonInputLayout sDate, @NonNull CommonInputLayout sTime,
      @NonNull CommonInputLayout schAssignType, @NonNull CommonInputLayout schedulingStatus,
      @NonNull NestedScrollView scrollView, @NonNull CommonInputLayout settlementName,
      @NonNull CommonInputLayout smsModal, @NonNull LinearLayout sortPoint,
      @NonNull CommonInputLayout startPoint, @NonNull MaterialButton submit,
      @NonNull ConstraintLayout taskRoot, @NonNull LinearLayout waysLayout) {
    this.rootView = rootView;
    this.actualEnd = actualEnd;
    this.actualStart = actualStart;
    this.addCustomize = addCustomize;
    this.addPathFence = addPathFence;
    this.addWays = addWays;
    this.approvalContainer = approvalContainer;
    this.approvalPerson = approvalPerson;
    this.approvalSection = approvalSection;
    this.approvalSteps = approvalSteps;
    this.bottomActionBar = bottomActionBar;
    this.cityName = cityName;
    this.contactPhone = contactPhone;
    this.contactsAddress = contactsAddress;
    this.contactsName = contactsName;
    this.container = container;
    this.customLayout = customLayout;
    this.customerName = customerName;
    this.customizeTitle = customizeTitle;
    this.distance = distance;
    this.driverFee = driverFee;
    this.driverMessage = driverMessage;
    this.driverVehicleContainer = driverVehicleContainer;
    this.driverVehicleView = driverVehicleView;
    this.duration = duration;
    this.eDate = eDate;
    this.eTime = eTime;
    this.endPoint = endPoint;
    this.fileView = fileView;
    this.fileViewContainer = fileViewContainer;
    this.jobFee = jobFee;
    this.mileage = mileage;
    this.minute = minute;
    this.orderType = orderType;
    this.remark = remark;
    this.routeFee = routeFee;
    this.routeLayoutPath = routeLayoutPath;
    this.routeName = routeName;
    this.sDate = sDate;
    this.sTime = sTime;
    this.schAssignType = schAssignType;
    this.schedulingStatus = schedulingStatus;
    this.scrollView = scrollView;
    this.settlementName = settlementName;
    this.smsModal = smsModal;
    this.sortPoint = sortPoint;
    this.startPoint = startPoint;
    this.submit = submit;
    this.taskRoot = taskRoot;
    this.waysLayout = waysLayout;
  }

  /**
   * Returns the view given to bind, the same object held in taskRoot.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the root gets no layout params from a parent
   * and the caller must place getRoot() itself.
   */
  @NonNull
  public static ActivitySchedulingknockoffBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false, because with true the root is added to
   * parent directly.
   */
  @NonNull
  public static ActivitySchedulingknockoffBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that inflate returns the layout's own root rather than
    // parent; a non-null parent still turns the root's layout_ attributes into layout params.
    View root = inflater.inflate(R.layout.activity_schedulingknockoff, parent, false);
    // Attaching is done by hand after inflation, so bind always receives the layout root; addView
    // places it as parent's last child.
    if (attachToParent) {
      parent.addView(root);
    }
    // If bind throws after the root was attached, the root stays added to parent even though no
    // binding is returned.
    return bind(root);
  }

  /**
   * Works on any view whose subtree carries all the ids below, including a root inflated
   * elsewhere. When several ids are missing, only the earliest one in lookup order appears in the
   * message; for example, with both actual_end and submit absent, the message names actual_end.
   */
  @NonNull
  public static ActivitySchedulingknockoffBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The label lets any failed lookup jump to the code after the block while id still holds the
    // id that failed; a complete run returns from inside the block and never reaches that code.
    missingId: {
      // Each step sets id before its lookup so that a break leaves the failing id behind for the
      // message.
      id = R.id.actual_end;
      CommonInputLayout actualEnd = ViewBindings.findChildViewById(rootView, id);
      // null means no view with this id was found under rootView, and breaking here skips every
      // later lookup.
      if (actualEnd == null) {
        break missingId;
      }

      id = R.id.actual_start;
      CommonInputLayout actualStart = ViewBindings.findChildViewById(rootView, id);
      if (actualStart == null) {
        break missingId;
      }

      id = R.id.add_customize;
      AppCompatTextView addCustomize = ViewBindings.findChildViewById(rootView, id);
      if (addCustomize == null) {
        break missingId;
      }

      id = R.id.add_path_fence;
      AppCompatTextView addPathFence = ViewBindings.findChildViewById(rootView, id);
      if (addPathFence == null) {
        break missingId;
      }

      id = R.id.add_ways;
      LinearLayout addWays = ViewBindings.findChildViewById(rootView, id);
      if (addWays == null) {
        break missingId;
      }

      id = R.id.approval_container;
      CommonBoxContainer approvalContainer = ViewBindings.findChildViewById(rootView, id);
      if (approvalContainer == null) {
        break missingId;
      }

      id = R.id.approval_person;
      CommonInputLayout approvalPerson = ViewBindings.findChildViewById(rootView, id);
      if (approvalPerson == null) {
        break missingId;
      }

      id = R.id.approval_section;
      LinearLayout approvalSection = ViewBindings.findChildViewById(rootView, id);
      if (approvalSection == null) {
        break missingId;
      }

      id = R.id.approval_steps;
      LinearLayout approvalSteps = ViewBindings.findChildViewById(rootView, id);
      if (approvalSteps == null) {
        break missingId;
      }

      // A second ConstraintLayout inside the tree, found by id; only taskRoot is the root itself.
      id = R.id.bottom_action_bar;
      ConstraintLayout bottomActionBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomActionBar == null) {
        break missingId;
      }

      id = R.id.city_name;
      CommonInputLayout cityName = ViewBindings.findChildViewById(rootView, id);
      if (cityName == null) {
        break missingId;
      }

      id = R.id.contact_phone;
      CommonInputLayout contactPhone = ViewBindings.findChildViewById(rootView, id);
      if (contactPhone == null) {
        break missingId;
      }

      id = R.id.contacts_address;
      CommonInputLayout contactsAddress = ViewBindings.findChildViewById(rootView, id);
      if (contactsAddress == null) {
        break missingId;
      }

      id = R.id.contacts_name;
      CommonInputLayout contactsName = ViewBindings.findChildViewById(rootView, id);
      if (contactsName == null) {
        break missingId;
      }

      id = R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.custom_layout;
      LinearLayout customLayout = ViewBindings.findChildViewById(rootView, id);
      if (customLayout == null) {
        break missingId;
      }

      id = R.id.customer_name;
      CommonInputLayout customerName = ViewBindings.findChildViewById(rootView, id);
      if (customerName == null) {
        break missingId;
      }

      id = R.id.customize_title;
      TextView customizeTitle = ViewBindings.findChildViewById(rootView, id);
      if (customizeTitle == null) {
        break missingId;
      }

      id = R.id.distance;
      AppCompatTextView distance = ViewBindings.findChildViewById(rootView, id);
      if (distance == null) {
        break missingId;
      }

      id = R.id.driver_fee;
      CommonInputLayout driverFee = ViewBindings.findChildViewById(rootView, id);
      if (driverFee == null) {
        break missingId;
      }

      id = R.id.driver_message;
      CommonInputLayout driverMessage = ViewBindings.findChildViewById(rootView, id);
      if (driverMessage == null) {
        break missingId;
      }

      id = R.id.driver_vehicle_container;
      CommonBoxContainer driverVehicleContainer = ViewBindings.findChildViewById(rootView, id);
      if (driverVehicleContainer == null) {
        break missingId;
      }

      // Looked up separately from driver_vehicle_container, so both ids must be present.
      id = R.id.driver_vehicle_view;
      RecyclerView driverVehicleView = ViewBindings.findChildViewById(rootView, id);
      if (driverVehicleView == null) {
        break missingId;
      }

      id = R.id.duration;
      AppCompatTextView duration = ViewBindings.findChildViewById(rootView, id);
      if (duration == null) {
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

      id = R.id.end_point;
      CommonInputLayout endPoint = ViewBindings.findChildViewById(rootView, id);
      if (endPoint == null) {
        break missingId;
      }

      id = R.id.file_view;
      RecyclerView fileView = ViewBindings.findChildViewById(rootView, id);
      if (fileView == null) {
        break missingId;
      }

      id = R.id.file_view_container;
      CommonBoxContainer fileViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (fileViewContainer == null) {
        break missingId;
      }

      id = R.id.job_fee;
      CommonInputLayout jobFee = ViewBindings.findChildViewById(rootView, id);
      if (jobFee == null) {
        break missingId;
      }

      id = R.id.mileage;
      CommonInputLayout mileage = ViewBindings.findChildViewById(rootView, id);
      if (mileage == null) {
        break missingId;
      }

      id = R.id.minute;
      CommonInputLayout minute = ViewBindings.findChildViewById(rootView, id);
      if (minute == null) {
        break missingId;
      }

      id = R.id.order_type;
      CommonInputLayout orderType = ViewBindings.findChildViewById(rootView, id);
      if (orderType == null) {
        break missingId;
      }

      id = R.id.remark;
      CommonInputLayout remark = ViewBindings.findChildViewById(rootView, id);
      if (remark == null) {
        break missingId;
      }

      id = R.id.route_fee;
      AppCompatTextView routeFee = ViewBindings.findChildViewById(rootView, id);
      if (routeFee == null) {
        break missingId;
      }

      id = R.id.route_layout_path;
      LinearLayout routeLayoutPath = ViewBindings.findChildViewById(rootView, id);
      if (routeLayoutPath == null) {
        break missingId;
      }

      id = R.id.route_name;
      CommonInputLayout routeName = ViewBindings.findChildViewById(rootView, id);
      if (routeName == null) {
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

      id = R.id.sch_assign_type;
      CommonInputLayout schAssignType = ViewBindings.findChildViewById(rootView, id);
      if (schAssignType == null) {
        break missingId;
      }

      id = R.id.scheduling_status;
      CommonInputLayout schedulingStatus = ViewBindings.findChildViewById(rootView, id);
      if (schedulingStatus == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.settlement_name;
      CommonInputLayout settlementName = ViewBindings.findChildViewById(rootView, id);
      if (settlementName == null) {
        break missingId;
      }

      id = R.id.sms_modal;
      CommonInputLayout smsModal = ViewBindings.findChildViewById(rootView, id);
      if (smsModal == null) {
        break missingId;
      }

      id = R.id.sort_point;
      LinearLayout sortPoint = ViewBindings.findChildViewById(rootView, id);
      if (sortPoint == null) {
        break missingId;
      }

      id = R.id.start_point;
      CommonInputLayout startPoint = ViewBindings.findChildViewById(rootView, id);
      if (startPoint == null) {
        break missingId;
      }

      id = R.id.submit;
      MaterialButton submit = ViewBindings.findChildViewById(rootView, id);
      if (submit == null) {
        break missingId;
      }

      // No lookup and no null check here, so id still holds R.id.submit; the next step overwrites
      // it before any break can use it.
      ConstraintLayout taskRoot = (ConstraintLayout) rootView;

      // Checked after taskRoot to keep declaration order; if only ways_layout is missing, every
      // check above passes and the message names ways_layout.
      id = R.id.ways_layout;
      LinearLayout waysLayout = ViewBindings.findChildViewById(rootView, id);
      if (waysLayout == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the root is passed twice, once as rootView and
      // once as taskRoot.
      return new ActivitySchedulingknockoffBinding((ConstraintLayout) rootView, actualEnd,
          actualStart, addCustomize, addPathFence, addWays, approvalContainer, approvalPerson,
          approvalSection, approvalSteps, bottomActionBar, cityName, contactPhone, contactsAddress,
          contactsName, container, customLayout, customerName, customizeTitle, distance, driverFee,
          driverMessage, driverVehicleContainer, driverVehicleView, duration, eDate, eTime,
          endPoint, fileView, fileViewContainer, jobFee, mileage, minute, orderType, remark,
          routeFee, routeLayoutPath, routeName, sDate, sTime, schAssignType, schedulingStatus,
          scrollView, settlementName, smsModal, sortPoint, startPoint, submit, taskRoot,
          waysLayout);
    }
    // getResourceName gives the full name, for example "com.solriria.admin:id/actual_end" when
    // actual_end is missing, so the message names the exact view.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is thrown rather than returned, so bind never yields a partly filled binding;
    // concat joins the fixed prefix and the resource name into one message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
