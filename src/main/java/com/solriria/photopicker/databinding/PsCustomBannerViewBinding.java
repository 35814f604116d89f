/*
 * Binds the ps_custom_banner_view layout to typed fields: a FrameLayout root that holds a
 * LinearLayout indicator container and a ViewPager2. inflate creates the views and delegates to
 * bind, which looks up both children by id and builds the binding through the private constructor.
 * getRoot hands back the root so it can be placed as a content view or a child view.
 */
package com.solriria.photopicker.databinding;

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

import com.solriria.photopicker.R;

public final class PsCustomBannerViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout bannerIndicatorContainer;

  @NonNull
  public final ViewPager2 bannerViewpager;

  private PsCustomBannerViewBinding(@NonNull FrameLayout rootView,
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
  public static PsCustomBannerViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PsCustomBannerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false lets the inflater size the root for that parent, while the
    // attach is done explicitly below. A true flag with a null parent cannot attach.
    View root = inflater.inflate(R.layout.ps_custom_banner_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PsCustomBannerViewBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      // findChildViewById searches the root's descendants but not the root itself, so these ids
      // must be on children. The order decides only which id is reported when both are absent; the
      // indicator container is checked first.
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

      return new PsCustomBannerViewBinding((FrameLayout) rootView, bannerIndicatorContainer,
          bannerViewpager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
