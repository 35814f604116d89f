/*
 * Gives typed access to the single AppCompatCheckBox, id name, inside the adapter_filter_section
 * layout, whose root is a LinearLayout. inflate inflates the layout and passes the root to bind.
 * bind finds the checkbox or throws a NullPointerException naming the id.
 */
package com.solriria.admin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solriria.admin.R;

public final class AdapterFilterSectionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Looked up under the id name. It is a checkbox, so it carries both a label and a checked state.
   */
  @NonNull
  public final AppCompatCheckBox name;

  private AdapterFilterSectionBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatCheckBox name) {
    this.rootView = rootView;
    this.name = name;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterFilterSectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterFilterSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the section root itself; the caller's attachToParent flag is applied
    // by hand just after.
    View root = inflater.inflate(R.layout.adapter_filter_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * With only one required child, the failure path can only ever report R.id.name.
   */
  @NonNull
  public static AdapterFilterSectionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Set before the lookup so the error path after the block can turn it into a resource name.
      id = R.id.name;
      AppCompatCheckBox name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      // The root is cast to LinearLayout here, so a root of another type throws
      // ClassCastException.
      return new AdapterFilterSectionBinding((LinearLayout) rootView, name);
    }
    // Reached only when the checkbox is missing. getResourceName yields a name ending in id/name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
