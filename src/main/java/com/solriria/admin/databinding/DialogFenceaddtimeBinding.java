/*
 * Binds the dialog_fenceaddtime layout, whose root is a FrameLayout, to typed fields. These are
 * four text inputs, each paired with a CommonInputLayout, plus cancel, confirm and close controls.
 * inflate builds the tree and passes it to bind, which looks the children up in order and throws
 * on the first one that is absent. Unlike the other fields, fenceTimeLayout is not looked up at
 * all but is the root view itself, so it and getRoot return the same object.
 */
package com.solriria.admin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solriria.admin.R;
import com.google.android.material.textfield.TextInputEditText;
import com.work.base.view.CommonInputLayout;
import com.pelrono.view.MaterialMenuView;

public final class DialogFenceaddtimeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatTextView cancel;

  @NonNull
  public final MaterialMenuView close;

  @NonNull
  public final AppCompatTextView confirm;

  @NonNull
  public final TextInputEditText enterBeginTime;

  @NonNull
  public final CommonInputLayout enterBeginTimeLayout;

  @NonNull
  public final TextInputEditText enterEndTime;

  @NonNull
  public final CommonInputLayout enterEndTimeLayout;

  /**
   * The same object as rootView, set from the root in bind; changes made through either reference
   * affect the one view.
   */
  @NonNull
  public final FrameLayout fenceTimeLayout;

  @NonNull
  public final TextInputEditText outBeginTime;

  @NonNull
  public final CommonInputLayout outBeginTimeLayout;

  @NonNull
  public final TextInputEditText outEndTime;

  @NonNull
  public final CommonInputLayout outEndTimeLayout;

  private DialogFenceaddtimeBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatTextView cancel, @NonNull MaterialMenuView close,
      @NonNull AppCompatTextView confirm, @NonNull TextInputEditText enterBeginTime,
      @NonNull CommonInputLayout enterBeginTimeLayout, @NonNull TextInputEditText enterEndTime,
      @NonNull CommonInputLayout enterEndTimeLayout, @NonNull FrameLayout fenceTimeLayout,
      @NonNull TextInputEditText outBeginTime, @NonNull CommonInputLayout outBeginTimeLayout,
      @NonNull TextInputEditText outEndTime, @NonNull CommonInputLayout outEndTimeLayout) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.close = close;
    this.confirm = confirm;
    this.enterBeginTime = enterBeginTime;
    this.enterBeginTimeLayout = enterBeginTimeLayout;
    this.enterEndTime = enterEndTime;
    this.enterEndTimeLayout = enterEndTimeLayout;
    this.fenceTimeLayout = fenceTimeLayout;
    this.outBeginTime = outBeginTime;
    this.outBeginTimeLayout = outBeginTimeLayout;
    this.outEndTime = outEndTime;
    this.outEndTimeLayout = outEndTimeLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFenceaddtimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFenceaddtimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false here so the inflater returns the new root. Parent only supplies layout
    // params, and the add below happens only on request.
    View root = inflater.inflate(R.layout.dialog_fenceaddtime, parent, false);
    if (attachToParent) {
      // If attachToParent is true while parent is null, this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFenceaddtimeBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup leaves its id in id and breaks out, so the exception below names the
    // first missing view in lookup order. Apart from which id gets reported, the order does not
    // change the result.
    missingId: {
      id = R.id.cancel;
      AppCompatTextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.close;
      MaterialMenuView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.confirm;
      AppCompatTextView confirm = ViewBindings.findChildViewById(rootView, id);
      if (confirm == null) {
        break missingId;
      }

      id = R.id.enter_begin_time;
      TextInputEditText enterBeginTime = ViewBindings.findChildViewById(rootView, id);
      if (enterBeginTime == null) {
        break missingId;
      }

      id = R.id.enter_begin_time_layout;
      CommonInputLayout enterBeginTimeLayout = ViewBindings.findChildViewById(rootView, id);
      if (enterBeginTimeLayout == null) {
        break missingId;
      }

      id = R.id.enter_end_time;
      TextInputEditText enterEndTime = ViewBindings.findChildViewById(rootView, id);
      if (enterEndTime == null) {
        break missingId;
      }

      id = R.id.enter_end_time_layout;
      CommonInputLayout enterEndTimeLayout = ViewBindings.findChildViewById(rootView, id);
      if (enterEndTimeLayout == null) {
        break missingId;
      }

      // fenceTimeLayout is taken by casting the root rather than searched for, because
      // findChildViewById looks only below rootView. It therefore needs no null check. If the root
      // is not a FrameLayout, ClassCastException is thrown here, before the out_ views are
      // checked.
      FrameLayout fenceTimeLayout = (FrameLayout) rootView;

      id = R.id.out_begin_time;
      TextInputEditText outBeginTime = ViewBindings.findChildViewById(rootView, id);
      if (outBeginTime == null) {
        break missingId;
      }

      id = R.id.out_begin_time_layout;
      CommonInputLayout outBeginTimeLayout = ViewBindings.findChildViewById(rootView, id);
      if (outBeginTimeLayout == null) {
        break missingId;
      }

      id = R.id.out_end_time;
      TextInputEditText outEndTime = ViewBindings.findChildViewById(rootView, id);
      if (outEndTime == null) {
        break missingId;
      }

      id = R.id.out_end_time_layout;
      CommonInputLayout outEndTimeLayout = ViewBindings.findChildViewById(rootView, id);
      if (outEndTimeLayout == null) {
        break missingId;
      }

      // The root is cast a second time for the rootView argument; both casts yield the same
      // FrameLayout that is passed as fenceTimeLayout.
      return new DialogFenceaddtimeBinding((FrameLayout) rootView, cancel, close, confirm,
          enterBeginTime, enterBeginTimeLayout, enterEndTime, enterEndTimeLayout, fenceTimeLayout,
          outBeginTime, outBeginTimeLayout, outEndTime, outEndTimeLayout);
    }
    // Reached only through a break; the message uses the resource name of the id whose lookup
    // failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
