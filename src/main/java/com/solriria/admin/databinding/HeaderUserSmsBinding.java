/*
 * Binds the header_user_sms layout, whose root is a LinearLayout, to typed fields for seven child
 * views. Inflation always ends in bind. bind finds each child by ID in order and builds the
 * binding only if none is missing; otherwise it throws a NullPointerException that names the first
 * absent ID. The fields are final and set once, in the private constructor.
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

public final class HeaderUserSmsBinding implements ViewBinding {
  /**
   * Not found by ID: bind uses the view it was given, cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout dateLayout;

  @NonNull
  public final AppCompatTextView eDate;

  @NonNull
  public final View line;

  @NonNull
  public final AppCompatTextView reportType;

  @NonNull
  public final AppCompatTextView sDate;

  @NonNull
  public final AppCompatTextView smsBtn;

  @NonNull
  public final AppCompatTextView total;

  private HeaderUserSmsBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout dateLayout,
      @NonNull AppCompatTextView eDate, @NonNull View line, @NonNull AppCompatTextView reportType,
      @NonNull AppCompatTextView sDate, @NonNull AppCompatTextView smsBtn,
      @NonNull AppCompatTextView total) {
    this.rootView = rootView;
    this.dateLayout = dateLayout;
    this.eDate = eDate;
    this.line = line;
    this.reportType = reportType;
    this.sDate = sDate;
    this.smsBtn = smsBtn;
    this.total = total;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderUserSmsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root is inflated detached and gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderUserSmsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root itself, not the parent, so bind
    // receives the view it expects.
    View root = inflater.inflate(R.layout.header_user_sms, parent, false);
    // A true flag with a null parent fails at addView with a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderUserSmsBinding bind(@NonNull View rootView) {
    // Updated before every lookup so that, after a break, it holds the ID that was not found.
    int id;
    missingId: {
      id = R.id.date_layout;
      // findChildViewById searches below the root, never the root itself; a null result jumps
      // straight to the error path.
      LinearLayout dateLayout = ViewBindings.findChildViewById(rootView, id);
      if (dateLayout == null) {
        break missingId;
      }

      id = R.id.e_date;
      AppCompatTextView eDate = ViewBindings.findChildViewById(rootView, id);
      if (eDate == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.report_type;
      AppCompatTextView reportType = ViewBindings.findChildViewById(rootView, id);
      if (reportType == null) {
        break missingId;
      }

      id = R.id.s_date;
      AppCompatTextView sDate = ViewBindings.findChildViewById(rootView, id);
      if (sDate == null) {
        break missingId;
      }

      id = R.id.sms_btn;
      AppCompatTextView smsBtn = ViewBindings.findChildViewById(rootView, id);
      if (smsBtn == null) {
        break missingId;
      }

      id = R.id.total;
      AppCompatTextView total = ViewBindings.findChildViewById(rootView, id);
      if (total == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout, but only after all
      // seven children were found.
      return new HeaderUserSmsBinding((LinearLayout) rootView, dateLayout, eDate, line, reportType,
          sDate, smsBtn, total);
    }
    // The resource name of the failed ID makes the message readable instead of showing a bare
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
