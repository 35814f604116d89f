/*
 * Binds the activity_schedulingcargo layout, a RelativeLayout root with six RadioButtons, a
 * RadioGroup, cancel and confirm text views and a bottom menu, to final fields. The inflate
 * overloads inflate the layout and hand the root to bind. bind looks up ten child views in a fixed
 * order and takes the root itself as container. It then either builds the binding or throws,
 * naming the first id that is missing.
 */
package com.solriria.admin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solriria.admin.R;

public final class ActivitySchedulingcargoBinding implements ViewBinding {
  /**
   * Same object as container; kept private and exposed through getRoot typed as RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout bottomMenu;

  @NonNull
  public final AppCompatTextView cancel;

  @NonNull
  public final AppCompatTextView confirm;

  /**
   * Public alias for the root view; bind fills it by casting rather than by an id lookup, so it
   * can never be the view reported as missing.
   */
  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final RadioButton schedulingCargo;

  @NonNull
  public final RadioButton schedulingDriver;

  @NonNull
  public final RadioButton schedulingGoods;

  @NonNull
  public final RadioButton schedulingOrder;

  @NonNull
  public final RadioButton schedulingTask;

  @NonNull
  public final RadioGroup schedulingTypeLayout;

  @NonNull
  public final RadioButton schedulingVehicle;

  private ActivitySchedulingcargoBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout bottomMenu, @NonNull AppCompatTextView cancel,
      @NonNull AppCompatTextView confirm, @NonNull RelativeLayout container,
      @NonNull RadioButton schedulingCargo, @NonNull RadioButton schedulingDriver,
      @NonNull RadioButton schedulingGoods, @NonNull RadioButton schedulingOrder,
      @NonNull RadioButton schedulingTask, @NonNull RadioGroup schedulingTypeLayout,
      @NonNull RadioButton schedulingVehicle) {
    this.rootView = rootView;
    this.bottomMenu = bottomMenu;
    this.cancel = cancel;
    this.confirm = confirm;
    this.container = container;
    this.schedulingCargo = schedulingCargo;
    this.schedulingDriver = schedulingDriver;
    this.schedulingGoods = schedulingGoods;
    this.schedulingOrder = schedulingOrder;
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
  public static ActivitySchedulingcargoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater gets the parent for layout params but attaching is off, so the root comes back
   * unattached; it is added by hand when asked, and a null parent with attachToParent true fails
   * at addView.
   */
  @NonNull
  public static ActivitySchedulingcargoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_schedulingcargo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySchedulingcargoBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be named in the error.
    int id;
    // Each failed lookup breaks out with id left at the id just searched, which the code after the
    // block turns into a message; only a full pass reaches the constructor.
    missingId: {
      id = R.id.bottom_menu;
      LinearLayout bottomMenu = ViewBindings.findChildViewById(rootView, id);
      if (bottomMenu == null) {
        break missingId;
      }

      id = R.id.cancel;
      AppCompatTextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.confirm;
      AppCompatTextView confirm = ViewBindings.findChildViewById(rootView, id);
      if (confirm == null) {
        break missingId;
      }

      // The root itself is taken as container without touching id, so a missing later view is
      // still reported by its own id; a root that is not a RelativeLayout throws
      // ClassCastException here.
      RelativeLayout container = (RelativeLayout) rootView;

      id = R.id.scheduling_cargo;
      RadioButton schedulingCargo = ViewBindings.findChildViewById(rootView, id);
      if (schedulingCargo == null) {
        break missingId;
      }

      id = R.id.scheduling_driver;
      RadioButton schedulingDriver = ViewBindings.findChildViewById(rootView, id);
      if (schedulingDriver == null) {
        break missingId;
      }

      id = R.id.scheduling_goods;
      RadioButton schedulingGoods = ViewBindings.findChildViewById(rootView, id);
      if (schedulingGoods == null) {
        break missingId;
      }

      id = R.id.scheduling_order;
      RadioButton schedulingOrder = ViewBindings.findChildViewById(rootView, id);
      if (schedulingOrder == null) {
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

      // rootView is cast again for the private root field, giving rootView and container the same
      // reference.
      return new ActivitySchedulingcargoBinding((RelativeLayout) rootView, bottomMenu, cancel,
          confirm, container, schedulingCargo, schedulingDriver, schedulingGoods, schedulingOrder,
          schedulingTask, schedulingTypeLayout, schedulingVehicle);
    }
    // For example, with every view present except scheduling_task, id is R.id.scheduling_task here
    // and the thrown NullPointerException names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
