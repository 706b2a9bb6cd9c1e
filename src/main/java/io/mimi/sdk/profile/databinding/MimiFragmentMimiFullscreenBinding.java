/*
 * Binds the fullscreen layout, a FrameLayout whose only required child is another FrameLayout used
 * as a container. inflate delegates to bind, which throws if that child is absent, so a returned
 * binding always holds both frames.
 */
package io.mimi.sdk.profile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.mimi.sdk.profile.R;

/**
 * A view binding class for fullscreen fragment layout.
 */
@SuppressWarnings("PMD.UnnecessaryFullyQualifiedName")
public final class MimiFragmentMimiFullscreenBinding implements ViewBinding {

    @NonNull
    private final FrameLayout rootView;

    /**
     * Found by ID among the root's children. findChildViewById searches below rootView, so a root
     * carrying this ID would not satisfy the lookup.
     */
    @NonNull
    public final FrameLayout mimiFullscreenContainer;

    private MimiFragmentMimiFullscreenBinding(@NonNull final FrameLayout rootView,
                                              @NonNull final FrameLayout mimiFullscreenContainer) {
        this.rootView = rootView;
        this.mimiFullscreenContainer = mimiFullscreenContainer;
    }

    @NonNull
    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates detached, with no parent to provide layout params.
     */
    @NonNull
    public static MimiFragmentMimiFullscreenBinding inflate(@NonNull final LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MimiFragmentMimiFullscreenBinding inflate(@NonNull final LayoutInflater inflater,
                                                            @Nullable final ViewGroup parent, final boolean attachToParent) {
        // parent provides layout params only; nothing is attached by the inflater.
        final View root = inflater
                .inflate(R.layout.mimi_fragment_mimi_fullscreen, parent, false);
        // Requires a non-null parent whenever this flag is true, or addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MimiFragmentMimiFullscreenBinding bind(@NonNull final View rootView) {
        final FrameLayout mimiFullscreenContainer = ViewBindings
                .findChildViewById(rootView, R.id.mimiFullscreenContainer);
        // A missing container stops binding with the resource name of the ID in the message.
        if (mimiFullscreenContainer == null) {
            final String missingId = rootView.getResources()
                    .getResourceName(R.id.mimiFullscreenContainer);
            throw new NullPointerException("Missing required view with ID: " + missingId);
        }

        // rootView must itself be a FrameLayout, or this cast throws ClassCastException.
        return new MimiFragmentMimiFullscreenBinding((FrameLayout) rootView,
                                                     mimiFullscreenContainer);
    }
}
