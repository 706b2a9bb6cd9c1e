/*
 * Wraps the bottom-sheet dialog layout, whose root is a single FrameLayout, in a ViewBinding.
 * Either inflate overload loads the layout and hands the root to bind. Bind casts the root and
 * stores it twice, once as the root and once as frameContainer.
 */
package io.mimi.sdk.ux.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import io.mimi.sdk.ux.R;

public final class MimiFragmentDialogBottomSheetBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    /**
     * Same object as rootView, because bind passes the one root view for both arguments.
     */
    @NonNull
    public final FrameLayout frameContainer;

    private MimiFragmentDialogBottomSheetBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout frameContainer) {
        this.rootView = rootView;
        this.frameContainer = frameContainer;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MimiFragmentDialogBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MimiFragmentDialogBottomSheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The view is inflated unattached, so it is added only by the addView below;
        // attachToParent true with a null parent throws NullPointerException at addView.
        View root = inflater.inflate(R.layout.mimi_fragment_dialog_bottom_sheet, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MimiFragmentDialogBottomSheetBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        
        FrameLayout frameContainer = (FrameLayout) rootView;
        
        return new MimiFragmentDialogBottomSheetBinding((FrameLayout) rootView, frameContainer);
    }
}
