/*
 * Turns the dialog_addmanager layout, a LinearLayout root with a close control, a title, a content
 * text view and an image, into typed final fields. The inflate overloads inflate the layout and
 * call bind. bind finds the four children by ID and builds the binding only when all are present.
 * Otherwise it throws, naming the first ID it could not find.
 */
package com.solriria.admin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solriria.admin.R;
import com.pelrono.view.MaterialMenuView;

public final class DialogAddmanagerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A MaterialMenuView here, while the banner dialog binds its close control as a plain ImageView;
   * code that touches close must use this type.
   */
  @NonNull
  public final MaterialMenuView close;

  @NonNull
  public final TextView content;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView title;

  private DialogAddmanagerBinding(@NonNull LinearLayout rootView, @NonNull MaterialMenuView close,
      @NonNull TextView content, @NonNull ImageView image, @NonNull TextView title) {
    this.rootView = rootView;
    this.close = close;
    this.content = content;
    this.image = image;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAddmanagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAddmanagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching lets the parent's layout parameters apply while keeping
    // attachment under the caller's control through attachToParent.
    View root = inflater.inflate(R.layout.dialog_addmanager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAddmanagerBinding bind(@NonNull View rootView) {
    // Lookups run close, content, image, title. The id variable keeps the last attempted ID, which
    // after a break is the missing one.
    int id;
    missingId: {
      id = R.id.close;
      MaterialMenuView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Casting to LinearLayout matches the type getRoot returns. A different root type throws
      // ClassCastException here.
      return new DialogAddmanagerBinding((LinearLayout) rootView, close, content, image, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
