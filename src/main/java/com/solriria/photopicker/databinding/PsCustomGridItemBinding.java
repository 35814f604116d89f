/*
 * Holds typed references to the eight child views of the ps_custom_grid_item layout, which sit
 * under a FrameLayout root: a plain View, an ImageView, a SimpleDraweeView and five TextViews.
 * Callers get an instance either from inflate, which inflates and then delegates, or from bind on
 * a view that already exists. bind resolves each id, and the private constructor stores the
 * results. Because bind fails on the first id it cannot find, any binding that exists has all
 * eight fields set.
 */
package com.solriria.photopicker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solriria.photopicker.R;
import com.facebook.drawee.view.SimpleDraweeView;

public final class PsCustomGridItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Typed as plain View, so the layout may use any widget for this id; without a cast, callers get
   * only View methods.
   */
  @NonNull
  public final View btnCheck;

  @NonNull
  public final ImageView ivEditor;

  @NonNull
  public final SimpleDraweeView ivPicture;

  @NonNull
  public final TextView tvCheck;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final TextView tvFileSize;

  @NonNull
  public final TextView tvLongChart;

  @NonNull
  public final TextView tvMediaTag;

  private PsCustomGridItemBinding(@NonNull FrameLayout rootView, @NonNull View btnCheck,
      @NonNull ImageView ivEditor, @NonNull SimpleDraweeView ivPicture, @NonNull TextView tvCheck,
      @NonNull TextView tvDuration, @NonNull TextView tvFileSize, @NonNull TextView tvLongChart,
      @NonNull TextView tvMediaTag) {
    this.rootView = rootView;
    this.btnCheck = btnCheck;
    this.ivEditor = ivEditor;
    this.ivPicture = ivPicture;
    this.tvCheck = tvCheck;
    this.tvDuration = tvDuration;
    this.tvFileSize = tvFileSize;
    this.tvLongChart = tvLongChart;
    this.tvMediaTag = tvMediaTag;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PsCustomGridItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): the root has no parent and takes no layout
    // params from one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PsCustomGridItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ps_custom_grid_item, parent, false);
    // The attach is done here, not inside the inflater, so the returned root is the inflated
    // FrameLayout itself whether or not it is attached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PsCustomGridItemBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      // Lookups run in field order. When several ids are missing, only the first one in this
      // sequence, starting with btnCheck, appears in the exception message.
      id = R.id.btnCheck;
      View btnCheck = ViewBindings.findChildViewById(rootView, id);
      if (btnCheck == null) {
        break missingId;
      }

      id = R.id.ivEditor;
      ImageView ivEditor = ViewBindings.findChildViewById(rootView, id);
      if (ivEditor == null) {
        break missingId;
      }

      id = R.id.ivPicture;
      SimpleDraweeView ivPicture = ViewBindings.findChildViewById(rootView, id);
      if (ivPicture == null) {
        break missingId;
      }

      id = R.id.tvCheck;
      TextView tvCheck = ViewBindings.findChildViewById(rootView, id);
      if (tvCheck == null) {
        break missingId;
      }

      id = R.id.tv_duration;
      TextView tvDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvDuration == null) {
        break missingId;
      }

      id = R.id.tv_file_size;
      TextView tvFileSize = ViewBindings.findChildViewById(rootView, id);
      if (tvFileSize == null) {
        break missingId;
      }

      id = R.id.tv_long_chart;
      TextView tvLongChart = ViewBindings.findChildViewById(rootView, id);
      if (tvLongChart == null) {
        break missingId;
      }

      id = R.id.tv_media_tag;
      TextView tvMediaTag = ViewBindings.findChildViewById(rootView, id);
      if (tvMediaTag == null) {
        break missingId;
      }

      return new PsCustomGridItemBinding((FrameLayout) rootView, btnCheck, ivEditor, ivPicture,
          tvCheck, tvDuration, tvFileSize, tvLongChart, tvMediaTag);
    }
    // getResourceName turns the int id into its full package:type/name form for the message. An id
    // that has no resource name would throw Resources.NotFoundException here instead of the
    // NullPointerException below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
