/*
 * Keeps the simple equaliser fragment's radar view in step with the view model's radarResId field,
 * and sets a content description on the tips text. Setting the view model, or a change to
 * radarResId, marks a bit in mDirtyFlags and requests a rebind. executeBindings then takes and
 * clears the bits, re-registers on the current field and passes that field to
 * EQDragView.setRadaStyle. The event handler is stored for callers to read but drives no view.
 */
package com.taltato.ear.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.taltato.ear.BR;
import com.taltato.ear.R;

public class UnknownBaseEqualiserSimpleFragmentBindingImpl extends UnknownBaseEqualiserSimpleFragmentBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Id-only views occupy slots 3 to 8 of the bindings array. Slots 0 to 2 hold the root, the
        // tips text and the radar, which carry binding tags.
        sViewsWithIds.put(R.id.gap_radar, 3);
        sViewsWithIds.put(R.id.gap_sound, 4);
        sViewsWithIds.put(R.id.rv_sound, 5);
        sViewsWithIds.put(R.id.v_bottom, 6);
        sViewsWithIds.put(R.id.iv_bottom_mask, 7);
        sViewsWithIds.put(R.id.iv_top_mask, 8);
    }
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView0;

    public UnknownBaseEqualiserSimpleFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots, indices 0 to 8, matching the highest slot in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private UnknownBaseEqualiserSimpleFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable is tracked: radarResId at slot 0.
        super(bindingComponent, root, 1
            , (com.taltato.base.wiget.HighlyAdaptableTextView) bindings[3]
            , (com.taltato.base.wiget.HighlyAdaptableTextView) bindings[4]
            , (android.view.View) bindings[7]
            , (android.view.View) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (com.taltato.base.wiget.HighlyNavigationView) bindings[6]
            , (com.taltato.base.wiget.radar.EQDragView) bindings[2]
            );
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.tvEqTips.setTag(null);
        this.vRadar.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x8 is part of both executeBindings masks, so the next pass sets the content
                // description and restyles the radar.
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
            setEventHandler((com.taltato.earbase.unknown.UnknownSimpleFragment) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((com.taltato.earbase.unknown.UnknownSimpleFragmentViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setEventHandler(@Nullable com.taltato.earbase.unknown.UnknownSimpleFragment EventHandler) {
        // Stores the handler only: no dirty bit is set and no rebind is requested, since no view
        // reads it.
        this.mEventHandler = EventHandler;
    }
    public void setViewModel(@Nullable com.taltato.earbase.unknown.UnknownSimpleFragmentViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Example: a new view model sets bit 0x4, and 0x4 & 0xd is non-zero, so the radar is
            // restyled from the new model's field.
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
    private boolean onChangeViewModelRadarResId(androidx.databinding.ObservableField<java.lang.Integer> ViewModelRadarResId, int fieldId) {
        // Only a whole-value change (BR._all) marks bit 0x1, and other property ids are ignored.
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
            // Bits are taken and cleared under the lock, so a change during the pass sets fresh
            // bits for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.databinding.ObservableField<java.lang.Integer> viewModelRadarResId = null;
        java.lang.Integer viewModelRadarResIdGet = null;
        com.taltato.earbase.unknown.UnknownSimpleFragmentViewModel viewModel = mViewModel;

        // 0xd is 0x8 | 0x4 | 0x1, meaning full invalidation, a new view model or a radarResId
        // change. The eventHandler bit 0x2 is excluded.
        if ((dirtyFlags & 0xdL) != 0) {



                if (viewModel != null) {
                    // read viewModel.radarResId
                    viewModelRadarResId = viewModel.getRadarResId();
                }
                // Moves the slot-0 listener to the field now returned, and a null view model or
                // field leaves the slot with no listener.
                updateRegistration(0, viewModelRadarResId);


                if (viewModelRadarResId != null) {
                    // read viewModel.radarResId.get()
                    viewModelRadarResIdGet = viewModelRadarResId.get();
                }
        }
        // Runs only on full invalidation, since the text comes from fixed string resources, and
        // only when getBuildSdkInt returns at least 4.
        if ((dirtyFlags & 0x8L) != 0 && getBuildSdkInt() >= 4) {

            this.tvEqTips.setContentDescription(tvEqTips.getResources().getString(R.string.desc_prefix
                    , tvEqTips.getResources().getString(R.string.sound_equaliser_tips_cus)));
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // Passes the ObservableField object itself, possibly null, with null and 0.0F as the
            // remaining arguments.
            com.taltato.base.wiget.radar.EQDragView.setRadaStyle(this.vRadar, viewModelRadarResId, null, 0.0F);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.radarResId
        flag 1 (0x2L): eventHandler
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
