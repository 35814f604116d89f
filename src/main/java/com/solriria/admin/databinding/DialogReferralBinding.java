/*
 * Wraps the three text views of the dialog_referral layout, copy, list and referral, in typed
 * final fields. The root is a MaterialCardView. inflate creates the tree and passes the root to
 * bind. bind builds the binding only if all three ids are found and otherwise throws, naming the
 * first missing one.
 */
package com.solriria.admin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solriria.admin.R;
import com.google.android.material.card.MaterialCardView;

public final class DialogReferralBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final AppCompatTextView copy;

  @NonNull
  public final AppCompatTextView list;

  @NonNull
  public final AppCompatTextView referral;

  /**
   * Private, so instances come only from bind after all three lookups succeed.
   */
  private DialogReferralBinding(@NonNull MaterialCardView rootView,
      @NonNull AppCompatTextView copy, @NonNull AppCompatTextView list,
      @NonNull AppCompatTextView referral) {
    this.rootView = rootView;
    this.copy = copy;
    this.list = list;
    this.referral = referral;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogReferralBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogReferralBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false so the root is returned for bind. If attachToParent is true and
    // parent is null, parent.addView throws.
    View root = inflater.inflate(R.layout.dialog_referral, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogReferralBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // Lookups run copy, list, referral and stop at the first failure, so with list and referral
    // both absent, the message names list.
    missingId: {
      id = R.id.copy;
      AppCompatTextView copy = ViewBindings.findChildViewById(rootView, id);
      if (copy == null) {
        break missingId;
      }

      id = R.id.list;
      AppCompatTextView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.referral;
      AppCompatTextView referral = ViewBindings.findChildViewById(rootView, id);
      if (referral == null) {
        break missingId;
      }

      // Throws ClassCastException unless the layout root is a MaterialCardView.
      return new DialogReferralBinding((MaterialCardView) rootView, copy, list, referral);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
