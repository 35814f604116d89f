/*
 * Binds the adapter_recycler_section layout, whose root is a single AppCompatTextView with no
 * children to look up, so the binding just wraps that view and getRoot returns it.
 */
package com.solriria.admin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.solriria.admin.R;

public final class AdapterRecyclerSectionBinding implements ViewBinding {
  private final AppCompatTextView rootView;

  private AdapterRecyclerSectionBinding(AppCompatTextView rootView) {
    this.rootView = rootView;
  }

  @Override
  public AppCompatTextView getRoot() {
    return rootView;
  }

  public static AdapterRecyclerSectionBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static AdapterRecyclerSectionBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.adapter_recycler_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static AdapterRecyclerSectionBinding bind(View rootView) {
    // With no child lookups there is no missing-id case. The only check is that a view was passed,
    // and a root that is not an AppCompatTextView fails the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new AdapterRecyclerSectionBinding((AppCompatTextView) rootView);
  }
}
