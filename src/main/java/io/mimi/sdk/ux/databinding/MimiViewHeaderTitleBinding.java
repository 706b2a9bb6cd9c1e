/*
 * Binds the header title layout, a FrameLayout root that holds a title TextView. inflate loads it
 * unattached, optionally attaches it, and passes the root to bind. bind exposes the root twice, as
 * rootView and as headerTitleLayout, and resolves titleTextView by id, throwing if it is missing.
 */
package io.mimi.sdk.ux.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.mimi.sdk.ux.R;

public final class MimiViewHeaderTitleBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final FrameLayout headerTitleLayout;

    @NonNull
    public final TextView titleTextView;

    private MimiViewHeaderTitleBinding(@NonNull FrameLayout rootView,
                                       @NonNull FrameLayout headerTitleLayout, @NonNull TextView titleTextView) {
        this.rootView = rootView;
        this.headerTitleLayout = headerTitleLayout;
        this.titleTextView = titleTextView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MimiViewHeaderTitleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MimiViewHeaderTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                     boolean attachToParent) {
        View root = inflater.inflate(R.layout.mimi_view_header_title, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MimiViewHeaderTitleBinding bind(@NonNull View rootView) {
        // The cast comes before any lookup, so a root that is not a FrameLayout throws
        // ClassCastException before the title check. headerTitleLayout and rootView end up as the
        // same object.
        FrameLayout headerTitleLayout = (FrameLayout) rootView;
        
        int id = R.id.titleTextView;
        TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
        if (titleTextView == null) {
            // Only one child is required, so a single check replaces the labeled block; the
            // message carries titleTextView's resource name.
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        return new MimiViewHeaderTitleBinding((FrameLayout) rootView, headerTitleLayout, titleTextView);
    }
}
