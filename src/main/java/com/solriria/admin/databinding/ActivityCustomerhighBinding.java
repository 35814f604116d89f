/*
 * Binds the views of a screen whose root is a DrawerLayout: two image views, a MaterialMenuView,
 * three layouts and a text view. inflate creates the tree from the layout resource and hands it to
 * bind, which looks up seven required child views and throws naming the first missing one.
 * drawerLayout is not searched for: it is the root itself, so the same object is stored in both
 * rootView and drawerLayout.
 */
package com.solriria.admin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solriria.admin.R;
import com.pelrono.view.MaterialMenuView;

public final class ActivityCustomerhighBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final AppCompatImageView addCustomerView;

  @NonNull
  public final MaterialMenuView close;

  @NonNull
  public final LinearLayout customerTitleLayout;

  /**
   * Refers to the same object as rootView and getRoot, so callers can use either.
   */
  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final LinearLayout drawerMenuLayout;

  @NonNull
  public final AppCompatImageView iconList;

  @NonNull
  public final RelativeLayout mapTitleLayout;

  @NonNull
  public final AppCompatTextView title;

  private ActivityCustomerhighBinding(@NonNull DrawerLayout rootView,
      @NonNull AppCompatImageView addCustomerView, @NonNull MaterialMenuView close,
      @NonNull LinearLayout customerTitleLayout, @NonNull DrawerLayout drawerLayout,
      @NonNull LinearLayout drawerMenuLayout, @NonNull AppCompatImageView iconList,
      @NonNull RelativeLayout mapTitleLayout, @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.addCustomerView = addCustomerView;
    this.close = close;
    this.customerTitleLayout = customerTitleLayout;
    this.drawerLayout = drawerLayout;
    this.drawerMenuLayout = drawerMenuLayout;
    this.iconList = iconList;
    this.mapTitleLayout = mapTitleLayout;
    this.title = title;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCustomerhighBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is left detached and gets no layout parameters from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCustomerhighBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to shape layout parameters here; attaching happens in the next step.
    View root = inflater.inflate(R.layout.activity_customerhigh, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCustomerhighBinding bind(@NonNull View rootView) {
    int id;
    // Any null lookup breaks to the throw after this block with id set to the view that failed;
    // only full success reaches the return.
    missingId: {
      id = R.id.add_customer_view;
      AppCompatImageView addCustomerView = ViewBindings.findChildViewById(rootView, id);
      if (addCustomerView == null) {
        break missingId;
      }

      id = R.id.close;
      MaterialMenuView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.customer_title_layout;
      LinearLayout customerTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (customerTitleLayout == null) {
        break missingId;
      }

      // Obtained by casting the root rather than by a lookup, because findChildViewById searches
      // only below rootView and would never return the root; the cast throws a ClassCastException
      // if the root is not a DrawerLayout, before the remaining lookups run.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      id = R.id.drawer_menu_layout;
      LinearLayout drawerMenuLayout = ViewBindings.findChildViewById(rootView, id);
      if (drawerMenuLayout == null) {
        break missingId;
      }

      id = R.id.icon_list;
      AppCompatImageView iconList = ViewBindings.findChildViewById(rootView, id);
      if (iconList == null) {
        break missingId;
      }

      id = R.id.map_title_layout;
      RelativeLayout mapTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (mapTitleLayout == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The same root object fills both the root and the drawerLayout arguments.
      return new ActivityCustomerhighBinding((DrawerLayout) rootView, addCustomerView, close,
          customerTitleLayout, drawerLayout, drawerMenuLayout, iconList, mapTitleLayout, title);
    }
    // Lookups run in the order above, so if close and title were both missing, only close would be
    // named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
