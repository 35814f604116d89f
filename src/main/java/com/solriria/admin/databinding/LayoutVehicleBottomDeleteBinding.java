/*
 * Binds layout_vehicle_bottom_delete, a RelativeLayout bar with batch-delete and cancel buttons, a
 * select-all checkbox and the checkbox's container. The root is exposed twice: as rootView through
 * getRoot() and as bottomDeleteLayout. inflate creates the tree and passes it to bind. bind
 * resolves four children by id in a fixed order and throws on the first one that is absent;
 * callers then use the fields directly.
 */
package com.solriria.admin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solriria.admin.R;

public final class LayoutVehicleBottomDeleteBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The same object as rootView; bind assigns it by casting the root, not through an id lookup.
   */
  @NonNull
  public final RelativeLayout bottomDeleteLayout;

  @NonNull
  public final TextView btnBatchDelete;

  @NonNull
  public final TextView btnCancelSelect;

  /**
   * Typed as AppCompatCheckBox, so its checked state can be read and set straight from the
   * binding.
   */
  @NonNull
  public final AppCompatCheckBox checkedAll;

  @NonNull
  public final LinearLayout selectAllLayout;

  /**
   * Private; bind calls it only after the root cast and all four lookups have succeeded.
   */
  private LayoutVehicleBottomDeleteBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout bottomDeleteLayout, @NonNull TextView btnBatchDelete,
      @NonNull TextView btnCancelSelect, @NonNull AppCompatCheckBox checkedAll,
      @NonNull LinearLayout selectAllLayout) {
    this.rootView = rootView;
    this.bottomDeleteLayout = bottomDeleteLayout;
    this.btnBatchDelete = btnBatchDelete;
    this.btnCancelSelect = btnCancelSelect;
    this.checkedAll = checkedAll;
    this.selectAllLayout = selectAllLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutVehicleBottomDeleteBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout params are not resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutVehicleBottomDeleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false so that the returned view is this RelativeLayout, which is the root bind
    // casts.
    View root = inflater.inflate(R.layout.layout_vehicle_bottom_delete, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true fails here with a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutVehicleBottomDeleteBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // The cast runs before any lookup, so a root of the wrong type fails with a
      // ClassCastException before any missing-view check.
      RelativeLayout bottomDeleteLayout = (RelativeLayout) rootView;

      // Order: btn_batch_delete, btn_cancel_select, checked_all, select_all_layout.
      id = R.id.btn_batch_delete;
      TextView btnBatchDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnBatchDelete == null) {
        break missingId;
      }

      id = R.id.btn_cancel_select;
      TextView btnCancelSelect = ViewBindings.findChildViewById(rootView, id);
      if (btnCancelSelect == null) {
        break missingId;
      }

      id = R.id.checked_all;
      // The found view is cast to the variable's type on assignment, so a view with this id that
      // is not an AppCompatCheckBox throws a ClassCastException.
      AppCompatCheckBox checkedAll = ViewBindings.findChildViewById(rootView, id);
      if (checkedAll == null) {
        break missingId;
      }

      id = R.id.select_all_layout;
      LinearLayout selectAllLayout = ViewBindings.findChildViewById(rootView, id);
      if (selectAllLayout == null) {
        break missingId;
      }

      return new LayoutVehicleBottomDeleteBinding((RelativeLayout) rootView, bottomDeleteLayout,
          btnBatchDelete, btnCancelSelect, checkedAll, selectAllLayout);
    }
    // Example: if only select_all_layout is absent, id holds R.id.select_all_layout and the
    // message ends with that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
