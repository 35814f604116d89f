/*
 * Gives typed, non-null access to the twenty views of the activity_driverdetail layout, which sit
 * under a NestedScrollView root: seventeen AppCompatTextViews, two LinearLayouts and one
 * RecyclerView. Either inflate overload inflates the layout and passes its root to bind. bind
 * finds each view by id in turn and then builds the binding through the private constructor, or
 * throws on the first id it cannot find. Callers set text and adapters on the public fields
 * themselves, because the binding only holds the references.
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
 * Final with a private constructor, so bind is the only way to get an instance and each public
 * field is already non-null when the caller sees it.
 */
public final class ActivityDriverdetailBinding implements ViewBinding {
  /**
   * The root is a NestedScrollView, so the content beneath it scrolls as one; bind casts the view
   * it receives to this type.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final LinearLayout customLayout;

  /**
   * Named after the id data_of_join, unlike date_of_join_layout in ActivityDriveraddBinding, so
   * code that works with both screens must use each binding's own field name.
   */
  @NonNull
  public final AppCompatTextView dataOfJoin;

  /**
   * Likewise driverState here matches driver_state, while the add form uses driverStatusRow for
   * driver_status_row.
   */
  @NonNull
  public final AppCompatTextView driverState;

  @NonNull
  public final AppCompatTextView driverType;

  @NonNull
  public final AppCompatTextView email;

  @NonNull
  public final AppCompatTextView emergencyContact;

  @NonNull
  public final AppCompatTextView emergencyPhone;

  @NonNull
  public final RecyclerView fileView;

  @NonNull
  public final LinearLayout fileViewLayout;

  @NonNull
  public final AppCompatTextView homeAddress;

  @NonNull
  public final AppCompatTextView idNo;

  @NonNull
  public final AppCompatTextView licenseNo;

  @NonNull
  public final AppCompatTextView nickname;

  @NonNull
  public final AppCompatTextView phone;

  @NonNull
  public final AppCompatTextView plateNo;

  @NonNull
  public final AppCompatTextView remark;

  @NonNull
  public final AppCompatTextView shortPhone;

  @NonNull
  public final AppCompatTextView timezone;

  @NonNull
  public final AppCompatTextView username;

  @NonNull
  public final AppCompatTextView weight;

  /**
   * Reached only from bind once all twenty lookups succeed. Its parameter order must match that
   * call, because most parameters are AppCompatTextView and a swap would compile but bind the
   * wrong view.
   */
  private ActivityDriverdetailBinding(@NonNull NestedScrollView rootView,
      @NonNull LinearLayout customLayout, @NonNull AppCompatTextView dataOfJoin,
      @NonNull AppCompatTextView driverState, @NonNull AppCompatTextView driverType,
      @NonNull AppCompatTextView email, @NonNull AppCompatTextView emergencyContact,
      @NonNull AppCompatTextView emergencyPhone, @NonNull RecyclerView fileView,
      @NonNull LinearLayout fileViewLayout, @NonNull AppCompatTextView homeAddress,
      @NonNull AppCompatTextView idNo, @NonNull AppCompatTextView licenseNo,
      @NonNull AppCompatTextView nickname, @NonNull AppCompatTextView phone,
      @NonNull AppCompatTextView plateNo, @NonNull AppCompatTextView remark,
      @NonNull AppCompatTextView shortPhone, @NonNull AppCompatTextView timezone,
      @NonNull AppCompatTextView username, @NonNull AppCompatTextView weight) {
    this.rootView = rootView;
    this.customLayout = customLayout;
    this.dataOfJoin = dataOfJoin;
    this.driverState = driverState;
    this.driverType = driverType;
    this.email = email;
    this.emergencyContact = emergencyContact;
    this.emergencyPhone = emergencyPhone;
    this.fileView = fileView;
    this.fileViewLayout = fileViewLayout;
    this.homeAddress = homeAddress;
    this.idNo = idNo;
    this.licenseNo = licenseNo;
    this.nickname = nickname;
    this.phone = phone;
    this.plateNo = plateNo;
    this.remark = remark;
    this.shortPhone = shortPhone;
    this.timezone = timezone;
    this.username = username;
    this.weight = weight;
  }

  /**
   * Returns the stored root typed as NestedScrollView rather than the interface's View.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDriverdetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDriverdetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the result is the layout root; a non-null parent only
    // supplies LayoutParams.
    View root = inflater.inflate(R.layout.activity_driverdetail, parent, false);
    // When true the root is added by hand, which needs a non-null parent or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks all twenty ids beneath rootView in the listed order, and the first missing one ends the
   * search. A layout lacking both email and phone therefore reports only email, because email is
   * checked first.
   */
  @NonNull
  public static ActivityDriverdetailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each failed lookup jumps past the return to the throw below, with id left holding the id
    // that failed.
    missingId: {
      id = R.id.custom_layout;
      LinearLayout customLayout = ViewBindings.findChildViewById(rootView, id);
      if (customLayout == null) {
        break missingId;
      }

      id = R.id.data_of_join;
      AppCompatTextView dataOfJoin = ViewBindings.findChildViewById(rootView, id);
      if (dataOfJoin == null) {
        break missingId;
      }

      id = R.id.driver_state;
      AppCompatTextView driverState = ViewBindings.findChildViewById(rootView, id);
      if (driverState == null) {
        break missingId;
      }

      id = R.id.driver_type;
      AppCompatTextView driverType = ViewBindings.findChildViewById(rootView, id);
      if (driverType == null) {
        break missingId;
      }

      id = R.id.email;
      AppCompatTextView email = ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
        break missingId;
      }

      id = R.id.emergency_contact;
      AppCompatTextView emergencyContact = ViewBindings.findChildViewById(rootView, id);
      if (emergencyContact == null) {
        break missingId;
      }

      id = R.id.emergency_phone;
      AppCompatTextView emergencyPhone = ViewBindings.findChildViewById(rootView, id);
      if (emergencyPhone == null) {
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

      id = R.id.home_address;
      AppCompatTextView homeAddress = ViewBindings.findChildViewById(rootView, id);
      if (homeAddress == null) {
        break missingId;
      }

      id = R.id.id_no;
      AppCompatTextView idNo = ViewBindings.findChildViewById(rootView, id);
      if (idNo == null) {
        break missingId;
      }

      id = R.id.license_no;
      AppCompatTextView licenseNo = ViewBindings.findChildViewById(rootView, id);
      if (licenseNo == null) {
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

      id = R.id.plate_no;
      AppCompatTextView plateNo = ViewBindings.findChildViewById(rootView, id);
      if (plateNo == null) {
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
      AppCompatTextView username = ViewBindings.findChildViewById(rootView, id);
      if (username == null) {
        break missingId;
      }

      id = R.id.weight;
      AppCompatTextView weight = ViewBindings.findChildViewById(rootView, id);
      if (weight == null) {
        break missingId;
      }

      // The cast runs only after every lookup succeeds; a root of another type throws
      // ClassCastException instead of the missing-view error.
      return new ActivityDriverdetailBinding((NestedScrollView) rootView, customLayout, dataOfJoin,
          driverState, driverType, email, emergencyContact, emergencyPhone, fileView, fileViewLayout,
          homeAddress, idNo, licenseNo, nickname, phone, plateNo, remark, shortPhone, timezone,
          username, weight);
    }
    // Turns the failed numeric id into its resource name, for example one ending in id/remark, so
    // the message points at the layout entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
