/*
 * Binds the scheduling_customize_text layout into one holder: a LinearLayout root with name, value
 * and remark text views and a remark LinearLayout. Inflating goes through bind, which checks the
 * four ids in the order name, remark, remark_layout, value. It throws a NullPointerException
 * naming the first id not found.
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

public final class SchedulingCustomizeTextBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView name;

  @NonNull
  public final AppCompatTextView remark;

  /**
   * remarkLayout is a container separate from the remark text view; both are required, so a layout
   * that has only one of them fails in bind.
   */
  @NonNull
  public final LinearLayout remarkLayout;

  @NonNull
  public final AppCompatTextView value;

  private SchedulingCustomizeTextBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView name, @NonNull AppCompatTextView remark,
      @NonNull LinearLayout remarkLayout, @NonNull AppCompatTextView value) {
    this.rootView = rootView;
    this.name = name;
    this.remark = remark;
    this.remarkLayout = remarkLayout;
    this.value = value;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SchedulingCustomizeTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SchedulingCustomizeTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation itself never attaches here; the addView step below is the only place the root
    // joins parent, and it needs parent to be non-null.
    View root = inflater.inflate(R.layout.scheduling_customize_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SchedulingCustomizeTextBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // The value view is checked last, so it is reported missing only when name, remark and
    // remark_layout all resolve.
    missingId: {
      id = R.id.name;
      AppCompatTextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.remark;
      AppCompatTextView remark = ViewBindings.findChildViewById(rootView, id);
      if (remark == null) {
        break missingId;
      }

      id = R.id.remark_layout;
      LinearLayout remarkLayout = ViewBindings.findChildViewById(rootView, id);
      if (remarkLayout == null) {
        break missingId;
      }

      id = R.id.value;
      AppCompatTextView value = ViewBindings.findChildViewById(rootView, id);
      if (value == null) {
        break missingId;
      }

      // The root must be a LinearLayout or a subclass; another class throws ClassCastException at
      // this cast.
      return new SchedulingCustomizeTextBinding((LinearLayout) rootView, name, remark, remarkLayout,
          value);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
