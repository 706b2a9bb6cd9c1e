/*
 * Binds the start and end guidelines that the 2x guidelines layout adds to an existing parent.
 * Unlike the FrameLayout- and LinearLayout-rooted bindings, inflate always attaches the layout
 * into parent and binds parent itself. getRoot therefore returns the caller's ViewGroup, not a new
 * view. bind can also be called directly on a parent that already contains the guidelines.
 */
package io.mimi.sdk.ux.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.mimi.sdk.ux.R;

public final class MimiIncludeGuidelines2xBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final Guideline endGuide2x;

    @NonNull
    public final Guideline startGuide2x;

    private MimiIncludeGuidelines2xBinding(@NonNull View rootView, @NonNull Guideline endGuide2x,
                                           @NonNull Guideline startGuide2x) {
        this.rootView = rootView;
        this.endGuide2x = endGuide2x;
        this.startGuide2x = startGuide2x;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static MimiIncludeGuidelines2xBinding inflate(@NonNull LayoutInflater inflater,
                                                         @NonNull ViewGroup parent) {
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // With a non-null parent this overload attaches the inflated views to it. The return value
        // is ignored because the guidelines now live inside parent, which is what bind searches.
        inflater.inflate(R.layout.mimi_include_guidelines_2x, parent);
        return bind(parent);
    }

    @NonNull
    public static MimiIncludeGuidelines2xBinding bind(@NonNull View rootView) {
        
        int id;
        missingId: {
            // endGuide2x is looked up before startGuide2x, so when both are absent the error names
            // endGuide2x.
            id = R.id.endGuide2x;
            Guideline endGuide2x = ViewBindings.findChildViewById(rootView, id);
            if (endGuide2x == null) {
                break missingId;
            }

            id = R.id.startGuide2x;
            Guideline startGuide2x = ViewBindings.findChildViewById(rootView, id);
            if (startGuide2x == null) {
                break missingId;
            }

            return new MimiIncludeGuidelines2xBinding(rootView, endGuide2x, startGuide2x);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
