/*
 * Resolves the eight child views of the dialog_mapfence layout into final fields held together
 * with its MaterialCardView root. The inflate overloads build the tree, then bind looks up close,
 * empty_text, loading_layout, number, recycler_view, remove, stop_list and stop_refresh in that
 * order. A missing ID aborts binding with a NullPointerException naming it, so a half-filled
 * holder is never returned.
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

public final class DialogMapfenceBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  /**
   * Typed as MaterialMenuView from com.pelrono.view. The view with ID close in the layout must be
   * of that class, or the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final MaterialMenuView close;

  @NonNull
  public final AppCompatTextView emptyText;

  @NonNull
  public final LinearLayout loadingLayout;

  @NonNull
  public final AppCompatTextView number;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final AppCompatTextView remove;

  /**
   * stopList and stopRefresh are both AppCompatButton and differ only in the ID they are bound
   * from, stop_list and stop_refresh.
   */
  @NonNull
  public final AppCompatButton stopList;

  @NonNull
  public final AppCompatButton stopRefresh;

  private DialogMapfenceBinding(@NonNull MaterialCardView rootView,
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
  public static DialogMapfenceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMapfenceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated against parent but left detached. Attaching happens next only when
    // requested, and then parent must not be null.
    View root = inflater.inflate(R.layout.dialog_mapfence, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMapfenceBinding bind(@NonNull View rootView) {
    int id;
    // A break leaves id at the last ID tried. For instance, in a layout with every view except
    // remove, close, empty_text, loading_layout, number and recycler_view are found. The sixth
    // lookup then fails, so id is R.id.remove and the exception message ends with that resource's
    // name.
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

      return new DialogMapfenceBinding((MaterialCardView) rootView, close, emptyText, loadingLayout,
          number, recyclerView, remove, stopList, stopRefresh);
    }
    // getResourceName turns the numeric ID into its full resource name, with package, type and
    // entry, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
