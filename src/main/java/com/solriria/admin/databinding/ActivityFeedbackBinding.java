/*
 * Holds typed references to the views of the activity_feedback layout so callers can reach them
 * without their own lookups. Both inflate overloads build the view tree from that layout and pass
 * it to bind. bind looks up each of the seven required children by ID, in a fixed order, and only
 * when all are found does it build the binding through the private constructor. A missing child
 * stops bind with a NullPointerException naming that ID, so a binding that is returned has every
 * field set.
 */
package com.solriria.admin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solriria.admin.R;
import com.google.android.material.button.MaterialButton;

/**
 * Instances come only from bind, because the constructor is private; every field is final and
 * fixed at creation.
 */
public final class ActivityFeedbackBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatEditText content;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RadioButton selectType1;

  @NonNull
  public final RadioButton selectType2;

  @NonNull
  public final RadioButton selectType3;

  @NonNull
  public final MaterialButton submit;

  @NonNull
  public final RadioGroup typeGroup;

  private ActivityFeedbackBinding(@NonNull LinearLayout rootView, @NonNull AppCompatEditText content,
      @NonNull RecyclerView recyclerView, @NonNull RadioButton selectType1,
      @NonNull RadioButton selectType2, @NonNull RadioButton selectType3,
      @NonNull MaterialButton submit, @NonNull RadioGroup typeGroup) {
    this.rootView = rootView;
    this.content = content;
    this.recyclerView = recyclerView;
    this.selectType1 = selectType1;
    this.selectType2 = selectType2;
    this.selectType3 = selectType3;
    this.submit = submit;
    this.typeGroup = typeGroup;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no parent is used to build layout parameters for the root, and nothing
    // is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can create layout parameters that match it, while
    // attaching is left to the next step; calling with attachToParent true and a null parent fails
    // at addView with a NullPointerException.
    View root = inflater.inflate(R.layout.activity_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFeedbackBinding bind(@NonNull View rootView) {
    // Stops at the first required child view that is missing and reports its ID.
    int id;
    missingId: {
      // Lookups run in alphabetical order of ID and id always holds the ID last tried, so if both
      // content and submit are missing, content is the one reported.
      id = R.id.content;
      AppCompatEditText content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.select_type_1;
      RadioButton selectType1 = ViewBindings.findChildViewById(rootView, id);
      if (selectType1 == null) {
        break missingId;
      }

      id = R.id.select_type_2;
      RadioButton selectType2 = ViewBindings.findChildViewById(rootView, id);
      if (selectType2 == null) {
        break missingId;
      }

      id = R.id.select_type_3;
      RadioButton selectType3 = ViewBindings.findChildViewById(rootView, id);
      if (selectType3 == null) {
        break missingId;
      }

      id = R.id.submit;
      MaterialButton submit = ViewBindings.findChildViewById(rootView, id);
      if (submit == null) {
        break missingId;
      }

      id = R.id.type_group;
      RadioGroup typeGroup = ViewBindings.findChildViewById(rootView, id);
      if (typeGroup == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException here, after all the lookups have passed.
      return new ActivityFeedbackBinding((LinearLayout) rootView, content, recyclerView,
          selectType1, selectType2, selectType3, submit, typeGroup);
    }
    // Reached only through a break, with id naming the view whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
