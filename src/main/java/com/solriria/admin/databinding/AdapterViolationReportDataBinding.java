/*
 * Binds the adapter_violation_report_data layout, a LinearLayout with seven text views. It
 * searches for the same seven ID names as the adapter_violation binding but inflates a different
 * layout resource. The inflate overloads inflate the layout and pass its root to bind. bind
 * fetches act, area, date, fen, handled, money and organ in order. It builds the binding when all
 * are present and throws on the first one that is missing.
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

/**
 * The fields are final and public, so callers read and update the views directly but cannot swap
 * them for other views.
 */
public final class AdapterViolationReportDataBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView act;

  @NonNull
  public final AppCompatTextView area;

  @NonNull
  public final AppCompatTextView date;

  @NonNull
  public final AppCompatTextView fen;

  @NonNull
  public final AppCompatTextView handled;

  @NonNull
  public final AppCompatTextView money;

  @NonNull
  public final AppCompatTextView organ;

  private AdapterViolationReportDataBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView act, @NonNull AppCompatTextView area,
      @NonNull AppCompatTextView date, @NonNull AppCompatTextView fen,
      @NonNull AppCompatTextView handled, @NonNull AppCompatTextView money,
      @NonNull AppCompatTextView organ) {
    this.rootView = rootView;
    this.act = act;
    this.area = area;
    this.date = date;
    this.fen = fen;
    this.handled = handled;
    this.money = money;
    this.organ = organ;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterViolationReportDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is used only for layout params while inflating. Attachment happens afterwards
   * through addView, which needs a non-null parent whenever attachToParent is true.
   */
  @NonNull
  public static AdapterViolationReportDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.adapter_violation_report_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterViolationReportDataBinding bind(@NonNull View rootView) {
    int id;
    // The search order fixes which ID is reported when several are missing. With both area and
    // money absent, only area is named, because the block exits at the first failure.
    missingId: {
      id = R.id.act;
      AppCompatTextView act = ViewBindings.findChildViewById(rootView, id);
      if (act == null) {
        break missingId;
      }

      id = R.id.area;
      AppCompatTextView area = ViewBindings.findChildViewById(rootView, id);
      if (area == null) {
        break missingId;
      }

      id = R.id.date;
      AppCompatTextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.fen;
      AppCompatTextView fen = ViewBindings.findChildViewById(rootView, id);
      if (fen == null) {
        break missingId;
      }

      id = R.id.handled;
      AppCompatTextView handled = ViewBindings.findChildViewById(rootView, id);
      if (handled == null) {
        break missingId;
      }

      id = R.id.money;
      AppCompatTextView money = ViewBindings.findChildViewById(rootView, id);
      if (money == null) {
        break missingId;
      }

      id = R.id.organ;
      AppCompatTextView organ = ViewBindings.findChildViewById(rootView, id);
      if (organ == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout, otherwise ClassCastException is thrown
      // once every child has been found.
      return new AdapterViolationReportDataBinding((LinearLayout) rootView, act, area, date, fen,
          handled, money, organ);
    }
    // id still holds the ID whose search returned null, and getResourceName gives its readable
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
