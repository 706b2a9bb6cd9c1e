/*
 * Binds the step screen layout, a RelativeLayout holding three FrameLayout slots for header,
 * content and footer. The inflate overloads load the layout, optionally attach it, and pass the
 * root to bind. Bind looks up each slot by id and throws as soon as one is absent. A returned
 * binding therefore always has all three slots non-null.
 */
package io.mimi.sdk.ux.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.mimi.sdk.ux.R;

public final class MimiFragmentStepBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final FrameLayout contentContainer;

    @NonNull
    public final FrameLayout footerContainer;

    @NonNull
    public final FrameLayout headerContainer;

    private MimiFragmentStepBinding(@NonNull RelativeLayout rootView,
                                    @NonNull FrameLayout contentContainer, @NonNull FrameLayout footerContainer,
                                    @NonNull FrameLayout headerContainer) {
        this.rootView = rootView;
        this.contentContainer = contentContainer;
        this.footerContainer = footerContainer;
        this.headerContainer = headerContainer;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MimiFragmentStepBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MimiFragmentStepBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Parent is used only for layout params here; attaching is left to the explicit addView,
        // which throws NullPointerException if attachToParent is true and parent is null.
        View root = inflater.inflate(R.layout.mimi_fragment_step, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MimiFragmentStepBinding bind(@NonNull View rootView) {
        
        // id always holds the lookup in progress, so after a break it names the one that failed.
        // For example, if content is found but footer is not, the message names footerContainer
        // and header is never searched.
        int id;
        missingId: {
            id = R.id.contentContainer;
            FrameLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
            if (contentContainer == null) {
                break missingId;
            }

            id = R.id.footerContainer;
            FrameLayout footerContainer = ViewBindings.findChildViewById(rootView, id);
            if (footerContainer == null) {
                break missingId;
            }

            id = R.id.headerContainer;
            FrameLayout headerContainer = ViewBindings.findChildViewById(rootView, id);
            if (headerContainer == null) {
                break missingId;
            }

            // The root is cast only after all lookups succeed, so a root that is not a
            // RelativeLayout throws ClassCastException rather than the missing-view error.
            return new MimiFragmentStepBinding((RelativeLayout) rootView, contentContainer, footerContainer,
                    headerContainer);
        }
        // getResourceName turns the int id into its package:type/entry form for a readable
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
