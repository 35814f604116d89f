/*
 * Gives typed access to the image, videPlay and videoM views of an inflated
 * adapter_detail_image_small layout, so callers skip repeated id lookups. Both inflate overloads
 * lead into bind, which resolves each child by id in a fixed order and casts the root to
 * FrameLayout. It throws on the first id it cannot find. The references are final, so a binding
 * stays tied to the one view tree it was built from.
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

public final class AdapterDetailImageSmallBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final SimpleDraweeView image;

  @NonNull
  public final AppCompatImageView videPlay;

  @NonNull
  public final View videoM;

  private AdapterDetailImageSmallBinding(@NonNull FrameLayout rootView,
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
  public static AdapterDetailImageSmallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterDetailImageSmallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while forcing attachToParent to false lets the inflater build layout params
    // from the parent without adding the view. The addView below does the attaching, so parent
    // must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.adapter_detail_image_small, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterDetailImageSmallBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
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

      // The root is cast rather than looked up, so a layout whose top element is not a FrameLayout
      // fails here with a ClassCastException.
      return new AdapterDetailImageSmallBinding((FrameLayout) rootView, image, videPlay, videoM);
    }
    // Control reaches this point only through a break, and id still holds the lookup that failed.
    // For example, if image resolves but vide_play does not, the message names vide_play in
    // package:id/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
