/*
 * Binds the adapter_scheduling_operations_history row, a RelativeLayout with five text views, to
 * public fields. Both inflate overloads end in bind, which checks content, gmt_created, remark,
 * user_name and user_type in that order. It builds the binding once all five are found and
 * otherwise throws, naming the first ID that was not found.
 */
package com.solriria.admin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solriria.admin.R;

public final class AdapterSchedulingOperationsHistoryBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatTextView content;

  @NonNull
  public final AppCompatTextView gmtCreated;

  @NonNull
  public final AppCompatTextView remark;

  @NonNull
  public final AppCompatTextView userName;

  @NonNull
  public final AppCompatTextView userType;

  /**
   * Only bind calls this private constructor, after it has confirmed each of the five children, so
   * no field is null once an instance exists.
   */
  private AdapterSchedulingOperationsHistoryBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatTextView content, @NonNull AppCompatTextView gmtCreated,
      @NonNull AppCompatTextView remark, @NonNull AppCompatTextView userName,
      @NonNull AppCompatTextView userType) {
    this.rootView = rootView;
    this.content = content;
    this.gmtCreated = gmtCreated;
    this.remark = remark;
    this.userName = userName;
    this.userType = userType;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterSchedulingOperationsHistoryBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout attributes have no ViewGroup to be converted against, so
    // the root gets no layout parameters until it is added to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterSchedulingOperationsHistoryBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.adapter_scheduling_operations_history, parent, false);
    if (attachToParent) {
      // This needs a non-null parent; attachToParent true with parent null fails here with a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterSchedulingOperationsHistoryBinding bind(@NonNull View rootView) {
    // Looks up each required child view; a missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.content;
      AppCompatTextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.gmt_created;
      AppCompatTextView gmtCreated = ViewBindings.findChildViewById(rootView, id);
      if (gmtCreated == null) {
        break missingId;
      }

      id = R.id.remark;
      AppCompatTextView remark = ViewBindings.findChildViewById(rootView, id);
      if (remark == null) {
        break missingId;
      }

      // user_name is looked up by ID only below this row's root, so a view with that ID elsewhere
      // on the screen is not picked up.
      id = R.id.user_name;
      AppCompatTextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      id = R.id.user_type;
      AppCompatTextView userType = ViewBindings.findChildViewById(rootView, id);
      if (userType == null) {
        break missingId;
      }

      return new AdapterSchedulingOperationsHistoryBinding((RelativeLayout) rootView, content,
          gmtCreated, remark, userName, userType);
    }
    // The break leaves id at the missing view, for example remark when content and gmt_created
    // were found but remark was not. Its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
