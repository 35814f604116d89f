/*
 * Binds the adapter_my_group_setting_item layout: a RelativeLayout root with an AppCompatCheckBox
 * named checked and an AppCompatTextView named name. inflate produces the view tree and delegates
 * to bind, which finds both children by id and throws if either is absent. getRoot returns the
 * same root that was inflated or passed in.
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

public final class AdapterMyGroupSettingItemBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final AppCompatCheckBox checked;

  public final AppCompatTextView name;

  private AdapterMyGroupSettingItemBinding(RelativeLayout rootView, AppCompatCheckBox checked,
      AppCompatTextView name) {
    this.rootView = rootView;
    this.checked = checked;
    this.name = name;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static AdapterMyGroupSettingItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static AdapterMyGroupSettingItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.adapter_my_group_setting_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Needs a view inflated from this layout, or one with the same ids and a RelativeLayout root.
   * The children may sit at any depth under it, because the lookup searches the root's
   * descendants.
   */
  public static AdapterMyGroupSettingItemBinding bind(View rootView) {
    // Leaves the block with id holding the first view that could not be found.
    int id;
    missingId: {
      id = R.id.checked;
      AppCompatCheckBox checked = ViewBindings.findChildViewById(rootView, id);
      if (checked == null) {
        break missingId;
      }

      id = R.id.name;
      AppCompatTextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      return new AdapterMyGroupSettingItemBinding((RelativeLayout) rootView, checked, name);
    }
    // With two lookups, id here is either R.id.checked or R.id.name, whichever failed first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
