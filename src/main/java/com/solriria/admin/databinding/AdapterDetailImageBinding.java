/*
 * Inflates adapter_detail_image and binds its FrameLayout root with three children: a
 * SimpleDraweeView, an AppCompatImageView and a plain View. bind finds image, vide_play and
 * video_m in that order and constructs the binding only when all three exist. The first missing
 * one is named in a NullPointerException.
 */
package com.solriria.admin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solriria.admin.R;
import com.facebook.drawee.view.SimpleDraweeView;

public final class AdapterDetailImageBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final SimpleDraweeView image;

  @NonNull
  public final AppCompatImageView videPlay;

  /**
   * Typed only as View, so callers get no subclass methods without casting it themselves.
   */
  @NonNull
  public final View videoM;

  private AdapterDetailImageBinding(@NonNull FrameLayout rootView,
      @NonNull SimpleDraweeView image, @NonNull AppCompatImageView videPlay,
      @NonNull View videoM) {
    this.rootView = rootView;
    this.image = image;
    this.videPlay = videPlay;
    this.videoM = videoM;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterDetailImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterDetailImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent supplies layout params only; attachToParent is honoured by addView, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.adapter_detail_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterDetailImageBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // If vide_play is missing, image is found first, then the break leaves id at vide_play, and
    // its resource name in the form package:id/vide_play ends the message.
    missingId: {
      id = R.id.image;
      SimpleDraweeView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.vide_play;
      AppCompatImageView videPlay = ViewBindings.findChildViewById(rootView, id);
      if (videPlay == null) {
        break missingId;
      }

      id = R.id.video_m;
      View videoM = ViewBindings.findChildViewById(rootView, id);
      if (videoM == null) {
        break missingId;
      }

      // A root that isn't a FrameLayout makes this cast throw ClassCastException.
      return new AdapterDetailImageBinding((FrameLayout) rootView, image, videPlay, videoM);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
