/*
 * Gives typed access to the fragment_mapmanager layout, whose DrawerLayout root holds text views,
 * image views, a TabLayout, a MaterialCardView and several containers. Instances are created only
 * through bind, called directly or by the inflate overloads. bind resolves twenty child views one
 * by one before calling the private constructor. The root is stored twice, as rootView for getRoot
 * and as the public drawerLayout field. A returned binding has every field non-null.
 */
package com.solriria.admin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solriria.admin.R;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.tabs.TabLayout;

public final class FragmentMapmanagerBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  /**
   * Bound to R.id.add_group_, whose id has a trailing underscore that the field name drops.
   */
  @NonNull
  public final AppCompatTextView addGroup;

  @NonNull
  public final AppCompatTextView call;

  /**
   * Same object as the private rootView; bind fills it by casting the root, not by a lookup.
   */
  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final LinearLayout drawerMenuLayout;

  @NonNull
  public final AppCompatTextView gpsContactsText;

  @NonNull
  public final AppCompatTextView gpsMockText;

  @NonNull
  public final AppCompatTextView groupDoing0;

  @NonNull
  public final AppCompatTextView groupDoing1;

  @NonNull
  public final AppCompatImageView iconList;

  @NonNull
  public final ConstraintLayout jkContainer;

  @NonNull
  public final LinearLayout mapSolririaService;

  @NonNull
  public final MaterialCardView mapGpsLayout;

  @NonNull
  public final FrameLayout mapLayout;

  @NonNull
  public final ConstraintLayout mapTitleLayout;

  @NonNull
  public final AppCompatImageView openService;

  @NonNull
  public final AppCompatImageView refresh;

  @NonNull
  public final AppCompatImageView setting;

  @NonNull
  public final AppCompatTextView shopping;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final LinearLayout vehicleAllLnglats;

  @NonNull
  public final AppCompatTextView vehicleSort;

  /**
   * Takes the root and the twenty resolved children in declaration order. bind is the only caller,
   * and it passes the root twice, as rootView and as drawerLayout.
   */
  private FragmentMapmanagerBinding(@NonNull DrawerLayout rootView,
      @NonNull AppCompatTextView addGroup, @NonNull AppCompatTextView call,
      @NonNull DrawerLayout drawerLayout, @NonNull LinearLayout drawerMenuLayout,
      @NonNull AppCompatTextView gpsContactsText, @NonNull AppCompatTextView gpsMockText,
      @NonNull AppCompatTextView groupDoing0, @NonNull AppCompatTextView groupDoing1,
      @NonNull AppCompatImageView iconList, @NonNull ConstraintLayout jkContainer,
      @NonNull LinearLayout mapSolririaService, @NonNull MaterialCardView mapGpsLayout,
      @NonNull FrameLayout mapLayout, @NonNull ConstraintLayout mapTitleLayout,
      @NonNull AppCompatImageView openService, @NonNull AppCompatImageView refresh,
      @NonNull AppCompatImageView setting, @NonNull AppCompatTextView shopping,
      @NonNull TabLayout tabLayout, @NonNull LinearLayout vehicleAllLnglats,
      @NonNull AppCompatTextView vehicleSort) {
    this.rootView = rootView;
    this.addGroup = addGroup;
    this.call = call;
    this.drawerLayout = drawerLayout;
    this.drawerMenuLayout = drawerMenuLayout;
    this.gpsContactsText = gpsContactsText;
    this.gpsMockText = gpsMockText;
    this.groupDoing0 = groupDoing0;
    this.groupDoing1 = groupDoing1;
    this.iconList = iconList;
    this.jkContainer = jkContainer;
    this.mapSolririaService = mapSolririaService;
    this.mapGpsLayout = mapGpsLayout;
    this.mapLayout = mapLayout;
    this.mapTitleLayout = mapTitleLayout;
    this.openService = openService;
    this.refresh = refresh;
    this.setting = setting;
    this.shopping = shopping;
    this.tabLayout = tabLayout;
    this.vehicleAllLnglats = vehicleAllLnglats;
    this.vehicleSort = vehicleSort;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    // Returns the same object as the public drawerLayout field.
    return rootView;
  }

  @NonNull
  public static FragmentMapmanagerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no container contributes layout parameters and the view is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMapmanagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout parameters here because attachToRoot is false. When
    // attachToParent is true, the view is added manually below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_mapmanager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMapmanagerBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block to report its id.
    int id;
    // Each lookup first stores its id, so breaking out at any null leaves id pointing at the view
    // that failed, and later lookups are skipped. For example, if gps_mock_text is absent, the
    // four lookups before it have succeeded, the fifteen after it never run, and the message names
    // gps_mock_text.
    missingId: {
      id = R.id.add_group_;
      AppCompatTextView addGroup = ViewBindings.findChildViewById(rootView, id);
      if (addGroup == null) {
        break missingId;
      }

      id = R.id.call;
      AppCompatTextView call = ViewBindings.findChildViewById(rootView, id);
      if (call == null) {
        break missingId;
      }

      // The root itself is the drawer, so no lookup or null check is needed. This cast throws
      // ClassCastException if the layout root is not a DrawerLayout, before any later lookup runs.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      id = R.id.drawer_menu_layout;
      LinearLayout drawerMenuLayout = ViewBindings.findChildViewById(rootView, id);
      if (drawerMenuLayout == null) {
        break missingId;
      }

      id = R.id.gps_contacts_text;
      AppCompatTextView gpsContactsText = ViewBindings.findChildViewById(rootView, id);
      if (gpsContactsText == null) {
        break missingId;
      }

      id = R.id.gps_mock_text;
      AppCompatTextView gpsMockText = ViewBindings.findChildViewById(rootView, id);
      if (gpsMockText == null) {
        break missingId;
      }

      id = R.id.group_doing_0;
      AppCompatTextView groupDoing0 = ViewBindings.findChildViewById(rootView, id);
      if (groupDoing0 == null) {
        break missingId;
      }

      id = R.id.group_doing_1;
      AppCompatTextView groupDoing1 = ViewBindings.findChildViewById(rootView, id);
      if (groupDoing1 == null) {
        break missingId;
      }

      id = R.id.icon_list;
      AppCompatImageView iconList = ViewBindings.findChildViewById(rootView, id);
      if (iconList == null) {
        break missingId;
      }

      id = R.id.jk_container;
      ConstraintLayout jkContainer = ViewBindings.findChildViewById(rootView, id);
      if (jkContainer == null) {
        break missingId;
      }

      id = R.id.map_solriria_service;
      LinearLayout mapSolririaService = ViewBindings.findChildViewById(rootView, id);
      if (mapSolririaService == null) {
        break missingId;
      }

      id = R.id.map_gps_layout;
      MaterialCardView mapGpsLayout = ViewBindings.findChildViewById(rootView, id);
      if (mapGpsLayout == null) {
        break missingId;
      }

      id = R.id.map_layout;
      FrameLayout mapLayout = ViewBindings.findChildViewById(rootView, id);
      if (mapLayout == null) {
        break missingId;
      }

      // R.id values are shared across layouts, and FragmentDiscoverBinding types the same
      // map_title_layout id as a LinearLayout. The declared type here must match this layout's
      // view, or the assignment fails with ClassCastException.
      id = R.id.map_title_layout;
      ConstraintLayout mapTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (mapTitleLayout == null) {
        break missingId;
      }

      id = R.id.open_service;
      AppCompatImageView openService = ViewBindings.findChildViewById(rootView, id);
      if (openService == null) {
        break missingId;
      }

      id = R.id.refresh;
      AppCompatImageView refresh = ViewBindings.findChildViewById(rootView, id);
      if (refresh == null) {
        break missingId;
      }

      id = R.id.setting;
      AppCompatImageView setting = ViewBindings.findChildViewById(rootView, id);
      if (setting == null) {
        break missingId;
      }

      id = R.id.shopping;
      AppCompatTextView shopping = ViewBindings.findChildViewById(rootView, id);
      if (shopping == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.vehicle_all_lnglats;
      LinearLayout vehicleAllLnglats = ViewBindings.findChildViewById(rootView, id);
      if (vehicleAllLnglats == null) {
        break missingId;
      }

      id = R.id.vehicle_sort;
      AppCompatTextView vehicleSort = ViewBindings.findChildViewById(rootView, id);
      if (vehicleSort == null) {
        break missingId;
      }

      return new FragmentMapmanagerBinding((DrawerLayout) rootView, addGroup, call, drawerLayout,
          drawerMenuLayout, gpsContactsText, gpsMockText, groupDoing0, groupDoing1, iconList,
          jkContainer, mapSolririaService, mapGpsLayout, mapLayout, mapTitleLayout, openService,
          refresh, setting, shopping, tabLayout, vehicleAllLnglats, vehicleSort);
    }
    // Reached only via break. id holds the last attempted lookup's id, and getResourceName turns
    // it into a readable name such as package:id/vehicle_sort for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
