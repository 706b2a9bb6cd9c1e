/*
 * Binds the equalizer layout to an EqualizerViewModel, observing only its radarResId field.
 * setViewModel and changes to that field set dirty bits, and executeBindings re-reads the field
 * and applies it to vRadar through EQDragView.setRadaStyle. A full pass, bit 0x8, also applies
 * fixed height settings to rvSound and vRadar and sets the content description of tvEqTips. The
 * event handler is only stored here.
 */
package com.taltato.ear.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.taltato.ear.BR;
import com.taltato.ear.R;

/**
 * An implementation of FlaffyEqualizerActivityBinding that holds all callbacks and listeners for
 * the layout.
 */
public class FlaffyEqualizerActivityBindingImpl extends FlaffyEqualizerActivityBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // v_bottom has an id but no expression, so it is found by id and placed in slot 4. Slots 0
        // to 3 hold the tagged views, giving the 5 slots passed to mapBindings.
        sViewsWithIds.put(R.id.v_bottom, 4);
    }
    // views
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView0;

    public FlaffyEqualizerActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FlaffyEqualizerActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A single local observable slot, slot 0, used for radarResId.
        super(bindingComponent, root, 1
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (android.view.View) bindings[4]
            , (com.taltato.base.wiget.radar.EQDragView) bindings[2]
            );
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.rvSound.setTag(null);
        this.tvEqTips.setTag(null);
        this.vRadar.setTag(null);
        setRootTag(root);
        // Requests the first full pass so the constant settings and the radar style are applied.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is part of both masks in executeBindings, so this one bit forces every
                // update.
                mDirtyFlags = 0x8L;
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
        boolean variableSet = true;
        if (BR.eventHandler == variableId) {
            setEventHandler((com.taltato.ear.flaffy.equalizer.EqualizerActivity) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((com.taltato.ear.flaffy.equalizer.EqualizerViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setEventHandler(@Nullable com.taltato.ear.flaffy.equalizer.EqualizerActivity EventHandler) {
        // Unlike setViewModel, this sets no dirty bit and requests no rebind, because
        // executeBindings never reads mEventHandler.
        this.mEventHandler = EventHandler;
    }

    @Override
    public void setViewModel(@Nullable com.taltato.ear.flaffy.equalizer.EqualizerViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x4 is part of mask 0xd, so a new view model re-reads radarResId and moves
            // observation to the new model's field.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelRadarResId((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    /**
     * Reacts only to BR._all, which ObservableField.set reports, and marks bit 0x1.
     */
    private boolean onChangeViewModelRadarResId(androidx.databinding.ObservableField<java.lang.Integer> ViewModelRadarResId, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.taltato.ear.flaffy.equalizer.EqualizerViewModel viewModel = mViewModel;
        java.lang.Integer viewModelRadarResIdGet = null;
        androidx.databinding.ObservableField<java.lang.Integer> viewModelRadarResId = null;

        // 0xd combines 0x1 for radarResId, 0x4 for the view model and 0x8 for a full pass. With a
        // null view model the value stays null and setRadaStyle receives null.
        if ((dirtyFlags & 0xdL) != 0) {

                if (viewModel != null) {
                    // read viewModel.radarResId
                    viewModelRadarResId = viewModel.getRadarResId();
                }
                updateRegistration(0, viewModelRadarResId);


                if (viewModelRadarResId != null) {
                    // read viewModel.radarResId.get()
                    viewModelRadarResIdGet = viewModelRadarResId.get();
                }
        }
        // These arguments never change, so they are applied only on a full pass.
        if ((dirtyFlags & 0x8L) != 0) {

            com.taltato.base.binding.BindingAdapter.setHeightAdapt(this.rvSound, null, null, 20, null, null, null, false, null, null, null, null);
            com.taltato.base.binding.BindingAdapter.setHeightAdapt(this.vRadar, null, null, 20, null, null, null, false, null, null, null, null);
            if (getBuildSdkInt() >= 4) {
                // desc_prefix is formatted with the sound_equaliser_tips_cus string as its
                // argument, both loaded from the view's resources.
                this.tvEqTips.setContentDescription(tvEqTips.getResources().getString(R.string.desc_prefix, tvEqTips.getResources().getString(R.string.sound_equaliser_tips_cus)));
            }
        }
        if ((dirtyFlags & 0xdL) != 0) {

            com.taltato.base.wiget.radar.EQDragView.setRadaStyle(this.vRadar, viewModelRadarResIdGet, null, .0f);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
