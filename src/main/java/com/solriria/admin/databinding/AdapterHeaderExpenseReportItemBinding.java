/*
 * Gives typed access to the single AppCompatTextView, id title, in the
 * adapter_header_expense_report_item layout, whose root is a LinearLayout. inflate inflates the
 * layout, attaches it only if asked, and passes the root to bind. bind returns a binding when
 * title is present and throws a NullPointerException naming it when it is not.
 */
package com.solriria.admin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solriria.admin.R;

public final class AdapterHeaderExpenseReportItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The only child view exposed, found under the title id.
   */
  @NonNull
  public final AppCompatTextView title;

  private AdapterHeaderExpenseReportItemBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterHeaderExpenseReportItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterHeaderExpenseReportItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the LinearLayout root, with a non-null parent used
    // only to build its LayoutParams.
    View root = inflater.inflate(R.layout.adapter_header_expense_report_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * With one required child, any failure reports R.id.title; a root that is not a LinearLayout
   * fails later at the cast.
   */
  @NonNull
  public static AdapterHeaderExpenseReportItemBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block separates the single success return from the shared failure path below it.
    missingId: {
      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Cast to LinearLayout is unchecked beyond the JVM's own check, which throws
      // ClassCastException on mismatch.
      return new AdapterHeaderExpenseReportItemBinding((LinearLayout) rootView, title);
    }
    // Converts R.id.title into its package:type/entry name, so the message identifies the missing
    // view by name rather than by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
