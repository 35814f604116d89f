/*
 * Binds the views of R.layout.activity_schedulingtaskadd to typed fields, so code using the screen
 * can reach each view without calling findViewById itself. Callers either inflate the layout
 * through one of the two inflate overloads, both of which end in bind, or hand an already inflated
 * root to bind directly. bind looks up every required child ID in a fixed order and casts each
 * result to its declared widget type. Only when all lookups succeed does it call the private
 * constructor, so a returned binding never holds a null view. The first missing ID stops binding
 * with a NullPointerException that names that ID's resource.
 */
package com.solriria.admin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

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
 * Holds one public final reference per bound view plus the private root. Because the fields are
 * final, code using the binding reads them directly but cannot swap a view after binding. Every
 * field points into the single inflated tree that getRoot returns.
 */
public final class ActivitySchedulingtaskaddBinding implements ViewBinding {
    /**
     * Bound from add_customize. This is the first lookup in bind, so a layout without this ID, or
     * a root that is not a ViewGroup at all, fails here, and the exception names add_customize.
     */
    public final AppCompatTextView addCustomize;
    public final AppCompatTextView addPathFence;
    public final LinearLayout addWays;
    public final LinearLayout bottomActionBar;
    /**
     * First of the CommonInputLayout fields. bind casts each one from the plain View it finds, so
     * an ID declared in the layout with a different widget class throws ClassCastException. That
     * is a different error from the NullPointerException used when an ID is absent.
     */
    public final CommonInputLayout cityName;
    public final CommonInputLayout contactPhone;
    public final CommonInputLayout contactsAddress;
    public final CommonInputLayout contactsName;
    public final LinearLayout container;
    public final LinearLayout customLayout;
    public final CommonInputLayout customerName;
    /**
     * Typed as the platform TextView, unlike the AppCompatTextView fields, and bind casts to
     * exactly this type. Only TextView methods are available on it without a further cast.
     */
    public final TextView customizeTitle;
    public final AppCompatTextView distance;
    public final CommonInputLayout driverFee;
    public final CommonInputLayout driverMessage;
    /**
     * Bound from driver_vehicle_container. Its lookup in bind runs just before
     * driverVehicleView's, so when both IDs are missing the error reports the container's ID.
     */
    public final CommonBoxContainer driverVehicleContainer;
    /**
     * Handed over exactly as found. bind sets no adapter or layout manager on this field or on any
     * of the other RecyclerView fields, so code using the binding must set them before any items
     * can appear.
     */
    public final RecyclerView driverVehicleView;
    public final AppCompatTextView duration;
    /**
     * eDate and eTime, like sDate and sTime, are separate fields, each bound from its own ID.
     * Nothing in this class links their values, so any rule between them has to be kept by the
     * caller.
     */
    public final CommonInputLayout eDate;
    public final CommonInputLayout eTime;
    public final CommonInputLayout endPoint;
    public final LinearLayout endPointLayout;
    public final RecyclerView endWeather;
    public final RecyclerView fileView;
    public final CommonBoxContainer fileViewContainer;
    public final CommonInputLayout jobFee;
    /**
     * Named llm, bound from the ID llm as a CommonInputLayout. It is looked up separately from
     * llmLayout and llmSubmit, so all three IDs must be present.
     */
    public final CommonInputLayout llm;
    /**
     * A ConstraintLayout found below the root by its own ID. It is a different view from rootView
     * and taskRoot, which is why it goes through a child lookup instead of reusing the root cast.
     */
    public final ConstraintLayout llmLayout;
    public final MaterialButton llmSubmit;
    public final CommonInputLayout myGroup;
    public final AppCompatTextView myGroupSetting;
    public final LinearLayout optimizeWaypoints;
    public final CommonInputLayout orderType;
    public final CommonInputLayout remark;
    public final AppCompatTextView routeFee;
    public final LinearLayout routeLayoutPath;
    public final CommonInputLayout sDate;
    public final CommonInputLayout sTime;
    public final CommonInputLayout schAssignType;
    /**
     * Found wherever it sits below the root, because the child lookup searches each direct child's
     * whole subtree. bind checks only that it is present, not how the other views are nested
     * around it.
     */
    public final NestedScrollView scrollView;
    public final CommonInputLayout settlementName;
    public final CommonInputLayout smsModal;
    public final LinearLayout sortPoint;
    public final CommonInputLayout startPoint;
    public final LinearLayout startPointLayout;
    public final RecyclerView startWeather;
    /**
     * submit, submitDraft and submitNew are three independent lookups. All three IDs must exist in
     * the layout even if some buttons are hidden at run time; if any one is absent, binding fails.
     */
    public final MaterialButton submit;
    public final MaterialButton submitDraft;
    public final MaterialButton submitNew;
    /**
     * Not looked up by ID. bind passes the same cast root for both taskRoot and rootView, so for
     * any instance made by bind, taskRoot and getRoot() are the same object.
     */
    public final ConstraintLayout taskRoot;
    public final LinearLayout waysLayout;
    /**
     * Stays private and is reached through getRoot. It holds the exact view passed to bind, cast
     * to ConstraintLayout.
     */
    private final ConstraintLayout rootView;

