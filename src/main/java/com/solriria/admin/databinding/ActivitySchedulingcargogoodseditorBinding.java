/*
 * Binds the activity_schedulingcargogoodseditor layout, a ConstraintLayout root, to a bottom bar,
 * two CommonInputLayout rows and a MaterialButton. The inflate overloads feed the inflated root to
 * bind, which checks the four child ids in a fixed order. It then either returns a binding with
 * every field set or throws, naming the first missing id.
 */
package com.solriria.admin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solriria.admin.R;
import com.google.android.material.button.MaterialButton;
import com.work.base.view.CommonInputLayout;

/**
 * 货物编辑<p>
 */
public final class ActivitySchedulingcargogoodseditorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout bottomActionBar;

  @NonNull
  public final CommonInputLayout contactPhone;

  @NonNull
  public final CommonInputLayout contactsName;

  @NonNull
  public final MaterialButton submit;

  /**
   * Private so instances come only from bind after every lookup has succeeded.
   */
  private ActivitySchedulingcargogoodseditorBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout bottomActionBar, @NonNull CommonInputLayout contactPhone,
      @NonNull CommonInputLayout contactsName, @NonNull MaterialButton submit) {
    this.rootView = rootView;
    this.bottomActionBar = bottomActionBar;
    this.contactPhone = contactPhone;
    this.contactsName = contactsName;
    this.submit = submit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySchedulingcargogoodseditorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with the parent for layout params, but the inflater never attaches; addView runs only
   * when attachToParent is true, so parent must then be non-null.
   */
  @NonNull
  public static ActivitySchedulingcargogoodseditorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_schedulingcargogoodseditor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySchedulingcargogoodseditorBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be named in the error.
    int id;
    // Each failed lookup breaks out with id still set to the view being searched; the constructor
    // runs only after all four are found.
    missingId: {
      id = R.id.bottom_action_bar;
      LinearLayout bottomActionBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomActionBar == null) {
        break missingId;
      }

      id = R.id.contact_phone;
      CommonInputLayout contactPhone = ViewBindings.findChildViewById(rootView, id);
      if (contactPhone == null) {
        break missingId;
      }

      id = R.id.contacts_name;
      CommonInputLayout contactsName = ViewBindings.findChildViewById(rootView, id);
      if (contactsName == null) {
        break missingId;
      }

      id = R.id.submit;
      MaterialButton submit = ViewBindings.findChildViewById(rootView, id);
      if (submit == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout; the cast runs after the lookups, so a wrong root type
      // throws ClassCastException rather than the missing-view error.
      return new ActivitySchedulingcargogoodseditorBinding((ConstraintLayout) rootView,
          bottomActionBar, contactPhone, contactsName, submit);
    }
    // For example, with contact_phone absent, id is R.id.contact_phone and the message names that
    // resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
