/*
 * Gives typed access to the adapter_filter layout: a LinearLayout holding a RecyclerView, an
 * AppCompatEditText and an AppCompatTextView. inflate inflates the layout, optionally adds it to a
 * parent, and passes the root to bind. bind finds content_view, search and title in that order. It
 * returns only when all three are present and otherwise throws naming the first one missing.
 */
package com.solriria.admin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solriria.admin.R;

public final class AdapterFilterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The RecyclerView found under content_view. Its adapter and layout manager are not set here and
   * are left to the caller.
   */
  @NonNull
  public final RecyclerView contentView;

  /**
   * The editable field found under the search id.
   */
  @NonNull
  public final AppCompatEditText search;

  @NonNull
  public final AppCompatTextView title;

  private AdapterFilterBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView contentView, @NonNull AppCompatEditText search,
      @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.contentView = contentView;
    this.search = search;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root itself, so bind below receives the
    // LinearLayout rather than parent.
    View root = inflater.inflate(R.layout.adapter_filter, parent, false);
    // Attaching by hand after inflation. A null parent with attachToParent true throws a
    // NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Fails with ClassCastException at construction if the root is not a LinearLayout, and with
   * NullPointerException if any of the three children is absent.
   */
  @NonNull
  public static AdapterFilterBinding bind(@NonNull View rootView) {
    int id;
    // A break from any check skips the return and lands on the throw below, with id left at the
    // failing lookup.
    missingId: {
      id = R.id.content_view;
      RecyclerView contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      id = R.id.search;
      AppCompatEditText search = ViewBindings.findChildViewById(rootView, id);
      if (search == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // All three children were found, so no constructor argument is null.
      return new AdapterFilterBinding((LinearLayout) rootView, contentView, search, title);
    }
    // Converts the failing integer id to its package:type/entry resource name, for example one
    // ending in id/search, for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
