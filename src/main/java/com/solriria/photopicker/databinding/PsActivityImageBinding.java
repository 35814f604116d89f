/*
 * Gives typed access to the views of the ps_activity_image layout: inflate builds the view tree
 * and hands it to bind, bind finds nine required children by id and passes them with the root to
 * the private constructor, and getRoot returns that root FrameLayout. Instances come only from
 * bind, so every field is set once and is never null, and a layout lacking any of the nine ids
 * fails in bind instead of producing a partial binding.
 */
package com.solriria.photopicker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.media3.ui.PlayerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solriria.photopicker.R;
import com.solriria.photopicker.view.BannerView;
import com.solriria.photopicker.view.DragDismissLayout;

public final class PsActivityImageBinding implements ViewBinding {
  /**
   * Root of the inflated layout, kept private and exposed through getRoot, while the child views
   * are public final fields.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final BannerView banner;

  @NonNull
  public final LinearLayout controlLayout;

  @NonNull
  public final AppCompatTextView downImg;

  @NonNull
  public final DragDismissLayout dragLayout;

  @NonNull
  public final FrameLayout saveContainer;

  @NonNull
  public final ProgressBar saveProgressSmall;

  @NonNull
  public final AppCompatImageView shareBtn;

  @NonNull
  public final AppCompatImageView titleBack;

  @NonNull
  public final PlayerView video;

  private PsActivityImageBinding(@NonNull FrameLayout rootView, @NonNull BannerView banner,
      @NonNull LinearLayout controlLayout, @NonNull AppCompatTextView downImg,
      @NonNull DragDismissLayout dragLayout, @NonNull FrameLayout saveContainer,
      @NonNull ProgressBar saveProgressSmall, @NonNull AppCompatImageView shareBtn,
      @NonNull AppCompatImageView titleBack, @NonNull PlayerView video) {
    // The constructor only stores references and checks nothing; it relies on bind having found
    // every view, and being private makes bind the only way to create a binding.
    this.rootView = rootView;
    this.banner = banner;
    this.controlLayout = controlLayout;
    this.downImg = downImg;
    this.dragLayout = dragLayout;
    this.saveContainer = saveContainer;
    this.saveProgressSmall = saveProgressSmall;
    this.shareBtn = shareBtn;
    this.titleBack = titleBack;
    this.video = video;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PsActivityImageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a parent and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PsActivityImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater so the root's layout params are generated for it, but
    // attachToRoot is false and the attach is done by hand below. A true attachToParent therefore
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.ps_activity_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PsActivityImageBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      // id is set before each lookup, so a break out of the labelled block leaves it holding the
      // id that failed. For example, a layout with every child except the player view breaks at
      // the last check with id equal to R.id.video.
      id = R.id.banner;
      BannerView banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.control_layout;
      LinearLayout controlLayout = ViewBindings.findChildViewById(rootView, id);
      if (controlLayout == null) {
        break missingId;
      }

      id = R.id.down_img;
      AppCompatTextView downImg = ViewBindings.findChildViewById(rootView, id);
      if (downImg == null) {
        break missingId;
      }

      id = R.id.drag_layout;
      DragDismissLayout dragLayout = ViewBindings.findChildViewById(rootView, id);
      if (dragLayout == null) {
        break missingId;
      }

      id = R.id.save_container;
      FrameLayout saveContainer = ViewBindings.findChildViewById(rootView, id);
      if (saveContainer == null) {
        break missingId;
      }

      id = R.id.save_progress_small;
      ProgressBar saveProgressSmall = ViewBindings.findChildViewById(rootView, id);
      if (saveProgressSmall == null) {
        break missingId;
      }

      id = R.id.share_btn;
      AppCompatImageView shareBtn = ViewBindings.findChildViewById(rootView, id);
      if (shareBtn == null) {
        break missingId;
      }

      id = R.id.title_back;
      AppCompatImageView titleBack = ViewBindings.findChildViewById(rootView, id);
      if (titleBack == null) {
        break missingId;
      }

      id = R.id.video;
      PlayerView video = ViewBindings.findChildViewById(rootView, id);
      if (video == null) {
        break missingId;
      }

      // The root is cast to FrameLayout, so a root of another type throws ClassCastException even
      // when all nine children exist.
      return new PsActivityImageBinding((FrameLayout) rootView, banner, controlLayout, downImg,
          dragLayout, saveContainer, saveProgressSmall, shareBtn, titleBack, video);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
