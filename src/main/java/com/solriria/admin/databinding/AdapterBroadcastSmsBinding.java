/*
 * Inflates the adapter_broadcast_sms layout and exposes its LinearLayout root plus six children:
 * five text views (content, date, name, receiver, template) and a nested LinearLayout. Both
 * inflate overloads end in bind, which resolves the children one after another by id and builds
 * the binding only if all six are found. Construction is private and follows the full lookup, so
 * callers can use every field without null checks. A layout lacking any of the ids instead
 * produces a NullPointerException that names the first one missing.
 */
package com.solriria.admin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solriria.admin.R;

public final class AdapterBroadcastSmsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView content;

  @NonNull
  public final AppCompatTextView date;

  @NonNull
  public final AppCompatTextView name;

  @NonNull
  public final AppCompatTextView receiver;

  @NonNull
  public final LinearLayout rightLayout;

  @NonNull
  public final AppCompatTextView template;

  /**
   * Only bind calls this, passing the views in the same order as the lookups.
   */
  private AdapterBroadcastSmsBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView content, @NonNull AppCompatTextView date,
      @NonNull AppCompatTextView name, @NonNull AppCompatTextView receiver,
      @NonNull LinearLayout rightLayout, @NonNull AppCompatTextView template) {
    this.rootView = rootView;
    this.content = content;
    this.date = date;
    this.name = name;
    this.receiver = receiver;
    this.rightLayout = rightLayout;
    this.template = template;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterBroadcastSmsBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent and no attachment, so the row has no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterBroadcastSmsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always passed false for attachment; when the caller asks for attachment,
    // parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.adapter_broadcast_sms, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterBroadcastSmsBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // The order decides the error: if both date and template are absent, date is reached first and
    // is the one named.
    missingId: {
      id = R.id.content;
      AppCompatTextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.date;
      AppCompatTextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.name;
      AppCompatTextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.receiver;
      AppCompatTextView receiver = ViewBindings.findChildViewById(rootView, id);
      if (receiver == null) {
        break missingId;
      }

      // right_layout is resolved as a LinearLayout; a view of another type under this id fails the
      // generic cast at this assignment with ClassCastException.
      id = R.id.right_layout;
      LinearLayout rightLayout = ViewBindings.findChildViewById(rootView, id);
      if (rightLayout == null) {
        break missingId;
      }

      id = R.id.template;
      AppCompatTextView template = ViewBindings.findChildViewById(rootView, id);
      if (template == null) {
        break missingId;
      }

      return new AdapterBroadcastSmsBinding((LinearLayout) rootView, content, date, name, receiver,
          rightLayout, template);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
