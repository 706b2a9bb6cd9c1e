/*
 * Holds typed references to the title, subtitle and two buttons of the registration-or-login card,
 * a layout rooted in a CardView. inflate builds the tree, and bind resolves the four children by
 * ID in a fixed order. bind throws at the first missing child, and only after all four are found
 * does the private constructor store them.
 */
package io.mimi.sdk.profile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.mimi.sdk.profile.R;

/**
 * A view binding class for registration or log in card layout.
 */
@SuppressWarnings("PMD.UnnecessaryFullyQualifiedName")
public final class MimiFragmentLoginSignupCardBinding implements ViewBinding {

    /**
     * Kept private and exposed through getRoot, typed as CardView so callers need no cast.
     */
    @NonNull
    private final CardView rootView;

    @NonNull
    public final TextView Subtitle;

    @NonNull
    public final TextView Title;

    @NonNull
    public final Button registerLogInBtn;

    @NonNull
    public final Button registerSignUpBtn;

    /**
     * Reached only from bind after every child passed its null check.
     */
    private MimiFragmentLoginSignupCardBinding(@NonNull final CardView rootView,
                                               @NonNull final TextView Subtitle, @NonNull final TextView Title,
                                               @NonNull final Button registerLogInBtn, @NonNull final Button registerSignUpBtn) {
        this.rootView = rootView;
        this.Subtitle = Subtitle;
        this.Title = Title;
        this.registerLogInBtn = registerLogInBtn;
        this.registerSignUpBtn = registerSignUpBtn;
    }

    @NonNull
    @Override
    public CardView getRoot() {
        return rootView;
    }

    /**
     * Inflates detached, with no parent to provide layout params.
     */
    @NonNull
    public static MimiFragmentLoginSignupCardBinding inflate(@NonNull final LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MimiFragmentLoginSignupCardBinding inflate(@NonNull final LayoutInflater inflater,
                                                             @Nullable final ViewGroup parent, final boolean attachToParent) {
        // parent supplies layout params only; attaching is handled separately below.
        final View root = inflater
                .inflate(R.layout.mimi_fragment_login_signup_card, parent, false);
        // Attaching needs a non-null parent; with parent null and attachToParent true this throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Checks run in the order Subtitle, Title, registerLogInBtn, registerSignUpBtn; the first one
     * absent is the one named in the exception.
     */
    @NonNull
    public static MimiFragmentLoginSignupCardBinding bind(@NonNull final View rootView) {
        // _subtitle and _title are the same IDs the login card binding looks up, so both card
        // layouts must declare them for their bindings to succeed.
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
        // Both buttons are required: a layout that drops either one makes bind throw even if the
        // other is present.
        final Button registerLogInBtn = ViewBindings.findChildViewById(rootView, R.id.registerLogInBtn);
        if (registerLogInBtn == null) {
            final String missingId = rootView.getResources()
                    .getResourceName(R.id.registerLogInBtn);
            throw new NullPointerException("Missing required view with ID: " + missingId);
        }
        final Button registerSignUpBtn = ViewBindings.findChildViewById(rootView, R.id.registerSignUpBtn);
        if (registerSignUpBtn == null) {
            final String missingId = rootView.getResources()
                    .getResourceName(R.id.registerSignUpBtn);
            throw new NullPointerException("Missing required view with ID: " + missingId);
        }

        // The layout root must be a CardView, otherwise this cast throws ClassCastException.
        return new MimiFragmentLoginSignupCardBinding((CardView) rootView, Subtitle,
                                                      Title, registerLogInBtn, registerSignUpBtn);
    }
}
