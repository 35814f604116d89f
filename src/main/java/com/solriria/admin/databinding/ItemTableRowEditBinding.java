/*
 * Binds the item_table_row_edit layout, whose root is a CardView, to fields for its delete icon,
 * field container and title. inflate creates the view tree and passes it to bind. bind checks the
 * three ids in turn and either constructs the binding or throws with the name of the first missing
 * id.
 */
package com.solriria.admin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solriria.admin.R;

public final class ItemTableRowEditBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView deleteRow;

  @NonNull
  public final LinearLayout fieldsContainer;

  @NonNull
  public final TextView rowTitle;

  /**
   * Reachable only from bind, after all three lookups have returned views that are not null.
   */
  private ItemTableRowEditBinding(@NonNull CardView rootView, @NonNull ImageView deleteRow,
      @NonNull LinearLayout fieldsContainer, @NonNull TextView rowTitle) {
    this.rootView = rootView;
    this.deleteRow = deleteRow;
    this.fieldsContainer = fieldsContainer;
    this.rowTitle = rowTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTableRowEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTableRowEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the call returns the layout root. The optional attach happens
    // separately and cannot change what bind receives.
    View root = inflater.inflate(R.layout.item_table_row_edit, parent, false);
    if (attachToParent) {
      // Throws a NullPointerException if attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTableRowEditBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Checked in order: delete_row, fields_container, row_title. A missing delete_row is reported
    // even if the other two are also absent.
    missingId: {
      id = R.id.delete_row;
      ImageView deleteRow = ViewBindings.findChildViewById(rootView, id);
      if (deleteRow == null) {
        break missingId;
      }

      id = R.id.fields_container;
      LinearLayout fieldsContainer = ViewBindings.findChildViewById(rootView, id);
      if (fieldsContainer == null) {
        break missingId;
      }

      id = R.id.row_title;
      TextView rowTitle = ViewBindings.findChildViewById(rootView, id);
      if (rowTitle == null) {
        break missingId;
      }

      // The root cast comes last, so a root of any type other than CardView throws a
      // ClassCastException only after all three children have been found.
      return new ItemTableRowEditBinding((CardView) rootView, deleteRow, fieldsContainer, rowTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
