/*
 * Binds the equalizer screen layout to an EqualizerViewModel. The constructor locates the views
 * and schedules a first pass. Setters and observed-field changes raise bits in mDirtyFlags, and
 * executeBindings later consumes those bits to redo only the affected work. The one observed value
 * is the view model's radar resource field, which is re-registered and pushed to the radar view
 * whenever it or the view model changes. Height adaptation and the tips content description run
 * only on the full pass that invalidateAll starts.
 */
package com.taltato.ear.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.taltato.ear.BR;
import com.taltato.ear.R;

public class EarColorEqualizerActivityBindingImpl extends EarColorEqualizerActivityBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // The v_bottom view has no expression but is listed here so mapBindings puts it in slot 4,
        // which the constructor hands to the parent as a view field.
        sViewsWithIds.put(R.id.v_bottom, 4);
    }

    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView0;

    public EarColorEqualizerActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: slot 0 is the root scroll view, slots 1 to 3 are the views tagged for
        // expressions, and slot 4 is the v_bottom view from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private EarColorEqualizerActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
        // The 1 is the count of observable fields this binding tracks: only the radar resource
        // field, at local id 0.
        super(bindingComponent, root, 1
              , (androidx.recyclerview.widget.RecyclerView) bindings[3]
              , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
              , (android.view.View) bindings[4]
              , (com.taltato.base.wiget.radar.EQDragView) bindings[2]
            );
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        // Clearing the tags removes the markers mapBindings used to find these views.
        this.mboundView0.setTag(null);
        this.rvSound.setTag(null);
        this.tvEqTips.setTag(null);
        this.vRadar.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs. The value 0x8 alone still hits both the 0xd and
                // 0x8 masks in executeBindings, so the first pass does every step.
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
            setEventHandler((com.taltato.ear.color.equalizer.EqualizerActivity) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((com.taltato.ear.color.equalizer.EqualizerViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setEventHandler(@Nullable com.taltato.ear.color.equalizer.EqualizerActivity EventHandler) {
        this.mEventHandler = EventHandler;
    }

    public void setViewModel(@Nullable com.taltato.ear.color.equalizer.EqualizerViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x4 falls within 0xd, so a new view model causes the radar field to be re-read and
            // its listener moved, but the one-time 0x8 step does not run again.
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
        // Only a whole-field notification (BR._all, which ObservableField.set reports) marks the
        // radar flag. Any other id returns false and causes no rebind.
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
        // Flags are read and cleared under the lock, so a change that arrives during this pass
        // sets fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Integer viewModelRadarResIdGet = null;
        com.taltato.ear.color.equalizer.EqualizerViewModel viewModel = mViewModel;
        androidx.databinding.ObservableField<java.lang.Integer> viewModelRadarResId = null;

        if ((dirtyFlags & 0xdL) != 0) {



                if (viewModel != null) {
                    // read viewModel.radarResId
                    viewModelRadarResId = viewModel.getRadarResId();
                }
                // Moves the listener at local id 0 to the current field, or drops it when the view
                // model or its field is null.
                updateRegistration(0, viewModelRadarResId);


                if (viewModelRadarResId != null) {
                    // read viewModel.radarResId.get()
                    viewModelRadarResIdGet = viewModelRadarResId.get();
                }
        }
        if ((dirtyFlags & 0x8L) != 0) {

            // Both height adaptations pass 20 with every other option null or false, and they run
            // only when the 0x8 bit is set.
            com.taltato.base.binding.BindingAdapter.setHeightAdapt(this.rvSound, null, null, 20, null, null, null, false, null, null, null, null);
            com.taltato.base.binding.BindingAdapter.setHeightAdapt(this.vRadar, null, null, 20, null, null, null, false, null, null, null, null);
            if (getBuildSdkInt() >= 4) {

                // The content description is the desc_prefix format string filled with the tips
                // text.
                this.tvEqTips.setContentDescription(this.tvEqTips.getResources().getString(R.string.desc_prefix,
                        this.tvEqTips.getResources().getString(R.string.sound_equaliser_tips_cus)));
            }
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // Receives the ObservableField itself, possibly null, rather than the Integer read
            // above.
            com.taltato.base.wiget.radar.EQDragView.setRadaStyle(this.vRadar, viewModelRadarResId, null, 0.0f);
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
