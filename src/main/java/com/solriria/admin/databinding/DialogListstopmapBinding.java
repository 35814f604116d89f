/*
 * Holds typed references to the views of the dialog_liststopmap layout, whose root is a
 * LinearLayout: a container FrameLayout, data and loading LinearLayouts, a query text view, a
 * RecyclerView and a search edit text. Callers either inflate the layout through one of the two
 * inflate methods or pass an existing tree to bind. Both paths end in bind, which resolves all six
 * children by ID and throws as soon as one is absent. The root is kept private and exposed through
 * getRoot.
 */
package com.solriria.admin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solriria.admin.R;

public final class DialogListstopmapBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final LinearLayout dataLayout;

  @NonNull
  public final LinearLayout loadingLayout;

  @NonNull
  public final AppCompatTextView query;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final AppCompatEditText search;

  private DialogListstopmapBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout container,
      @NonNull LinearLayout dataLayout, @NonNull LinearLayout loadingLayout,
      @NonNull AppCompatTextView query, @NonNull RecyclerView recyclerView,
      @NonNull AppCompatEditText search) {
    this.rootView = rootView;
    this.container = container;
    this.dataLayout = dataLayout;
    this.loadingLayout = loadingLayout;
    this.query = query;
    this.recyclerView = recyclerView;
    this.search = search;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogListstopmapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogListstopmapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but without attaching lets the root take layout params from
    // parent. When attachToParent is true the root is added afterward, which requires parent to be
    // non-null.
    View root = inflater.inflate(R.layout.dialog_liststopmap, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogListstopmapBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order container, data_layout, loading_layout, query, recycler_view,
    // search, and id is updated before each. For example, a tree lacking only loading_layout
    // breaks out with id set to R.id.loading_layout, and the exception names that resource.
    missingId: {
      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.data_layout;
      LinearLayout dataLayout = ViewBindings.findChildViewById(rootView, id);
      if (dataLayout == null) {
        break missingId;
      }

      id = R.id.loading_layout;
      LinearLayout loadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadingLayout == null) {
        break missingId;
      }

      id = R.id.query;
      AppCompatTextView query = ViewBindings.findChildViewById(rootView, id);
      if (query == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.search;
      AppCompatEditText search = ViewBindings.findChildViewById(rootView, id);
      if (search == null) {
        break missingId;
      }

      // The cast requires the passed root itself to be a LinearLayout. Any other root type throws
      // ClassCastException even when all six children were found.
      return new DialogListstopmapBinding((LinearLayout) rootView, container, dataLayout,
          loadingLayout, query, recyclerView, search);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
