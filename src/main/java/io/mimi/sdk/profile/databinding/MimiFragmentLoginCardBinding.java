/*
 * Wraps the login card layout, whose root is a CardView, in a binding that exposes its body
 * container, image, two texts and button as fields. The inflate overloads build the layout and
 * delegate to bind. bind looks up each view by ID in a fixed order and throws at the first one
 * that is absent, so a returned binding has all five children non-null.
 */
package io.mimi.sdk.profile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.mimi.sdk.profile.R;

/**
 * A view binding class for login card layout.
 */
@SuppressWarnings("PMD.UnnecessaryFullyQualifiedName")
public final class MimiFragmentLoginCardBinding implements ViewBinding {

    /**
     * Exposed through getRoot and typed as CardView, so callers need no cast.
     */
    @NonNull
    private final CardView rootView;

    /**
     * Looked up under the ID _cardBody. CardImg, Subtitle and Title likewise come from _cardImg,
     * _subtitle and _title.
     */
    @NonNull
    public final LinearLayout CardBody;

    @NonNull
    public final ImageView CardImg;

    @NonNull
    public final TextView Subtitle;

    @NonNull
    public final TextView Title;

    @NonNull
    public final Button logInBtn;

    private MimiFragmentLoginCardBinding(@NonNull final CardView rootView,
                                         @NonNull final LinearLayout CardBody, @NonNull final ImageView CardImg,
                                         @NonNull final TextView Subtitle, @NonNull final TextView Title,
                                         @NonNull final Button logInBtn) {
        this.rootView = rootView;
        this.CardBody = CardBody;
        this.CardImg = CardImg;
        this.Subtitle = Subtitle;
        this.Title = Title;
        this.logInBtn = logInBtn;
    }

    @NonNull
    @Override
    public CardView getRoot() {
        return rootView;
    }

    /**
     * Convenience overload that passes no parent and attaches nothing; the caller places getRoot()
     * into a container.
     */
    @NonNull
    public static MimiFragmentLoginCardBinding inflate(@NonNull final LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MimiFragmentLoginCardBinding inflate(@NonNull final LayoutInflater inflater,
                                                       @Nullable final ViewGroup parent, final boolean attachToParent) {
        // parent only supplies layout params here; attachment happens below, and only when asked
        // for.
        final View root = inflater
                .inflate(R.layout.mimi_fragment_login_card, parent, false);
        // With attachToParent true, parent must be non-null or addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The lookup order decides which missing ID is reported: if both _cardBody and logInBtn are
     * absent, the error names _cardBody.
     */
    @NonNull
    public static MimiFragmentLoginCardBinding bind(@NonNull final View rootView) {
        final LinearLayout CardBody = ViewBindings.findChildViewById(rootView, R.id._cardBody);
        if (CardBody == null) {
            final String missingId = rootView.getResources()
                    .getResourceName(R.id._cardBody);
            // The message is the fixed prefix followed by the package:id name from
            // getResourceName, for example the full name of _cardBody.
            throw new NullPointerException("Missing required view with ID: " + missingId);
        }
        final ImageView CardImg = ViewBindings.findChildViewById(rootView, R.id._cardImg);
        if (CardImg == null) {
            final String missingId = rootView.getResources().getResourceName(R.id._cardImg);
            throw new NullPointerException("Missing required view with ID: " + missingId);
        }
        final TextView Subtitle = ViewBindings.findChildViewById(rootView, R.id._subtitle);
        if (Subtitle == null) {
            final String missingId = rootView.getResources().getResourceName(R.id._subtitle);
            throw new NullPointerException("Missing required view with ID: " + missingId);
        }
        final TextView Title = ViewBindings.findChildViewById(rootView, R.id._title);
        if (Title == null) {
            final String missingId = rootView.getResources().getResourceName(R.id._title);
            throw new NullPointerException("Missing required view with ID: " + missingId);
        }
        // The button is looked up last, so its absence is reported only when all four views above
        // were found.
        final Button logInBtn = ViewBindings.findChildViewById(rootView, R.id.logInBtn);
        if (logInBtn == null) {
            final String missingId = rootView.getResources().getResourceName(R.id.logInBtn);
            throw new NullPointerException("Missing required view with ID: " + missingId);
        }

        // The CardView cast throws ClassCastException if rootView is some other view type.
        return new MimiFragmentLoginCardBinding((CardView) rootView, CardBody, CardImg, Subtitle,
                                                Title, logInBtn);
    }
}
