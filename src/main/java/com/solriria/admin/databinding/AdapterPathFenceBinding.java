/*
 * Binds the adapter_path_fence layout, whose LinearLayout root holds three AppCompatTextViews:
 * alarm, groupName and name. Both inflate overloads funnel into bind. bind resolves the children
 * in that order and throws a NullPointerException naming the first missing id, so a returned
 * binding has no null fields.
 */
package com.solriria.admin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solriria.admin.R;

public final class AdapterPathFenceBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final AppCompatTextView alarm;

  public final AppCompatTextView groupName;

  public final AppCompatTextView name;

  private AdapterPathFenceBinding(LinearLayout rootView, AppCompatTextView alarm,
      AppCompatTextView groupName, AppCompatTextView name) {
    this.rootView = rootView;
    this.alarm = alarm;
    this.groupName = groupName;
    this.name = name;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static AdapterPathFenceBinding inflate(LayoutInflater inflater) {
    // Delegates with no parent and no attachment, so the root gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  public static AdapterPathFenceBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.adapter_path_fence, parent, false);
    if (attachToParent) {
      // Attaching here, after inflating with attach false, keeps inflate returning the layout's
      // own root instead of the parent.
      parent.addView(root);
    }
    return bind(root);
  }

  public static AdapterPathFenceBinding bind(View rootView) {
    // Leaves the block with id holding the first view that could not be found.
    int id;
    missingId: {
      id = R.id.alarm;
      AppCompatTextView alarm = ViewBindings.findChildViewById(rootView, id);
      if (alarm == null) {
        break missingId;
      }

      id = R.id.group_name;
      AppCompatTextView groupName = ViewBindings.findChildViewById(rootView, id);
      if (groupName == null) {
        break missingId;
      }

      id = R.id.name;
      AppCompatTextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      // The cast assumes the root is a LinearLayout; a root of another class throws
      // ClassCastException before any binding exists.
      return new AdapterPathFenceBinding((LinearLayout) rootView, alarm, groupName, name);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
