/*
 * Binds the adapter_weather layout, a LinearLayout with an image view and two text views. The
 * inflate overloads inflate the layout and hand its root to bind. bind looks up image, name and
 * weather_desc in that order and returns a binding only when all three exist. Otherwise it throws
 * naming the first missing ID.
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
import com.facebook.drawee.view.SimpleDraweeView;

public final class AdapterWeatherBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A Fresco view. This binding only stores the reference; the image is set by whoever uses the
   * binding.
   */
  @NonNull
  public final SimpleDraweeView image;

  @NonNull
  public final AppCompatTextView name;

  @NonNull
  public final AppCompatTextView weatherDesc;

  private AdapterWeatherBinding(@NonNull LinearLayout rootView, @NonNull SimpleDraweeView image,
      @NonNull AppCompatTextView name, @NonNull AppCompatTextView weatherDesc) {
    this.rootView = rootView;
    this.image = image;
    this.name = name;
    this.weatherDesc = weatherDesc;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterWeatherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching so the parent supplies only layout params, then adds the root when
   * asked. attachToParent set to true with a null parent fails at addView.
   */
  @NonNull
  public static AdapterWeatherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.adapter_weather, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterWeatherBinding bind(@NonNull View rootView) {
    int id;
    // Each search first records its ID in id. If image is found but name is not, the break leaves
    // id equal to R.id.name and weather_desc is never searched.
    missingId: {
      id = R.id.image;
      SimpleDraweeView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.name;
      AppCompatTextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.weather_desc;
      AppCompatTextView weatherDesc = ViewBindings.findChildViewById(rootView, id);
      if (weatherDesc == null) {
        break missingId;
      }

      // Casts the root to LinearLayout. Any other root type throws ClassCastException here even
      // though all three children were found.
      return new AdapterWeatherBinding((LinearLayout) rootView, image, name, weatherDesc);
    }
    // Only reachable through a break. The numeric ID is turned into its resource name for the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
