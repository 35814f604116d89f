/*
 * Binds the adapter_manager_multi_select layout, whose LinearLayout root holds an
 * AppCompatCheckBox named checked and two TextViews, department and username. inflate creates the
 * view tree and passes it to bind. bind looks each child up in a fixed order and throws on the
 * first one that is missing, so a built binding never holds a null field.
 */
package com.solriria.admin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solriria.admin.R;

public final class AdapterManagerMultiSelectBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final AppCompatCheckBox checked;

  public final TextView department;

  public final TextView username;

  private AdapterManagerMultiSelectBinding(LinearLayout rootView, AppCompatCheckBox checked,
      TextView department, TextView username) {
    this.rootView = rootView;
    this.checked = checked;
    this.department = department;
    this.username = username;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static AdapterManagerMultiSelectBinding inflate(LayoutInflater inflater) {
    // With a null parent the inflater has no container to build layout params from, so the root's
    // layout_ attributes are dropped and nothing is attached.
    return inflate(inflater, null, false);
  }

  public static AdapterManagerMultiSelectBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.adapter_manager_multi_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static AdapterManagerMultiSelectBinding bind(View rootView) {
    // Leaves the block with id holding the first view that could not be found.
    int id;
    missingId: {
      id = R.id.checked;
      AppCompatCheckBox checked = ViewBindings.findChildViewById(rootView, id);
      if (checked == null) {
        break missingId;
      }

      id = R.id.department;
      TextView department = ViewBindings.findChildViewById(rootView, id);
      if (department == null) {
        break missingId;
      }

      id = R.id.username;
      TextView username = ViewBindings.findChildViewById(rootView, id);
      if (username == null) {
        break missingId;
      }

      return new AdapterManagerMultiSelectBinding((LinearLayout) rootView, checked, department,
          username);
    }
    // Turns the numeric id into its full resource name, for example the checked id into a name
    // ending in id/checked, so the message says which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
