/*
 * Binds the views of R.layout.activity_schedulingtasksearch to typed fields. Callers inflate the
 * layout, or pass an existing root, to bind. bind casts the root to LinearLayout first, then
 * requires each child ID in turn. Only if every lookup succeeds does it build the binding;
 * otherwise it throws a NullPointerException naming the first missing ID.
 */
package com.solriria.admin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solriria.admin.R;

public final class ActivitySchedulingtasksearchBinding implements ViewBinding {
    /**
     * Not looked up. bind passes the cast root for both container and rootView, so container and
     * getRoot() are always the same object.
     */
    public final LinearLayout container;
    public final LinearLayout dateLayout;
    public final AppCompatTextView eDate;
    /**
     * Kept as a plain View with no cast, so the layout can use any widget class for the line ID
     * without breaking bind.
     */
    public final View line;
    public final AppCompatTextView sDate;
    public final AppCompatEditText search;
    public final AppCompatTextView searchType;
    public final AppCompatImageView selectDate;
    public final RelativeLayout selectDateLayout;
    private final LinearLayout rootView;

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    private ActivitySchedulingtasksearchBinding(LinearLayout rootView, LinearLayout container, LinearLayout dateLayout, AppCompatTextView eDate, View line, AppCompatTextView sDate, AppCompatEditText search, AppCompatTextView searchType, AppCompatImageView selectDate, RelativeLayout selectDateLayout) {
        this.rootView = rootView;
        this.container = container;
        this.dateLayout = dateLayout;
        this.eDate = eDate;
        this.line = line;
        this.sDate = sDate;
        this.search = search;
        this.searchType = searchType;
        this.selectDate = selectDate;
        this.selectDateLayout = selectDateLayout;
    }

    public static ActivitySchedulingtasksearchBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivitySchedulingtasksearchBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_schedulingtasksearch, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivitySchedulingtasksearchBinding bind(View rootView) {
        // The cast comes before any lookup. A root that is not a LinearLayout throws
        // ClassCastException at once, before any ID is checked.
        LinearLayout linearLayout = (LinearLayout) rootView;
        int id = R.id.date_layout;
        LinearLayout dateLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.date_layout);
        if (dateLayout != null) {
            id = R.id.e_date;
            AppCompatTextView eDate = (AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.e_date);
            if (eDate != null) {
                id = R.id.line;
                View line = ViewBindings.findChildViewById(rootView, R.id.line);
                if (line != null) {
                    id = R.id.s_date;
                    AppCompatTextView sDate = (AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.s_date);
                    if (sDate != null) {
                        id = R.id.search;
                        AppCompatEditText search = (AppCompatEditText) ViewBindings.findChildViewById(rootView, R.id.search);
                        if (search != null) {
                            id = R.id.search_type;
                            AppCompatTextView searchType = (AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.search_type);
                            if (searchType != null) {
                                id = R.id.select_date;
                                AppCompatImageView selectDate = (AppCompatImageView) ViewBindings.findChildViewById(rootView, R.id.select_date);
                                if (selectDate != null) {
                                    id = R.id.select_date_layout;
                                    RelativeLayout selectDateLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, R.id.select_date_layout);
                                    if (selectDateLayout != null) {
                                        // linearLayout fills both the rootView and container
                                        // parameters.
                                        return new ActivitySchedulingtasksearchBinding(linearLayout, linearLayout, dateLayout, eDate, line, sDate, search, searchType, selectDate, selectDateLayout);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // id holds the last ID tried, which is the one whose lookup returned null.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
