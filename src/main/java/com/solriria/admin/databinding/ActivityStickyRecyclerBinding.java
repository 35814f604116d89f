/*
 * Binds the activity_sticky_recycler layout, which has a RelativeLayout root and no child views
 * looked up by id, so inflate passes the inflated tree straight to bind, which only casts it.
 */
package com.solriria.admin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.solriria.admin.R;

public final class ActivityStickyRecyclerBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final RelativeLayout container;

    private ActivityStickyRecyclerBinding(@NonNull RelativeLayout rootView,
            @NonNull RelativeLayout container) {
        this.rootView = rootView;
        this.container = container;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityStickyRecyclerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityStickyRecyclerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_sticky_recycler, parent, false);
        // attachToParent true requires a non-null parent, since addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityStickyRecyclerBinding bind(@NonNull View rootView) {
        // This explicit check makes a null root fail at once with the message rootView.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // container is the root itself, so container and getRoot() return the same RelativeLayout;
        // a root of any other class throws ClassCastException.
        RelativeLayout container = (RelativeLayout) rootView;

        return new ActivityStickyRecyclerBinding((RelativeLayout) rootView, container);
    }
}
