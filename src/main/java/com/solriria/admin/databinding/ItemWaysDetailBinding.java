/*
 * Binds item_ways_detail, a LinearLayout that holds a label plus address, date-time and remark
 * text. The root also serves as contentLayout, so both fields point at the same view. inflate
 * builds the tree and passes it to bind. bind resolves the four text views by id and then
 * constructs the binding, or throws naming the first missing id.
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

public final class ItemWaysDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The same object as the root, so changing its properties also changes what getRoot() returns.
   */
  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final AppCompatTextView label;

  @NonNull
  public final AppCompatTextView waysAddress;

  @NonNull
  public final AppCompatTextView waysDateTime;

  @NonNull
  public final AppCompatTextView waysRemark;

  /**
   * Private; bind calls it only after every text view has been found.
   */
  private ItemWaysDetailBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout contentLayout, @NonNull AppCompatTextView label,
      @NonNull AppCompatTextView waysAddress, @NonNull AppCompatTextView waysDateTime,
      @NonNull AppCompatTextView waysRemark) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.label = label;
    this.waysAddress = waysAddress;
    this.waysDateTime = waysDateTime;
    this.waysRemark = waysRemark;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWaysDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWaysDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false, so the view returned here is always the layout's own root, not the parent.
    View root = inflater.inflate(R.layout.item_ways_detail, parent, false);
    if (attachToParent) {
      // Throws a NullPointerException when asked to attach with a null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWaysDetailBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // Taken from the root by a cast before any lookup, so a root that is not a LinearLayout
      // throws a ClassCastException before any missing-view check.
      LinearLayout contentLayout = (LinearLayout) rootView;

      // Lookups run in order: label, ways_address, ways_date_time, ways_remark.
      id = R.id.label;
      AppCompatTextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = R.id.ways_address;
      AppCompatTextView waysAddress = ViewBindings.findChildViewById(rootView, id);
      if (waysAddress == null) {
        break missingId;
      }

      id = R.id.ways_date_time;
      AppCompatTextView waysDateTime = ViewBindings.findChildViewById(rootView, id);
      if (waysDateTime == null) {
        break missingId;
      }

      id = R.id.ways_remark;
      AppCompatTextView waysRemark = ViewBindings.findChildViewById(rootView, id);
      if (waysRemark == null) {
        break missingId;
      }

      return new ItemWaysDetailBinding((LinearLayout) rootView, contentLayout, label, waysAddress,
          waysDateTime, waysRemark);
    }
    // Example: if only ways_remark is absent, the first three lookups succeed and id holds
    // R.id.ways_remark, so the message names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
