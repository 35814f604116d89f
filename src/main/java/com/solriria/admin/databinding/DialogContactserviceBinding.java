/*
 * Binds the dialog_contactservice layout, whose root is a MaterialCardView, to typed fields so
 * callers reach its views without their own lookups. Both inflate overloads build the tree and
 * pass it to bind, which also accepts a tree inflated elsewhere. bind returns a holder only when
 * all five children are found; otherwise it throws, naming the first missing id.
 */
package com.solriria.admin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solriria.admin.R;
import com.google.android.material.card.MaterialCardView;
import com.pelrono.view.MaterialMenuView;

public final class DialogContactserviceBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final AppCompatImageView aiImage;

  @NonNull
  public final RelativeLayout aiService;

  @NonNull
  public final AppCompatTextView aiText;

  @NonNull
  public final MaterialMenuView cancel;

  @NonNull
  public final RecyclerView phone;

  private DialogContactserviceBinding(@NonNull MaterialCardView rootView,
      @NonNull AppCompatImageView aiImage, @NonNull RelativeLayout aiService,
      @NonNull AppCompatTextView aiText, @NonNull MaterialMenuView cancel,
      @NonNull RecyclerView phone) {
    this.rootView = rootView;
    this.aiImage = aiImage;
    this.aiService = aiService;
    this.aiText = aiText;
    this.cancel = cancel;
    this.phone = phone;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogContactserviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogContactserviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false even when attaching is asked for. Parent is still passed
    // so the root gets layout params from it, and adding it by hand below keeps the return value
    // the new root rather than the parent.
    View root = inflater.inflate(R.layout.dialog_contactservice, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent, or this call throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogContactserviceBinding bind(@NonNull View rootView) {
    int id;
    // Any failed lookup breaks out of this labeled block with id still holding the id just tried,
    // so the message below names the first missing view. For example, if ai_image is found but
    // ai_service is not, the message names ai_service.
    missingId: {
      id = R.id.ai_image;
      AppCompatImageView aiImage = ViewBindings.findChildViewById(rootView, id);
      if (aiImage == null) {
        break missingId;
      }

      id = R.id.ai_service;
      RelativeLayout aiService = ViewBindings.findChildViewById(rootView, id);
      if (aiService == null) {
        break missingId;
      }

      id = R.id.ai_text;
      AppCompatTextView aiText = ViewBindings.findChildViewById(rootView, id);
      if (aiText == null) {
        break missingId;
      }

      id = R.id.cancel;
      MaterialMenuView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.phone;
      RecyclerView phone = ViewBindings.findChildViewById(rootView, id);
      if (phone == null) {
        break missingId;
      }

      // The cast assumes the tree's root is a MaterialCardView; any other root throws
      // ClassCastException here, after every lookup has passed.
      return new DialogContactserviceBinding((MaterialCardView) rootView, aiImage, aiService,
          aiText, cancel, phone);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
