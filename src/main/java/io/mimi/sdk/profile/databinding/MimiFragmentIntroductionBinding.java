/*
 * Binds the views of the introduction layout into one holder so callers reach them through typed
 * fields instead of repeated lookups. Either inflate overload builds the layout and hands its root
 * to bind. bind looks up each child by ID, throws if the button or the subtitle is absent, and
 * passes every reference to the private constructor. The fields are final and set once, so a
 * binding reflects the view tree as it stood when bind ran.
 */
package io.mimi.sdk.profile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.mimi.sdk.profile.R;
import io.mimi.sdk.ux.widget.StyledTextView;

/**
 * A view binding class for introduction layout.
 */
@SuppressWarnings("PMD.UnnecessaryFullyQualifiedName")
public final class MimiFragmentIntroductionBinding implements ViewBinding {

    /**
     * Returned by getRoot. bind casts the view it receives to ConstraintLayout, so the layout's
     * top element must be one.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView descriptionTv;

    @NonNull
    public final Button getStartedBtn;

    @NonNull
    public final StyledTextView listItem1Tv;

    @NonNull
    public final StyledTextView listItem2Tv;

    @NonNull
    public final Guideline sectionDivider;

    @NonNull
    public final ImageView soundPersonalizationIv;

    @NonNull
    public final TextView subtitleTv;

    /**
     * Only bind calls this constructor, so an instance exists only after the lookups in bind have
     * run.
     */
    private MimiFragmentIntroductionBinding(@NonNull final ConstraintLayout rootView,
                                            @NonNull final TextView descriptionTv,
                                            @NonNull final Button getStartedBtn, @NonNull final StyledTextView listItem1Tv,
                                            @NonNull final StyledTextView listItem2Tv,
                                            @NonNull final Guideline sectionDivider,
                                            @NonNull final ImageView soundPersonalizationIv,
                                            @NonNull final TextView subtitleTv) {
        this.rootView = rootView;
        this.descriptionTv = descriptionTv;
        this.getStartedBtn = getStartedBtn;
        this.listItem1Tv = listItem1Tv;
        this.listItem2Tv = listItem2Tv;
        this.sectionDivider = sectionDivider;
        this.soundPersonalizationIv = soundPersonalizationIv;
        this.subtitleTv = subtitleTv;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root gets no layout params from a container and is not
     * attached. The caller must add getRoot() to a hierarchy itself.
     */
    @NonNull
    public static MimiFragmentIntroductionBinding inflate(@NonNull final LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MimiFragmentIntroductionBinding inflate(@NonNull final LayoutInflater inflater,
                                                          @Nullable final ViewGroup parent, final boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater build layout params from parent
        // without attaching. Attaching is left to the explicit addView below.
        final View root = inflater.inflate(R.layout.mimi_fragment_introduction, parent, false);
        if (attachToParent) {
            // parent must be non-null whenever attachToParent is true, or this call throws
            // NullPointerException.
            parent.addView(root);
        }
        // The returned binding holds the same root that was inflated, whether or not it was
        // attached.
        return bind(root);
    }

    /**
     * Binds a tree that is already inflated, for example one a fragment inflated itself. rootView
     * must be a ConstraintLayout.
     */
    @NonNull
    public static MimiFragmentIntroductionBinding bind(@NonNull final View rootView) {
        // findChildViewById searches the children of rootView and yields null when no child
        // carries the ID.
        final TextView descriptionTv = ViewBindings.findChildViewById(rootView, R.id.descriptionTv);
        final Button getStartedBtn = ViewBindings.findChildViewById(rootView, R.id.getStartedBtn);
        // A missing button aborts binding. getResourceName supplies the ID's full
        // package:type/entry name for the message.
        if (getStartedBtn == null) {
            final String missingId = rootView.getResources().getResourceName(R.id.getStartedBtn);
            throw new NullPointerException("Missing required view with ID: "
                                                   .concat(missingId));
        }
        final StyledTextView listItem1Tv = ViewBindings.findChildViewById(rootView, R.id.listItem1Tv);
        final StyledTextView listItem2Tv = ViewBindings.findChildViewById(rootView, R.id.listItem2Tv);
        final Guideline sectionDivider = ViewBindings.findChildViewById(rootView, R.id.sectionDivider);
        final ImageView soundPersonalizationIv = ViewBindings.findChildViewById(rootView, R.id.soundPersonalizationIv);
        final TextView subtitleTv = ViewBindings.findChildViewById(rootView, R.id.subtitleTv);
        // The subtitle follows the same rule: binding fails before any object is built, so no
        // half-filled instance is returned.
        if (subtitleTv == null) {
            final String missingId = rootView.getResources().getResourceName(R.id.subtitleTv);
            throw new NullPointerException("Missing required view with ID: "
                                                   .concat(missingId));
        }

        // This cast throws ClassCastException if the layout root is not a ConstraintLayout.
        return new MimiFragmentIntroductionBinding((ConstraintLayout) rootView, descriptionTv,
                                                   getStartedBtn, listItem1Tv, listItem2Tv, sectionDivider, soundPersonalizationIv,
                                                   subtitleTv);
    }
}