    /**
     * Narrows the View return type of ViewBinding to ConstraintLayout, so callers can use
     * ConstraintLayout methods on the root without a cast. It returns the same instance on every
     * call.
     */
    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * Private, so bind is the only way to get an instance, and bind calls it only after every
     * lookup returned non-null. The parameters are rootView first, then the fields in bind's
     * lookup order, with taskRoot second to last. Any change to the field list must be mirrored in
     * this signature and in the call at the end of bind.
     */
    private ActivitySchedulingtaskaddBinding(ConstraintLayout rootView, AppCompatTextView addCustomize, AppCompatTextView addPathFence, LinearLayout addWays, LinearLayout bottomActionBar, CommonInputLayout cityName, CommonInputLayout contactPhone, CommonInputLayout contactsAddress, CommonInputLayout contactsName, LinearLayout container, LinearLayout customLayout, CommonInputLayout customerName, TextView customizeTitle, AppCompatTextView distance, CommonInputLayout driverFee, CommonInputLayout driverMessage, CommonBoxContainer driverVehicleContainer, RecyclerView driverVehicleView, AppCompatTextView duration, CommonInputLayout eDate, CommonInputLayout eTime, CommonInputLayout endPoint, LinearLayout endPointLayout, RecyclerView endWeather, RecyclerView fileView, CommonBoxContainer fileViewContainer, CommonInputLayout jobFee, CommonInputLayout llm, ConstraintLayout llmLayout, MaterialButton llmSubmit, CommonInputLayout myGroup, AppCompatTextView myGroupSetting, LinearLayout optimizeWaypoints, CommonInputLayout orderType, CommonInputLayout remark, AppCompatTextView routeFee, LinearLayout routeLayoutPath, CommonInputLayout sDate, CommonInputLayout sTime, CommonInputLayout schAssignType, NestedScrollView scrollView, CommonInputLayout settlementName, CommonInputLayout smsModal, LinearLayout sortPoint, CommonInputLayout startPoint, LinearLayout startPointLayout, RecyclerView startWeather, MaterialButton submit, MaterialButton submitDraft, MaterialButton submitNew, ConstraintLayout taskRoot, LinearLayout waysLayout) {
        // These are plain stores with no checks. Non-null values are guaranteed by bind, not by
        // this constructor.
        this.rootView = rootView;
        this.addCustomize = addCustomize;
        this.addPathFence = addPathFence;
        this.addWays = addWays;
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
        this.endPointLayout = endPointLayout;
        this.endWeather = endWeather;
        this.fileView = fileView;
        this.fileViewContainer = fileViewContainer;
        this.jobFee = jobFee;
        this.llm = llm;
        this.llmLayout = llmLayout;
        this.llmSubmit = llmSubmit;
        this.myGroup = myGroup;
        this.myGroupSetting = myGroupSetting;
        this.optimizeWaypoints = optimizeWaypoints;
        this.orderType = orderType;
        this.remark = remark;
        this.routeFee = routeFee;
        this.routeLayoutPath = routeLayoutPath;
        this.sDate = sDate;
        this.sTime = sTime;
        this.schAssignType = schAssignType;
        this.scrollView = scrollView;
        this.settlementName = settlementName;
        this.smsModal = smsModal;
        this.sortPoint = sortPoint;
        this.startPoint = startPoint;
        this.startPointLayout = startPointLayout;
        this.startWeather = startWeather;
        this.submit = submit;
        this.submitDraft = submitDraft;
        this.submitNew = submitNew;
        // Receives the same object as rootView when the constructor is called from bind.
        this.taskRoot = taskRoot;
        this.waysLayout = waysLayout;
    }

