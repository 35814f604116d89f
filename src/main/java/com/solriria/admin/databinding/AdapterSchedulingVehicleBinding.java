/*
 * Maps the adapter_scheduling_vehicle layout, a MaterialCardView root, to a binding with a
 * RecyclerView, two text views and a LinearLayout. inflate produces the tree and delegates to
 * bind. bind requires dist_start_loc, recycler_view, scheduling_info_layout and score_count in
 * that order before it constructs the binding, and otherwise throws for the first one absent.
 */
package com.solriria.admin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solriria.admin.R;
import com.google.android.material.card.MaterialCardView;

public final class AdapterSchedulingVehicleBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  /**
   * Holds the root card itself rather than a child, so this field and getRoot return the same
   * object.
   */
  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final AppCompatTextView distStartLoc;

  /**
   * A list nested inside this card, found by ID; the same recycler_view ID in the driver card
   * layout is resolved separately within that card.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final LinearLayout schedulingInfoLayout;

  @NonNull
  public final AppCompatTextView scoreCount;

  private AdapterSchedulingVehicleBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialCardView cardView, @NonNull AppCompatTextView distStartLoc,
      @NonNull RecyclerView recyclerView, @NonNull LinearLayout schedulingInfoLayout,
      @NonNull AppCompatTextView scoreCount) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.distStartLoc = distStartLoc;
    this.recyclerView = recyclerView;
    this.schedulingInfoLayout = schedulingInfoLayout;
    this.scoreCount = scoreCount;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterSchedulingVehicleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterSchedulingVehicleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated detached; a non-null parent only lends layout parameters.
    View root = inflater.inflate(R.layout.adapter_scheduling_vehicle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterSchedulingVehicleBinding bind(@NonNull View rootView) {
    // Looks up each required child view; a missing one is reported by its resource name.
    int id;
    missingId: {
      // Casting first means a root that is not a MaterialCardView fails with a ClassCastException
      // before any child is searched.
      MaterialCardView cardView = (MaterialCardView) rootView;

      id = R.id.dist_start_loc;
      AppCompatTextView distStartLoc = ViewBindings.findChildViewById(rootView, id);
      if (distStartLoc == null) {
        break missingId;
      }

      // This lookup runs only if dist_start_loc was found; a missing recycler_view breaks out with
      // id set to its ID.
      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.scheduling_info_layout;
      LinearLayout schedulingInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (schedulingInfoLayout == null) {
        break missingId;
      }

      id = R.id.score_count;
      AppCompatTextView scoreCount = ViewBindings.findChildViewById(rootView, id);
      if (scoreCount == null) {
        break missingId;
      }

      return new AdapterSchedulingVehicleBinding((MaterialCardView) rootView, cardView,
          distStartLoc, recyclerView, schedulingInfoLayout, scoreCount);
    }
    // For example, with everything present except score_count, id is score_count's ID here, and
    // the message carries its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
