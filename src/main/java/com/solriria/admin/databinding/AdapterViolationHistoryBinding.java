/*
 * Binds the adapter_violation_history layout, a LinearLayout with a single plate_no text view. The
 * inflate overloads inflate the layout and pass the root to bind. bind looks up the one child and
 * throws if it is absent.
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

public final class AdapterViolationHistoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView plateNo;

  private AdapterViolationHistoryBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView plateNo) {
    this.rootView = rootView;
    this.plateNo = plateNo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterViolationHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only provides layout params during inflation. It must be non-null when
   * attachToParent is true, because addView is called on it.
   */
  @NonNull
  public static AdapterViolationHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.adapter_violation_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterViolationHistoryBinding bind(@NonNull View rootView) {
    // Only one view is needed, so the missing check throws inline without the labeled-block
    // pattern.
    int id = R.id.plate_no;
    AppCompatTextView plateNo = ViewBindings.findChildViewById(rootView, id);
    if (plateNo == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root must be a LinearLayout, otherwise this cast throws ClassCastException after the
    // lookup succeeds.
    return new AdapterViolationHistoryBinding((LinearLayout) rootView, plateNo);
  }
}
