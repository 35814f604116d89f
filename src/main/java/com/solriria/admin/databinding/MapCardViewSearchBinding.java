/*
 * Binds map_card_view_search, a CardView that contains a search text field, its icon and a
 * RecyclerView. inflate builds the tree and passes it to bind. bind finds the three children by
 * id, then either builds the binding or throws naming the first missing id. The RecyclerView is
 * exposed as it is; no adapter or layout manager is set here.
 */
package com.solriria.admin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solriria.admin.R;

public final class MapCardViewSearchBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Exposed without configuration; callers must attach an adapter and layout manager themselves.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final AppCompatEditText search;

  @NonNull
  public final AppCompatImageView searchIcon;

  /**
   * Private; bind calls it only once all three children exist.
   */
  private MapCardViewSearchBinding(@NonNull CardView rootView,
      @NonNull RecyclerView recyclerView, @NonNull AppCompatEditText search,
      @NonNull AppCompatImageView searchIcon) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.search = search;
    this.searchIcon = searchIcon;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static MapCardViewSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attach, so the card's XML layout params are not resolved against a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MapCardViewSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false, so the CardView itself comes back and is what bind casts.
    View root = inflater.inflate(R.layout.map_card_view_search, parent, false);
    if (attachToParent) {
      // Throws a NullPointerException when attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MapCardViewSearchBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Lookups run in order: recycler_view, search, search_icon. The first absent one decides the
    // error.
    missingId: {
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

      id = R.id.search_icon;
      AppCompatImageView searchIcon = ViewBindings.findChildViewById(rootView, id);
      if (searchIcon == null) {
        break missingId;
      }

      // The CardView cast happens only after every child is found.
      return new MapCardViewSearchBinding((CardView) rootView, recyclerView, search, searchIcon);
    }
    // Converts the saved numeric id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
