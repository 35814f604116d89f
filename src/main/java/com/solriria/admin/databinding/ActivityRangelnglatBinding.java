/*
 * Binds the activity_rangelnglat layout, giving typed access to five text views, an inner
 * FrameLayout and the root FrameLayout, which also serves as container. The inflate overloads
 * inflate the layout and delegate to bind. bind checks each required child by ID and builds the
 * binding only once all of them are present; otherwise it throws a NullPointerException that names
 * the first absent ID.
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

public final class ActivityRangelnglatBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatTextView avgSpeed;

  /**
   * This is the same object that getRoot() returns, not a separate child.
   */
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final AppCompatTextView maxSpeed;

  @NonNull
  public final AppCompatTextView playBack;

  @NonNull
  public final FrameLayout rangeDateLayout;

  @NonNull
  public final AppCompatTextView runMileage;

  @NonNull
  public final AppCompatTextView runTime;

  private ActivityRangelnglatBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatTextView avgSpeed, @NonNull FrameLayout container,
      @NonNull AppCompatTextView maxSpeed, @NonNull AppCompatTextView playBack,
      @NonNull FrameLayout rangeDateLayout, @NonNull AppCompatTextView runMileage,
      @NonNull AppCompatTextView runTime) {
    this.rootView = rootView;
    this.avgSpeed = avgSpeed;
    this.container = container;
    this.maxSpeed = maxSpeed;
    this.playBack = playBack;
    this.rangeDateLayout = rangeDateLayout;
    this.runMileage = runMileage;
    this.runTime = runTime;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRangelnglatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRangelnglatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching keeps layout params that suit that parent;
    // attachment happens only through the explicit addView below.
    View root = inflater.inflate(R.layout.activity_rangelnglat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRangelnglatBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves it naming the missing view. That view is
    // reported below in checking order, with avg_speed checked first and run_time last.
    missingId: {
      id = R.id.avg_speed;
      AppCompatTextView avgSpeed = ViewBindings.findChildViewById(rootView, id);
      if (avgSpeed == null) {
        break missingId;
      }

      // container is the root itself, so it is taken by a cast instead of a child search. The cast
      // runs only after avg_speed is found, so a root that is not a FrameLayout but is also
      // missing avg_speed still reports the missing ID rather than a ClassCastException.
      FrameLayout container = (FrameLayout) rootView;

      id = R.id.max_speed;
      AppCompatTextView maxSpeed = ViewBindings.findChildViewById(rootView, id);
      if (maxSpeed == null) {
        break missingId;
      }

      id = R.id.play_back;
      AppCompatTextView playBack = ViewBindings.findChildViewById(rootView, id);
      if (playBack == null) {
        break missingId;
      }

      id = R.id.range_date_layout;
      FrameLayout rangeDateLayout = ViewBindings.findChildViewById(rootView, id);
      if (rangeDateLayout == null) {
        break missingId;
      }

      id = R.id.run_mileage;
      AppCompatTextView runMileage = ViewBindings.findChildViewById(rootView, id);
      if (runMileage == null) {
        break missingId;
      }

      id = R.id.run_time;
      AppCompatTextView runTime = ViewBindings.findChildViewById(rootView, id);
      if (runTime == null) {
        break missingId;
      }

      return new ActivityRangelnglatBinding((FrameLayout) rootView, avgSpeed, container, maxSpeed,
          playBack, rangeDateLayout, runMileage, runTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
