/*
 * Collects the eight child views of the dialog_mapstop layout and its MaterialCardView root into
 * final fields. It has the same fields and lookup order as DialogMapfenceBinding: close,
 * empty_text, loading_layout, number, recycler_view, remove, stop_list, stop_refresh. inflate
 * builds the tree and bind resolves the views, failing with a NullPointerException on the first
 * absent ID.
 */
package com.solriria.admin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solriria.admin.R;
import com.google.android.material.card.MaterialCardView;
import com.pelrono.view.MaterialMenuView;

public final class DialogMapstopBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  /**
   * Declared as MaterialMenuView, so the close view in the layout must be that class. A different
   * type makes bind throw ClassCastException on assignment.
   */
  @NonNull
  public final MaterialMenuView close;

  @NonNull
  public final AppCompatTextView emptyText;

  /**
   * loadingLayout and emptyText are separate views. This class only stores them and sets no
   * visibility on either.
   */
  @NonNull
  public final LinearLayout loadingLayout;

  @NonNull
  public final AppCompatTextView number;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final AppCompatTextView remove;

  @NonNull
  public final AppCompatButton stopList;

  @NonNull
  public final AppCompatButton stopRefresh;

  private DialogMapstopBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialMenuView close, @NonNull AppCompatTextView emptyText,
      @NonNull LinearLayout loadingLayout, @NonNull AppCompatTextView number,
      @NonNull RecyclerView recyclerView, @NonNull AppCompatTextView remove,
      @NonNull AppCompatButton stopList, @NonNull AppCompatButton stopRefresh) {
    this.rootView = rootView;
    this.close = close;
    this.emptyText = emptyText;
    this.loadingLayout = loadingLayout;
    this.number = number;
    this.recyclerView = recyclerView;
    this.remove = remove;
    this.stopList = stopList;
    this.stopRefresh = stopRefresh;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMapstopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMapstopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with parent for layout params but not attached. The addView below does the
    // attaching, and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_mapstop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMapstopBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each lookup so the code after this block can report which one failed.
    // For example, if only stop_refresh is missing, seven lookups pass and id ends as
    // R.id.stop_refresh.
    missingId: {
      id = R.id.close;
      MaterialMenuView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.empty_text;
      AppCompatTextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      id = R.id.loading_layout;
      LinearLayout loadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadingLayout == null) {
        break missingId;
      }

      id = R.id.number;
      AppCompatTextView number = ViewBindings.findChildViewById(rootView, id);
      if (number == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.remove;
      AppCompatTextView remove = ViewBindings.findChildViewById(rootView, id);
      if (remove == null) {
        break missingId;
      }

      id = R.id.stop_list;
      AppCompatButton stopList = ViewBindings.findChildViewById(rootView, id);
      if (stopList == null) {
        break missingId;
      }

      id = R.id.stop_refresh;
      AppCompatButton stopRefresh = ViewBindings.findChildViewById(rootView, id);
      if (stopRefresh == null) {
        break missingId;
      }

      // Reached only when all eight lookups returned non-null. The cast also requires the root
      // passed to bind to be a MaterialCardView.
      return new DialogMapstopBinding((MaterialCardView) rootView, close, emptyText, loadingLayout,
          number, recyclerView, remove, stopList, stopRefresh);
    }
    // The numeric ID is turned into its full resource name so the exception message says which
    // view was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
