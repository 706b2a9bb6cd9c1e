/*
 * Same shape for the base guideline pair. inflate adds the guidelines layout into the required
 * parent and binds that parent. getRoot is the caller's own ViewGroup, and endGuide and startGuide
 * are children found inside it.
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

public final class MimiIncludeGuidelinesBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final Guideline endGuide;

    @NonNull
    public final Guideline startGuide;

    private MimiIncludeGuidelinesBinding(@NonNull View rootView, @NonNull Guideline endGuide,
                                         @NonNull Guideline startGuide) {
        this.rootView = rootView;
        this.endGuide = endGuide;
        this.startGuide = startGuide;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static MimiIncludeGuidelinesBinding inflate(@NonNull LayoutInflater inflater,
                                                       @NonNull ViewGroup parent) {
        // Parent is mandatory because it becomes the binding's root. A null parent is rejected
        // here with an exception named after the argument, before the inflater runs.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        inflater.inflate(R.layout.mimi_include_guidelines, parent);
        return bind(parent);
    }

    @NonNull
    public static MimiIncludeGuidelinesBinding bind(@NonNull View rootView) {
        
        int id;
        missingId: {
            // Lookups run end then start. The first missing one leaves the block with id still set
            // to it, and getResourceName turns that id into a readable name for the exception.
            id = R.id.endGuide;
            Guideline endGuide = ViewBindings.findChildViewById(rootView, id);
            if (endGuide == null) {
                break missingId;
            }

            id = R.id.startGuide;
            Guideline startGuide = ViewBindings.findChildViewById(rootView, id);
            if (startGuide == null) {
                break missingId;
            }

            return new MimiIncludeGuidelinesBinding(rootView, endGuide, startGuide);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
