/*
 * Binds the views of the activity_schedulingtaskdetail layout to typed fields so an activity or
 * fragment can reach them without calling findViewById itself. Callers either inflate the layout
 * through one of the inflate overloads or hand an existing root view to bind. Each path ends in
 * bind, which looks up every required id under the root and then calls the private constructor. A
 * binding is therefore only ever built when all the views were found, and any missing view makes
 * bind throw. After construction the fields never change, so one binding object stays tied to one
 * inflated view tree for its whole life.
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
 * Holds one reference per view id in the layout plus the root. Every field is final and marked
 * non-null, and bind checks each lookup before construction. Code using an instance can read any
 * field directly without null checks. The field types are the view classes the layout is expected
 * to declare. If a view with one of these ids has a different class, bind fails with a
 * ClassCastException rather than producing a binding.
 */
public final class ActivitySchedulingtaskdetailBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  /**
   * Each public field below is found by bind under the id spelled in snake_case from the field
   * name. For example, actualEndPoint comes from R.id.actual_end_point and schAssignTypeLayout
   * from R.id.sch_assign_type_layout. Renaming an id in the layout therefore needs the matching
   * field, constructor parameter and lookup in bind renamed together.
   */
  @NonNull
  public final AppCompatTextView actualEnd;

  @NonNull
  public final AppCompatTextView actualEndPoint;

  @NonNull
  public final LinearLayout actualEndPointLayout;

  @NonNull
  public final AppCompatTextView actualStart;

  @NonNull
  public final AppCompatTextView actualStartPoint;

  @NonNull
  public final LinearLayout actualStartPointLayout;

  @NonNull
  public final LinearLayout approvalDetailLayout;

  @NonNull
  public final LinearLayout approvalDetailTitleLayout;

  @NonNull
  public final AppCompatTextView cityName;

  @NonNull
  public final LinearLayout cityNameLayout;

  @NonNull
  public final AppCompatTextView comment;

  @NonNull
  public final AppCompatTextView contactPhone;

  @NonNull
  public final AppCompatTextView contactsAddress;

  @NonNull
  public final AppCompatTextView contactsName;

  @NonNull
  public final AppCompatTextView contactsNickname;

  @NonNull
  public final LinearLayout customLayout;

  @NonNull
  public final LinearLayout customTitleLayout;

  @NonNull
  public final AppCompatTextView customerAllName;

  @NonNull
  public final AppCompatTextView customerName;

  /**
   * The same object as rootView, not a separate child view. bind casts the root into this field
   * instead of looking up an id, so it is the one field with no null check. Changing its
   * properties changes the root returned by getRoot.
   */
  @NonNull
  public final NestedScrollView detailRoot;

  @NonNull
  public final AppCompatTextView distance;

  @NonNull
  public final AppCompatTextView driverFee;

  @NonNull
  public final AppCompatTextView driverMessage;

  /**
   * A RecyclerView shows no rows until a layout manager and an adapter are set on it. This binding
   * sets neither, so the screen code must configure it after binding. The same holds for
   * endWeather, fileView and startWeather.
   */
  @NonNull
  public final RecyclerView driverVehicleView;

  @NonNull
  public final AppCompatTextView duration;

  @NonNull
  public final AppCompatTextView eDate;

  @NonNull
  public final AppCompatTextView eTime;

  @NonNull
  public final AppCompatTextView endPoint;

  @NonNull
  public final RecyclerView endWeather;

  @NonNull
  public final RecyclerView fileView;

  @NonNull
  public final LinearLayout fileViewLayout;

  @NonNull
  public final AppCompatTextView grabStatus;

  @NonNull
  public final AppCompatTextView jobFee;

  /**
   * layout1 to layout4 are bound from R.id.layout1 to R.id.layout4. Apart from those ids, nothing
   * in this class tells them apart, so check the layout file before changing one.
   */
  @NonNull
  public final LinearLayout layout1;

  @NonNull
  public final LinearLayout layout2;

  @NonNull
  public final LinearLayout layout3;

  @NonNull
  public final LinearLayout layout4;

  @NonNull
  public final AppCompatTextView mileage;

  @NonNull
  public final AppCompatTextView minute;

  @NonNull
  public final AppCompatTextView orderNumber;

  @NonNull
  public final AppCompatTextView orderType;

  @NonNull
  public final LinearLayout orderTypeLayout;

  @NonNull
  public final AppCompatTextView rangeMinute;

  @NonNull
  public final AppCompatTextView remark;

  @NonNull
  public final AppCompatTextView routeFee;

  @NonNull
  public final LinearLayout routeLayout;

  @NonNull
  public final LinearLayout routeLayoutPath;

  @NonNull
  public final AppCompatTextView routeName;

  @NonNull
  public final AppCompatTextView sDate;

  @NonNull
  public final AppCompatTextView sTime;

  @NonNull
  public final AppCompatTextView schAssignType;

  @NonNull
  public final LinearLayout schAssignTypeLayout;

  @NonNull
  public final AppCompatTextView schedulingStatus;

  @NonNull
  public final AppCompatTextView schedulingType;

  @NonNull
  public final AppCompatTextView settlementName;

  @NonNull
  public final AppCompatTextView smsModal;

  @NonNull
  public final LinearLayout starCommentLayout;

  @NonNull
  public final LinearLayout starCommentTitleLayout;

  @NonNull
  public final LinearLayout starLayout;

  @NonNull
  public final AppCompatTextView startPoint;

  @NonNull
  public final RecyclerView startWeather;

  @NonNull
  public final LinearLayout vehicleDriverDetailLayout;

  @NonNull
  public final LinearLayout vehicleDriverLayout;

  @NonNull
  public final LinearLayout waysLayout;

  /**
   * Private, so bind is the only way to get an instance, and every argument has already been
   * checked for null there. The parameters are mostly of the same few types, AppCompatTextView,
   * LinearLayout and RecyclerView, so passing two of the same type in the wrong order still
   * compiles and silently swaps the views.
   */
  private ActivitySchedulingtaskdetailBinding(@NonNull NestedScrollView rootView,
      @NonNull AppCompatTextView actualEnd, @NonNull AppCompatTextView actualEndPoint,
      @NonNull LinearLayout actualEndPointLayout, @NonNull AppCompatTextView actualStart,
      @NonNull AppCompatTextView actualStartPoint, @NonNull LinearLayout actualStartPointLayout,
      @NonNull LinearLayout approvalDetailLayout, @NonNull LinearLayout approvalDetailTitleLayout,
      @NonNull AppCompatTextView cityName, @NonNull LinearLayout cityNameLayout,
      @NonNull AppCompatTextView comment, @NonNull AppCompatTextView contactPhone,
      @NonNull AppCompatTextView contactsAddress, @NonNull AppCompatTextView contactsName,
      @NonNull AppCompatTextView contactsNickname, @NonNull LinearLayout customLayout,
      @NonNull LinearLayout customTitleLayout, @NonNull AppCompatTextView customerAllName,
      @NonNull AppCompatTextView customerName, @NonNull NestedScrollView detailRoot,
      @NonNull AppCompatTextView distance, @NonNull AppCompatTextView driverFee,
      @NonNull AppCompatTextView driverMessage, @NonNull RecyclerView driverVehicleView,
      @NonNull AppCompatTextView duration, @NonNull AppCompatTextView eDate,
      @NonNull AppCompatTextView eTime, @NonNull AppCompatTextView endPoint,
      @NonNull RecyclerView endWeather, @NonNull RecyclerView fileView,
      @NonNull LinearLayout fileViewLayout, @NonNull AppCompatTextView grabStatus,
      @NonNull AppCompatTextView jobFee, @NonNull LinearLayout layout1,
      @NonNull LinearLayout layout2, @NonNull LinearLayout layout3, @NonNull LinearLayout layout4,
      @NonNull AppCompatTextView mileage, @NonNull AppCompatTextView minute,
      @NonNull AppCompatTextView orderNumber, @NonNull AppCompatTextView orderType,
      @NonNull LinearLayout orderTypeLayout, @NonNull AppCompatTextView rangeMinute,
      @NonNull AppCompatTextView remark, @NonNull AppCompatTextView routeFee,
      @NonNull LinearLayout routeLayout, @NonNull LinearLayout routeLayoutPath,
      @NonNull AppCompatTextView routeName, @NonNull AppCompatTextView sDate,
      @NonNull AppCompatTextView sTime, @NonNull AppCompatTextView schAssignType,
      @NonNull LinearLayout schAssignTypeLayout, @NonNull AppCompatTextView schedulingStatus,
      @NonNull AppCompatTextView schedulingType, @NonNull AppCompatTextView settlementName,
      @NonNull AppCompatTextView smsModal, @NonNull LinearLayout starCommentLayout,
      @NonNull LinearLayout starCommentTitleLayout, @NonNull LinearLayout starLayout,
      @NonNull AppCompatTextView startPoint, @NonNull RecyclerView startWeather,
      @NonNull LinearLayout vehicleDriverDetailLayout, @NonNull LinearLayout vehicleDriverLayout,
      @NonNull LinearLayout waysLayout) {
    // Each assignment copies the matching parameter into its field. Adding a view means adding it
    // to the field list, this parameter list, these assignments, a lookup in bind and the argument
    // list at the end of bind, all at the same position.
    this.rootView = rootView;
    this.actualEnd = actualEnd;
    this.actualEndPoint = actualEndPoint;
    this.actualEndPointLayout = actualEndPointLayout;
    this.actualStart = actualStart;
    this.actualStartPoint = actualStartPoint;
    this.actualStartPointLayout = actualStartPointLayout;
    this.approvalDetailLayout = approvalDetailLayout;
    this.approvalDetailTitleLayout = approvalDetailTitleLayout;
    this.cityName = cityName;
    this.cityNameLayout = cityNameLayout;
    this.comment = comment;
    this.contactPhone = contactPhone;
    this.contactsAddress = contactsAddress;
    this.contactsName = contactsName;
    this.contactsNickname = contactsNickname;
    this.customLayout = customLayout;
    this.customTitleLayout = customTitleLayout;
    this.customerAllName = customerAllName;
    this.customerName = customerName;
    this.detailRoot = detailRoot;
    this.distance = distance;
    this.driverFee = driverFee;
    this.driverMessage = driverMessage;
    this.driverVehicleView = driverVehicleView;
    this.duration = duration;
    this.eDate = eDate;
    this.eTime = eTime;
    this.endPoint = endPoint;
    this.endWeather = endWeather;
    this.fileView = fileView;
    this.fileViewLayout = fileViewLayout;
    this.grabStatus = grabStatus;
    this.jobFee = jobFee;
    this.layout1 = layout1;
    this.layout2 = layout2;
    this.layout3 = layout3;
    this.layout4 = layout4;
    this.mileage = mileage;
    this.minute = minute;
    this.orderNumber = orderNumber;
    this.orderType = orderType;
    this.orderTypeLayout = orderTypeLayout;
    this.rangeMinute = rangeMinute;
    this.remark = remark;
    this.routeFee = routeFee;
    this.routeLayout = routeLayout;
    this.routeLayoutPath = routeLayoutPath;
    this.routeName = routeName;
    this.sDate = sDate;
    this.sTime = sTime;
    this.schAssignType = schAssignType;
    this.schAssignTypeLayout = schAssignTypeLayout;
    this.schedulingStatus = schedulingStatus;
    this.schedulingType = schedulingType;
    this.settlementName = settlementName;
    this.smsModal = smsModal;
    this.starCommentLayout = starCommentLayout;
    this.starCommentTitleLayout = starCommentTitleLayout;
    this.starLayout = starLayout;
    this.startPoint = startPoint;
    this.startWeather = startWeather;
    this.vehicleDriverDetailLayout = vehicleDriverDetailLayout;
    this.vehicleDriverLayout = vehicleDriverLayout;
    this.waysLayout = waysLayout;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    // Returns the layout root typed as NestedScrollView, so a caller can pass it straight to
    // setContentView or return it from onCreateView without a cast.
    return rootView;
  }

  @NonNull
  public static ActivitySchedulingtaskdetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false. Without a parent, LayoutInflater
    // cannot build layout params from the root's layout_ attributes, so those attributes are
    // ignored until the view is added somewhere that supplies its own.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySchedulingtaskdetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, so the inflater returns the layout's own root
    // rather than the parent. The parent, when given, only supplies layout params. Attaching is
    // done separately below, so bind always receives the NestedScrollView itself.
    View root = inflater.inflate(R.layout.activity_schedulingtaskdetail, parent, false);
    // Precondition: a true attachToParent needs a non-null parent, because parent is dereferenced
    // here with no check. Passing null with true ends in a NullPointerException before bind is
    // reached.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after attachment, so bind sees the same subtree either way. A missing view
    // is reported only after the root has already been added to the parent.
    return bind(root);
  }

  @NonNull
  public static ActivitySchedulingtaskdetailBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress. When a lookup breaks out of the block below, this
    // still names the view that was not found, and the code after the block uses it to build the
    // error message.
    int id;
    // A labeled block used as a single failure exit. Each lookup that returns null runs break
    // missingId, which skips every later lookup and the constructor call and lands on the error
    // path after the block. Only a run in which every lookup succeeds reaches the return inside
    // the block.
    missingId: {
      id = R.id.actual_end;
      // findChildViewById searches the views under rootView for the id and returns null when none
      // matches. Its generic return type means the cast to AppCompatTextView happens at this
      // assignment. A view found with the right id but the wrong class throws ClassCastException
      // instead of taking the null branch. Every later lookup follows the same pattern.
      AppCompatTextView actualEnd = ViewBindings.findChildViewById(rootView, id);
      if (actualEnd == null) {
        break missingId;
      }

      id = R.id.actual_end_point;
      AppCompatTextView actualEndPoint = ViewBindings.findChildViewById(rootView, id);
      if (actualEndPoint == null) {
        break missingId;
      }

      id = R.id.actual_end_point_layout;
      LinearLayout actualEndPointLayout = ViewBindings.findChildViewById(rootView, id);
      if (actualEndPointLayout == null) {
        break missingId;
      }

      id = R.id.actual_start;
      AppCompatTextView actualStart = ViewBindings.findChildViewById(rootView, id);
      if (actualStart == null) {
        break missingId;
      }

      id = R.id.actual_start_point;
      AppCompatTextView actualStartPoint = ViewBindings.findChildViewById(rootView, id);
      if (actualStartPoint == null) {
        break missingId;
      }

      id = R.id.actual_start_point_layout;
      LinearLayout actualStartPointLayout = ViewBindings.findChildViewById(rootView, id);
      if (actualStartPointLayout == null) {
        break missingId;
      }

      id = R.id.approval_detail_layout;
      LinearLayout approvalDetailLayout = ViewBindings.findChildViewById(rootView, id);
      if (approvalDetailLayout == null) {
        break missingId;
      }

      id = R.id.approval_detail_title_layout;
      LinearLayout approvalDetailTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (approvalDetailTitleLayout == null) {
        break missingId;
      }

      id = R.id.city_name;
      AppCompatTextView cityName = ViewBindings.findChildViewById(rootView, id);
      if (cityName == null) {
        break missingId;
      }

      id = R.id.city_name_layout;
      LinearLayout cityNameLayout = ViewBindings.findChildViewById(rootView, id);
      if (cityNameLayout == null) {
        break missingId;
      }

      id = R.id.comment;
      AppCompatTextView comment = ViewBindings.findChildViewById(rootView, id);
      if (comment == null) {
        break missingId;
      }

      id = R.id.contact_phone;
      AppCompatTextView contactPhone = ViewBindings.findChildViewById(rootView, id);
      if (contactPhone == null) {
        break missingId;
      }

      id = R.id.contacts_address;
      AppCompatTextView contactsAddress = ViewBindings.findChildViewById(rootView, id);
      if (contactsAddress == null) {
        break missingId;
      }

      id = R.id.contacts_name;
      AppCompatTextView contactsName = ViewBindings.findChildViewById(rootView, id);
      if (contactsName == null) {
        break missingId;
      }

      id = R.id.contacts_nickname;
      AppCompatTextView contactsNickname = ViewBindings.findChildViewById(rootView, id);
      if (contactsNickname == null) {
        break missingId;
      }

      id = R.id.custom_layout;
      LinearLayout customLayout = ViewBindings.findChildViewById(rootView, id);
      if (customLayout == null) {
        break missingId;
      }

      id = R.id.custom_title_layout;
      LinearLayout customTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (customTitleLayout == null) {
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

      // No lookup here: the root is cast and used as detailRoot. If the root were not a
      // NestedScrollView, this cast would throw ClassCastException partway through the block,
      // after the earlier lookups had succeeded, instead of producing the missing-view message.
      NestedScrollView detailRoot = (NestedScrollView) rootView;

      // Lookups run in field order, and the first null stops the search. If both distance and
      // remark were absent, the error would name only distance, because remark's lookup is never
      // reached.
      id = R.id.distance;
      AppCompatTextView distance = ViewBindings.findChildViewById(rootView, id);
      if (distance == null) {
        break missingId;
      }

      id = R.id.driver_fee;
      AppCompatTextView driverFee = ViewBindings.findChildViewById(rootView, id);
      if (driverFee == null) {
        break missingId;
      }

      id = R.id.driver_message;
      AppCompatTextView driverMessage = ViewBindings.findChildViewById(rootView, id);
      if (driverMessage == null) {
        break missingId;
      }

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
      AppCompatTextView eDate = ViewBindings.findChildViewById(rootView, id);
      if (eDate == null) {
        break missingId;
      }

      id = R.id.e_time;
      AppCompatTextView eTime = ViewBindings.findChildViewById(rootView, id);
      if (eTime == null) {
        break missingId;
      }

      id = R.id.end_point;
      AppCompatTextView endPoint = ViewBindings.findChildViewById(rootView, id);
      if (endPoint == null) {
        break missingId;
      }

      id = R.id.end_weather;
      RecyclerView endWeather = ViewBindings.findChildViewById(rootView, id);
      if (endWeather == null) {
        break missingId;
      }

      id = R.id.file_view;
      RecyclerView fileView = ViewBindings.findChildViewById(rootView, id);
      if (fileView == null) {
        break missingId;
      }

      id = R.id.file_view_layout;
      LinearLayout fileViewLayout = ViewBindings.findChildViewById(rootView, id);
      if (fileViewLayout == null) {
        break missingId;
      }

      id = R.id.grab_status;
      AppCompatTextView grabStatus = ViewBindings.findChildViewById(rootView, id);
      if (grabStatus == null) {
        break missingId;
      }

      id = R.id.job_fee;
      AppCompatTextView jobFee = ViewBindings.findChildViewById(rootView, id);
      if (jobFee == null) {
        break missingId;
      }

      // The layout1 to layout4 lookups follow the same null check as the rest. A layout that
      // leaves out any one of them fails binding as a whole; none of the views is treated as
      // optional.
      id = R.id.layout1;
      LinearLayout layout1 = ViewBindings.findChildViewById(rootView, id);
      if (layout1 == null) {
        break missingId;
      }

      id = R.id.layout2;
      LinearLayout layout2 = ViewBindings.findChildViewById(rootView, id);
      if (layout2 == null) {
        break missingId;
      }

      id = R.id.layout3;
      LinearLayout layout3 = ViewBindings.findChildViewById(rootView, id);
      if (layout3 == null) {
        break missingId;
      }

      id = R.id.layout4;
      LinearLayout layout4 = ViewBindings.findChildViewById(rootView, id);
      if (layout4 == null) {
        break missingId;
      }

      id = R.id.mileage;
      AppCompatTextView mileage = ViewBindings.findChildViewById(rootView, id);
      if (mileage == null) {
        break missingId;
      }

      id = R.id.minute;
      AppCompatTextView minute = ViewBindings.findChildViewById(rootView, id);
      if (minute == null) {
        break missingId;
      }

      id = R.id.order_number;
      AppCompatTextView orderNumber = ViewBindings.findChildViewById(rootView, id);
      if (orderNumber == null) {
        break missingId;
      }

      id = R.id.order_type;
      AppCompatTextView orderType = ViewBindings.findChildViewById(rootView, id);
      if (orderType == null) {
        break missingId;
      }

      id = R.id.order_type_layout;
      LinearLayout orderTypeLayout = ViewBindings.findChildViewById(rootView, id);
      if (orderTypeLayout == null) {
        break missingId;
      }

      id = R.id.range_minute;
      AppCompatTextView rangeMinute = ViewBindings.findChildViewById(rootView, id);
      if (rangeMinute == null) {
        break missingId;
      }

      id = R.id.remark;
      AppCompatTextView remark = ViewBindings.findChildViewById(rootView, id);
      if (remark == null) {
        break missingId;
      }

      id = R.id.route_fee;
      AppCompatTextView routeFee = ViewBindings.findChildViewById(rootView, id);
      if (routeFee == null) {
        break missingId;
      }

      id = R.id.route_layout;
      LinearLayout routeLayout = ViewBindings.findChildViewById(rootView, id);
      if (routeLayout == null) {
        break missingId;
      }

      id = R.id.route_layout_path;
      LinearLayout routeLayoutPath = ViewBindings.findChildViewById(rootView, id);
      if (routeLayoutPath == null) {
        break missingId;
      }

      id = R.id.route_name;
      AppCompatTextView routeName = ViewBindings.findChildViewById(rootView, id);
      if (routeName == null) {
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

      id = R.id.sch_assign_type;
      AppCompatTextView schAssignType = ViewBindings.findChildViewById(rootView, id);
      if (schAssignType == null) {
        break missingId;
      }

      id = R.id.sch_assign_type_layout;
      LinearLayout schAssignTypeLayout = ViewBindings.findChildViewById(rootView, id);
      if (schAssignTypeLayout == null) {
        break missingId;
      }

      id = R.id.scheduling_status;
      AppCompatTextView schedulingStatus = ViewBindings.findChildViewById(rootView, id);
      if (schedulingStatus == null) {
        break missingId;
      }

      id = R.id.scheduling_type;
      AppCompatTextView schedulingType = ViewBindings.findChildViewById(rootView, id);
      if (schedulingType == null) {
        break missingId;
      }

      id = R.id.settlement_name;
      AppCompatTextView settlementName = ViewBindings.findChildViewById(rootView, id);
      if (settlementName == null) {
        break missingId;
      }

      id = R.id.sms_modal;
      AppCompatTextView smsModal = ViewBindings.findChildViewById(rootView, id);
      if (smsModal == null) {
        break missingId;
      }

      id = R.id.star_comment_layout;
      LinearLayout starCommentLayout = ViewBindings.findChildViewById(rootView, id);
      if (starCommentLayout == null) {
        break missingId;
      }

      id = R.id.star_comment_title_layout;
      LinearLayout starCommentTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (starCommentTitleLayout == null) {
        break missingId;
      }

      id = R.id.star_layout;
      LinearLayout starLayout = ViewBindings.findChildViewById(rootView, id);
      if (starLayout == null) {
        break missingId;
      }

      // The second RecyclerView in the start and end pair is checked next, after startPoint. As
      // with every other lookup here, all of these views must be present for the binding to be
      // built at all.
      id = R.id.start_point;
      AppCompatTextView startPoint = ViewBindings.findChildViewById(rootView, id);
      if (startPoint == null) {
        break missingId;
      }

      id = R.id.start_weather;
      RecyclerView startWeather = ViewBindings.findChildViewById(rootView, id);
      if (startWeather == null) {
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

      id = R.id.ways_layout;
      LinearLayout waysLayout = ViewBindings.findChildViewById(rootView, id);
      if (waysLayout == null) {
        break missingId;
      }

      // Reached only when every lookup above has succeeded, so every argument is non-null. The
      // first argument and detailRoot are the same root object, once as the private root and once
      // as the public field. The argument order must match the constructor's parameter order
      // exactly.
      return new ActivitySchedulingtaskdetailBinding((NestedScrollView) rootView, actualEnd,
          actualEndPoint, actualEndPointLayout, actualStart, actualStartPoint,
          actualStartPointLayout, approvalDetailLayout, approvalDetailTitleLayout, cityName,
          cityNameLayout, comment, contactPhone, contactsAddress, contactsName, contactsNickname,
          customLayout, customTitleLayout, customerAllName, customerName, detailRoot, distance,
          driverFee, driverMessage, driverVehicleView, duration, eDate, eTime, endPoint, endWeather,
          fileView, fileViewLayout, grabStatus, jobFee, layout1, layout2, layout3, layout4, mileage,
          minute, orderNumber, orderType, orderTypeLayout, rangeMinute, remark, routeFee,
          routeLayout, routeLayoutPath, routeName, sDate, sTime, schAssignType, schAssignTypeLayout,
          schedulingStatus, schedulingType, settlementName, smsModal, starCommentLayout,
          starCommentTitleLayout, starLayout, startPoint, startWeather, vehicleDriverDetailLayout,
          vehicleDriverLayout, waysLayout);
    }
    // Turns the failing numeric id back into its resource name so the message is readable.
    // Resources.getResourceName returns the package:type/entry form, so a missing ways_layout is
    // reported with an entry of id/ways_layout. This runs only after a break, so id always holds a
    // real id from the block.
    String missingId = rootView.getResources().getResourceName(id);
    // Binding fails fast on the first missing view rather than returning a partly filled binding.
    // Callers therefore either get a complete binding or this exception, never an instance with
    // absent views.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
