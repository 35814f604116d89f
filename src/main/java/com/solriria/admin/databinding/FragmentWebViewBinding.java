/*
 * Gives typed, non-null references to the views of R.layout.fragment_web_view: the root
 * ConstraintLayout plus eight required children, among them error, title, back, close, status-bar
 * and web-view-container views. Both inflate overloads inflate the layout and pass its root to
 * bind, and callers that already hold an inflated root can call bind directly. bind looks up every
 * child before the private constructor runs, so an instance exists only when all eight lookups
 * succeed. If any lookup fails, bind throws and no instance is built.
 */
package com.solriria.admin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solriria.admin.R;
import com.pelrono.view.MaterialMenuView;
import com.pelrono.webview.BaseWebViewContainer;

public final class FragmentWebViewBinding implements ViewBinding {
  /**
   * The same object as container, because bind passes the root in for both; getRoot returns this
   * one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Not found by a child lookup: bind casts the root itself to ConstraintLayout and stores it
   * here, so container == getRoot().
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final LinearLayout errorLayout;

  @NonNull
  public final AppCompatTextView errorText;

  @NonNull
  public final RelativeLayout mapTitleLayout;

  @NonNull
  public final MaterialMenuView webBack;

  @NonNull
  public final MaterialMenuView webClose;

  @NonNull
  public final View webStatusBar;

  @NonNull
  public final AppCompatTextView webTitle;

  @NonNull
  public final BaseWebViewContainer webviewContainer;

  private FragmentWebViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull LinearLayout errorLayout,
      @NonNull AppCompatTextView errorText, @NonNull RelativeLayout mapTitleLayout,
      @NonNull MaterialMenuView webBack, @NonNull MaterialMenuView webClose,
      @NonNull View webStatusBar, @NonNull AppCompatTextView webTitle,
      @NonNull BaseWebViewContainer webviewContainer) {
    this.rootView = rootView;
    this.container = container;
    this.errorLayout = errorLayout;
    this.errorText = errorText;
    this.mapTitleLayout = mapTitleLayout;
    this.webBack = webBack;
    this.webClose = webClose;
    this.webStatusBar = webStatusBar;
    this.webTitle = webTitle;
    this.webviewContainer = webviewContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWebViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root gets no layout params from a parent and is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false and then calling addView keeps root as the layout's own
    // top view, since an attached inflate returns the parent, which bind could not use.
    // attachToParent true needs a non-null parent because addView is called on it directly.
    View root = inflater.inflate(R.layout.fragment_web_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWebViewBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before searching, so a break leaves id holding the first view that
    // is missing in lookup order. For example, if web_back and web_title are both absent, the
    // message names web_back.
    missingId: {
      // Throws ClassCastException if the layout's root is not a ConstraintLayout; this is checked
      // before any child lookup.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.error_layout;
      // findChildViewById searches the views below rootView and returns null when none has the id;
      // the assignment casts the result to the declared type.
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
      RelativeLayout mapTitleLayout = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.web_status_bar;
      View webStatusBar = ViewBindings.findChildViewById(rootView, id);
      if (webStatusBar == null) {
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

      return new FragmentWebViewBinding((ConstraintLayout) rootView, container, errorLayout,
          errorText, mapTitleLayout, webBack, webClose, webStatusBar, webTitle, webviewContainer);
    }
    // getResourceName turns the numeric id into its package:type/name form so the message names
    // the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
