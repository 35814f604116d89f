/*
 * Binds the three text views of activity_expensetypedetail (remark, typeGroup and typeName) under
 * a NestedScrollView root. It follows the same inflate-then-bind path as the other bindings: bind
 * looks up each id in turn and throws NullPointerException naming the first one missing, and
 * otherwise builds the binding with every field set.
 */
package com.solriria.admin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solriria.admin.R;

public final class ActivityExpensetypedetailBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final AppCompatTextView remark;

  @NonNull
  public final AppCompatTextView typeGroup;

  @NonNull
  public final AppCompatTextView typeName;

  private ActivityExpensetypedetailBinding(@NonNull NestedScrollView rootView,
      @NonNull AppCompatTextView remark, @NonNull AppCompatTextView typeGroup,
      @NonNull AppCompatTextView typeName) {
    this.rootView = rootView;
    this.remark = remark;
    this.typeGroup = typeGroup;
    this.typeName = typeName;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityExpensetypedetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityExpensetypedetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; attaching, when requested, is done below and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_expensetypedetail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityExpensetypedetailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A break leaves id holding the failed id and skips the return. When all three views are found
    // the block returns, so the throw below is never reached.
    missingId: {
      id = R.id.remark;
      AppCompatTextView remark = ViewBindings.findChildViewById(rootView, id);
      if (remark == null) {
        break missingId;
      }

      id = R.id.type_group;
      AppCompatTextView typeGroup = ViewBindings.findChildViewById(rootView, id);
      if (typeGroup == null) {
        break missingId;
      }

      id = R.id.type_name;
      AppCompatTextView typeName = ViewBindings.findChildViewById(rootView, id);
      if (typeName == null) {
        break missingId;
      }

      // The cast to NestedScrollView runs only after all three lookups succeed; a different root
      // type throws ClassCastException.
      return new ActivityExpensetypedetailBinding((NestedScrollView) rootView, remark, typeGroup,
          typeName);
    }
    // Reports the missing view by its resource name rather than its integer id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
