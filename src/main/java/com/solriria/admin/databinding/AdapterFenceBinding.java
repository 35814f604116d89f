/*
 * Gives typed access to the views of the adapter_fence layout, a LinearLayout with nine required
 * children: eight AppCompatTextViews and one SwitchCompat. You get an instance from inflate, which
 * inflates the layout and passes its root to bind, or by calling bind on a view you already hold.
 * bind looks up each child by id in a fixed order. It either builds the object with all nine found
 * or throws, naming the first id it could not find, so a returned binding never has a null field.
 * All fields are final and are set once in the private constructor.
 */
package com.solriria.admin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solriria.admin.R;

public final class AdapterFenceBinding implements ViewBinding {
  /**
   * The layout's root view. getRoot returns this same object, and that root is what gets added to
   * a parent or displayed.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView checkVehicle;

  @NonNull
  public final AppCompatTextView enterContent;

  @NonNull
  public final AppCompatTextView groupName;

  @NonNull
  public final AppCompatTextView inOut;

  @NonNull
  public final AppCompatTextView location;

  @NonNull
  public final AppCompatTextView outContent;

  @NonNull
  public final AppCompatTextView plateNo;

  @NonNull
  public final SwitchCompat switchView;

  @NonNull
  public final AppCompatTextView type;

  /**
   * Private, so every instance comes through bind, which has already checked each argument for
   * null.
   */
  private AdapterFenceBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView checkVehicle, @NonNull AppCompatTextView enterContent,
      @NonNull AppCompatTextView groupName, @NonNull AppCompatTextView inOut,
      @NonNull AppCompatTextView location, @NonNull AppCompatTextView outContent,
      @NonNull AppCompatTextView plateNo, @NonNull SwitchCompat switchView,
      @NonNull AppCompatTextView type) {
    this.rootView = rootView;
    this.checkVehicle = checkVehicle;
    this.enterContent = enterContent;
    this.groupName = groupName;
    this.inOut = inOut;
    this.location = location;
    this.outContent = outContent;
    this.plateNo = plateNo;
    this.switchView = switchView;
    this.type = type;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout attributes have no container to build
   * LayoutParams from and are dropped, and nothing is attached.
   */
  @NonNull
  public static AdapterFenceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterFenceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false so the inflater returns the layout's own root rather than parent; a
    // non-null parent is still used to build matching LayoutParams.
    View root = inflater.inflate(R.layout.adapter_fence, parent, false);
    // Attaching is done here by hand so bind gets the row itself. With attachToParent true, parent
    // must be non-null or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a LinearLayout, or the cast at construction throws ClassCastException even
   * after all nine lookups succeed.
   */
  @NonNull
  public static AdapterFenceBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the error path. A full success
    // returns from inside the block, so the code after it runs only on failure.
    missingId: {
      // id is assigned before every lookup so the error path reports the right one. Example: if
      // check_vehicle and enter_content resolve but group_name does not, id holds R.id.group_name
      // at the break.
      id = R.id.check_vehicle;
      AppCompatTextView checkVehicle = ViewBindings.findChildViewById(rootView, id);
      if (checkVehicle == null) {
        break missingId;
      }

      id = R.id.enter_content;
      AppCompatTextView enterContent = ViewBindings.findChildViewById(rootView, id);
      if (enterContent == null) {
        break missingId;
      }

      id = R.id.group_name;
      AppCompatTextView groupName = ViewBindings.findChildViewById(rootView, id);
      if (groupName == null) {
        break missingId;
      }

      id = R.id.in_out;
      AppCompatTextView inOut = ViewBindings.findChildViewById(rootView, id);
      if (inOut == null) {
        break missingId;
      }

      id = R.id.location;
      AppCompatTextView location = ViewBindings.findChildViewById(rootView, id);
      if (location == null) {
        break missingId;
      }

      id = R.id.out_content;
      AppCompatTextView outContent = ViewBindings.findChildViewById(rootView, id);
      if (outContent == null) {
        break missingId;
      }

      id = R.id.plate_no;
      AppCompatTextView plateNo = ViewBindings.findChildViewById(rootView, id);
      if (plateNo == null) {
        break missingId;
      }

      id = R.id.switch_view;
      SwitchCompat switchView = ViewBindings.findChildViewById(rootView, id);
      if (switchView == null) {
        break missingId;
      }

      id = R.id.type;
      AppCompatTextView type = ViewBindings.findChildViewById(rootView, id);
      if (type == null) {
        break missingId;
      }

      return new AdapterFenceBinding((LinearLayout) rootView, checkVehicle, enterContent, groupName,
          inOut, location, outContent, plateNo, switchView, type);
    }
    // getResourceName turns the integer id into its package:type/entry name, so the message ends
    // with something like id/group_name and names the view that is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
