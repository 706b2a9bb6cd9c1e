/*
 * Binds the onboarding layout, whose root is a NestedScrollView holding a required login button.
 * bind looks up that button, throws if it is missing, and reuses the root as the
 * onboardingScrollView field. As a result, rootView and onboardingScrollView refer to the same
 * object.
 */
package io.mimi.sdk.profile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.mimi.sdk.profile.R;

/**
 * A view binding class for onboarding layout.
 */
@SuppressWarnings("PMD.UnnecessaryFullyQualifiedName")
public final class MimiFragmentOnboardingBinding implements ViewBinding {

    @NonNull
    private final androidx.core.widget.NestedScrollView rootView;

    /**
     * The view under the loginTv ID must be a Button or a subclass for the assignment cast in bind
     * to succeed.
     */
    @NonNull
    public final Button loginTv;

    /**
     * The same instance as the private root; no child lookup backs it.
     */
    @NonNull
    public final androidx.core.widget.NestedScrollView onboardingScrollView;

    private MimiFragmentOnboardingBinding(
            @NonNull final androidx.core.widget.NestedScrollView rootView,
            @NonNull final Button loginTv,
            @NonNull final androidx.core.widget.NestedScrollView onboardingScrollView) {
        this.rootView = rootView;
        this.loginTv = loginTv;
        this.onboardingScrollView = onboardingScrollView;
    }

    @NonNull
    @Override
    public androidx.core.widget.NestedScrollView getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and leaves the root unattached.
     */
    @NonNull
    public static MimiFragmentOnboardingBinding inflate(@NonNull final LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MimiFragmentOnboardingBinding inflate(@NonNull final LayoutInflater inflater,
                                                        @Nullable final ViewGroup parent, final boolean attachToParent) {
        // parent only lends layout params; attachment is decided by the flag below.
        final View root = inflater
                .inflate(R.layout.mimi_fragment_onboarding, parent, false);
        // parent must be non-null when attachToParent is true, or addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MimiFragmentOnboardingBinding bind(@NonNull final View rootView) {
        // The only child that is looked up; a missing one throws with its resource name.
        final Button loginTv = ViewBindings.findChildViewById(rootView, R.id.loginTv);
        if (loginTv == null) {
            final String missingId = rootView.getResources().getResourceName(R.id.loginTv);
            throw new NullPointerException("Missing required view with ID: " + missingId);
        }

        // The root itself is the onboarding scroll view.
        final androidx.core.widget.NestedScrollView onboardingScrollView = (androidx.core.widget.NestedScrollView) rootView;

        // The cast above already throws ClassCastException for a root that is not a
        // NestedScrollView, so this cast cannot fail. The root is passed twice, once as the root
        // and once as the scroll view field.
        return new MimiFragmentOnboardingBinding((androidx.core.widget.NestedScrollView) rootView,
                                                 loginTv, onboardingScrollView);
    }
}
