/*
 * Keeps the equalizer screen's views in step with two observable values: the view model's
 * `radarResId` and the event handler's `configurationChanged`. Pending work is a bitmask,
 * `mDirtyFlags`, guarded by `synchronized(this)`: 0x1 means the radar field changed, 0x2 the
 * configuration field changed, 0x4 the handler was replaced, 0x8 the view model was replaced, and
 * 0x10 means full invalidation. Setters and field callbacks OR in bits and ask for a rebind.
 * `executeBindings` then snapshots and clears the mask, re-reads only the sources whose bits are
 * set, re-registers observers on the current fields and applies values through shared
 * `BindingAdapter` methods.
 */
package com.taltato.ear.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.taltato.ear.BR;
import com.taltato.ear.R;

public class EarTwoEqualizerActivityBindingImpl extends EarTwoEqualizerActivityBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps ids of views that have no binding expressions to their array slots 5, 6 and 7 so
        // `mapBindings` can find them. Slots 0 to 4 are located by binding tags in the layout,
        // which the constructor later clears.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.v_tips, 5);
        sViewsWithIds.put(R.id.iv_top_mask, 6);
        sViewsWithIds.put(R.id.iv_bottom_mask, 7);
    }
    // variables
    private long mDirtyFlags = -1L;

    public EarTwoEqualizerActivityBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // `mapBindings` fills an 8-slot array. The private constructor then hands out the slots as
        // follows: 0 scroll root, 1 tips text, 2 recycler, 3 space, 4 radar, 5 tips view, 6 top
        // mask and 7 bottom mask.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private EarTwoEqualizerActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Reserves two observer slots: 0 for the radar field and 1 for the configuration field,
        // matching the cases in `onFieldChange`.
        super(bindingComponent, root, 2
            , (android.view.View) bindings[7]
            , (android.view.View) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (androidx.core.widget.NestedScrollView) bindings[0]
            , (android.widget.Space) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (com.taltato.base.wiget.radar.EQDragView) bindings[4]
            , (android.view.View) bindings[5]
            );
        this.rvSound.setTag(null);
        this.scroll.setTag(null);
        this.space.setTag(null);
        this.tvEqTips.setTag(null);
        this.vRadar.setTag(null);
        setRootTag(root);
        // Runs last so that the first binding pass sees 0x10 and applies every block, including
        // the one-time settings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Both read masks, 0x16 and 0x19, contain 0x10, so this single bit forces a
                // re-read of both sources.
                mDirtyFlags = 0x10L;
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
            setEventHandler((com.taltato.ear.two.equalizer.EqualizerActivity) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((com.taltato.ear.two.equalizer.EqualizerViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setEventHandler(@Nullable com.taltato.ear.two.equalizer.EqualizerActivity EventHandler) {
        this.mEventHandler = EventHandler;
        synchronized(this) {
            // 0x4 belongs to mask 0x16 (0x10|0x4|0x2), so a new handler re-reads only the
            // configuration field.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.eventHandler);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.taltato.ear.two.equalizer.EqualizerViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x8 belongs to mask 0x19 (0x10|0x8|0x1), so a new view model re-reads only the radar
            // field.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // `localFieldId` is the slot given to `updateRegistration`. Any other slot is ignored and
        // returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelRadarResId((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 1 :
                return onChangeEventHandlerConfigurationChanged((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelRadarResId(androidx.databinding.ObservableField<java.lang.Integer> ViewModelRadarResId, int fieldId) {
        // Only a whole-value change (`BR._all`, which `ObservableField.set` reports) marks the
        // radar bit. Returning true tells the base class to schedule a rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeEventHandlerConfigurationChanged(androidx.databinding.ObservableField<java.lang.Boolean> EventHandlerConfigurationChanged, int fieldId) {
        // Same rule for the configuration field, but it sets bit 0x2.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The mask is copied and cleared under the lock, so any change that arrives while
            // views are being updated sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Integer viewModelRadarResIdGet = null;
        java.lang.Boolean eventHandlerConfigurationChangedGet = null;
        androidx.databinding.ObservableField<java.lang.Integer> viewModelRadarResId = null;
        androidx.databinding.ObservableField<java.lang.Boolean> eventHandlerConfigurationChanged = null;
        com.taltato.ear.two.equalizer.EqualizerActivity eventHandler = mEventHandler;
        com.taltato.ear.two.equalizer.EqualizerViewModel viewModel = mViewModel;

        // Example: after only `setEventHandler`, flags are 0x4. Since 0x4 & 0x16 is nonzero, this
        // block runs; since 0x4 & 0x19 is zero, the radar block is skipped.
        if ((dirtyFlags & 0x16L) != 0) {



                if (eventHandler != null) {
                    // read eventHandler.configurationChanged
                    eventHandlerConfigurationChanged = eventHandler.getConfigurationChanged();
                }
                // Moves observer slot 1 onto the current field, or drops it when the field is
                // null, so later `set` calls on the new field reach
                // `onChangeEventHandlerConfigurationChanged`.
                updateRegistration(1, eventHandlerConfigurationChanged);


                if (eventHandlerConfigurationChanged != null) {
                    // read eventHandler.configurationChanged.get()
                    eventHandlerConfigurationChangedGet = eventHandlerConfigurationChanged.get();
                }
        }
        if ((dirtyFlags & 0x19L) != 0) {



                if (viewModel != null) {
                    // read viewModel.radarResId
                    viewModelRadarResId = viewModel.getRadarResId();
                }
                // Same for slot 0 and the view model's radar field.
                updateRegistration(0, viewModelRadarResId);


                if (viewModelRadarResId != null) {
                    // read viewModel.radarResId.get()
                    viewModelRadarResIdGet = viewModelRadarResId.get();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x16L) != 0) {

            // Receives a null Boolean when the handler or its field is absent.
            com.taltato.base.binding.BindingAdapter.adjustNavigationBar(this.rvSound, false, eventHandlerConfigurationChangedGet);
        }
        // Runs only on full invalidation because its inputs are constants and string resources.
        if ((dirtyFlags & 0x10L) != 0) {

            com.taltato.base.binding.BindingAdapter.setHeightAdapt(this.space, null, null, 20, null, null, null, false, null, null, null, null);
            com.taltato.base.binding.BindingAdapter.setHeightAdapt(this.vRadar, null, null, 20, null, null, null, false, null, null, null, null);
            // `setContentDescription` exists only from API level 4, hence the guard.
            if(getBuildSdkInt() >= 4) {
                // Builds the description by formatting `desc_prefix` with the equaliser tips
                // string.
                this.tvEqTips.setContentDescription(this.tvEqTips.getResources().getString(R.string.desc_prefix, this.tvEqTips.getResources().getString(R.string.sound_equaliser_tips_cus)));
            }
        }
        if ((dirtyFlags & 0x19L) != 0) {

            // Called with a null resource id when the view model or its field is missing.
            com.taltato.base.wiget.radar.EQDragView.setRadaStyle(this.vRadar, viewModelRadarResIdGet, null, 0.0f);
        }
    }
}
