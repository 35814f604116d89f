/*
 * Inflates or wraps R.layout.guide_solriria_service and checks its two children in a fixed order,
 * confirm then text, before building the binding. Both inflate overloads end in bind. A failed
 * lookup ends in an exception instead of an instance, and the private constructor keeps that check
 * the only way in.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solriria.admin.R;

/**
 * Typed access to the confirm and text views of R.layout.guide_solriria_service. Both are non-null
 * once constructed.
 */
public final class GuideSolririaServiceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView confirm;

  @NonNull
  public final AppCompatTextView text;

  private GuideSolririaServiceBinding(@NonNull LinearLayout rootView, @NonNull TextView confirm,
      @NonNull AppCompatTextView text) {
    this.rootView = rootView;
    this.confirm = confirm;
    this.text = text;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GuideSolririaServiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GuideSolririaServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent only for layout params and attaching with addView keeps root as the layout's
    // top view for bind. attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.guide_solriria_service, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GuideSolririaServiceBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each search, so a break leaves id naming the view that failed. If both
    // views are absent, confirm is reported because it is searched first.
    missingId: {
      id = R.id.confirm;
      TextView confirm = ViewBindings.findChildViewById(rootView, id);
      if (confirm == null) {
        break missingId;
      }

      id = R.id.text;
      // The found view must be an AppCompatTextView; the assignment casts, so a view of another
      // type throws ClassCastException rather than the missing-view error.
      AppCompatTextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a LinearLayout.
      return new GuideSolririaServiceBinding((LinearLayout) rootView, confirm, text);
    }
    // Turns the numeric id into a readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
