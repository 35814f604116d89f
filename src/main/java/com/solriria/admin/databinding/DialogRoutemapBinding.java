/*
 * Binds the dialog_routemap layout to typed fields: a MaterialCardView root holding a close
 * control, a map view and three text views for distance, duration and fee. Both inflate overloads
 * end in bind, which looks up each child by id and hands them all to the private constructor, so a
 * built instance holds every view. A layout missing any of the five ids fails inside bind with an
 * exception naming that id, rather than later on a null field.
 */
package com.solriria.admin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.amap.api.maps.TextureMapView;
import com.solriria.admin.R;
import com.google.android.material.card.MaterialCardView;
import com.pelrono.view.MaterialMenuView;

public final class DialogRoutemapBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final MaterialMenuView close;

  @NonNull
  public final AppCompatTextView distance;

  @NonNull
  public final AppCompatTextView duration;

  @NonNull
  public final TextureMapView mapView;

  @NonNull
  public final AppCompatTextView routeFee;

  /**
   * Private, so bind is the only path to an instance, and every argument has already been checked
   * for null there.
   */
  private DialogRoutemapBinding(@NonNull MaterialCardView rootView, @NonNull MaterialMenuView close,
      @NonNull AppCompatTextView distance, @NonNull AppCompatTextView duration,
      @NonNull TextureMapView mapView, @NonNull AppCompatTextView routeFee) {
    this.rootView = rootView;
    this.close = close;
    this.distance = distance;
    this.duration = duration;
    this.mapView = mapView;
    this.routeFee = routeFee;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRoutemapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRoutemapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false so the root's layout attributes are resolved
    // against it, while attaching stays with the caller; the addView below then needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.dialog_routemap, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRoutemapBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block so its resource name can be reported.
    int id;
    missingId: {
      id = R.id.close;
      MaterialMenuView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.distance;
      AppCompatTextView distance = ViewBindings.findChildViewById(rootView, id);
      if (distance == null) {
        break missingId;
      }

      id = R.id.duration;
      AppCompatTextView duration = ViewBindings.findChildViewById(rootView, id);
      if (duration == null) {
        break missingId;
      }

      id = R.id.map_view;
      TextureMapView mapView = ViewBindings.findChildViewById(rootView, id);
      if (mapView == null) {
        break missingId;
      }

      id = R.id.route_fee;
      AppCompatTextView routeFee = ViewBindings.findChildViewById(rootView, id);
      if (routeFee == null) {
        break missingId;
      }

      return new DialogRoutemapBinding((MaterialCardView) rootView, close, distance, duration,
          mapView, routeFee);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
