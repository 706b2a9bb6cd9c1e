/*
 * Binds the PTT results card, a CardView with a ConstraintLayout text container holding a title
 * and a subtitle. inflate builds the tree and hands it to bind. bind looks up _textContainer,
 * subtitle and title in that order, throws at the first absent ID, and then stores them with the
 * root through the private constructor.
 */
package io.mimi.sdk.profile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.mimi.sdk.profile.R;

/**
 * A view binding class for PTT results card layout.
 */
@SuppressWarnings("PMD.UnnecessaryFullyQualifiedName")
public final class MimiFragmentPttResultsCardBinding implements ViewBinding {

    @NonNull
    private final CardView rootView;

    /**
     * Bound from the _textContainer ID; the view there must be a ConstraintLayout for the
     * assignment cast to pass.
     */
    @NonNull
    public final ConstraintLayout TextContainer;

    @NonNull
    public final TextView subtitle;

    @NonNull
    public final TextView title;

    private MimiFragmentPttResultsCardBinding(@NonNull final CardView rootView,
                                              @NonNull final ConstraintLayout TextContainer,
                                              @NonNull final TextView subtitle, @NonNull final TextView title) {
        this.rootView = rootView;
        this.TextContainer = TextContainer;
        this.subtitle = subtitle;
        this.title = title;
    }

    @NonNull
    @Override
    public CardView getRoot() {
        return rootView;
    }

    /**
     * Inflates detached, so the root's layout attributes have no parent to resolve against.
     */
    @NonNull
    public static MimiFragmentPttResultsCardBinding inflate(@NonNull final LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MimiFragmentPttResultsCardBinding inflate(@NonNull final LayoutInflater inflater,
                                                            @Nullable final ViewGroup parent, final boolean attachToParent) {
        // parent lends layout params only; attachment is a separate step.
        final View root = inflater
                .inflate(R.layout.mimi_fragment_ptt_results_card, parent, false);
        // Attaching needs a non-null parent, or addView throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MimiFragmentPttResultsCardBinding bind(@NonNull final View rootView) {
        // findChildViewById searches every descendant of rootView's children, so subtitle and
        // title are found whether or not they sit inside this container.
        final ConstraintLayout TextContainer = ViewBindings.findChildViewById(rootView, R.id._textContainer);
        if (TextContainer == null) {
            final String missingId = rootView.getResources()
                    .getResourceName(R.id._textContainer);
            throw new NullPointerException("Missing required view with ID: " + missingId);
        }
        // Uses the subtitle and title IDs, which are distinct from the _subtitle and _title IDs
        // the login card bindings look up.
        final TextView subtitle = ViewBindings.findChildViewById(rootView, R.id.subtitle);
        if (subtitle == null) {
            final String missingId = rootView.getResources().getResourceName(R.id.subtitle);
            throw new NullPointerException("Missing required view with ID: " + missingId);
        }
        // Checked last, so its absence is reported only when the container and subtitle were
        // found.
        final TextView title = ViewBindings.findChildViewById(rootView, R.id.title);
        if (title == null) {
            final String missingId = rootView.getResources().getResourceName(R.id.title);
            throw new NullPointerException("Missing required view with ID: " + missingId);
        }

        // A root that is not a CardView makes this cast throw ClassCastException.
        return new MimiFragmentPttResultsCardBinding((CardView) rootView, TextContainer, subtitle,
                                                     title);
    }
}
