/*
 * Holds typed references to the views of the adapter_list_stop_map_item layout: a RelativeLayout
 * root with two AppCompatTextView children, address and name, and a MaterialMenuView named
 * checked. Callers either inflate the layout, which then hands the new view to bind, or pass an
 * already inflated row to bind directly. bind resolves each child by id and throws if any is
 * absent, so every public field is non-null once an instance exists.
 */
package com.solriria.admin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solriria.admin.R;
import com.pelrono.view.MaterialMenuView;

public final class AdapterListStopMapItemBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final AppCompatTextView address;

  public final MaterialMenuView checked;

  public final AppCompatTextView name;

  private AdapterListStopMapItemBinding(RelativeLayout rootView, AppCompatTextView address,
      MaterialMenuView checked, AppCompatTextView name) {
    this.rootView = rootView;
    this.address = address;
    this.checked = checked;
    this.name = name;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static AdapterListStopMapItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static AdapterListStopMapItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params from the root's XML
    // attributes. Attachment happens separately below, so attachToParent true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.adapter_list_stop_map_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static AdapterListStopMapItemBinding bind(View rootView) {
    // Leaves the block with id holding the first view that could not be found.
    int id;
    missingId: {
      id = R.id.address;
      AppCompatTextView address = ViewBindings.findChildViewById(rootView, id);
      if (address == null) {
        break missingId;
      }

      id = R.id.checked;
      MaterialMenuView checked = ViewBindings.findChildViewById(rootView, id);
      if (checked == null) {
        break missingId;
      }

      id = R.id.name;
      AppCompatTextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      // The cast requires rootView to be the layout's RelativeLayout root; a root of any other
      // view type throws ClassCastException.
      return new AdapterListStopMapItemBinding((RelativeLayout) rootView, address, checked, name);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
