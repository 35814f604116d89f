/*
 * Turns the adapter_scheduling_driver layout into a typed holder whose root is a MaterialCardView
 * around one RecyclerView. Both inflate overloads end in bind, which finds the RecyclerView below
 * the root before it builds the instance, so a binding never exists with that view missing.
 * cardView and the private root refer to the same card object.
 */
package com.solriria.admin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solriria.admin.R;
import com.google.android.material.card.MaterialCardView;

public final class AdapterSchedulingDriverBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final RecyclerView recyclerView;

  private AdapterSchedulingDriverBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialCardView cardView, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    // The return type narrows ViewBinding's View to MaterialCardView, so callers can use card
    // methods without a cast.
    return rootView;
  }

  @NonNull
  public static AdapterSchedulingDriverBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterSchedulingDriverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached; a parent, when given, only supplies layout
    // parameters, and attaching happens in the next step.
    View root = inflater.inflate(R.layout.adapter_scheduling_driver, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterSchedulingDriverBinding bind(@NonNull View rootView) {
    // Looks up each required child view; a missing one is reported by its resource name.
    MaterialCardView cardView = (MaterialCardView) rootView;

    int id;
    // Breaking out of this block leaves id set to the lookup that failed, and the lines after it
    // turn that ID into the error text.
    missingId: {
      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new AdapterSchedulingDriverBinding((MaterialCardView) rootView, cardView,
          recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
