/*
 * Binds the header_violation_history layout to typed fields for its two child views, under a
 * LinearLayout root. The inflate methods pass the inflated root to bind. bind finds both children
 * by ID and throws a NullPointerException that names whichever ID it finds missing first.
 */
package com.solriria.admin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solriria.admin.R;
import com.google.android.material.internal.FlowLayout;

public final class HeaderViolationHistoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView clearHistory;

  @NonNull
  public final FlowLayout historyFlow;

  private HeaderViolationHistoryBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView clearHistory, @NonNull FlowLayout historyFlow) {
    this.rootView = rootView;
    this.clearHistory = clearHistory;
    this.historyFlow = historyFlow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderViolationHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is used, so the root is inflated detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderViolationHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the layout root is returned instead of the parent, which is what
    // bind needs.
    View root = inflater.inflate(R.layout.header_violation_history, parent, false);
    // Requires a non-null parent when true, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderViolationHistoryBinding bind(@NonNull View rootView) {
    // Holds the ID of the current lookup so the error can name the one that was not found.
    int id;
    missingId: {
      id = R.id.clear_history;
      // Looked for only among the root's descendants; a null result skips the next lookup and goes
      // to the error.
      AppCompatImageView clearHistory = ViewBindings.findChildViewById(rootView, id);
      if (clearHistory == null) {
        break missingId;
      }

      id = R.id.history_flow;
      FlowLayout historyFlow = ViewBindings.findChildViewById(rootView, id);
      if (historyFlow == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the root is not a LinearLayout.
      return new HeaderViolationHistoryBinding((LinearLayout) rootView, clearHistory, historyFlow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
