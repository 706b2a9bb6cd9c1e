/*
 * Binds the equalizer guide dialog layout and connects a click on secondText to the dialog that
 * acts as event handler. The constructor maps views by id and tag into a five-slot array, creates
 * one click callback and marks everything dirty. executeBindings then reads and clears the dirty
 * bitmask under the object lock and applies only the flagged work. Here that means attaching the
 * click callback when flag 0x4 is set. A click reaches _internalCallbackOnClick, which reads the
 * current event handler at that moment, so a handler set after binding still receives clicks.
 */
package com.taltato.ear.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.taltato.ear.BR;
import com.taltato.ear.R;

public class GirafarigDiracEqGuideDialogBindingImpl extends GirafarigDiracEqGuideDialogBinding implements com.taltato.ear.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slots in the bindings array. Slots 0 and 1 are absent because they are
        // filled from the root and secondText by tag, which is why the array has 5 slots.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.content_view, 2);
        sViewsWithIds.put(R.id.tv_title, 3);
        sViewsWithIds.put(R.id.tv_summary, 4);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @Nullable
    private final android.view.View.OnClickListener mCallback156;

    public GirafarigDiracEqGuideDialogBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private GirafarigDiracEqGuideDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable fields are watched, which matches
        // onFieldChange always returning false. The slot order is 2 for content_view, 1 for
        // secondText, 4 for tv_summary and 3 for tv_title.
        super(bindingComponent, root, 0
            , (com.taltato.base.wiget.RoundLinearLayout) bindings[2]
            , (com.taltato.base.wiget.RoundTextView) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the lookup tags now that the views have been captured.
        this.mboundView0.setTag(null);
        this.secondText.setTag(null);
        setRootTag(root);
        // Source id 1 identifies this callback; with only one callback, _internalCallbackOnClick
        // does not need to check it.
        mCallback156 = new com.taltato.ear.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment, not OR, replaces any earlier flags with 0x4, the only bit
                // executeBindings acts on. This forces the click listener to be attached on the
                // next pass.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for ids other than eventHandler and viewModel so the caller can tell the
        // variable was not used. A value of the wrong type throws ClassCastException at the cast.
        boolean variableSet = true;
        if (BR.eventHandler == variableId) {
            setEventHandler((com.taltato.girafarig.equalizer.DiracEQGuideDialog) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((com.taltato.girafarig.equalizer.EqualizerViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setEventHandler(@Nullable com.taltato.girafarig.equalizer.DiracEQGuideDialog EventHandler) {
        this.mEventHandler = EventHandler;
        synchronized(this) {
            // Sets flag 0x1, which executeBindings does not test. Rebinding is not needed for the
            // new handler to work, because clicks read mEventHandler at call time.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.eventHandler);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.taltato.girafarig.equalizer.EqualizerViewModel ViewModel) {
        // Only stores the reference. It sets no dirty flag and requests no rebind.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshotting and clearing under the lock means a change made while bindings run sets
        // fresh flags and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.taltato.girafarig.equalizer.DiracEQGuideDialog eventHandler = mEventHandler;
        if ((dirtyFlags & 0x4L) != 0) {
            // Hands secondText and the callback to the project's onClick adapter. Because of the
            // flag check this happens only after invalidateAll.
            com.taltato.base.binding.BindingAdapter.onClick(this.secondText, mCallback156);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Copying the field to a local keeps the null check and the call on the same reference.
        // With no handler set, a click does nothing.
        com.taltato.girafarig.equalizer.DiracEQGuideDialog eventHandler = mEventHandler;
        if (eventHandler != null) {
            eventHandler.onClickPositive();
        }
    }
    /* flag mapping
        flag 0 (0x1L): eventHandler
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
