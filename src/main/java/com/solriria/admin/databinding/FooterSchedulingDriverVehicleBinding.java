/*
 * Binds the footer_scheduling_driver_vehicle layout to two typed fields: an add_content_text text
 * view found by id, and addDriverVehicleLayout, which is the LinearLayout root itself. inflate
 * builds the views and calls bind. Only one child lookup can fail, so any missing-view exception
 * names add_content_text.
 */
package com.solriria.admin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solriria.admin.R;

public final class FooterSchedulingDriverVehicleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView addContentText;

  @NonNull
  public final LinearLayout addDriverVehicleLayout;

  private FooterSchedulingDriverVehicleBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView addContentText, @NonNull LinearLayout addDriverVehicleLayout) {
    this.rootView = rootView;
    this.addContentText = addContentText;
    this.addDriverVehicleLayout = addDriverVehicleLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FooterSchedulingDriverVehicleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FooterSchedulingDriverVehicleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the parent only shapes the root's layout params; with attachToParent true
    // the parent must be non-null for addView.
    View root = inflater.inflate(R.layout.footer_scheduling_driver_vehicle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FooterSchedulingDriverVehicleBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block so its resource name can be reported.
    int id;
    missingId: {
      id = R.id.add_content_text;
      AppCompatTextView addContentText = ViewBindings.findChildViewById(rootView, id);
      if (addContentText == null) {
        break missingId;
      }

      // The root itself fills this field rather than a child found by id, since the lookup
      // searches only below the root; getRoot and addDriverVehicleLayout therefore return the same
      // view object.
      LinearLayout addDriverVehicleLayout = (LinearLayout) rootView;

      // Both casts apply to the same object, so a root that is not a LinearLayout already fails at
      // the cast above.
      return new FooterSchedulingDriverVehicleBinding((LinearLayout) rootView, addContentText,
          addDriverVehicleLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
