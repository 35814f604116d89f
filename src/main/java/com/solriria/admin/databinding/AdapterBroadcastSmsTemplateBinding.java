/*
 * Inflates the adapter_broadcast_sms_template layout and binds six child views under a
 * LinearLayout root: four text views, an image view and a nested LinearLayout. inflate hands the
 * inflated root to bind, which walks the ids content, delete, name, status, status_icon and
 * status_layout in that order. The private constructor is reached only when all six are found, so
 * any binding returned has no null fields. The first missing id is reported by resource name in a
 * NullPointerException.
 */
package com.solriria.admin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solriria.admin.R;

public final class AdapterBroadcastSmsTemplateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView content;

  @NonNull
  public final AppCompatTextView delete;

  @NonNull
  public final AppCompatTextView name;

  @NonNull
  public final AppCompatTextView status;

  /**
   * The only child here that is an image view rather than a text view or layout.
   */
  @NonNull
  public final AppCompatImageView statusIcon;

  @NonNull
  public final LinearLayout statusLayout;

  private AdapterBroadcastSmsTemplateBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView content, @NonNull AppCompatTextView delete,
      @NonNull AppCompatTextView name, @NonNull AppCompatTextView status,
      @NonNull AppCompatImageView statusIcon, @NonNull LinearLayout statusLayout) {
    this.rootView = rootView;
    this.content = content;
    this.delete = delete;
    this.name = name;
    this.status = status;
    this.statusIcon = statusIcon;
    this.statusLayout = statusLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterBroadcastSmsTemplateBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is used, so the root is created without container layout params and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterBroadcastSmsTemplateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; the addView below does, and it needs parent to be non-null
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.adapter_broadcast_sms_template, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterBroadcastSmsTemplateBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // Each lookup overwrites id before searching, so after a break id names the view that failed;
    // with only status_icon missing, content, delete, name and status are found and the message
    // ends with status_icon's resource name.
    missingId: {
      id = R.id.content;
      AppCompatTextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.delete;
      AppCompatTextView delete = ViewBindings.findChildViewById(rootView, id);
      if (delete == null) {
        break missingId;
      }

      id = R.id.name;
      AppCompatTextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.status;
      AppCompatTextView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      id = R.id.status_icon;
      AppCompatImageView statusIcon = ViewBindings.findChildViewById(rootView, id);
      if (statusIcon == null) {
        break missingId;
      }

      id = R.id.status_layout;
      LinearLayout statusLayout = ViewBindings.findChildViewById(rootView, id);
      if (statusLayout == null) {
        break missingId;
      }

      // Casting the root to LinearLayout throws ClassCastException if the layout's top element is
      // another type.
      return new AdapterBroadcastSmsTemplateBinding((LinearLayout) rootView, content, delete, name,
          status, statusIcon, statusLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
