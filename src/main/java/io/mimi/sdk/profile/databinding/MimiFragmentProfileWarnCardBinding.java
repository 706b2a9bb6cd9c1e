/*
 * Binds the warning card layout, a CardView holding an icon and a message text. It is used on its
 * own through inflate and also as the nested binding of the test-issues card, which passes its
 * profileWarnCard child to bind. bind casts the root first and then requires both children by ID,
 * so a wrong root type fails before any child lookup.
 */
package io.mimi.sdk.profile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.mimi.sdk.profile.R;

/**
 * A view binding class for the warning card layout.
 */
@SuppressWarnings("PMD.UnnecessaryFullyQualifiedName")
public final class MimiFragmentProfileWarnCardBinding implements ViewBinding {

    @NonNull
    private final androidx.cardview.widget.CardView rootView;

    /**
     * The same object as rootView, exposed publicly while the root field stays private.
     */
    @NonNull
    public final androidx.cardview.widget.CardView cardView;

    @NonNull
    public final ImageView iconIv;

    @NonNull
    public final TextView messageTv;

    private MimiFragmentProfileWarnCardBinding(
            @NonNull final androidx.cardview.widget.CardView rootView,
            @NonNull final androidx.cardview.widget.CardView cardView,
            @NonNull final ImageView iconIv,
            @NonNull final TextView messageTv) {
        this.rootView = rootView;
        this.cardView = cardView;
        this.iconIv = iconIv;
        this.messageTv = messageTv;
    }

    @NonNull
    @Override
    public androidx.cardview.widget.CardView getRoot() {
        return rootView;
    }

    /**
     * Inflates detached, with no parent layout params.
     */
    @NonNull
    public static MimiFragmentProfileWarnCardBinding inflate(@NonNull final LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MimiFragmentProfileWarnCardBinding inflate(@NonNull final LayoutInflater inflater,
                                                             @Nullable final ViewGroup parent, final boolean attachToParent) {
        // parent supplies layout params only; nothing is attached here.
        final View root = inflater
                .inflate(R.layout.mimi_fragment_profile_warn_card, parent, false);
        // parent must be non-null when attaching, or addView throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Casting first means a root that is not a CardView throws ClassCastException before any
     * missing-child error can be reported.
     */
    @NonNull
    public static MimiFragmentProfileWarnCardBinding bind(@NonNull final View rootView) {
        // The root itself is the card view.
        final androidx.cardview.widget.CardView cardView =
                (androidx.cardview.widget.CardView) rootView;

        // Searched below the card, not on the card itself.
        final ImageView iconIv = ViewBindings.findChildViewById(rootView, R.id.iconIv);
        if (iconIv == null) {
            final String missingId = rootView.getResources().getResourceName(R.id.iconIv);
            throw new NullPointerException("Missing required view with ID: " + missingId);
        }
        // Reached only once iconIv was found, so if both are missing the message names iconIv.
        final TextView messageTv = ViewBindings.findChildViewById(rootView, R.id.messageTv);
        if (messageTv == null) {
            final String missingId = rootView.getResources().getResourceName(R.id.messageTv);
            throw new NullPointerException("Missing required view with ID: " + missingId);
        }

        // The root is passed twice, as the private root and as cardView.
        return new MimiFragmentProfileWarnCardBinding(
                (androidx.cardview.widget.CardView) rootView, cardView, iconIv, messageTv);
    }
}
