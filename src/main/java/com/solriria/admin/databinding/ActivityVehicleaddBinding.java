/*
 * Binds the activity_vehicleadd layout to typed fields. inflate builds the tree and passes it to
 * bind, which looks up forty-four child views by id in a fixed order, stops at the first one that
 * is absent, and otherwise passes all of them with the RelativeLayout root to the private
 * constructor. The views are CommonInputLayout, CommonSelectionLayout, CommonBoxContainer,
 * RecyclerView, LinearLayout, image views and one MaterialButton, each held in a final field. A
 * missing view ends the bind with a NullPointerException naming that view's resource id, so a
 * binding never exists with a null field.
 */
package com.solriria.admin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solriria.admin.R;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.button.MaterialButton;
import com.work.base.view.CommonBoxContainer;
import com.work.base.view.CommonInputLayout;
import com.work.base.view.CommonSelectionLayout;

/**
 * Holds one final reference per looked-up view; instances come only from bind, directly or through
 * inflate, because the constructor is private.
 */
public final class ActivityVehicleaddBinding implements ViewBinding {
    /**
     * The top of the tree, returned by getRoot(); bind fills it by casting the view it was given
     * to RelativeLayout.
     */
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Fields, constructor parameters and bind's lookups all run in alphabetical order of these
     * names; the order of lookups decides which id is reported when several views are missing.
     */
    @NonNull
    public final LinearLayout bottomActionBar;

    @NonNull
    public final RecyclerView carTypeView;

    @NonNull
    public final LinearLayout customLayout;

    /**
     * Typed as plain View, so whatever class carries id custom_layout_line in the layout is
     * accepted without a narrowing cast.
     */
    @NonNull
    public final View customLayoutLine;

    /**
     * First of the CommonInputLayout fields, the most frequent type in this binding; each is
     * non-null once bind returns, since any lookup that yields null aborts binding.
     */
    @NonNull
    public final CommonInputLayout dateOfPurchase;

    @NonNull
    public final CommonInputLayout degreeMax;

    @NonNull
    public final CommonInputLayout degreeMin;

    @NonNull
    public final CommonInputLayout driverName;

    /**
     * CommonBoxContainer fields sit beside RecyclerView fields of matching names, such as this one
     * and drivingLicenseView; bind looks each up on its own, so neither is reached through the
     * other.
     */
    @NonNull
    public final CommonBoxContainer drivingLicenseContainer;

    @NonNull
    public final RecyclerView drivingLicenseView;

    @NonNull
    public final CommonBoxContainer drivingOperatingLicenseContainer;

    @NonNull
    public final CommonInputLayout engineNo;

    @NonNull
    public final CommonInputLayout fatigue;

    @NonNull
    public final RecyclerView fileView;

    @NonNull
    public final CommonBoxContainer fileViewContainer;

    @NonNull
    public final CommonBoxContainer groupBox;

    @NonNull
    public final RecyclerView groupView;

    @NonNull
    public final CommonInputLayout imei;

    @NonNull
    public final CommonInputLayout oilCostRef;

    @NonNull
    public final CommonInputLayout oilType;

    @NonNull
    public final RecyclerView operatingLicenseView;

    @NonNull
    public final CommonBoxContainer otherImgContainer;

    @NonNull
    public final RecyclerView otherRecyclerView;

    @NonNull
    public final CommonInputLayout phone;

    @NonNull
    public final CommonInputLayout plateNo;

    @NonNull
    public final CommonInputLayout remark;

    /**
     * A plain AppCompatImageView, separate from the vehicleIcon drawee view; each is bound by its
     * own id.
     */
    @NonNull
    public final AppCompatImageView selectVehicleIcon;

    @NonNull
    public final LinearLayout shoppingLayout;

    @NonNull
    public final CommonInputLayout speed;

    /**
     * One of two CommonSelectionLayout fields, with typeSelection.
     */
    @NonNull
    public final CommonSelectionLayout stateSelection;

    @NonNull
    public final CommonInputLayout stopLimit;

    /**
     * The only button bound here, a MaterialButton.
     */
    @NonNull
    public final MaterialButton submit;

    @NonNull
    public final CommonInputLayout totalTravel;

