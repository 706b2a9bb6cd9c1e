/*
 * Binds the footer layout that pairs a Next button with a Lottie progress animation under a
 * LinearLayout root. inflate loads the layout unattached, optionally adds it to parent, and hands
 * the root to bind. bind resolves both children by id and only then casts the root. If either
 * child is absent, it throws with the missing id's resource name.
 */
package io.mimi.sdk.ux.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import io.mimi.sdk.ux.R;

public final class MimiViewFooterNextBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button buttonNext;

    /**
     * Lottie view in the footer next to buttonNext; the binding only exposes it, and driving the
     * animation is left to the caller.
     */
    @NonNull
    public final LottieAnimationView progressIndicatorNext;

    private MimiViewFooterNextBinding(@NonNull LinearLayout rootView, @NonNull Button buttonNext,
                                      @NonNull LottieAnimationView progressIndicatorNext) {
        this.rootView = rootView;
        this.buttonNext = buttonNext;
        this.progressIndicatorNext = progressIndicatorNext;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MimiViewFooterNextBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MimiViewFooterNextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                    boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater build layout params from parent
        // without adding the view. attachToParent true with a null parent fails at addView with
        // NullPointerException.
        View root = inflater.inflate(R.layout.mimi_view_footer_next, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MimiViewFooterNextBinding bind(@NonNull View rootView) {
        
        int id;
        missingId: {
            // buttonNext is checked first, so if both children are missing the error names
            // buttonNext.
            id = R.id.buttonNext;
            Button buttonNext = ViewBindings.findChildViewById(rootView, id);
            if (buttonNext == null) {
                break missingId;
            }

            id = R.id.progressIndicatorNext;
            LottieAnimationView progressIndicatorNext = ViewBindings.findChildViewById(rootView, id);
            if (progressIndicatorNext == null) {
                break missingId;
            }

            return new MimiViewFooterNextBinding((LinearLayout) rootView, buttonNext, progressIndicatorNext);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
