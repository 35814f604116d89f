/*
 * Wraps the mark_info_window_fence layout, a CardView root holding six required children: three
 * text views, two AppCompat text views and a LinearLayout. The inflate overloads build the tree
 * and pass it to bind. bind finds each child in declaration order and stops at the first absent
 * one, throwing a NullPointerException that names it. A binding is returned only when all six are
 * present.
 */
package com.solriria.admin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solriria.admin.R;

public final class MarkInfoWindowFenceBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView alarm;

  @NonNull
  public final TextView count;

  @NonNull
  public final AppCompatTextView enterContent;

  @NonNull
  public final AppCompatTextView outContent;

  @NonNull
  public final TextView radius;

  @NonNull
  public final LinearLayout remarkLayout;

  private MarkInfoWindowFenceBinding(@NonNull CardView rootView, @NonNull TextView alarm,
      @NonNull TextView count, @NonNull AppCompatTextView enterContent,
      @NonNull AppCompatTextView outContent, @NonNull TextView radius,
      @NonNull LinearLayout remarkLayout) {
    this.rootView = rootView;
    this.alarm = alarm;
    this.count = count;
    this.enterContent = enterContent;
    this.outContent = outContent;
    this.radius = radius;
    this.remarkLayout = remarkLayout;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static MarkInfoWindowFenceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MarkInfoWindowFenceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Keeping attachToRoot false makes inflate return the CardView itself rather than the parent,
    // which is what bind casts; the later addView gives the same attached result when it is
    // requested.
    View root = inflater.inflate(R.layout.mark_info_window_fence, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MarkInfoWindowFenceBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Example: if alarm and count resolve but enter_content does not, the break leaves id equal to
    // R.id.enter_content, so the message names that resource, and out_content, radius and
    // remark_layout are never looked up.
    missingId: {
      id = R.id.alarm;
      TextView alarm = ViewBindings.findChildViewById(rootView, id);
      if (alarm == null) {
        break missingId;
      }

      id = R.id.count;
      TextView count = ViewBindings.findChildViewById(rootView, id);
      if (count == null) {
        break missingId;
      }

      id = R.id.enter_content;
      AppCompatTextView enterContent = ViewBindings.findChildViewById(rootView, id);
      if (enterContent == null) {
        break missingId;
      }

      id = R.id.out_content;
      AppCompatTextView outContent = ViewBindings.findChildViewById(rootView, id);
      if (outContent == null) {
        break missingId;
      }

      id = R.id.radius;
      TextView radius = ViewBindings.findChildViewById(rootView, id);
      if (radius == null) {
        break missingId;
      }

      id = R.id.remark_layout;
      LinearLayout remarkLayout = ViewBindings.findChildViewById(rootView, id);
      if (remarkLayout == null) {
        break missingId;
      }

      // The CardView cast is the only check on the root's type; a different root class throws
      // ClassCastException after all six lookups have succeeded.
      return new MarkInfoWindowFenceBinding((CardView) rootView, alarm, count, enterContent,
          outContent, radius, remarkLayout);
    }
    // getResourceName turns the int id into its full package:type/entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
