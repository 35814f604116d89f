/*
 * Gives typed access to the adapter_list_file layout, a RelativeLayout holding an
 * AppCompatImageView (del) and an AppCompatTextView (name). inflate inflates the layout, attaches
 * it only when asked, and passes the root to bind. bind looks up del and then name. It either
 * returns a binding with both or throws a NullPointerException naming the first missing id.
 */
package com.solriria.admin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solriria.admin.R;

public final class AdapterListFileBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView del;

  @NonNull
  public final AppCompatTextView name;

  /**
   * Private, so instances only come from bind, after both children were checked for null.
   */
  private AdapterListFileBinding(@NonNull RelativeLayout rootView, @NonNull AppCompatImageView del,
      @NonNull AppCompatTextView name) {
    this.rootView = rootView;
    this.del = del;
    this.name = name;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterListFileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterListFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false returns the RelativeLayout root itself; a non-null parent is still used for
    // LayoutParams.
    View root = inflater.inflate(R.layout.adapter_list_file, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a RelativeLayout, since bind casts it to that type when building the binding.
   */
  @NonNull
  public static AdapterListFileBinding bind(@NonNull View rootView) {
    int id;
    // A break from either check skips the return and falls through to the throw, with id set to
    // the lookup that failed.
    missingId: {
      id = R.id.del;
      AppCompatImageView del = ViewBindings.findChildViewById(rootView, id);
      if (del == null) {
        break missingId;
      }

      id = R.id.name;
      AppCompatTextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      // Both children were found, so every constructor argument is non-null.
      return new AdapterListFileBinding((RelativeLayout) rootView, del, name);
    }
    // Turns the failing id, for example R.id.del if the image view is absent, into its resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