    @NonNull
    public final CommonSelectionLayout typeSelection;

    @NonNull
    public final CommonInputLayout vehicleCapacity;

    /**
     * A Fresco SimpleDraweeView; the lookup casts the found view to this class, so the layout must
     * declare that type at vehicle_icon.
     */
    @NonNull
    public final SimpleDraweeView vehicleIcon;

    @NonNull
    public final CommonBoxContainer vehicleIconLayout;

    @NonNull
    public final CommonInputLayout vehicleIdentity;

    @NonNull
    public final CommonInputLayout vehicleModel;

    @NonNull
    public final CommonInputLayout vehicleName;

    @NonNull
    public final CommonBoxContainer vehiclePictureContainer;

    @NonNull
    public final RecyclerView vehiclePictureView;

    @NonNull
    public final CommonInputLayout vio;

    /**
     * Last field in the alphabetical run and last lookup in bind, so its absence is reported only
     * after every other view was found.
     */
    @NonNull
    public final CommonInputLayout weight;

    /**
     * Private and called only from bind after every lookup succeeds. Many parameters share the
     * CommonInputLayout, RecyclerView or CommonBoxContainer types, so two arguments in the wrong
     * place compile silently and bind views to the wrong fields; keep the call and the parameter
     * list in the same order.
     */
    private ActivityVehicleaddBinding(@NonNull RelativeLayout rootView,
            @NonNull LinearLayout bottomActionBar, @NonNull RecyclerView carTypeView,
            @NonNull LinearLayout customLayout, @NonNull View customLayoutLine,
            @NonNull CommonInputLayout dateOfPurchase, @NonNull CommonInputLayout degreeMax,
            @NonNull CommonInputLayout degreeMin, @NonNull CommonInputLayout driverName,
            @NonNull CommonBoxContainer drivingLicenseContainer,
            @NonNull RecyclerView drivingLicenseView,
            @NonNull CommonBoxContainer drivingOperatingLicenseContainer,
            @NonNull CommonInputLayout engineNo, @NonNull CommonInputLayout fatigue,
            @NonNull RecyclerView fileView, @NonNull CommonBoxContainer fileViewContainer,
            @NonNull CommonBoxContainer groupBox, @NonNull RecyclerView groupView,
            @NonNull CommonInputLayout imei, @NonNull CommonInputLayout oilCostRef,
            @NonNull CommonInputLayout oilType, @NonNull RecyclerView operatingLicenseView,
            @NonNull CommonBoxContainer otherImgContainer,
            @NonNull RecyclerView otherRecyclerView, @NonNull CommonInputLayout phone,
            @NonNull CommonInputLayout plateNo, @NonNull CommonInputLayout remark,
            @NonNull AppCompatImageView selectVehicleIcon, @NonNull LinearLayout shoppingLayout,
            @NonNull CommonInputLayout speed, @NonNull CommonSelectionLayout stateSelection,
            @NonNull CommonInputLayout stopLimit, @NonNull MaterialButton submit,
            @NonNull CommonInputLayout totalTravel,
            @NonNull CommonSelectionLayout typeSelection,
            @NonNull CommonInputLayout vehicleCapacity, @NonNull SimpleDraweeView vehicleIcon,
            @NonNull CommonBoxContainer vehicleIconLayout,
            @NonNull CommonInputLayout vehicleIdentity, @NonNull CommonInputLayout vehicleModel,
            @NonNull CommonInputLayout vehicleName,
            @NonNull CommonBoxContainer vehiclePictureContainer,
            @NonNull RecyclerView vehiclePictureView, @NonNull CommonInputLayout vio,
            @NonNull CommonInputLayout weight) {
        // Each assignment stores the view reference itself, so the binding and the view tree refer
        // to the same objects.
        this.rootView = rootView;
        this.bottomActionBar = bottomActionBar;
        this.carTypeView = carTypeView;
        this.customLayout = customLayout;
        this.customLayoutLine = customLayoutLine;
        this.dateOfPurchase = dateOfPurchase;
        this.degreeMax = degreeMax;
        this.degreeMin = degreeMin;
        this.driverName = driverName;
        this.drivingLicenseContainer = drivingLicenseContainer;
        this.drivingLicenseView = drivingLicenseView;
        this.drivingOperatingLicenseContainer = drivingOperatingLicenseContainer;
        this.engineNo = engineNo;
        this.fatigue = fatigue;
        this.fileView = fileView;
        this.fileViewContainer = fileViewContainer;
        this.groupBox = groupBox;
        this.groupView = groupView;
        this.imei = imei;
        this.oilCostRef = oilCostRef;
        this.oilType = oilType;
        this.operatingLicenseView = operatingLicenseView;
        this.otherImgContainer = otherImgContainer;
        this.otherRecyclerView = otherRecyclerView;
        this.phone = phone;
        this.plateNo = plateNo;
        this.remark = remark;
        this.selectVehicleIcon = selectVehicleIcon;
        this.shoppingLayout = shoppingLayout;
        this.speed = speed;
        this.stateSelection = stateSelection;
        this.stopLimit = stopLimit;
        this.submit = submit;
        this.totalTravel = totalTravel;
        this.typeSelection = typeSelection;
        this.vehicleCapacity = vehicleCapacity;
        this.vehicleIcon = vehicleIcon;
        this.vehicleIconLayout = vehicleIconLayout;
        this.vehicleIdentity = vehicleIdentity;
        this.vehicleModel = vehicleModel;
        this.vehicleName = vehicleName;
        this.vehiclePictureContainer = vehiclePictureContainer;
        this.vehiclePictureView = vehiclePictureView;
        this.vio = vio;
        this.weight = weight;
    }

