/*
 * Keeps the equalizer screen's views in step with an EqualizerViewModel and an EqualizerActivity.
 * Setters, changes to the two observed ObservableFields, and invalidateAll set bits in
 * mDirtyFlags, and executeBindings uses those bits to choose what to re-read and which views to
 * update; the flag mapping at the end names each bit. The activity's configurationChanged field
 * drives the sound list's navigation-bar adjustment, and the view model's radarResId drives the
 * radar style. Height adaptation and the tips content description are applied only on a full
 * invalidation.
 */
package com.taltato.ear.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.taltato.ear.BR;
import com.taltato.ear.R;

public class EarTwosEqualizerActivityBindingImpl extends EarTwosEqualizerActivityBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // These ids are for views without binding expressions and fill slots 5 to 7. Slots 0 to 4
        // come from binding tags.
        sViewsWithIds.put(R.id.v_tips, 5);
        sViewsWithIds.put(R.id.iv_top_mask, 6);
        sViewsWithIds.put(R.id.iv_bottom_mask, 7);
    }

    public EarTwosEqualizerActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills 8 slots (0 to 7) from tags and the ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private EarTwosEqualizerActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are 2 local fields: 0 is radarResId and 1 is configurationChanged. bindings[0] is
        // scroll, which is also the layout root, so no separate root field exists.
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
        // This replaces the all-ones starting value with 0x10, which both read masks contain, so
        // the first pass reads and applies everything.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
            setEventHandler((com.taltato.ear.twos.equalizer.EqualizerActivity) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((com.taltato.ear.twos.equalizer.EqualizerViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setEventHandler(@Nullable com.taltato.ear.twos.equalizer.EqualizerActivity EventHandler) {
        // Bit 0x4 is in mask 0x16, so a new handler re-reads its configurationChanged field and
        // moves listener slot 1 onto it.
        this.mEventHandler = EventHandler;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.eventHandler);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.taltato.ear.twos.equalizer.EqualizerViewModel ViewModel) {
        // Bit 0x8 is only in mask 0x19, so a new view model re-reads just the radar resource.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // A registered field that notifies with BR._all marks its bit and returns true, which
        // requests a rebind. Other ids return false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelRadarResId((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 1 :
                return onChangeEventHandlerConfigurationChanged((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelRadarResId(androidx.databinding.ObservableField<java.lang.Integer> ViewModelRadarResId, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeEventHandlerConfigurationChanged(androidx.databinding.ObservableField<java.lang.Boolean> EventHandlerConfigurationChanged, int fieldId) {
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.taltato.ear.twos.equalizer.EqualizerActivity eventHandler = mEventHandler;
        androidx.databinding.ObservableField<java.lang.Boolean> eventHandlerConfigurationChanged = null;
        androidx.databinding.ObservableField<java.lang.Integer> viewModelRadarResId = null;
        java.lang.Integer viewModelRadarResIdGet = null;
        com.taltato.ear.twos.equalizer.EqualizerViewModel viewModel = mViewModel;
        java.lang.Boolean eventHandlerConfigurationChangedGet = null;

        // 0x16 is 0x10 | 0x4 | 0x2. For example, after setEventHandler, 0x4 & 0x16 = 0x4 and this
        // block runs, while setViewModel's 0x8 gives 0 and skips it.
        if ((dirtyFlags & 0x16L) != 0) {



                    if (eventHandler != null) {
                        // read eventHandler.configurationChanged
                        eventHandlerConfigurationChanged = eventHandler.getConfigurationChanged();
                    }
                    // With a null handler this unregisters slot 1 and the adapter below receives a
                    // null Boolean.
                    updateRegistration(1, eventHandlerConfigurationChanged);


                    if (eventHandlerConfigurationChanged != null) {
                        // read eventHandler.configurationChanged.get()
                        eventHandlerConfigurationChangedGet = eventHandlerConfigurationChanged.get();
                    }
        }
        // 0x19 is 0x10 | 0x8 | 0x1, covering full invalidation, the view model and its radarResId.
        if ((dirtyFlags & 0x19L) != 0) {


            viewModelRadarResId = null;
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
        // This update reuses mask 0x16, so it runs only after configurationChanged or the handler
        // may have changed.
        if ((dirtyFlags & 0x16L) != 0) {

            com.taltato.base.binding.BindingAdapter.adjustNavigationBar(this.rvSound, false, eventHandlerConfigurationChangedGet);
        }
        // The inputs here are constants and string resources that no variable affects, so they are
        // applied only on full invalidation.
        if ((dirtyFlags & 0x10L) != 0) {

            com.taltato.base.binding.BindingAdapter.setHeightAdapt(this.space, null, null, 20, null, null, null, false, null, null, null, null);
            com.taltato.base.binding.BindingAdapter.setHeightAdapt(this.vRadar, null, null, 20, null, null, null, false, null, null, null, null);
            if (getBuildSdkInt() >= 4) {
                // The content description is the tips string formatted into the desc_prefix
                // resource, applied only when the build SDK level is at least 4.
                this.tvEqTips.setContentDescription(this.tvEqTips.getResources().getString(R.string.desc_prefix,this.tvEqTips.getResources().getString(R.string.sound_equaliser_tips_cus)));
            }
        }
        if ((dirtyFlags & 0x19L) != 0) {

            // This runs whenever the view model or its radarResId may have changed, including when
            // the view model is null.
            com.taltato.base.wiget.radar.EQDragView.setRadaStyle(this.vRadar, viewModelRadarResId, null, 0.0F);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.radarResId
        flag 1 (0x2L): eventHandler.configurationChanged
        flag 2 (0x4L): eventHandler
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
    flag mapping end*/
}
