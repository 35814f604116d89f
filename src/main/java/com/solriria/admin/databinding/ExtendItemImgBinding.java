/*
 * Binds the extend_item_img layout, a RelativeLayout root with a name text view and a RecyclerView
 * with the id other_recycler_view, to typed fields. inflate creates the tree and calls bind, which
 * looks up name first and other_recycler_view second, then builds the binding. A layout that lacks
 * either id fails in bind with an exception naming it; the RecyclerView gets no adapter or layout
 * manager here.
 */
package com.solriria.admin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solriria.admin.R;

public final class ExtendItemImgBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatTextView name;

  @NonNull
  public final RecyclerView otherRecyclerView;

  private ExtendItemImgBinding(@NonNull RelativeLayout rootView, @NonNull AppCompatTextView name,
      @NonNull RecyclerView otherRecyclerView) {
    this.rootView = rootView;
    this.name = name;
    this.otherRecyclerView = otherRecyclerView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExtendItemImgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExtendItemImgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here so the root's layout attributes are read against the parent without
    // adding it; with attachToParent true the parent must be non-null.
    View root = inflater.inflate(R.layout.extend_item_img, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExtendItemImgBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block so its resource name can be reported.
    int id;
    missingId: {
      id = R.id.name;
      AppCompatTextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.other_recycler_view;
      RecyclerView otherRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (otherRecyclerView == null) {
        break missingId;
      }

      // The cast needs a RelativeLayout root; another root type throws ClassCastException.
      return new ExtendItemImgBinding((RelativeLayout) rootView, name, otherRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
