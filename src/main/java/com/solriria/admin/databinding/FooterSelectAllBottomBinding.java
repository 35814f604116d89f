/*
 * Wraps the inflated footer_select_all_bottom layout so callers get its RelativeLayout root and
 * the checked_all checkbox as typed fields instead of repeated lookups. Both inflate overloads
 * create the view and end in bind, and code that already holds the inflated view can call bind
 * directly. bind resolves the checkbox once, so the fields stay fixed afterwards.
 */
package com.solriria.admin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solriria.admin.R;

public final class FooterSelectAllBottomBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatCheckBox checkedAll;

  private FooterSelectAllBottomBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatCheckBox checkedAll) {
    this.rootView = rootView;
    this.checkedAll = checkedAll;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FooterSelectAllBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FooterSelectAllBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false, so it only supplies layout parameters for the
    // new root. When asked, attaching happens on the next line, which therefore needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.footer_select_all_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FooterSelectAllBottomBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block to report its id.
    int id;
    missingId: {
      id = R.id.checked_all;
      AppCompatCheckBox checkedAll = ViewBindings.findChildViewById(rootView, id);
      if (checkedAll == null) {
        break missingId;
      }

      // The root must be a RelativeLayout; any other root type fails this cast with a
      // ClassCastException.
      return new FooterSelectAllBottomBinding((RelativeLayout) rootView, checkedAll);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
