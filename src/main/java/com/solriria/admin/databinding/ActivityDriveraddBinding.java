/*
 * Holds typed references to the views of the activity_driveradd layout so callers can read and
 * fill them without repeated id lookups. Instances come only from bind, either directly on an
 * existing view tree or through an inflate overload, which inflates the layout and then passes its
 * root to bind. bind looks up twenty-seven child views by id in a fixed order and passes them,
 * with the root, to the private constructor. If any lookup comes back null it throws instead, so
 * any binding that exists has every field set. The root must be a RelativeLayout.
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
 * The class is final and its constructor private, so the static bind method is the one place
 * instances are made; each public field is final and set once, and callers use the fields directly
 * rather than getters.
 */
public final class ActivityDriveraddBinding implements ViewBinding {
  /**
   * The inflated layout's top view, kept private and exposed through getRoot; bind casts the view
   * it receives to RelativeLayout before it is stored here.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout bottomActionBar;

  @NonNull
  public final LinearLayout customLayout;

  @NonNull
  public final CommonInputLayout dateOfJoinLayout;

  @NonNull
  public final CommonSelectionLayout driverStatusRow;

  @NonNull
  public final CommonSelectionLayout driverTypeRow;

  @NonNull
  public final CommonInputLayout emailLayout;

  @NonNull
  public final CommonInputLayout emergencyContactLayout;

  @NonNull
  public final CommonInputLayout emergencyPhoneLayout;

  /**
   * fileView and groupView are the two RecyclerViews; the binding only finds them and sets no
   * adapter or other state on them, so that is left to the caller.
   */
  @NonNull
  public final RecyclerView fileView;

  @NonNull
  public final CommonBoxContainer fileViewContainer;

  @NonNull
  public final CommonBoxContainer groupBox;

  @NonNull
  public final RecyclerView groupView;

  @NonNull
  public final CommonInputLayout homeAddressLayout;

  @NonNull
  public final CommonInputLayout idNoLayout;

  @NonNull
  public final CommonInputLayout licenseNoLayout;

  @NonNull
  public final CommonInputLayout nicknameLayout;

  @NonNull
  public final CommonInputLayout passwordConfirmLayout;

  @NonNull
  public final CommonInputLayout passwordInputLayout;

  @NonNull
  public final LinearLayout passwordLayout;

  @NonNull
  public final CommonInputLayout phoneLayout;

  @NonNull
  public final CommonInputLayout plateNoLayout;

  @NonNull
  public final CommonInputLayout remarkLayout;

  @NonNull
  public final CommonInputLayout shortPhoneLayout;

  /**
   * The only button field; the binding attaches no click listener, so the caller must add one
   * itself.
   */
  @NonNull
  public final MaterialButton submit;

  @NonNull
  public final CommonInputLayout timezoneLayout;

  @NonNull
  public final CommonInputLayout usernameLayout;

  @NonNull
  public final CommonInputLayout weightLayout;

