/*
 * Wraps the views of the dialog_rangelnglat layout in typed final fields. The root is a
 * LinearLayout holding the cancel, confirm, date, eTime, sTime and to texts. inflate creates the
 * tree and hands its root to bind. bind finds each child by id and builds the binding only when
 * all six are present; otherwise it throws, naming the first missing id.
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

public final class DialogRangelnglatBinding implements ViewBinding {
  /**
   * Unlike the card-rooted dialogs in this package, this root is a LinearLayout, and getRoot
   * returns that type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView cancel;

  @NonNull
  public final AppCompatTextView confirm;

  @NonNull
  public final AppCompatTextView date;

  @NonNull
  public final AppCompatTextView eTime;

  @NonNull
  public final AppCompatTextView sTime;

  @NonNull
  public final AppCompatTextView to;

  /**
   * Private, so bind is the only way to get an instance, and only after all six lookups succeed.
   */
  private DialogRangelnglatBinding(@NonNull LinearLayout rootView, @NonNull AppCompatTextView cancel,
      @NonNull AppCompatTextView confirm, @NonNull AppCompatTextView date,
      @NonNull AppCompatTextView eTime, @NonNull AppCompatTextView sTime,
      @NonNull AppCompatTextView to) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.confirm = confirm;
    this.date = date;
    this.eTime = eTime;
    this.sTime = sTime;
    this.to = to;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRangelnglatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRangelnglatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false so the root comes back for bind. If attachToParent is true and parent
    // is null, parent.addView throws.
    View root = inflater.inflate(R.layout.dialog_rangelnglat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRangelnglatBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // Lookups stop at the first failure, so if date and to were both absent, the message would
    // name date.
    missingId: {
      id = R.id.cancel;
      AppCompatTextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.confirm;
      AppCompatTextView confirm = ViewBindings.findChildViewById(rootView, id);
      if (confirm == null) {
        break missingId;
      }

      id = R.id.date;
      AppCompatTextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.e_time;
      AppCompatTextView eTime = ViewBindings.findChildViewById(rootView, id);
      if (eTime == null) {
        break missingId;
      }

      id = R.id.s_time;
      AppCompatTextView sTime = ViewBindings.findChildViewById(rootView, id);
      if (sTime == null) {
        break missingId;
      }

      id = R.id.to;
      AppCompatTextView to = ViewBindings.findChildViewById(rootView, id);
      if (to == null) {
        break missingId;
      }

      // Throws ClassCastException unless the layout root is a LinearLayout.
      return new DialogRangelnglatBinding((LinearLayout) rootView, cancel, confirm, date, eTime,
          sTime, to);
    }
    // getResourceName turns the id into package:type/entry form, giving a readable message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