    /**
     * Inflates with no parent and no attaching. The inflater therefore has no container to build
     * LayoutParams for the root from.
     */
    public static ActivitySchedulingtaskaddBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Passes parent to the inflater with attach set to false. This lets the inflater build
     * LayoutParams for the root from the parent's type, while this method decides whether to
     * attach. When attachToParent is true, parent must not be null, because addView is called on
     * it.
     */
    public static ActivitySchedulingtaskaddBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_schedulingtaskadd, parent, false);
        if (attachToParent) {
            // Attaching happens before bind runs. If bind then throws for a missing view, the root
            // has already been added to parent.
            parent.addView(root);
        }
        // Both inflate paths end here, so they share the same lookups and the same failure
        // behavior.
        return bind(root);
    }

    /**
     * Walks the IDs as a chain of nested null checks. Each level sets id before its lookup, so
     * when a lookup returns null, control drops out of every enclosing if and reaches the throw
     * with id naming that exact view. Example: if add_customize and add_path_fence are found but
     * add_ways is absent, id holds R.id.add_ways when the lookup returns null. The third if is
     * skipped, and the message ends with add_ways' resource name.
     */
    public static ActivitySchedulingtaskaddBinding bind(View rootView) {
        // Set to the first ID before any lookup, so a failure on the very first lookup still
        // reports a real resource name.
        int id = R.id.add_customize;
        // ViewBindings.findChildViewById returns null when rootView is not a ViewGroup. Otherwise
        // it calls findViewById on each direct child in turn, so it never matches rootView itself.
        // That is why the root view is cast near the end of bind rather than looked up.
        AppCompatTextView addCustomize = (AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.add_customize);
        if (addCustomize != null) {
            id = R.id.add_path_fence;
            AppCompatTextView addPathFence = (AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.add_path_fence);
            if (addPathFence != null) {
                id = R.id.add_ways;
                LinearLayout addWays = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.add_ways);
                if (addWays != null) {
                    id = R.id.bottom_action_bar;
                    LinearLayout bottomActionBar = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.bottom_action_bar);
                    if (bottomActionBar != null) {
                        id = R.id.city_name;
                        // The cast runs only after the null check passes, so an absent ID never
                        // reaches it. A present ID whose view is not a CommonInputLayout throws
                        // ClassCastException here and is never reported by the message at the end.
                        CommonInputLayout cityName = (CommonInputLayout) ViewBindings.findChildViewById(rootView, R.id.city_name);
                        if (cityName != null) {
                            id = R.id.contact_phone;
                            CommonInputLayout contactPhone = (CommonInputLayout) ViewBindings.findChildViewById(rootView, R.id.contact_phone);
                            if (contactPhone != null) {
                                id = R.id.contacts_address;
                                CommonInputLayout contactsAddress = (CommonInputLayout) ViewBindings.findChildViewById(rootView, R.id.contacts_address);
                                if (contactsAddress != null) {
                                    id = R.id.contacts_name;
                                    CommonInputLayout contactsName = (CommonInputLayout) ViewBindings.findChildViewById(rootView, R.id.contacts_name);
                                    if (contactsName != null) {
                                        // This lookup is for the ID container, which is looked up
                                        // like any other child. It is separate from the root,
                                        // which is never searched for.
                                        id = R.id.container;
                                        LinearLayout container = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.container);
                                        if (container != null) {
                                            id = R.id.custom_layout;
                                            LinearLayout customLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.custom_layout);
                                            if (customLayout != null) {
                                                id = R.id.customer_name;
                                                CommonInputLayout customerName = (CommonInputLayout) ViewBindings.findChildViewById(rootView, R.id.customer_name);
                                                if (customerName != null) {
                                                    id = R.id.customize_title;
                                                    // Cast to TextView, so any TextView subclass the
                                                    // layout uses for customize_title passes this cast.
                                                    TextView customizeTitle = (TextView) ViewBindings.findChildViewById(rootView, R.id.customize_title);
                                                    if (customizeTitle != null) {
                                                        id = R.id.distance;
                                                        AppCompatTextView distance = (AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.distance);
                                                        if (distance != null) {
                                                            id = R.id.driver_fee;
                                                            CommonInputLayout driverFee = (CommonInputLayout) ViewBindings.findChildViewById(rootView, R.id.driver_fee);
                                                            if (driverFee != null) {
                                                                id = R.id.driver_message;
                                                                CommonInputLayout driverMessage = (CommonInputLayout) ViewBindings.findChildViewById(rootView, R.id.driver_message);
                                                                if (driverMessage != null) {
                                                                    id = R.id.driver_vehicle_container;
                                                                    // The CommonBoxContainer lookups follow the same
                                                                    // rule as the rest: present and of the declared
                                                                    // class, or binding fails.
                                                                    CommonBoxContainer driverVehicleContainer = (CommonBoxContainer) ViewBindings.findChildViewById(rootView, R.id.driver_vehicle_container);
                                                                    if (driverVehicleContainer != null) {
                                                                        id = R.id.driver_vehicle_view;
                                                                        // Found only. No adapter, layout manager or
                                                                        // decoration is set here, and the same holds for
                                                                        // endWeather, fileView and startWeather.
                                                                        RecyclerView driverVehicleView = (RecyclerView) ViewBindings.findChildViewById(rootView, R.id.driver_vehicle_view);
                                                                        if (driverVehicleView != null) {
                                                                            id = R.id.duration;
                                                                            AppCompatTextView duration = (AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.duration);
                                                                            if (duration != null) {
                                                                                id = R.id.e_date;
                                                                                CommonInputLayout eDate = (CommonInputLayout) ViewBindings.findChildViewById(rootView, R.id.e_date);
                                                                                if (eDate != null) {
                                                                                    id = R.id.e_time;
                                                                                    CommonInputLayout eTime = (CommonInputLayout) ViewBindings.findChildViewById(rootView, R.id.e_time);
                                                                                    if (eTime != null) {
                                                                                        id = R.id.end_point;
                                                                                        CommonInputLayout endPoint = (CommonInputLayout) ViewBindings.findChildViewById(rootView, R.id.end_point);
                                                                                        if (endPoint != null) {
                                                                                            id = R.id.end_point_layout;
                                                                                            LinearLayout endPointLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.end_point_layout);
                                                                                            if (endPointLayout != null) {
                                                                                                id = R.id.end_weather;
                                                                                                // endWeather is looked up here, well before
                                                                                                // startWeather. When both are missing, the message
                                                                                                // names end_weather.
                                                                                                RecyclerView endWeather = (RecyclerView) ViewBindings.findChildViewById(rootView, R.id.end_weather);
                                                                                                if (endWeather != null) {
                                                                                                    id = R.id.file_view;
                                                                                                    RecyclerView fileView = (RecyclerView) ViewBindings.findChildViewById(rootView, R.id.file_view);
                                                                                                    if (fileView != null) {
                                                                                                        id = R.id.file_view_container;
                                                                                                        CommonBoxContainer fileViewContainer = (CommonBoxContainer) ViewBindings.findChildViewById(rootView, R.id.file_view_container);
                                                                                                        if (fileViewContainer != null) {
                                                                                                            id = R.id.job_fee;
                                                                                                            CommonInputLayout jobFee = (CommonInputLayout) ViewBindings.findChildViewById(rootView, R.id.job_fee);
                                                                                                            if (jobFee != null) {
                                                                                                                id = R.id.llm;
                                                                                                                // The ID is used exactly as it appears in R, and the
                                                                                                                // field keeps the same name.
                                                                                                                CommonInputLayout llm = (CommonInputLayout) ViewBindings.findChildViewById(rootView, R.id.llm);
                                                                                                                if (llm != null) {
                                                                                                                    id = R.id.llm_layout;
                                                                                                                    // A nested ConstraintLayout is found like any other
                                                                                                                    // child. It is never confused with the root, because
                                                                                                                    // the search does not test rootView itself.
                                                                                                                    ConstraintLayout llmLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.llm_layout);
                                                                                                                    if (llmLayout != null) {
                                                                                                                        id = R.id.llm_submit;
                                                                                                                        MaterialButton llmSubmit = (MaterialButton) ViewBindings.findChildViewById(rootView, R.id.llm_submit);
                                                                                                                        if (llmSubmit != null) {
                                                                                                                            id = R.id.my_group;
                                                                                                                            CommonInputLayout myGroup = (CommonInputLayout) ViewBindings.findChildViewById(rootView, R.id.my_group);
                                                                                                                            if (myGroup != null) {
                                                                                                                                id = R.id.my_group_setting;
                                                                                                                                AppCompatTextView myGroupSetting = (AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.my_group_setting);
                                                                                                                                if (myGroupSetting != null) {
                                                                                                                                    id = R.id.optimize_waypoints;
                                                                                                                                    LinearLayout optimizeWaypoints = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.optimize_waypoints);
                                                                                                                                    if (optimizeWaypoints != null) {
                                                                                                                                        id = R.id.order_type;
                                                                                                                                        CommonInputLayout orderType = (CommonInputLayout) ViewBindings.findChildViewById(rootView, R.id.order_type);
                                                                                                                                        if (orderType != null) {
                                                                                                                                            id = R.id.remark;
                                                                                                                                            CommonInputLayout remark = (CommonInputLayout) ViewBindings.findChildViewById(rootView, R.id.remark);
                                                                                                                                            if (remark != null) {
                                                                                                                                                id = R.id.route_fee;
                                                                                                                                                AppCompatTextView routeFee = (AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.route_fee);
                                                                                                                                                if (routeFee != null) {
                                                                                                                                                    id = R.id.route_layout_path;
                                                                                                                                                    LinearLayout routeLayoutPath = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.route_layout_path);
                                                                                                                                                    if (routeLayoutPath != null) {
                                                                                                                                                        id = R.id.s_date;
                                                                                                                                                        CommonInputLayout sDate = (CommonInputLayout) ViewBindings.findChildViewById(rootView, R.id.s_date);
                                                                                                                                                        if (sDate != null) {
                                                                                                                                                            id = R.id.s_time;
                                                                                                                                                            CommonInputLayout sTime = (CommonInputLayout) ViewBindings.findChildViewById(rootView, R.id.s_time);
                                                                                                                                                            if (sTime != null) {
                                                                                                                                                                id = R.id.sch_assign_type;
                                                                                                                                                                CommonInputLayout schAssignType = (CommonInputLayout) ViewBindings.findChildViewById(rootView, R.id.sch_assign_type);
                                                                                                                                                                if (schAssignType != null) {
                                                                                                                                                                    id = R.id.scroll_view;
                                                                                                                                                                    // The scroll container is just another required
                                                                                                                                                                    // child here. bind does not depend on which views
                                                                                                                                                                    // sit inside it, only on each ID being found
                                                                                                                                                                    // somewhere below the root.
                                                                                                                                                                    NestedScrollView scrollView = (NestedScrollView) ViewBindings.findChildViewById(rootView, R.id.scroll_view);
                                                                                                                                                                    if (scrollView != null) {
                                                                                                                                                                        id = R.id.settlement_name;
                                                                                                                                                                        CommonInputLayout settlementName = (CommonInputLayout) ViewBindings.findChildViewById(rootView, R.id.settlement_name);
                                                                                                                                                                        if (settlementName != null) {
                                                                                                                                                                            id = R.id.sms_modal;
                                                                                                                                                                            CommonInputLayout smsModal = (CommonInputLayout) ViewBindings.findChildViewById(rootView, R.id.sms_modal);
                                                                                                                                                                            if (smsModal != null) {
                                                                                                                                                                                id = R.id.sort_point;
                                                                                                                                                                                LinearLayout sortPoint = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.sort_point);
                                                                                                                                                                                if (sortPoint != null) {
                                                                                                                                                                                    id = R.id.start_point;
                                                                                                                                                                                    CommonInputLayout startPoint = (CommonInputLayout) ViewBindings.findChildViewById(rootView, R.id.start_point);
                                                                                                                                                                                    if (startPoint != null) {
                                                                                                                                                                                        id = R.id.start_point_layout;
                                                                                                                                                                                        LinearLayout startPointLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.start_point_layout);
                                                                                                                                                                                        if (startPointLayout != null) {
                                                                                                                                                                                            id = R.id.start_weather;
                                                                                                                                                                                            RecyclerView startWeather = (RecyclerView) ViewBindings.findChildViewById(rootView, R.id.start_weather);
                                                                                                                                                                                            if (startWeather != null) {
                                                                                                                                                                                                id = R.id.submit;
                                                                                                                                                                                                // First of the three MaterialButton lookups. Each
                                                                                                                                                                                                // uses its own ID, so removing any one button from
                                                                                                                                                                                                // the layout makes bind fail at that point.
                                                                                                                                                                                                MaterialButton submit = (MaterialButton) ViewBindings.findChildViewById(rootView, R.id.submit);
                                                                                                                                                                                                if (submit != null) {
                                                                                                                                                                                                    id = R.id.submit_draft;
                                                                                                                                                                                                    MaterialButton submitDraft = (MaterialButton) ViewBindings.findChildViewById(rootView, R.id.submit_draft);
                                                                                                                                                                                                    if (submitDraft != null) {
                                                                                                                                                                                                        id = R.id.submit_new;
                                                                                                                                                                                                        MaterialButton submitNew = (MaterialButton) ViewBindings.findChildViewById(rootView, R.id.submit_new);
                                                                                                                                                                                                        if (submitNew != null) {
                                                                                                                                                                                                            // The root is cast only after every earlier lookup
                                                                                                                                                                                                            // has succeeded. A root that is not a ViewGroup
                                                                                                                                                                                                            // already ended the chain at add_customize, but a
                                                                                                                                                                                                            // ViewGroup root of another class passes every
                                                                                                                                                                                                            // lookup and then throws ClassCastException here,
                                                                                                                                                                                                            // not the NullPointerException below.
                                                                                                                                                                                                            ConstraintLayout constraintLayout = (ConstraintLayout) rootView;
                                                                                                                                                                                                            // taskRoot falls at this point in the field order
                                                                                                                                                                                                            // but gets no lookup, because the search never
                                                                                                                                                                                                            // matches the root. The cast above supplies it, so
                                                                                                                                                                                                            // ways_layout is the last ID that can be reported
                                                                                                                                                                                                            // missing.
                                                                                                                                                                                                            id = R.id.ways_layout;
                                                                                                                                                                                                            LinearLayout waysLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.ways_layout);
                                                                                                                                                                                                            if (waysLayout != null) {
                                                                                                                                                                                                                // constraintLayout is passed twice: first as
                                                                                                                                                                                                                // rootView and again in the taskRoot slot. Many
                                                                                                                                                                                                                // arguments share a type, so swapping two
                                                                                                                                                                                                                // CommonInputLayout or LinearLayout arguments would
                                                                                                                                                                                                                // still compile but bind the wrong views.
                                                                                                                                                                                                                return new ActivitySchedulingtaskaddBinding(constraintLayout, addCustomize, addPathFence, addWays, bottomActionBar, cityName, contactPhone, contactsAddress, contactsName, container, customLayout, customerName, customizeTitle, distance, driverFee, driverMessage, driverVehicleContainer, driverVehicleView, duration, eDate, eTime, endPoint, endPointLayout, endWeather, fileView, fileViewContainer, jobFee, llm, llmLayout, llmSubmit, myGroup, myGroupSetting, optimizeWaypoints, orderType, remark, routeFee, routeLayoutPath, sDate, sTime, schAssignType, scrollView, settlementName, smsModal, sortPoint, startPoint, startPointLayout, startWeather, submit, submitDraft, submitNew, constraintLayout, waysLayout);
                                                                                                                                                                                                            }
                                                                                                                                                                                                        }
                                                                                                                                                                                                    }
                                                                                                                                                                                                }
                                                                                                                                                                                            }
                                                                                                                                                                                        }
                                                                                                                                                                                    }
                                                                                                                                                                                }
                                                                                                                                                                            }
                                                                                                                                                                        }
                                                                                                                                                                    }
                                                                                                                                                                }
                                                                                                                                                            }
                                                                                                                                                        }
                                                                                                                                                    }
                                                                                                                                                }
                                                                                                                                            }
                                                                                                                                        }
                                                                                                                                    }
                                                                                                                                }
                                                                                                                            }
                                                                                                                        }
                                                                                                                    }
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null. getResourceName turns the stored id into a
        // name of the form package:type/entry, so the message identifies which view the layout
        // lacks.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
