/*
 * Wraps the views of the dialog_my_group_setting layout in typed final fields. The root is a
 * MaterialCardView holding title texts, a RecyclerView, two dividers, a close control and a bottom
 * bar with cancel and confirm texts. inflate builds the tree and hands its root to bind. bind
 * checks each required child by id and builds the binding only when all ten are found; otherwise
 * it throws with the name of the first missing id.
 */
package com.solriria.admin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solriria.admin.R;
import com.google.android.material.card.MaterialCardView;
import com.pelrono.view.MaterialMenuView;

/**
 * Fields are final and set once, so each instance refers to one view tree for its whole life.
 */
public final class DialogMyGroupSettingBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final LinearLayout bottomBar;

  @NonNull
  public final AppCompatTextView cancel;

  @NonNull
  public final MaterialMenuView close;

  @NonNull
  public final AppCompatTextView confirm;

  /**
   * Both dividers are looked up as plain View, so only View methods can be used on them without a
   * cast.
   */
  @NonNull
  public final View dividerBottom;

  @NonNull
  public final View dividerTop;

  /**
   * Only the reference is held; nothing in this class sets an adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final AppCompatTextView sectionTitle;

  @NonNull
  public final AppCompatTextView subtitle;

  @NonNull
  public final AppCompatTextView title;

  /**
   * Private, so bind is the only way to get an instance; it stores the references without checking
   * them.
   */
  private DialogMyGroupSettingBinding(@NonNull MaterialCardView rootView,
      @NonNull LinearLayout bottomBar, @NonNull AppCompatTextView cancel,
      @NonNull MaterialMenuView close, @NonNull AppCompatTextView confirm,
      @NonNull View dividerBottom, @NonNull View dividerTop, @NonNull RecyclerView recyclerView,
      @NonNull AppCompatTextView sectionTitle, @NonNull AppCompatTextView subtitle,
      @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.bottomBar = bottomBar;
    this.cancel = cancel;
    this.close = close;
    this.confirm = confirm;
    this.dividerBottom = dividerBottom;
    this.dividerTop = dividerTop;
    this.recyclerView = recyclerView;
    this.sectionTitle = sectionTitle;
    this.subtitle = subtitle;
    this.title = title;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    // Returns the card as a MaterialCardView rather than a plain View, so no cast is needed.
    return rootView;
  }

  @NonNull
  public static DialogMyGroupSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMyGroupSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params, but attach is false so the inflater returns the root,
    // which bind needs. If attachToParent is true and parent is null, parent.addView throws.
    View root = inflater.inflate(R.layout.dialog_my_group_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMyGroupSettingBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // Lookups run in the order below and stop at the first failure. If bottom_bar and title were
    // both absent, id would hold bottom_bar and the message would name it.
    missingId: {
      id = R.id.bottom_bar;
      LinearLayout bottomBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomBar == null) {
        break missingId;
      }

      id = R.id.cancel;
      AppCompatTextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.close;
      MaterialMenuView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.confirm;
      AppCompatTextView confirm = ViewBindings.findChildViewById(rootView, id);
      if (confirm == null) {
        break missingId;
      }

      id = R.id.divider_bottom;
      View dividerBottom = ViewBindings.findChildViewById(rootView, id);
      if (dividerBottom == null) {
        break missingId;
      }

      id = R.id.divider_top;
      View dividerTop = ViewBindings.findChildViewById(rootView, id);
      if (dividerTop == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      // A view with this id that is not a RecyclerView fails with ClassCastException at this
      // assignment rather than reaching the error path.
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.section_title;
      AppCompatTextView sectionTitle = ViewBindings.findChildViewById(rootView, id);
      if (sectionTitle == null) {
        break missingId;
      }

      id = R.id.subtitle;
      AppCompatTextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a MaterialCardView, even when every
      // child was found.
      return new DialogMyGroupSettingBinding((MaterialCardView) rootView, bottomBar, cancel, close,
          confirm, dividerBottom, dividerTop, recyclerView, sectionTitle, subtitle, title);
    }
    // getResourceName gives the id in package:type/entry form, so the message names the missing
    // view readably.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
