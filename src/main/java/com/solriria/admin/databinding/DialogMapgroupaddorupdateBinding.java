/*
 * Binds the dialog_mapgroupaddorupdate layout: a MaterialCardView root with title, parent, cancel
 * and confirm text views and two editable fields, name and weight. The inflate methods create the
 * tree and defer to bind. bind finds the six children by ID and constructs the holder only after
 * all are present.
 */
package com.solriria.admin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solriria.admin.R;
import com.google.android.material.card.MaterialCardView;

public final class DialogMapgroupaddorupdateBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final AppCompatTextView cancel;

  @NonNull
  public final AppCompatTextView confirm;

  @NonNull
  public final AppCompatEditText name;

  /**
   * This parent field is the text view with ID parent. It is unrelated to the ViewGroup parent
   * argument of inflate.
   */
  @NonNull
  public final AppCompatTextView parent;

  @NonNull
  public final AppCompatTextView title;

  @NonNull
  public final AppCompatEditText weight;

  private DialogMapgroupaddorupdateBinding(@NonNull MaterialCardView rootView,
      @NonNull AppCompatTextView cancel, @NonNull AppCompatTextView confirm,
      @NonNull AppCompatEditText name, @NonNull AppCompatTextView parent,
      @NonNull AppCompatTextView title, @NonNull AppCompatEditText weight) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.confirm = confirm;
    this.name = name;
    this.parent = parent;
    this.title = title;
    this.weight = weight;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMapgroupaddorupdateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMapgroupaddorupdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here parent is the ViewGroup argument, used only for layout params. The inflater never
    // attaches the root; the addView call below does, and it needs parent non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_mapgroupaddorupdate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMapgroupaddorupdateBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order cancel, confirm, name, parent, title, weight. With title missing,
    // four lookups succeed and the fifth breaks out, leaving id at R.id.title for the message;
    // weight is never checked.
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

      id = R.id.name;
      AppCompatEditText name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.parent;
      AppCompatTextView parent = ViewBindings.findChildViewById(rootView, id);
      if (parent == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.weight;
      AppCompatEditText weight = ViewBindings.findChildViewById(rootView, id);
      if (weight == null) {
        break missingId;
      }

      // The root cast requires the bound view to be a MaterialCardView itself. Otherwise a
      // ClassCastException follows even after all six children are found.
      return new DialogMapgroupaddorupdateBinding((MaterialCardView) rootView, cancel, confirm,
          name, parent, title, weight);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
