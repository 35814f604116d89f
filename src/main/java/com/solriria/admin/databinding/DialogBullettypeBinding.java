/*
 * Turns the dialog_bullettype layout, a MaterialCardView with a title, cancel and confirm text
 * views and eight check boxes, into typed final fields. The inflate overloads inflate the layout
 * and call bind. bind checks all ten children in a fixed order and builds the binding only when
 * every one exists. Otherwise it throws with the first missing ID. The check box fields are
 * separate, not an array, so a caller that handles them together must list all eight.
 */
package com.solriria.admin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solriria.admin.R;
import com.google.android.material.card.MaterialCardView;

public final class DialogBullettypeBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final AppCompatTextView cancel;

  /**
   * The check box suffixes run 1, 2, 4, 8, 16, 32, 64 and 128. Fields and constructor parameters
   * follow the lexical order of the names, so carType128 comes right after carType1.
   */
  @NonNull
  public final CheckBox carType1;

  @NonNull
  public final CheckBox carType128;

  @NonNull
  public final CheckBox carType16;

  @NonNull
  public final CheckBox carType2;

  @NonNull
  public final CheckBox carType32;

  @NonNull
  public final CheckBox carType4;

  @NonNull
  public final CheckBox carType64;

  @NonNull
  public final CheckBox carType8;

  @NonNull
  public final AppCompatTextView confirm;

  @NonNull
  public final AppCompatTextView title;

  private DialogBullettypeBinding(@NonNull MaterialCardView rootView,
      @NonNull AppCompatTextView cancel, @NonNull CheckBox carType1, @NonNull CheckBox carType128,
      @NonNull CheckBox carType16, @NonNull CheckBox carType2, @NonNull CheckBox carType32,
      @NonNull CheckBox carType4, @NonNull CheckBox carType64, @NonNull CheckBox carType8,
      @NonNull AppCompatTextView confirm, @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.carType1 = carType1;
    this.carType128 = carType128;
    this.carType16 = carType16;
    this.carType2 = carType2;
    this.carType32 = carType32;
    this.carType4 = carType4;
    this.carType64 = carType64;
    this.carType8 = carType8;
    this.confirm = confirm;
    this.title = title;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBullettypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBullettypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached. The optional addView afterward attaches it once, and needs parent to be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_bullettype, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBullettypeBinding bind(@NonNull View rootView) {
    // The lookup order is cancel, car_type_1, car_type_128, car_type_16, car_type_2, car_type_32,
    // car_type_4, car_type_64, car_type_8, confirm, title. If car_type_16 and confirm are both
    // missing, the exception names only car_type_16.
    int id;
    missingId: {
      id = R.id.cancel;
      AppCompatTextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.car_type_1;
      CheckBox carType1 = ViewBindings.findChildViewById(rootView, id);
      if (carType1 == null) {
        break missingId;
      }

      id = R.id.car_type_128;
      CheckBox carType128 = ViewBindings.findChildViewById(rootView, id);
      if (carType128 == null) {
        break missingId;
      }

      id = R.id.car_type_16;
      CheckBox carType16 = ViewBindings.findChildViewById(rootView, id);
      if (carType16 == null) {
        break missingId;
      }

      id = R.id.car_type_2;
      CheckBox carType2 = ViewBindings.findChildViewById(rootView, id);
      if (carType2 == null) {
        break missingId;
      }

      id = R.id.car_type_32;
      CheckBox carType32 = ViewBindings.findChildViewById(rootView, id);
      if (carType32 == null) {
        break missingId;
      }

      id = R.id.car_type_4;
      CheckBox carType4 = ViewBindings.findChildViewById(rootView, id);
      if (carType4 == null) {
        break missingId;
      }

      id = R.id.car_type_64;
      CheckBox carType64 = ViewBindings.findChildViewById(rootView, id);
      if (carType64 == null) {
        break missingId;
      }

      id = R.id.car_type_8;
      CheckBox carType8 = ViewBindings.findChildViewById(rootView, id);
      if (carType8 == null) {
        break missingId;
      }

      id = R.id.confirm;
      AppCompatTextView confirm = ViewBindings.findChildViewById(rootView, id);
      if (confirm == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The arguments follow the constructor's parameter order. Since all eight check boxes share
      // one type, swapping two would still compile but bind the wrong view.
      return new DialogBullettypeBinding((MaterialCardView) rootView, cancel, carType1, carType128,
          carType16, carType2, carType32, carType4, carType64, carType8, confirm, title);
    }
    // Builds the message from the resource name of the first missing ID, for example an entry of
    // car_type_16 in the form package:type/entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
