/*
 * Binds the activity_main layout, exposing the RelativeLayout root twice, as rootView and
 * mainLayout, together with five required children that include the bottom navigation bar, a
 * ViewPager2 pager and a progress bar. Both inflate overloads build the tree and call bind. bind
 * checks the children in a fixed order and throws a NullPointerException naming the first missing
 * ID, so a returned binding has every field set.
 */
package com.solriria.admin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.solriria.admin.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final BottomNavigationView bottomNavigationBar;

  /**
   * A plain View, so the lookup below checks only that the ID exists, not a particular widget
   * type.
   */
  @NonNull
  public final View line;

  /**
   * The same object as rootView; bind takes it from the root.
   */
  @NonNull
  public final RelativeLayout mainLayout;

  @NonNull
  public final ViewPager2 pager;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final View statusBarView;

  private ActivityMainBinding(@NonNull RelativeLayout rootView,
      @NonNull BottomNavigationView bottomNavigationBar, @NonNull View line,
      @NonNull RelativeLayout mainLayout, @NonNull ViewPager2 pager,
      @NonNull ProgressBar progressBar, @NonNull View statusBarView) {
    this.rootView = rootView;
    this.bottomNavigationBar = bottomNavigationBar;
    this.line = line;
    this.mainLayout = mainLayout;
    this.pager = pager;
    this.progressBar = progressBar;
    this.statusBarView = statusBarView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching; the caller is responsible for placing the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent without attaching lets it supply layout parameters; with attachToParent
    // true the parent must be non-null for addView below.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Stops at the first required child view that is missing and reports its ID.
    int id;
    missingId: {
      // id always holds the ID being checked, so after a break it names the view that was not
      // found.
      id = R.id.bottom_navigation_bar;
      BottomNavigationView bottomNavigationBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigationBar == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      // mainLayout is the root itself, so it is taken by cast without a lookup; a root that is not
      // a RelativeLayout throws ClassCastException here, before pager, progress_bar and
      // status_bar_view are checked.
      RelativeLayout mainLayout = (RelativeLayout) rootView;

      id = R.id.pager;
      ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.status_bar_view;
      View statusBarView = ViewBindings.findChildViewById(rootView, id);
      if (statusBarView == null) {
        break missingId;
      }

      // rootView and mainLayout are passed the same object.
      return new ActivityMainBinding((RelativeLayout) rootView, bottomNavigationBar, line,
          mainLayout, pager, progressBar, statusBarView);
    }
    // Reached only through a break from one of the lookups above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
