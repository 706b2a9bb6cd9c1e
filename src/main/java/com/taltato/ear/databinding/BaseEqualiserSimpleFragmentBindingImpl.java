/*
 * Binds the simple equaliser screen: it keeps the radar view's style in step with the view model's
 * observable radarResId and sets the tips text's content description once. setViewModel and
 * observable-field changes set bits in mDirtyFlags and request a rebind. executeBindings takes and
 * clears those bits, re-reads and re-registers radarResId when needed, and applies it.
 * setEventHandler only stores the handler and schedules nothing.
 */
package com.taltato.ear.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.taltato.ear.BR;
import com.taltato.ear.R;

public class BaseEqualiserSimpleFragmentBindingImpl extends BaseEqualiserSimpleFragmentBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that carry no binding expressions are found by id and placed in slots 3 to 8.
        // Slots 0 to 2 (root, tips text and radar) are found by their binding tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.gap_radar, 3);
        sViewsWithIds.put(R.id.gap_sound, 4);
        sViewsWithIds.put(R.id.rv_sound, 5);
        sViewsWithIds.put(R.id.v_bottom, 6);
        sViewsWithIds.put(R.id.iv_bottom_mask, 7);
        sViewsWithIds.put(R.id.iv_top_mask, 8);
    }
    // views
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView0;

    // runtime flags
    private long mDirtyFlags = 0xffffffffffffffffL;
    
    public BaseEqualiserSimpleFragmentBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        // Nine slots, indexes 0 to 8, covering the tagged views and every id in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private BaseEqualiserSimpleFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // One observable local field, registration index 0, used for radarResId.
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
        // Clears the binding tags now that the views have been found; the views found by id keep
        // their tags.
        this.mboundView0.setTag(null);
        this.tvEqTips.setTag(null);
        this.vRadar.setTag(null);
        setRootTag(root);
        // Replaces the all-ones starting flags with the full-refresh bit 0x8, which is within both
        // masks used in executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs; this is harmless because 0x8 alone triggers every
                // branch.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending while any bit is set.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Returns false for ids this layout does not use.
        if (BR.eventHandler == variableId) {
            setEventHandler((com.taltato.earbase.equalizer.fragment.SimpleEQFragment) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((com.taltato.earbase.equalizer.viewmodel.SimpleEqualizerViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the handler only. It sets no flag and requests no rebind, because nothing in
     * executeBindings reads it.
     */
    public void setEventHandler(@Nullable com.taltato.earbase.equalizer.fragment.SimpleEQFragment EventHandler) {
        this.mEventHandler = EventHandler;
    }
    /**
     * Sets 0x4. Since 0x4 & 0xd is nonzero, the next pass re-reads radarResId from the new view
     * model and restyles the radar.
     */
    public void setViewModel(@Nullable com.taltato.earbase.equalizer.viewmodel.SimpleEqualizerViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only registration index 0 exists; any other id is ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelRadarResId((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelRadarResId(androidx.databinding.ObservableField<java.lang.Integer> ViewModelRadarResId, int fieldId) {
        // Only a whole-object change (BR._all) marks the radar dirty.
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
            // Taken and cleared under the lock, so changes arriving during the pass trigger a new
            // one.
            mDirtyFlags = 0;
        }
        java.lang.Integer viewModelRadarResIdInt0 = null;
        androidx.databinding.ObservableField<java.lang.Integer> viewModelRadarResId = null;
        com.taltato.earbase.equalizer.viewmodel.SimpleEqualizerViewModel viewModel = mViewModel;

        // 0xd is 0x1 (radarResId), 0x4 (viewModel) and 0x8 (full refresh). For example, a
        // radarResId change sets 0x1 and reaches this branch.
        if ((dirtyFlags & 0xdL) != 0) {


                if (viewModel != null) {
                    // read ViewModel.radarResId
                    viewModelRadarResId = viewModel.getRadarResId();
                }
                // Registered even when null, so a previous view model's field stops triggering
                // rebinds.
                updateRegistration(0, viewModelRadarResId);


                if (viewModelRadarResId != null) {
                    // read ViewModel.radarResId.get()
                    viewModelRadarResIdInt0 = viewModelRadarResId.get();
                }
        }
        // Runs only on a full refresh, since the description comes from fixed string resources.
        if ((dirtyFlags & 0x8L) != 0) {

            // setContentDescription needs API level 4, hence the build check.
            if (getBuildSdkInt() >= 4) {
                // The tips string is formatted into desc_prefix as its argument.
                this.tvEqTips.setContentDescription(tvEqTips.getResources().getString(R.string.desc_prefix, tvEqTips.getResources().getString(R.string.sound_equaliser_tips_cus)));
            }
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // Passes the ObservableField itself, which may be null, with null and 0.0f for the
            // other two parameters.
            com.taltato.base.wiget.radar.EQDragView.setRadaStyle(this.vRadar, viewModelRadarResId, null, 0.0f);
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.radarResId
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
