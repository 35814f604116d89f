/*
 * Binds the views of the header_sticky layout to typed fields. The inflate methods create the
 * layout and pass its root to bind. bind looks up seven children by ID in a fixed order and throws
 * a NullPointerException naming the first one that is absent; only when all are found is the
 * binding built. The root ConstraintLayout is exposed twice, through getRoot and as searchLayout.
 */
package com.solriria.admin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solriria.admin.R;

public final class HeaderStickyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final AppCompatTextView headerCount;

  @NonNull
  public final AppCompatImageView headerIcon;

  @NonNull
  public final LinearLayout headerInfoContainer;

  @NonNull
  public final AppCompatTextView query;

  @NonNull
  public final AppCompatEditText search;

  @NonNull
  public final LinearLayout searchContainer;

  /**
   * Same object as the root view; bind sets it by cast, not by ID lookup.
   */
  @NonNull
  public final ConstraintLayout searchLayout;

  private HeaderStickyBinding(@NonNull ConstraintLayout rootView, @NonNull View divider,
      @NonNull AppCompatTextView headerCount, @NonNull AppCompatImageView headerIcon,
      @NonNull LinearLayout headerInfoContainer, @NonNull AppCompatTextView query,
      @NonNull AppCompatEditText search, @NonNull LinearLayout searchContainer,
      @NonNull ConstraintLayout searchLayout) {
    this.rootView = rootView;
    this.divider = divider;
    this.headerCount = headerCount;
    this.headerIcon = headerIcon;
    this.headerInfoContainer = headerInfoContainer;
    this.query = query;
    this.search = search;
    this.searchContainer = searchContainer;
    this.searchLayout = searchLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderStickyBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment, which leaves the root without
    // layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderStickyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the call returns the layout's own root instead of the parent;
    // attaching, if asked for, happens separately below.
    View root = inflater.inflate(R.layout.header_sticky, parent, false);
    // When true, parent must be non-null, since addView is called on it without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderStickyBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress, so the error after the labeled block can name the
    // view that was missing.
    int id;
    missingId: {
      id = R.id.divider;
      // Children are searched for only below the root; the first null result breaks out and skips
      // every later lookup.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.header_count;
      AppCompatTextView headerCount = ViewBindings.findChildViewById(rootView, id);
      if (headerCount == null) {
        break missingId;
      }

      id = R.id.header_icon;
      AppCompatImageView headerIcon = ViewBindings.findChildViewById(rootView, id);
      if (headerIcon == null) {
        break missingId;
      }

      id = R.id.header_info_container;
      LinearLayout headerInfoContainer = ViewBindings.findChildViewById(rootView, id);
      if (headerInfoContainer == null) {
        break missingId;
      }

      id = R.id.query;
      AppCompatTextView query = ViewBindings.findChildViewById(rootView, id);
      if (query == null) {
        break missingId;
      }

      id = R.id.search;
      AppCompatEditText search = ViewBindings.findChildViewById(rootView, id);
      if (search == null) {
        break missingId;
      }

      id = R.id.search_container;
      LinearLayout searchContainer = ViewBindings.findChildViewById(rootView, id);
      if (searchContainer == null) {
        break missingId;
      }

      // Both casts of the root come after all lookups, so a missing child is reported before a
      // wrong root type could raise ClassCastException.
      ConstraintLayout searchLayout = (ConstraintLayout) rootView;

      return new HeaderStickyBinding((ConstraintLayout) rootView, divider, headerCount, headerIcon,
          headerInfoContainer, query, search, searchContainer, searchLayout);
    }
    // Converts the recorded numeric ID into its resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
