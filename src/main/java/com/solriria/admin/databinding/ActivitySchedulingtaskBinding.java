/*
 * Binds the activity_schedulingtask layout, a RelativeLayout root with a RadioGroup and three
 * RadioButtons found beneath it, to typed fields. inflate inflates the layout and passes its root
 * to bind. bind looks up the four ids in order and throws NullPointerException naming the first
 * one missing, while the root itself fills container.
 */
package com.solriria.admin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solriria.admin.R;

public final class ActivitySchedulingtaskBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Same object as rootView and getRoot(), because bind fills it from the root instead of by id.
   */
  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final RadioButton schedulingDriver;

  @NonNull
  public final RadioButton schedulingTask;

  @NonNull
  public final RadioGroup schedulingTypeLayout;

  @NonNull
  public final RadioButton schedulingVehicle;

  /**
   * Private, so its only arguments are the ones bind supplies after every lookup has returned
   * non-null.
   */
  private ActivitySchedulingtaskBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout container, @NonNull RadioButton schedulingDriver,
      @NonNull RadioButton schedulingTask, @NonNull RadioGroup schedulingTypeLayout,
      @NonNull RadioButton schedulingVehicle) {
    this.rootView = rootView;
    this.container = container;
    this.schedulingDriver = schedulingDriver;
    this.schedulingTask = schedulingTask;
    this.schedulingTypeLayout = schedulingTypeLayout;
    this.schedulingVehicle = schedulingVehicle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySchedulingtaskBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySchedulingtaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent may be null only when attachToParent is false; attaching is done by hand below so
    // bind always gets the layout root.
    View root = inflater.inflate(R.layout.activity_schedulingtask, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySchedulingtaskBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The cast comes before any lookup, so a root that is not a RelativeLayout throws
      // ClassCastException here, before any missing id is checked.
      RelativeLayout container = (RelativeLayout) rootView;

      id = R.id.scheduling_driver;
      RadioButton schedulingDriver = ViewBindings.findChildViewById(rootView, id);
      if (schedulingDriver == null) {
        break missingId;
      }

      id = R.id.scheduling_task;
      RadioButton schedulingTask = ViewBindings.findChildViewById(rootView, id);
      if (schedulingTask == null) {
        break missingId;
      }

      id = R.id.scheduling_type_layout;
      RadioGroup schedulingTypeLayout = ViewBindings.findChildViewById(rootView, id);
      if (schedulingTypeLayout == null) {
        break missingId;
      }

      id = R.id.scheduling_vehicle;
      RadioButton schedulingVehicle = ViewBindings.findChildViewById(rootView, id);
      if (schedulingVehicle == null) {
        break missingId;
      }

      return new ActivitySchedulingtaskBinding((RelativeLayout) rootView, container,
          schedulingDriver, schedulingTask, schedulingTypeLayout, schedulingVehicle);
    }
    // Reached only after a break, with id holding the id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
