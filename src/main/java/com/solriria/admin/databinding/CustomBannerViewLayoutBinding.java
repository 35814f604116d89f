/*
 * Turns the custom_banner_view_layout layout, a FrameLayout root holding a ViewPager2 and a
 * LinearLayout, into typed final fields. The inflate overloads create the views and pass the root
 * to bind. bind confirms both children exist before it builds the binding, so the fields are never
 * null.
 */
package com.solriria.admin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.solriria.admin.R;

public final class CustomBannerViewLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout bannerIndicatorContainer;

  @NonNull
  public final ViewPager2 bannerViewpager;

  private CustomBannerViewLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout bannerIndicatorContainer, @NonNull ViewPager2 bannerViewpager) {
    this.rootView = rootView;
    this.bannerIndicatorContainer = bannerIndicatorContainer;
    this.bannerViewpager = bannerViewpager;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomBannerViewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomBannerViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself; parent, when given, only provides layout
    // parameters, and the optional addView below does the attaching.
    View root = inflater.inflate(R.layout.custom_banner_view_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomBannerViewLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Leaving this labelled block with break skips construction and goes to the error path. A
    // successful run returns from inside the block, so the code after it runs only on failure.
    missingId: {
      id = R.id.banner_indicator_container;
      LinearLayout bannerIndicatorContainer = ViewBindings.findChildViewById(rootView, id);
      if (bannerIndicatorContainer == null) {
        break missingId;
      }

      id = R.id.banner_viewpager;
      ViewPager2 bannerViewpager = ViewBindings.findChildViewById(rootView, id);
      if (bannerViewpager == null) {
        break missingId;
      }

      // Throws ClassCastException unless the root is a FrameLayout, even when both children were
      // found.
      return new CustomBannerViewLayoutBinding((FrameLayout) rootView, bannerIndicatorContainer,
          bannerViewpager);
    }
    // On failure, id still holds the ID of the first missing child in lookup order,
    // banner_indicator_container before banner_viewpager.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
