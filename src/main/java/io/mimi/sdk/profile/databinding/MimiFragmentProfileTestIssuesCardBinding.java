/*
 * Binds the test-issues card, whose root is a SwipeRevealLayout from the swipereveallayout library
 * holding two text actions and an embedded warning card. bind resolves the children in the order
 * clearTv, profileWarnCard, testAgainTv and throws at the first one missing. It turns the warning
 * card's view into a MimiFragmentProfileWarnCardBinding, so its icon and message are reachable
 * through profileWarnCard. The root must be a SwipeRevealLayout for the final cast.
 */
package io.mimi.sdk.profile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.mimi.sdk.profile.R;

/**
 * A view binding class for test issues card layout.
 */
@SuppressWarnings("PMD.UnnecessaryFullyQualifiedName")
public final class MimiFragmentProfileTestIssuesCardBinding implements ViewBinding {

    @NonNull
    private final com.chauthai.swipereveallayout.SwipeRevealLayout rootView;

    @NonNull
    public final TextView clearTv;

    /**
     * A nested binding built from the profileWarnCard child. Per that binding's bind, the child
     * must itself be a CardView with iconIv and messageTv inside.
     */
    @NonNull
    public final MimiFragmentProfileWarnCardBinding profileWarnCard;

    @NonNull
    public final TextView testAgainTv;

    private MimiFragmentProfileTestIssuesCardBinding(
            @NonNull final com.chauthai.swipereveallayout.SwipeRevealLayout rootView,
            @NonNull final TextView clearTv,
            @NonNull final MimiFragmentProfileWarnCardBinding profileWarnCard,
            @NonNull final TextView testAgainTv) {
        this.rootView = rootView;
        this.clearTv = clearTv;
        this.profileWarnCard = profileWarnCard;
        this.testAgainTv = testAgainTv;
    }

    @NonNull
    @Override
    public com.chauthai.swipereveallayout.SwipeRevealLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates detached, with no parent layout params.
     */
    @NonNull
    public static MimiFragmentProfileTestIssuesCardBinding inflate(
            @NonNull final LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MimiFragmentProfileTestIssuesCardBinding inflate(
            @NonNull final LayoutInflater inflater,
            @Nullable final ViewGroup parent, final boolean attachToParent) {
        // parent lends layout params only; attachment is handled below.
        final View root = inflater
                .inflate(R.layout.mimi_fragment_profile_test_issues_card, parent, false);
        // parent is required when attaching, or addView throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MimiFragmentProfileTestIssuesCardBinding bind(@NonNull final View rootView) {
        // Checked first, so if several children are missing the message names clearTv.
        final TextView clearTv = ViewBindings.findChildViewById(rootView, R.id.clearTv);
        if (clearTv == null) {
            final String missingId = rootView.getResources().getResourceName(R.id.clearTv);
            throw new NullPointerException("Missing required view with ID: " + missingId);
        }
        // Fetched as a plain View; only the nested bind casts it to its card type.
        final View profileWarnCard = ViewBindings.findChildViewById(rootView, R.id.profileWarnCard);
        if (profileWarnCard == null) {
            final String missingId = rootView.getResources()
                    .getResourceName(R.id.profileWarnCard);
            throw new NullPointerException("Missing required view with ID: " + missingId);
        }
        // The nested bind runs before testAgainTv is checked, so a warning card lacking iconIv or
        // messageTv is reported ahead of a missing testAgainTv.
        final MimiFragmentProfileWarnCardBinding binding = MimiFragmentProfileWarnCardBinding
                .bind(profileWarnCard);
        final TextView testAgainTv = ViewBindings.findChildViewById(rootView, R.id.testAgainTv);
        if (testAgainTv == null) {
            final String missingId = rootView.getResources().getResourceName(R.id.testAgainTv);
            throw new NullPointerException("Missing required view with ID: " + missingId);
        }

        // rootView must be a SwipeRevealLayout, or this cast throws ClassCastException.
        return new MimiFragmentProfileTestIssuesCardBinding(
                (com.chauthai.swipereveallayout.SwipeRevealLayout) rootView, clearTv, binding,
                testAgainTv);
    }
}
