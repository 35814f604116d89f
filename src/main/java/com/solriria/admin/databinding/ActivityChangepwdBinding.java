/*
 * Binds the activity_changepwd layout: a LinearLayout root holding three CommonInputLayout fields
 * and a MaterialButton. inflate creates the tree and hands it to bind. bind resolves the four ids
 * in a fixed order and builds the binding only when all of them are present. Otherwise it throws,
 * carrying the resource name of the first id it could not find.
 */
package com.solriria.admin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solriria.admin.R;
import com.google.android.material.button.MaterialButton;
import com.work.base.view.CommonInputLayout;

/**
 * Each public field is set once in the private constructor from bind's lookups, so none is null on
 * a constructed binding.
 */
public final class ActivityChangepwdBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CommonInputLayout confirmPasswordLayout;

  @NonNull
  public final CommonInputLayout oldPasswordLayout;

  @NonNull
  public final CommonInputLayout passwordLayout;

  @NonNull
  public final MaterialButton submit;

  private ActivityChangepwdBinding(@NonNull LinearLayout rootView,
      @NonNull CommonInputLayout confirmPasswordLayout,
      @NonNull CommonInputLayout oldPasswordLayout, @NonNull CommonInputLayout passwordLayout,
      @NonNull MaterialButton submit) {
    this.rootView = rootView;
    this.confirmPasswordLayout = confirmPasswordLayout;
    this.oldPasswordLayout = oldPasswordLayout;
    this.passwordLayout = passwordLayout;
    this.submit = submit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChangepwdBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no container-derived layout params and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChangepwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the call returns the inflated root, not parent. Attaching
    // happens afterwards through addView, which needs a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.activity_changepwd, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChangepwdBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    // The order is confirm_password_layout, old_password_layout, password_layout, submit. If
    // old_password_layout and submit are both absent, id still holds old_password_layout at the
    // break, and submit is never checked.
    missingId: {
      id = R.id.confirm_password_layout;
      CommonInputLayout confirmPasswordLayout = ViewBindings.findChildViewById(rootView, id);
      if (confirmPasswordLayout == null) {
        break missingId;
      }

      id = R.id.old_password_layout;
      CommonInputLayout oldPasswordLayout = ViewBindings.findChildViewById(rootView, id);
      if (oldPasswordLayout == null) {
        break missingId;
      }

      id = R.id.password_layout;
      CommonInputLayout passwordLayout = ViewBindings.findChildViewById(rootView, id);
      if (passwordLayout == null) {
        break missingId;
      }

      id = R.id.submit;
      MaterialButton submit = ViewBindings.findChildViewById(rootView, id);
      if (submit == null) {
        break missingId;
      }

      return new ActivityChangepwdBinding((LinearLayout) rootView, confirmPasswordLayout,
          oldPasswordLayout, passwordLayout, submit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
