/*
 * Binds the fragment_shareapp layout, giving callers its FrameLayout root, an image view bound to
 * close, and two text views bound to share_driver and share_manager. bind resolves those three
 * children in order and returns a binding only when all were found. Both inflate overloads funnel
 * into bind.
 */
package com.solriria.admin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solriria.admin.R;

public final class FragmentShareappBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView close;

  /**
   * Refers to the root FrameLayout itself, the same object getRoot returns, not a separate child
   * container.
   */
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final AppCompatTextView shareDriver;

  @NonNull
  public final AppCompatTextView shareManager;

  private FragmentShareappBinding(@NonNull FrameLayout rootView, @NonNull AppCompatImageView close,
      @NonNull FrameLayout container, @NonNull AppCompatTextView shareDriver,
      @NonNull AppCompatTextView shareManager) {
    this.rootView = rootView;
    this.close = close;
    this.container = container;
    this.shareDriver = shareDriver;
    this.shareManager = shareManager;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentShareappBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentShareappBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent only supplies layout parameters. Attaching happens
    // below when attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_shareapp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentShareappBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block to report its id.
    int id;
    missingId: {
      id = R.id.close;
      AppCompatImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      // The root doubles as the container field, so it gets no lookup or null check. The cast
      // throws ClassCastException if the layout root is not a FrameLayout.
      FrameLayout container = (FrameLayout) rootView;

      id = R.id.share_driver;
      AppCompatTextView shareDriver = ViewBindings.findChildViewById(rootView, id);
      if (shareDriver == null) {
        break missingId;
      }

      id = R.id.share_manager;
      AppCompatTextView shareManager = ViewBindings.findChildViewById(rootView, id);
      if (shareManager == null) {
        break missingId;
      }

      return new FragmentShareappBinding((FrameLayout) rootView, close, container, shareDriver,
          shareManager);
    }
    // id is R.id.close, R.id.share_driver or R.id.share_manager, whichever lookup returned null
    // first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
