/*
 * Binds the adapter_map_stop layout: a RelativeLayout root with three AppCompatTextViews
 * (groupName, name and remark) and a SwitchCompat held as switchView. inflate builds the tree from
 * the resource and hands it to bind, which needs all four children to be present. The binding
 * holds only view references and no other state, so text and switch state are read and set through
 * the fields.
 */
package com.solriria.admin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solriria.admin.R;

public final class AdapterMapStopBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final AppCompatTextView groupName;

  public final AppCompatTextView name;

  public final AppCompatTextView remark;

  public final SwitchCompat switchView;

  private AdapterMapStopBinding(RelativeLayout rootView, AppCompatTextView groupName,
      AppCompatTextView name, AppCompatTextView remark, SwitchCompat switchView) {
    this.rootView = rootView;
    this.groupName = groupName;
    this.name = name;
    this.remark = remark;
    this.switchView = switchView;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static AdapterMapStopBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static AdapterMapStopBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The layout is inflated unattached even when attachToParent is true, and parent.addView then
    // attaches it. Calling with attachToParent true and a null parent therefore fails with a
    // NullPointerException.
    View root = inflater.inflate(R.layout.adapter_map_stop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static AdapterMapStopBinding bind(View rootView) {
    // Leaves the block with id holding the first view that could not be found.
    int id;
    missingId: {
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

      id = R.id.remark;
      AppCompatTextView remark = ViewBindings.findChildViewById(rootView, id);
      if (remark == null) {
        break missingId;
      }

      // The id switch_view becomes the field switchView. Lookup order decides which missing view
      // is reported when several are absent, so switch_view is named only if all three text views
      // were found.
      id = R.id.switch_view;
      SwitchCompat switchView = ViewBindings.findChildViewById(rootView, id);
      if (switchView == null) {
        break missingId;
      }

      return new AdapterMapStopBinding((RelativeLayout) rootView, groupName, name, remark,
          switchView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
