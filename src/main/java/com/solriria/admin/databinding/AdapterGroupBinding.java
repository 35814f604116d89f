/*
 * Gives typed access to the adapter_group layout: a LinearLayout holding an AppCompatCheckBox
 * (checked) and an AppCompatTextView (name). inflate inflates the layout, attaches it only when
 * asked, and calls bind. bind looks up checked and then name. It either returns a binding with
 * both views or throws a NullPointerException naming the first missing id.
 */
package com.solriria.admin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solriria.admin.R;

public final class AdapterGroupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The checkbox is a separate view from the name text, so its checked state and the label are
   * updated independently.
   */
  @NonNull
  public final AppCompatCheckBox checked;

  @NonNull
  public final AppCompatTextView name;

  private AdapterGroupBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatCheckBox checked, @NonNull AppCompatTextView name) {
    this.rootView = rootView;
    this.checked = checked;
    this.name = name;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the LinearLayout root rather than parent because attachToRoot is false; a non-null
    // parent still supplies the LayoutParams type.
    View root = inflater.inflate(R.layout.adapter_group, parent, false);
    // attachToParent true with a null parent fails here with a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Order of lookups fixes which id is reported when several are missing: checked wins over name.
   */
  @NonNull
  public static AdapterGroupBinding bind(@NonNull View rootView) {
    int id;
    // Leaving the block by break skips the return, so the throw below runs only on a missing view.
    missingId: {
      id = R.id.checked;
      AppCompatCheckBox checked = ViewBindings.findChildViewById(rootView, id);
      if (checked == null) {
        break missingId;
      }

      // Reached only if checked was found, so a failure here reports R.id.name.
      id = R.id.name;
      AppCompatTextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout, or ClassCastException is thrown.
      return new AdapterGroupBinding((LinearLayout) rootView, checked, name);
    }
    // Maps the failing id to its package:type/entry resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
