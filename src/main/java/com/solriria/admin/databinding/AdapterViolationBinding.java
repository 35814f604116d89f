/*
 * Binds the adapter_violation layout, a LinearLayout with seven text views for one entry. Callers
 * either inflate the layout through the inflate overloads or pass an existing root to bind. bind
 * searches for act, area, date, fen, handled, money and organ in that order. It constructs the
 * binding only when all seven are found, and otherwise throws naming the first absent ID. The
 * constructor is private, so bind is the only way to create an instance.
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

/**
 * Each public field is a final reference to a view inside the bound layout. The fields stay valid
 * only for as long as the caller keeps that view tree.
 */
public final class AdapterViolationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView act;

  @NonNull
  public final AppCompatTextView area;

  @NonNull
  public final AppCompatTextView date;

  @NonNull
  public final AppCompatTextView fen;

  @NonNull
  public final AppCompatTextView handled;

  @NonNull
  public final AppCompatTextView money;

  @NonNull
  public final AppCompatTextView organ;

  private AdapterViolationBinding(@NonNull LinearLayout rootView, @NonNull AppCompatTextView act,
      @NonNull AppCompatTextView area, @NonNull AppCompatTextView date,
      @NonNull AppCompatTextView fen, @NonNull AppCompatTextView handled,
      @NonNull AppCompatTextView money, @NonNull AppCompatTextView organ) {
    this.rootView = rootView;
    this.act = act;
    this.area = area;
    this.date = date;
    this.fen = fen;
    this.handled = handled;
    this.money = money;
    this.organ = organ;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with no parent and no attachment.
   */
  @NonNull
  public static AdapterViolationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation never attaches by itself. Attaching happens through addView only when attachToParent
   * is true, which then requires a non-null parent.
   */
  @NonNull
  public static AdapterViolationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.adapter_violation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterViolationBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in declaration order and stop at the first failure. If date is missing, the
    // break fires with id equal to R.id.date, so fen, handled, money and organ are never searched.
    missingId: {
      id = R.id.act;
      AppCompatTextView act = ViewBindings.findChildViewById(rootView, id);
      if (act == null) {
        break missingId;
      }

      id = R.id.area;
      AppCompatTextView area = ViewBindings.findChildViewById(rootView, id);
      if (area == null) {
        break missingId;
      }

      id = R.id.date;
      AppCompatTextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.fen;
      AppCompatTextView fen = ViewBindings.findChildViewById(rootView, id);
      if (fen == null) {
        break missingId;
      }

      id = R.id.handled;
      AppCompatTextView handled = ViewBindings.findChildViewById(rootView, id);
      if (handled == null) {
        break missingId;
      }

      id = R.id.money;
      AppCompatTextView money = ViewBindings.findChildViewById(rootView, id);
      if (money == null) {
        break missingId;
      }

      id = R.id.organ;
      AppCompatTextView organ = ViewBindings.findChildViewById(rootView, id);
      if (organ == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded. The root must be a LinearLayout or this
      // cast throws ClassCastException.
      return new AdapterViolationBinding((LinearLayout) rootView, act, area, date, fen, handled,
          money, organ);
    }
    // Converts the failing numeric ID into its resource name so the exception says which view was
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
