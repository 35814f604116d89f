/*
 * Wraps the view tree inflated from layout header_fragment_home in an object with typed references
 * to its ConstraintLayout root and sixteen descendants found by id. Callers either inflate, which
 * creates the tree and hands it to bind, or call bind directly on a tree they already hold. bind
 * looks the views up one by one in a fixed sequence and builds the object through the private
 * constructor only after every lookup has succeeded. Otherwise it throws a NullPointerException
 * that names the first id it failed to find, so every public field of a returned binding is
 * non-null.
 */
package com.solriria.admin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextSwitcher;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solriria.admin.R;
import com.solriria.photopicker.view.BannerView;
import com.google.android.material.card.MaterialCardView;

public final class HeaderFragmentHomeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed only as View, so a view of any class carrying id badge satisfies the lookup.
   */
  @NonNull
  public final View badge;

  @NonNull
  public final BannerView bannerCast;

  @NonNull
  public final AppCompatImageView broadcast;

  @NonNull
  public final AppCompatImageView broadcastDelete;

  @NonNull
  public final TextSwitcher broadcastText;

  /**
   * Also typed as plain View; bind does not check its class.
   */
  @NonNull
  public final View broadcastView;

  @NonNull
  public final MaterialCardView financeLayout;

  @NonNull
  public final TextView label1;

  @NonNull
  public final TextView label2;

  @NonNull
  public final AppCompatImageView logo;

  @NonNull
  public final AppCompatImageView message;

  /**
   * A ConstraintLayout distinct from the root: it is found by id among the descendants, while the
   * root comes from the cast in bind.
   */
  @NonNull
  public final ConstraintLayout messageLayout;

  @NonNull
  public final AppCompatImageView more;

  @NonNull
  public final MaterialCardView shoppingLayout;

  @NonNull
  public final TextSwitcher shoppingTextSwitcher;

  @NonNull
  public final MaterialCardView taskLayout;

  /**
   * Private, so bind is the only way to get an instance; each argument is stored once in a final
   * field.
   */
  private HeaderFragmentHomeBinding(@NonNull ConstraintLayout rootView, @NonNull View badge,
      @NonNull BannerView bannerCast, @NonNull AppCompatImageView broadcast,
      @NonNull AppCompatImageView broadcastDelete, @NonNull TextSwitcher broadcastText,
      @NonNull View broadcastView, @NonNull MaterialCardView financeLayout,
      @NonNull TextView label1, @NonNull TextView label2, @NonNull AppCompatImageView logo,
      @NonNull AppCompatImageView message, @NonNull ConstraintLayout messageLayout,
      @NonNull AppCompatImageView more, @NonNull MaterialCardView shoppingLayout,
      @NonNull TextSwitcher shoppingTextSwitcher, @NonNull MaterialCardView taskLayout) {
    this.rootView = rootView;
    this.badge = badge;
    this.bannerCast = bannerCast;
    this.broadcast = broadcast;
    this.broadcastDelete = broadcastDelete;
    this.broadcastText = broadcastText;
    this.broadcastView = broadcastView;
    this.financeLayout = financeLayout;
    this.label1 = label1;
    this.label2 = label2;
    this.logo = logo;
    this.message = message;
    this.messageLayout = messageLayout;
    this.more = more;
    this.shoppingLayout = shoppingLayout;
    this.shoppingTextSwitcher = shoppingTextSwitcher;
    this.taskLayout = taskLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the view passed to bind, cast to ConstraintLayout, so changes through it show in the
    // inflated tree.
    return rootView;
  }

  @NonNull
  public static HeaderFragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller is responsible for adding
    // getRoot() to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderFragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params suited to it; false defers attaching to
    // the addView below, which requires a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.header_fragment_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderFragmentHomeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // Lookups run from badge to task_layout; only the first failure is reported, so when several
    // ids are missing the earliest in this sequence is the one named.
    missingId: {
      id = R.id.badge;
      View badge = ViewBindings.findChildViewById(rootView, id);
      if (badge == null) {
        break missingId;
      }

      id = R.id.banner_cast;
      BannerView bannerCast = ViewBindings.findChildViewById(rootView, id);
      if (bannerCast == null) {
        break missingId;
      }

      id = R.id.broadcast;
      AppCompatImageView broadcast = ViewBindings.findChildViewById(rootView, id);
      if (broadcast == null) {
        break missingId;
      }

      id = R.id.broadcast_delete;
      AppCompatImageView broadcastDelete = ViewBindings.findChildViewById(rootView, id);
      if (broadcastDelete == null) {
        break missingId;
      }

      id = R.id.broadcast_text;
      TextSwitcher broadcastText = ViewBindings.findChildViewById(rootView, id);
      if (broadcastText == null) {
        break missingId;
      }

      id = R.id.broadcast_view;
      View broadcastView = ViewBindings.findChildViewById(rootView, id);
      if (broadcastView == null) {
        break missingId;
      }

      id = R.id.finance_layout;
      MaterialCardView financeLayout = ViewBindings.findChildViewById(rootView, id);
      if (financeLayout == null) {
        break missingId;
      }

      id = R.id.label1;
      TextView label1 = ViewBindings.findChildViewById(rootView, id);
      if (label1 == null) {
        break missingId;
      }

      id = R.id.label2;
      TextView label2 = ViewBindings.findChildViewById(rootView, id);
      if (label2 == null) {
        break missingId;
      }

      id = R.id.logo;
      AppCompatImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.message;
      AppCompatImageView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.message_layout;
      ConstraintLayout messageLayout = ViewBindings.findChildViewById(rootView, id);
      if (messageLayout == null) {
        break missingId;
      }

      id = R.id.more;
      AppCompatImageView more = ViewBindings.findChildViewById(rootView, id);
      if (more == null) {
        break missingId;
      }

      id = R.id.shopping_layout;
      MaterialCardView shoppingLayout = ViewBindings.findChildViewById(rootView, id);
      if (shoppingLayout == null) {
        break missingId;
      }

      id = R.id.shopping_text_switcher;
      TextSwitcher shoppingTextSwitcher = ViewBindings.findChildViewById(rootView, id);
      if (shoppingTextSwitcher == null) {
        break missingId;
      }

      id = R.id.task_layout;
      MaterialCardView taskLayout = ViewBindings.findChildViewById(rootView, id);
      if (taskLayout == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a ConstraintLayout, otherwise ClassCastException
      // is thrown here after all sixteen lookups have passed.
      return new HeaderFragmentHomeBinding((ConstraintLayout) rootView, badge, bannerCast,
          broadcast, broadcastDelete, broadcastText, broadcastView, financeLayout, label1, label2,
          logo, message, messageLayout, more, shoppingLayout, shoppingTextSwitcher, taskLayout);
    }
    // Example: if the fifteen lookups before task_layout all succeed and task_layout fails, id
    // holds R.id.task_layout, and its resource name is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
