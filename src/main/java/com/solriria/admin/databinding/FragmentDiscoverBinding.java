/*
 * Holds typed references to seven views of the fragment_discover layout under a FrameLayout root:
 * two LinearLayouts, two text views, two MaterialMenuViews and a web view container. inflate
 * creates the layout and delegates to bind. bind resolves the children in a fixed order and either
 * returns a fully populated binding or throws, so no field of a returned instance is null.
 */
package com.solriria.admin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solriria.admin.R;
import com.pelrono.view.MaterialMenuView;
import com.pelrono.webview.BaseWebViewContainer;

public final class FragmentDiscoverBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout errorLayout;

  @NonNull
  public final AppCompatTextView errorText;

  @NonNull
  public final LinearLayout mapTitleLayout;

  @NonNull
  public final MaterialMenuView webBack;

  @NonNull
  public final MaterialMenuView webClose;

  @NonNull
  public final AppCompatTextView webTitle;

  @NonNull
  public final BaseWebViewContainer webviewContainer;

  private FragmentDiscoverBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout errorLayout, @NonNull AppCompatTextView errorText,
      @NonNull LinearLayout mapTitleLayout, @NonNull MaterialMenuView webBack,
      @NonNull MaterialMenuView webClose, @NonNull AppCompatTextView webTitle,
      @NonNull BaseWebViewContainer webviewContainer) {
    this.rootView = rootView;
    this.errorLayout = errorLayout;
    this.errorText = errorText;
    this.mapTitleLayout = mapTitleLayout;
    this.webBack = webBack;
    this.webClose = webClose;
    this.webTitle = webTitle;
    this.webviewContainer = webviewContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDiscoverBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload: inflates without a parent, so no container contributes layout
    // parameters and the root is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDiscoverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the parent, if given, only lends layout parameters and
    // attaching is done by hand below. attachToParent true therefore requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_discover, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDiscoverBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block to report its id.
    int id;
    // Lookups run in the order the fields are declared, and each assigns id before searching. For
    // example, if error_layout and error_text are found but map_title_layout is not, the four
    // later lookups never run and id equals R.id.map_title_layout.
    missingId: {
      id = R.id.error_layout;
      LinearLayout errorLayout = ViewBindings.findChildViewById(rootView, id);
      if (errorLayout == null) {
        break missingId;
      }

      id = R.id.error_text;
      AppCompatTextView errorText = ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      id = R.id.map_title_layout;
      LinearLayout mapTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (mapTitleLayout == null) {
        break missingId;
      }

      id = R.id.web_back;
      MaterialMenuView webBack = ViewBindings.findChildViewById(rootView, id);
      if (webBack == null) {
        break missingId;
      }

      id = R.id.web_close;
      MaterialMenuView webClose = ViewBindings.findChildViewById(rootView, id);
      if (webClose == null) {
        break missingId;
      }

      id = R.id.web_title;
      AppCompatTextView webTitle = ViewBindings.findChildViewById(rootView, id);
      if (webTitle == null) {
        break missingId;
      }

      id = R.id.webview_container;
      BaseWebViewContainer webviewContainer = ViewBindings.findChildViewById(rootView, id);
      if (webviewContainer == null) {
        break missingId;
      }

      return new FragmentDiscoverBinding((FrameLayout) rootView, errorLayout, errorText,
          mapTitleLayout, webBack, webClose, webTitle, webviewContainer);
    }
    // getResourceName turns the numeric id into its full name, such as package:id/web_title, so
    // the thrown NullPointerException names the view in readable form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
