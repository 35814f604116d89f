/*
 * Wraps the activity_mapvideo layout so callers reach its eight required child views through typed
 * final fields instead of repeated lookups. Callers enter through one of the inflate overloads,
 * which inflate the layout and pass the result to bind, or they call bind directly on a tree that
 * is already inflated. bind resolves every child by ID and only then runs the private constructor.
 * A binding therefore either holds all nine views, root included, or is never created, because the
 * first absent ID stops binding with a NullPointerException that names it.
 */
package com.solriria.admin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solriria.admin.R;
import com.pelrono.view.MaterialMenuView;
import com.pelrono.webview.BaseWebViewContainer;

public final class ActivityMapvideoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MaterialMenuView back;

  @NonNull
  public final MaterialMenuView backHistory;

  @NonNull
  public final AppCompatImageView more;

  @NonNull
  public final AppCompatTextView plateNo;

  @NonNull
  public final AppCompatTextView plateNoHistory;

  @NonNull
  public final RelativeLayout titleLayout;

  @NonNull
  public final LinearLayout titleNameLayout;

  @NonNull
  public final BaseWebViewContainer webviewContainer;

  /**
   * Reached only from bind, after every lookup has returned non-null, so none of the fields ever
   * holds null.
   */
  private ActivityMapvideoBinding(@NonNull FrameLayout rootView, @NonNull MaterialMenuView back,
      @NonNull MaterialMenuView backHistory, @NonNull AppCompatImageView more,
      @NonNull AppCompatTextView plateNo, @NonNull AppCompatTextView plateNoHistory,
      @NonNull RelativeLayout titleLayout, @NonNull LinearLayout titleNameLayout,
      @NonNull BaseWebViewContainer webviewContainer) {
    this.rootView = rootView;
    this.back = back;
    this.backHistory = backHistory;
    this.more = more;
    this.plateNo = plateNo;
    this.plateNoHistory = plateNoHistory;
    this.titleLayout = titleLayout;
    this.titleNameLayout = titleNameLayout;
    this.webviewContainer = webviewContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMapvideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMapvideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params that suit that parent, while false
    // keeps the view detached so attachment is decided below. If attachToParent is true, parent
    // must not be null, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_mapvideo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMapvideoBinding bind(@NonNull View rootView) {
    // Each step writes the ID it is about to look up into id before searching, so when a break
    // leaves the block, id still names the view that was not found. Lookups run in the listed
    // order, so if both back and more are absent, only back is reported.
    int id;
    missingId: {
      id = R.id.back;
      MaterialMenuView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.back_history;
      MaterialMenuView backHistory = ViewBindings.findChildViewById(rootView, id);
      if (backHistory == null) {
        break missingId;
      }

      id = R.id.more;
      AppCompatImageView more = ViewBindings.findChildViewById(rootView, id);
      if (more == null) {
        break missingId;
      }

      id = R.id.plate_no;
      AppCompatTextView plateNo = ViewBindings.findChildViewById(rootView, id);
      if (plateNo == null) {
        break missingId;
      }

      id = R.id.plate_no_history;
      AppCompatTextView plateNoHistory = ViewBindings.findChildViewById(rootView, id);
      if (plateNoHistory == null) {
        break missingId;
      }

      id = R.id.title_layout;
      RelativeLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.title_name_layout;
      LinearLayout titleNameLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleNameLayout == null) {
        break missingId;
      }

      id = R.id.webview_container;
      BaseWebViewContainer webviewContainer = ViewBindings.findChildViewById(rootView, id);
      if (webviewContainer == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the inflated top-level view is not a
      // FrameLayout.
      return new ActivityMapvideoBinding((FrameLayout) rootView, back, backHistory, more, plateNo,
          plateNoHistory, titleLayout, titleNameLayout, webviewContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