    /**
     * Returns the same RelativeLayout that bind received, not a copy or wrapper.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Shorthand for inflating with no parent and without attaching; the root then has no layout
     * params from a container.
     */
    @NonNull
    public static ActivityVehicleaddBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates the layout, optionally adds it to parent, then binds; every path ends in bind, so
     * inflate fails the same way bind does when a view is missing.
     */
    @NonNull
    public static ActivityVehicleaddBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always passes false here, even when attachToParent is true, so the inflater uses parent
        // only for layout params and the attach happens in the explicit addView below.
        View root = inflater.inflate(R.layout.activity_vehicleadd, parent, false);
        // attachToParent true requires a non-null parent, since addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        // If attached, the root is already in parent before bind runs, so a bind failure leaves it
        // attached.
        return bind(root);
    }

    /**
     * Resolves every required child under rootView; it can bind a tree inflated elsewhere, as long
     * as the root is a RelativeLayout holding all listed ids.
     */
    @NonNull
    public static ActivityVehicleaddBinding bind(@NonNull View rootView) {
        // Breaking out of the block reports the id of the first view that was not found.
        int id;
        // The label missingId and the String missingId below share a name without clashing,
        // because Java keeps labels in their own namespace.
        missingId: {
            // id is overwritten before each lookup, so at any break it holds the id of the view
            // just searched for.
            id = R.id.bottom_action_bar;
            // findChildViewById searches the children of rootView and returns null when none has
            // the id; if a view with the id has another class, the generic result is cast at this
            // assignment and throws ClassCastException instead of reaching the missing-id path.
            LinearLayout bottomActionBar = ViewBindings.findChildViewById(rootView, id);
            if (bottomActionBar == null) {
                break missingId;
            }

            id = R.id.car_type_view;
            RecyclerView carTypeView = ViewBindings.findChildViewById(rootView, id);
            if (carTypeView == null) {
                break missingId;
            }

            id = R.id.custom_layout;
            LinearLayout customLayout = ViewBindings.findChildViewById(rootView, id);
            if (customLayout == null) {
                break missingId;
            }

            id = R.id.custom_layout_line;
            // No narrowing cast happens here, because the local is a plain View.
            View customLayoutLine = ViewBindings.findChildViewById(rootView, id);
            if (customLayoutLine == null) {
                break missingId;
            }

            id = R.id.date_of_purchase;
            CommonInputLayout dateOfPurchase = ViewBindings.findChildViewById(rootView, id);
            if (dateOfPurchase == null) {
                break missingId;
            }

            id = R.id.degree_max;
            CommonInputLayout degreeMax = ViewBindings.findChildViewById(rootView, id);
            if (degreeMax == null) {
                break missingId;
            }

            id = R.id.degree_min;
            CommonInputLayout degreeMin = ViewBindings.findChildViewById(rootView, id);
            if (degreeMin == null) {
                break missingId;
            }

            id = R.id.driver_name;
            CommonInputLayout driverName = ViewBindings.findChildViewById(rootView, id);
            if (driverName == null) {
                break missingId;
            }

            id = R.id.driving_license_container;
            // The container and its RecyclerView are each searched from rootView, so binding
            // succeeds whether or not the recycler sits inside this container.
            CommonBoxContainer drivingLicenseContainer = ViewBindings.findChildViewById(rootView, id);
            if (drivingLicenseContainer == null) {
                break missingId;
            }

            id = R.id.driving_license_view;
            RecyclerView drivingLicenseView = ViewBindings.findChildViewById(rootView, id);
            if (drivingLicenseView == null) {
                break missingId;
            }

            id = R.id.driving_operating_license_container;
            CommonBoxContainer drivingOperatingLicenseContainer = ViewBindings.findChildViewById(rootView, id);
            if (drivingOperatingLicenseContainer == null) {
                break missingId;
            }

            id = R.id.engine_no;
            CommonInputLayout engineNo = ViewBindings.findChildViewById(rootView, id);
            if (engineNo == null) {
                break missingId;
            }

            id = R.id.fatigue;
            CommonInputLayout fatigue = ViewBindings.findChildViewById(rootView, id);
            if (fatigue == null) {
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

            id = R.id.imei;
            CommonInputLayout imei = ViewBindings.findChildViewById(rootView, id);
            if (imei == null) {
                break missingId;
            }

            id = R.id.oil_cost_ref;
            CommonInputLayout oilCostRef = ViewBindings.findChildViewById(rootView, id);
            if (oilCostRef == null) {
                break missingId;
            }

            id = R.id.oil_type;
            CommonInputLayout oilType = ViewBindings.findChildViewById(rootView, id);
            if (oilType == null) {
                break missingId;
            }

            id = R.id.operating_license_view;
            RecyclerView operatingLicenseView = ViewBindings.findChildViewById(rootView, id);
            if (operatingLicenseView == null) {
                break missingId;
            }

            id = R.id.other_img_container;
            CommonBoxContainer otherImgContainer = ViewBindings.findChildViewById(rootView, id);
            if (otherImgContainer == null) {
                break missingId;
            }

            id = R.id.other_recycler_view;
            RecyclerView otherRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (otherRecyclerView == null) {
                break missingId;
            }

            id = R.id.phone;
            CommonInputLayout phone = ViewBindings.findChildViewById(rootView, id);
            if (phone == null) {
                break missingId;
            }

            id = R.id.plate_no;
            CommonInputLayout plateNo = ViewBindings.findChildViewById(rootView, id);
            if (plateNo == null) {
                break missingId;
            }

            id = R.id.remark;
            CommonInputLayout remark = ViewBindings.findChildViewById(rootView, id);
            if (remark == null) {
                break missingId;
            }

            id = R.id.select_vehicle_icon;
            // This image view and the drawee view further down are separate lookups; finding one
            // does not satisfy the other.
            AppCompatImageView selectVehicleIcon = ViewBindings.findChildViewById(rootView, id);
            if (selectVehicleIcon == null) {
                break missingId;
            }

            id = R.id.shopping_layout;
            LinearLayout shoppingLayout = ViewBindings.findChildViewById(rootView, id);
            if (shoppingLayout == null) {
                break missingId;
            }

            id = R.id.speed;
            CommonInputLayout speed = ViewBindings.findChildViewById(rootView, id);
            if (speed == null) {
                break missingId;
            }

            id = R.id.state_selection;
            // The expected class is CommonSelectionLayout; a view of another class at this id
            // fails the cast rather than being reported as missing.
            CommonSelectionLayout stateSelection = ViewBindings.findChildViewById(rootView, id);
            if (stateSelection == null) {
                break missingId;
            }

            id = R.id.stop_limit;
            CommonInputLayout stopLimit = ViewBindings.findChildViewById(rootView, id);
            if (stopLimit == null) {
                break missingId;
            }

            id = R.id.submit;
            // submit must be a MaterialButton or a subclass of it; a plain Button at this id
            // throws ClassCastException on assignment.
            MaterialButton submit = ViewBindings.findChildViewById(rootView, id);
            if (submit == null) {
                break missingId;
            }

            id = R.id.total_travel;
            CommonInputLayout totalTravel = ViewBindings.findChildViewById(rootView, id);
            if (totalTravel == null) {
                break missingId;
            }

            id = R.id.type_selection;
            CommonSelectionLayout typeSelection = ViewBindings.findChildViewById(rootView, id);
            if (typeSelection == null) {
                break missingId;
            }

            id = R.id.vehicle_capacity;
            CommonInputLayout vehicleCapacity = ViewBindings.findChildViewById(rootView, id);
            if (vehicleCapacity == null) {
                break missingId;
            }

            id = R.id.vehicle_icon;
            // The view found under vehicle_icon is cast to SimpleDraweeView on assignment, like
            // every other lookup.
            SimpleDraweeView vehicleIcon = ViewBindings.findChildViewById(rootView, id);
            if (vehicleIcon == null) {
                break missingId;
            }

            id = R.id.vehicle_icon_layout;
            CommonBoxContainer vehicleIconLayout = ViewBindings.findChildViewById(rootView, id);
            if (vehicleIconLayout == null) {
                break missingId;
            }

            id = R.id.vehicle_identity;
            CommonInputLayout vehicleIdentity = ViewBindings.findChildViewById(rootView, id);
            if (vehicleIdentity == null) {
                break missingId;
            }

            id = R.id.vehicle_model;
            CommonInputLayout vehicleModel = ViewBindings.findChildViewById(rootView, id);
            if (vehicleModel == null) {
                break missingId;
            }

            id = R.id.vehicle_name;
            CommonInputLayout vehicleName = ViewBindings.findChildViewById(rootView, id);
            if (vehicleName == null) {
                break missingId;
            }

            id = R.id.vehicle_picture_container;
            CommonBoxContainer vehiclePictureContainer = ViewBindings.findChildViewById(rootView, id);
            if (vehiclePictureContainer == null) {
                break missingId;
            }

            id = R.id.vehicle_picture_view;
            RecyclerView vehiclePictureView = ViewBindings.findChildViewById(rootView, id);
            if (vehiclePictureView == null) {
                break missingId;
            }

            id = R.id.vio;
            CommonInputLayout vio = ViewBindings.findChildViewById(rootView, id);
            if (vio == null) {
                break missingId;
            }

            id = R.id.weight;
            // Last lookup; reaching the return below means every earlier lookup found a non-null
            // view.
            CommonInputLayout weight = ViewBindings.findChildViewById(rootView, id);
            if (weight == null) {
                break missingId;
            }

            // rootView is cast to RelativeLayout only after all lookups pass, so a root of another
            // class that still holds every id fails here with ClassCastException, not with the
            // missing-view message.
            return new ActivityVehicleaddBinding((RelativeLayout) rootView, bottomActionBar,
                    carTypeView, customLayout, customLayoutLine, dateOfPurchase, degreeMax,
                    degreeMin, driverName, drivingLicenseContainer, drivingLicenseView,
                    drivingOperatingLicenseContainer, engineNo, fatigue, fileView, fileViewContainer,
                    groupBox, groupView, imei, oilCostRef, oilType, operatingLicenseView,
                    otherImgContainer, otherRecyclerView, phone, plateNo, remark, selectVehicleIcon,
                    shoppingLayout, speed, stateSelection, stopLimit, submit, totalTravel,
                    typeSelection, vehicleCapacity, vehicleIcon, vehicleIconLayout,
                    vehicleIdentity, vehicleModel, vehicleName, vehiclePictureContainer,
                    vehiclePictureView, vio, weight);
        }
        // Turns the id left by the break into its full resource name; for example, if
        // bottom_action_bar is found but car_type_view is not, id holds R.id.car_type_view and
        // this yields com.solriria.admin:id/car_type_view.
        String missingId = rootView.getResources().getResourceName(id);
        // concat builds the message, for example Missing required view with ID:
        // com.solriria.admin:id/car_type_view, and the exception propagates out of bind and out of
        // any inflate that called it.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
