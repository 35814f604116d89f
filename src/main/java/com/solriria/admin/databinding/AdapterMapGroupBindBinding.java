/*
 * Binds the adapter_map_group_bind layout: a RelativeLayout root with an AppCompatCheckBox named
 * checked and two AppCompatTextViews, groupName and name. Both inflate overloads end in bind. bind
 * resolves the three children by id in the order checked, group_name, name and stops at the first
 * one that is missing.
 */
package com.solriria.admin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solriria.admin.R;

public final class AdapterMapGroupBindBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final AppCompatCheckBox checked;

  public final AppCompatTextView groupName;

  public final AppCompatTextView name;

  private AdapterMapGroupBindBinding(RelativeLayout rootView, AppCompatCheckBox checked,
      AppCompatTextView groupName, AppCompatTextView name) {
    this.rootView = rootView;
    this.checked = checked;
    this.groupName = groupName;
    this.name = name;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static AdapterMapGroupBindBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static AdapterMapGroupBindBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // This always inflates unattached and adds the root by hand afterwards, so the returned
    // binding is built from the same root whether or not it was attached.
    View root = inflater.inflate(R.layout.adapter_map_group_bind, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static AdapterMapGroupBindBinding bind(View rootView) {
    // Leaves the block with id holding the first view that could not be found.
    int id;
    missingId: {
      id = R.id.checked;
      AppCompatCheckBox checked = ViewBindings.findChildViewById(rootView, id);
      if (checked == null) {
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

      return new AdapterMapGroupBindBinding((RelativeLayout) rootView, checked, groupName, name);
    }
    // If only name were missing, id would still hold R.id.name here and the message would name
    // that view; the views found earlier are discarded.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