  /**
   * Only bind calls this, after it has shown that each argument is non-null. The argument order
   * must match that call exactly, because most parameters are CommonInputLayout and a swap would
   * still compile but bind the wrong view.
   */
  private ActivityDriveraddBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout bottomActionBar, @NonNull LinearLayout customLayout,
      @NonNull CommonInputLayout dateOfJoinLayout, @NonNull CommonSelectionLayout driverStatusRow,
      @NonNull CommonSelectionLayout driverTypeRow, @NonNull CommonInputLayout emailLayout,
      @NonNull CommonInputLayout emergencyContactLayout,
      @NonNull CommonInputLayout emergencyPhoneLayout, @NonNull RecyclerView fileView,
      @NonNull CommonBoxContainer fileViewContainer, @NonNull CommonBoxContainer groupBox,
      @NonNull RecyclerView groupView, @NonNull CommonInputLayout homeAddressLayout,
      @NonNull CommonInputLayout idNoLayout, @NonNull CommonInputLayout licenseNoLayout,
      @NonNull CommonInputLayout nicknameLayout,
      @NonNull CommonInputLayout passwordConfirmLayout,
      @NonNull CommonInputLayout passwordInputLayout, @NonNull LinearLayout passwordLayout,
      @NonNull CommonInputLayout phoneLayout, @NonNull CommonInputLayout plateNoLayout,
      @NonNull CommonInputLayout remarkLayout, @NonNull CommonInputLayout shortPhoneLayout,
      @NonNull MaterialButton submit, @NonNull CommonInputLayout timezoneLayout,
      @NonNull CommonInputLayout usernameLayout, @NonNull CommonInputLayout weightLayout) {
    this.rootView = rootView;
    this.bottomActionBar = bottomActionBar;
    this.customLayout = customLayout;
    this.dateOfJoinLayout = dateOfJoinLayout;
    this.driverStatusRow = driverStatusRow;
    this.driverTypeRow = driverTypeRow;
    this.emailLayout = emailLayout;
    this.emergencyContactLayout = emergencyContactLayout;
    this.emergencyPhoneLayout = emergencyPhoneLayout;
    this.fileView = fileView;
    this.fileViewContainer = fileViewContainer;
    this.groupBox = groupBox;
    this.groupView = groupView;
    this.homeAddressLayout = homeAddressLayout;
    this.idNoLayout = idNoLayout;
    this.licenseNoLayout = licenseNoLayout;
    this.nicknameLayout = nicknameLayout;
    this.passwordConfirmLayout = passwordConfirmLayout;
    this.passwordInputLayout = passwordInputLayout;
    this.passwordLayout = passwordLayout;
    this.phoneLayout = phoneLayout;
    this.plateNoLayout = plateNoLayout;
    this.remarkLayout = remarkLayout;
    this.shortPhoneLayout = shortPhoneLayout;
    this.submit = submit;
    this.timezoneLayout = timezoneLayout;
    this.usernameLayout = usernameLayout;
    this.weightLayout = weightLayout;
  }

  /**
   * Returns the root stored at construction, narrowed from the interface's View to RelativeLayout;
   * this is the view a caller hands to setContentView.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Form with no parent: the root gets no LayoutParams generated from a parent, and nothing is
   * attached.
   */
  @NonNull
  public static ActivityDriveraddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDriveraddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, even when attachToParent is true, so the returned
    // view is the layout's own root rather than the parent; a non-null parent still supplies
    // LayoutParams for that root.
    View root = inflater.inflate(R.layout.activity_driveradd, parent, false);
    // Attaching is done by hand after inflation; with attachToParent true the parent must be
    // non-null, because a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Finds each required view beneath rootView and throws if any is absent, so a missing view fails
   * here rather than on first use of a field. It works on any tree whose root is a RelativeLayout
   * containing all twenty-seven ids, whether or not it came from inflate.
   */
  @NonNull
  public static ActivityDriveraddBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block gives one exit for every missing view. Each failed lookup breaks out with
    // id still holding the id that failed, and only a full set of successful lookups reaches the
    // return inside the block.
    missingId: {
      // id is overwritten before each lookup so that after a break it names the view that was not
      // found. Because lookups run in this order, only the first missing id is reported.
      id = R.id.bottom_action_bar;
      LinearLayout bottomActionBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomActionBar == null) {
        break missingId;
      }

      id = R.id.custom_layout;
      LinearLayout customLayout = ViewBindings.findChildViewById(rootView, id);
      if (customLayout == null) {
        break missingId;
      }

      id = R.id.date_of_join_layout;
      CommonInputLayout dateOfJoinLayout = ViewBindings.findChildViewById(rootView, id);
      if (dateOfJoinLayout == null) {
        break missingId;
      }

      id = R.id.driver_status_row;
      CommonSelectionLayout driverStatusRow = ViewBindings.findChildViewById(rootView, id);
      if (driverStatusRow == null) {
        break missingId;
      }

      id = R.id.driver_type_row;
      CommonSelectionLayout driverTypeRow = ViewBindings.findChildViewById(rootView, id);
      if (driverTypeRow == null) {
        break missingId;
      }

      id = R.id.email_layout;
      CommonInputLayout emailLayout = ViewBindings.findChildViewById(rootView, id);
      if (emailLayout == null) {
        break missingId;
      }

      id = R.id.emergency_contact_layout;
      CommonInputLayout emergencyContactLayout = ViewBindings.findChildViewById(rootView, id);
      if (emergencyContactLayout == null) {
        break missingId;
      }

      id = R.id.emergency_phone_layout;
      CommonInputLayout emergencyPhoneLayout = ViewBindings.findChildViewById(rootView, id);
      if (emergencyPhoneLayout == null) {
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

      id = R.id.home_address_layout;
      CommonInputLayout homeAddressLayout = ViewBindings.findChildViewById(rootView, id);
      if (homeAddressLayout == null) {
        break missingId;
      }

      id = R.id.id_no_layout;
      CommonInputLayout idNoLayout = ViewBindings.findChildViewById(rootView, id);
      if (idNoLayout == null) {
        break missingId;
      }

      id = R.id.license_no_layout;
      CommonInputLayout licenseNoLayout = ViewBindings.findChildViewById(rootView, id);
      if (licenseNoLayout == null) {
        break missingId;
      }

      id = R.id.nickname_layout;
      CommonInputLayout nicknameLayout = ViewBindings.findChildViewById(rootView, id);
      if (nicknameLayout == null) {
        break missingId;
      }

      id = R.id.password_confirm_layout;
      CommonInputLayout passwordConfirmLayout = ViewBindings.findChildViewById(rootView, id);
      if (passwordConfirmLayout == null) {
        break missingId;
      }

      id = R.id.password_input_layout;
      CommonInputLayout passwordInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (passwordInputLayout == null) {
        break missingId;
      }

      id = R.id.password_layout;
      LinearLayout passwordLayout = ViewBindings.findChildViewById(rootView, id);
      if (passwordLayout == null) {
        break missingId;
      }

      id = R.id.phone_layout;
      CommonInputLayout phoneLayout = ViewBindings.findChildViewById(rootView, id);
      if (phoneLayout == null) {
        break missingId;
      }

      id = R.id.plate_no_layout;
      CommonInputLayout plateNoLayout = ViewBindings.findChildViewById(rootView, id);
      if (plateNoLayout == null) {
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

      id = R.id.username_layout;
      CommonInputLayout usernameLayout = ViewBindings.findChildViewById(rootView, id);
      if (usernameLayout == null) {
        break missingId;
      }

      id = R.id.weight_layout;
      CommonInputLayout weightLayout = ViewBindings.findChildViewById(rootView, id);
      if (weightLayout == null) {
        break missingId;
      }

      // The cast runs only after every child is found; if the root is not a RelativeLayout this
      // throws ClassCastException rather than the missing-view error.
      return new ActivityDriveraddBinding((RelativeLayout) rootView, bottomActionBar, customLayout,
          dateOfJoinLayout, driverStatusRow, driverTypeRow, emailLayout, emergencyContactLayout,
          emergencyPhoneLayout, fileView, fileViewContainer, groupBox, groupView,
          homeAddressLayout, idNoLayout, licenseNoLayout, nicknameLayout, passwordConfirmLayout,
          passwordInputLayout, passwordLayout, phoneLayout, plateNoLayout, remarkLayout,
          shortPhoneLayout, submit, timezoneLayout, usernameLayout, weightLayout);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full resource
    // name, so a missing submit button reports a name ending in id/submit instead of a raw
    // integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Nothing here catches this, so it reaches whoever called bind or either inflate overload.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
