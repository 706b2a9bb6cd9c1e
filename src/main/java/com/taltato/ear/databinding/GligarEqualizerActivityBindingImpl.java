/*
 * Pushes EqualizerViewModel state into the equalizer screen's views. The radar view gets the view
 * model's radarResId field, and fixed sizing and an accessibility description are applied on a
 * full rebind. setViewModel and the field listener set bits in mDirtyFlags and request a rebind.
 * executeBindings then takes and clears those bits under the lock and updates only the views whose
 * masks match. The radarResId field is watched through local slot 0, and that slot is
 * re-registered each time the view model is reread, so a new model drops the listener on the old
 * model's field.
 */
package com.taltato.ear.databinding;
import com.taltato.ear.R;
import com.taltato.ear.BR;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.View;
@SuppressWarnings("unchecked")
public class GligarEqualizerActivityBindingImpl extends GligarEqualizerActivityBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that have an id but no binding expression, mapped to their slots in the bindings
        // array: tv_power_by goes to 4 and v_bottom to 5.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_power_by, 4);
        sViewsWithIds.put(R.id.v_bottom, 5);
    }
    // views
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView0;
    // listeners

    public GligarEqualizerActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: 0 is the scroll root, 1 to 3 are tvEqTips, vRadar and rvSound in the order
        // the constructor casts them, and 4 and 5 are the id-only views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private GligarEqualizerActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field slot is observed, the view model's radarResId.
        super(bindingComponent, root, 1
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.view.View) bindings[5]
            , (com.taltato.base.wiget.radar.EQDragView) bindings[2]
            );
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.rvSound.setTag(null);
        this.tvEqTips.setTag(null);
        this.vRadar.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only 0x8 is set, and it falls in mask 0xd (0x1, 0x4 and 0x8), so a full
                // invalidate both rereads the radar field and reapplies the constant view
                // settings.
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
            setEventHandler((com.taltato.gligar.equalizer.EqualizerActivity) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((com.taltato.gligar.equalizer.EqualizerViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setEventHandler(@Nullable com.taltato.gligar.equalizer.EqualizerActivity EventHandler) {
        // The handler is only stored: no dirty bit is set, no rebind is requested, and no binding
        // pass reads this field.
        this.mEventHandler = EventHandler;
    }

    public void setViewModel(@Nullable com.taltato.gligar.equalizer.EqualizerViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x4 is in mask 0xd, so the next pass rereads radarResId from the new model and
            // moves the slot 0 registration to it.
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
        // Only a change reported as BR._all sets bit 0x1; for example 0x1 & 0xd is 0x1 while 0x1 &
        // 0x8 is 0, so the radar style is reapplied without touching the constant settings.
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
            // Copying and clearing under the lock means a change that lands during the pass sets
            // fresh bits for another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.taltato.gligar.equalizer.EqualizerViewModel viewModel = mViewModel;
        androidx.databinding.ObservableField<java.lang.Integer> viewModelRadarResId = null;
        java.lang.Integer viewModelRadarResIdGet = null;

        if ((dirtyFlags & 0xdL) != 0) {



                if (viewModel != null) {
                    // read viewModel.radarResId
                    viewModelRadarResId = viewModel.getRadarResId();
                }
                // Registration runs even when the field is null, which unregisters any previous
                // field in slot 0.
                updateRegistration(0, viewModelRadarResId);


                if (viewModelRadarResId != null) {
                    // read viewModel.radarResId.get()
                    viewModelRadarResIdGet = viewModelRadarResId.get();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x8L) != 0) {

            // These arguments are constant, so they are applied only on a full rebind (bit 0x8);
            // the list and the radar view get the same size value of 20.
            com.taltato.base.binding.BindingAdapter.setHeightAdapt(this.rvSound, null, null, 20, null, null, null, false, null, null, null, null);
            com.taltato.base.binding.BindingAdapter.setHeightAdapt(this.vRadar, null, null, 20, null, null, null, false, null, null, null, null);
            // View content descriptions were added in API level 4, hence the guard.
            if(getBuildSdkInt() >= 4) {

                // The description is the desc_prefix format string filled with the equaliser tips
                // string.
                this.tvEqTips.setContentDescription(tvEqTips.getResources().getString(R.string.desc_prefix, tvEqTips.getResources().getString(R.string.sound_equaliser_tips_cus)));
            }
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // The adapter is given the ObservableField itself rather than the value read above,
            // with null and 0.0f as its other arguments; a null view model passes a null field.
            com.taltato.base.wiget.radar.EQDragView.setRadaStyle(this.vRadar, viewModelRadarResId, null, 0.0f);
        }
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.radarResId
        flag 1 (0x2L): eventHandler
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
    //end
}
