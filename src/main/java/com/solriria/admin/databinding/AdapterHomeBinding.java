/*
 * Gives typed access to the four required children of the adapter_home layout, whose root is a
 * FrameLayout: a BadgeView, a SimpleDraweeView, a plain View and an AppCompatTextView. inflate
 * inflates the layout and hands the root to bind. bind resolves badge, icon, remind and title in
 * that order. It returns a binding with all four or throws naming the first missing id.
 */
package com.solriria.admin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solriria.admin.R;
import com.solriria.admin.view.BadgeView;
import com.facebook.drawee.view.SimpleDraweeView;

public final class AdapterHomeBinding implements ViewBinding {
  /**
   * Typed as FrameLayout, unlike the LinearLayout roots of the other rows, so the cast in bind
   * expects that type.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final BadgeView badge;

  @NonNull
  public final SimpleDraweeView icon;

  /**
   * Declared only as View, so anything beyond View methods needs a cast by the caller.
   */
  @NonNull
  public final View remind;

  @NonNull
  public final AppCompatTextView title;

  private AdapterHomeBinding(@NonNull FrameLayout rootView, @NonNull BadgeView badge,
      @NonNull SimpleDraweeView icon, @NonNull View remind, @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.badge = badge;
    this.icon = icon;
    this.remind = remind;
    this.title = title;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the FrameLayout root instead of parent, which bind needs for its
    // cast.
    View root = inflater.inflate(R.layout.adapter_home, parent, false);
    // Attaches by hand; a null parent with attachToParent true throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Every lookup must succeed and the root must be a FrameLayout, or bind throws.
   */
  @NonNull
  public static AdapterHomeBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the current lookup. For example, if badge and icon resolve but remind does not, id
    // is R.id.remind at the break.
    missingId: {
      id = R.id.badge;
      BadgeView badge = ViewBindings.findChildViewById(rootView, id);
      if (badge == null) {
        break missingId;
      }

      id = R.id.icon;
      SimpleDraweeView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.remind;
      // The lookup's generic return type is View here, so any view class in the layout is accepted
      // for remind.
      View remind = ViewBindings.findChildViewById(rootView, id);
      if (remind == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only with all four views non-null.
      return new AdapterHomeBinding((FrameLayout) rootView, badge, icon, remind, title);
    }
    // Uses the resource name of the failing id so the exception identifies the view by name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
