/*
 * Binds the logout card layout, a ConstraintLayout that holds a text acting as the logout control
 * and an icon. inflate builds the tree and calls bind. bind requires both children by ID and
 * throws, naming the first one missing, before the private constructor stores them.
 */
package io.mimi.sdk.profile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.mimi.sdk.profile.R;

/**
 * A view binding class for logout card layout.
 */
@SuppressWarnings("PMD.UnnecessaryFullyQualifiedName")
public final class MimiFragmentLogoutCardBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    /**
     * The view under the logOutBtn ID must be a TextView or a subclass, because the generic lookup
     * result is cast to this type on assignment in bind.
     */
    @NonNull
    public final TextView logOutBtn;

    @NonNull
    public final ImageView logOutIcon;

    private MimiFragmentLogoutCardBinding(@NonNull final ConstraintLayout rootView,
                                          @NonNull final TextView logOutBtn, @NonNull final ImageView logOutIcon) {
        this.rootView = rootView;
        this.logOutBtn = logOutBtn;
        this.logOutIcon = logOutIcon;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and no attachment.
     */
    @NonNull
    public static MimiFragmentLogoutCardBinding inflate(@NonNull final LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MimiFragmentLogoutCardBinding inflate(@NonNull final LayoutInflater inflater,
                                                        @Nullable final ViewGroup parent, final boolean attachToParent) {
        // parent supplies layout params only; attachment is a separate step below.
        final View root = inflater
                .inflate(R.layout.mimi_fragment_logout_card, parent, false);
        // A true attachToParent with a null parent throws NullPointerException at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MimiFragmentLogoutCardBinding bind(@NonNull final View rootView) {
        // findChildViewById returns null when no child of rootView carries the ID, which triggers
        // the exception below.
        final TextView logOutBtn = ViewBindings.findChildViewById(rootView, R.id.logOutBtn);
        if (logOutBtn == null) {
            final String missingId = rootView.getResources().getResourceName(R.id.logOutBtn);
            throw new NullPointerException("Missing required view with ID: " + missingId);
        }
        // Checked only after logOutBtn was found, so if both are missing the error names
        // logOutBtn.
        final ImageView logOutIcon = ViewBindings.findChildViewById(rootView, R.id.logOutIcon);
        if (logOutIcon == null) {
            final String missingId = rootView.getResources().getResourceName(R.id.logOutIcon);
            throw new NullPointerException("Missing required view with ID: " + missingId);
        }

        // rootView must be a ConstraintLayout, or the cast throws ClassCastException.
        return new MimiFragmentLogoutCardBinding((ConstraintLayout) rootView, logOutBtn,
                                                 logOutIcon);
    }
}
