/*
 * Binds the personalized profile screen, a ScrollView root that contains an included card-list
 * layout. bind finds the include's root view by ID, throws if it is absent, and delegates to
 * MimiIncludeOnboardedCardListBinding.bind to get a nested binding. The root doubles as the
 * scrollView field. Any exception raised inside the nested bind is not caught here and propagates
 * out of this bind.
 */
package io.mimi.sdk.profile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.mimi.sdk.profile.R;

/**
 * A view binding class for profile personalization view.
 */
@SuppressWarnings("PMD.UnnecessaryFullyQualifiedName")
public final class MimiFragmentProfilePersonalizedBinding implements ViewBinding {

    @NonNull
    private final ScrollView rootView;

    /**
     * A nested binding rather than a view; callers reach the list's own views through it.
     */
    @NonNull
    public final MimiIncludeOnboardedCardListBinding onboardedCardList;

    @NonNull
    public final ScrollView scrollView;

    private MimiFragmentProfilePersonalizedBinding(@NonNull final ScrollView rootView,
                                                   @NonNull final MimiIncludeOnboardedCardListBinding onboardedCardList,
                                                   @NonNull final ScrollView scrollView) {
        this.rootView = rootView;
        this.onboardedCardList = onboardedCardList;
        this.scrollView = scrollView;
    }

    @NonNull
    @Override
    public ScrollView getRoot() {
        return rootView;
    }

    /**
     * Inflates detached, with no parent layout params.
     */
    @NonNull
    public static MimiFragmentProfilePersonalizedBinding inflate(
            @NonNull final LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MimiFragmentProfilePersonalizedBinding inflate(
            @NonNull final LayoutInflater inflater,
            @Nullable final ViewGroup parent,
            final boolean attachToParent) {
        final View root = inflater
                .inflate(R.layout.mimi_fragment_profile_personalized, parent, false);
        // A null parent with a true flag throws NullPointerException at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MimiFragmentProfilePersonalizedBinding bind(@NonNull final View rootView) {
        // Typed as a plain View because only the nested binding's bind needs it.
        final View onboardedCardList = ViewBindings.findChildViewById(rootView, R.id.onboardedCardList);
        if (onboardedCardList == null) {
            final String missingId = rootView.getResources()
                    .getResourceName(R.id.onboardedCardList);
            throw new NullPointerException("Missing required view with ID: " + missingId);
        }
        // Must run after the null check, since the nested bind receives this view as its root.
        final MimiIncludeOnboardedCardListBinding binding = MimiIncludeOnboardedCardListBinding
                .bind(onboardedCardList);
        // The root doubles as scrollView, so both fields refer to one object; a root that is not a
        // ScrollView throws ClassCastException here.
        final ScrollView scrollView = (ScrollView) rootView;

        return new MimiFragmentProfilePersonalizedBinding((ScrollView) rootView, binding,
                                                          scrollView);
    }
}
