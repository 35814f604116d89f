/*
 * Binds the activity_schedulingcargogoodsdetail layout, whose root is a NestedScrollView, to two
 * AppCompatTextViews and a LinearLayout. Both inflate overloads end in bind, which looks the three
 * children up by id in order. It either builds the binding or throws, naming the first id it could
 * not find.
 */
package com.solriria.admin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solriria.admin.R;

public final class ActivitySchedulingcargogoodsdetailBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final AppCompatTextView contactPhone;

  @NonNull
  public final AppCompatTextView contactsName;

  @NonNull
  public final LinearLayout layout1;

  private ActivitySchedulingcargogoodsdetailBinding(@NonNull NestedScrollView rootView,
      @NonNull AppCompatTextView contactPhone, @NonNull AppCompatTextView contactsName,
      @NonNull LinearLayout layout1) {
    this.rootView = rootView;
    this.contactPhone = contactPhone;
    this.contactsName = contactsName;
    this.layout1 = layout1;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySchedulingcargogoodsdetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only supplies layout params to the inflater; the root is added with addView when
   * attachToParent is true, which requires a non-null parent.
   */
  @NonNull
  public static ActivitySchedulingcargogoodsdetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_schedulingcargogoodsdetail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySchedulingcargogoodsdetailBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be named in the error.
    int id;
    // A null lookup leaves id at the searched id and breaks out; only when all three are found
    // does the cast of rootView to NestedScrollView run.
    missingId: {
      id = R.id.contact_phone;
      AppCompatTextView contactPhone = ViewBindings.findChildViewById(rootView, id);
      if (contactPhone == null) {
        break missingId;
      }

      id = R.id.contacts_name;
      AppCompatTextView contactsName = ViewBindings.findChildViewById(rootView, id);
      if (contactsName == null) {
        break missingId;
      }

      id = R.id.layout1;
      LinearLayout layout1 = ViewBindings.findChildViewById(rootView, id);
      if (layout1 == null) {
        break missingId;
      }

      return new ActivitySchedulingcargogoodsdetailBinding((NestedScrollView) rootView, contactPhone,
          contactsName, layout1);
    }
    // If contacts_name is missing, id is R.id.contacts_name and getResourceName turns it into the
    // name shown in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
