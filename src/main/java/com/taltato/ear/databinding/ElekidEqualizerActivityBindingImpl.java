/*
 * Binds the equalizer screen to an EqualizerViewModel. The constructor maps five view slots and
 * marks everything dirty. executeBindings applies fixed size adaptations and a content description
 * once, and passes the view model's observable radarResId field to EQDragView.setRadaStyle
 * whenever the view model or that field changes. radarResId is watched as local field 0, so a
 * BR._all change on it sets bit 0x1 and schedules a rebind. setEventHandler only stores the
 * handler, with no flag and no rebind.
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

public class ElekidEqualizerActivityBindingImpl extends ElekidEqualizerActivityBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Only v_bottom is found by id, in slot 4. Slots 0 to 3 are tagged views, hence the array
        // size of 5.
        sViewsWithIds.put(R.id.v_bottom, 4);
    }
    // views
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView0;

    public ElekidEqualizerActivityBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ElekidEqualizerActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed field: radarResId in slot 0.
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
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x8 is the setup bit, and it also lies inside mask 0xd, so a full
                // invalidation also reapplies the radar style.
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
        // The eventHandler and viewModel ids are accepted; any other id returns false.
        boolean variableSet = true;
        if (BR.eventHandler == variableId) {
            setEventHandler((com.taltato.elekid.equalizer.EqualizerActivity) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((com.taltato.elekid.equalizer.EqualizerViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setEventHandler(@Nullable com.taltato.elekid.equalizer.EqualizerActivity EventHandler) {
        // No dirty bit or rebind follows, and executeBindings never reads mEventHandler, so the
        // handler does not affect these views.
        this.mEventHandler = EventHandler;
    }

    @Override
    public void setViewModel(@Nullable com.taltato.elekid.equalizer.EqualizerViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x4 marks a new view model. Because 0x4 & 0xd is nonzero, the next pass rereads
            // radarResId.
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
        // Only BR._all sets bit 0x1 and requests a rebind.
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
            // The copy and clear happen in one locked step, so bits set during a pass wait for the
            // next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Integer viewModelRadarResId = null;
        com.taltato.elekid.equalizer.EqualizerViewModel viewModel = mViewModel;
        androidx.databinding.ObservableField<java.lang.Integer> viewModelRadarResId1 = null;

        // Mask 0xd is bits 0, 2 and 3: a radarResId change, a new view model, or setup. Bit 1, the
        // handler, is left out.
        if ((dirtyFlags & 0xdL) != 0) {



                if (viewModel != null) {
                    // read viewModel.radarResId
                    viewModelRadarResId1 = viewModel.getRadarResId();
                }
                // Slot 0 switches to the current field and drops the old one. With no view model,
                // it only drops the old registration.
                updateRegistration(0, viewModelRadarResId1);


                if (viewModelRadarResId1 != null) {
                    // read viewModel.radarResId.get()
                    viewModelRadarResId = viewModelRadarResId1.get();
                }
        }
        // Only invalidateAll sets 0x8, so this block runs on the first pass and after a full
        // invalidation.
        if ((dirtyFlags & 0x8L) != 0) {

            com.taltato.base.binding.BindingAdapter.setHeightAdapt(this.rvSound, null, null, 20, null, null, null, false, null, null, null, null);
            com.taltato.base.binding.BindingAdapter.setHeightAdapt(this.vRadar, null, null, 20, null, null, null, false, null, null, null, null);
            boolean beAndroidUtilBuildVERSIONSDK_INT4 = false;

            // The content description is desc_prefix formatted with the sound_equaliser_tips_cus
            // string, and it is set only on API level 4 or newer.
            beAndroidUtilBuildVERSIONSDK_INT4 = (getBuildSdkInt()) >= 4;
            if (beAndroidUtilBuildVERSIONSDK_INT4) {
                    // android.os.Build.VERSION.SDK_INT >= 4

                    this.tvEqTips.setContentDescription(tvEqTips.getResources()
                    .getString(com.taltato.ear.R.string.desc_prefix, tvEqTips.getResources()
                    .getString(com.taltato.ear.R.string.sound_equaliser_tips_cus)));
            }
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // The field itself is passed, not its value, so setRadaStyle receives null when there
            // is no view model or field.
            com.taltato.base.wiget.radar.EQDragView.setRadaStyle(this.vRadar, viewModelRadarResId1, null, 0.0f);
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
