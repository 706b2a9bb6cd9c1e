/*
 * Implements the equalizer activity binding by recording which inputs changed as bits in
 * mDirtyFlags and applying only the affected view updates in executeBindings. Bit 0x1 marks a
 * change inside the view model's radarResId observable, 0x4 a new view model and 0x8 a full
 * invalidation. setViewModel and the field listener set bits and request a rebind, and
 * executeBindings reads and clears the mask under the object's lock before it touches any view.
 * The one-time setup, the height adaptation and the tips content description, runs only on an 0x8
 * pass, while the radar style is applied again on any of the three bits.
 */
package com.taltato.ear.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.taltato.crobat.equalizer.EqualizerViewModel;
import com.taltato.ear.BR;
import com.taltato.ear.R;

public class CrobatEqualizerActivityBindingImpl extends CrobatEqualizerActivityBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Gives v_bottom, which has an id but no binding expression, slot 4 in the bindings array,
        // so the constructor can still pass it to the base class.
        sViewsWithIds.put(R.id.v_bottom, 4);
    }
    // views
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView0;
    // dirty flags, all set until the first binding pass
    private long mDirtyFlags = 0xffffffffffffffffL;

    public CrobatEqualizerActivityBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the layout once and fills a five-slot array: 0 is the root scroll
        // view, 1 the tips text, 2 the radar, 3 the list and 4 the bottom view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private CrobatEqualizerActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves a single observable slot, which executeBindings uses as local id 0 for
        // the radarResId field.
        super(bindingComponent, root, 1
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (android.view.View) bindings[4]
            , (com.taltato.base.wiget.radar.EQDragView) bindings[2]
            );
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        // Clears the tags that mapBindings used to find the bound views, now that the views have
        // been captured.
        this.mboundView0.setTag(null);
        this.rvSound.setTag(null);
        this.tvEqTips.setTag(null);
        this.vRadar.setTag(null);
        setRootTag(root);
        // Overwrites the all-ones starting mask with 0x8 and requests the first pass. Because 0x8
        // passes both the 0x8 test and the 0xd test, every view update runs once.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the starting value before the first pass, means
            // executeBindings still has work to do.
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
            setEventHandler((com.taltato.crobat.equalizer.EqualizerActivity) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((com.taltato.crobat.equalizer.EqualizerViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setEventHandler(@Nullable com.taltato.crobat.equalizer.EqualizerActivity EventHandler) {
        // Only stores the handler: no dirty bit is set, and executeBindings here never reads it.
        this.mEventHandler = EventHandler;
    }
    @Override
    public void setViewModel(@Nullable com.taltato.crobat.equalizer.EqualizerViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Example: the mask becomes 0x4. Since 0x4 & 0xd is non-zero, radarResId is read and
            // registered again. Since 0x4 & 0x8 is zero, the height and content description setup
            // is not repeated.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local id 0 is the slot that executeBindings gives radarResId through
                // updateRegistration(0, ...).
                return onChangeViewModelRadarResId((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelRadarResId(androidx.databinding.ObservableField<java.lang.Integer> ViewModelRadarResId, int fieldId) {
        // Only a whole-object notification, which ObservableField sends on set, marks bit 0x1.
        // Returning true lets the base class schedule a rebind; any other field id returns false.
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
        // Taking and clearing the mask under the lock means a change that lands while views are
        // being updated sets fresh bits and causes another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        EqualizerViewModel viewModel = mViewModel;
        androidx.databinding.ObservableField<java.lang.Integer> viewModelRadarResId = null;
        java.lang.Integer viewModelRadarResIdGet = null;

        if ((dirtyFlags & 0xdL) != 0) {



                if (viewModel != null) {
                    // read viewModel.radarResId
                    viewModelRadarResId = viewModel.getRadarResId();
                }
                // Points slot 0 at the current view model's field, in place of any field from an
                // earlier model, so later set calls reach onFieldChange. With no view model the
                // slot receives null.
                updateRegistration(0, viewModelRadarResId);


                if (viewModelRadarResId != null) {
                    // read viewModel.radarResId.get()
                    viewModelRadarResIdGet = viewModelRadarResId.get();
                }
        }
        if ((dirtyFlags & 0x8L) != 0) {

            // Runs only on full invalidation. Both the list and the radar are height-adapted, with
            // the constant 20 as the only argument besides the view and the false flag.
            com.taltato.base.binding.BindingAdapter.setHeightAdapt(this.rvSound, null, null, 20, null, null, null, false, null, null, null, null);
            com.taltato.base.binding.BindingAdapter.setHeightAdapt(this.vRadar, null, null, 20, null, null, null, false, null, null, null, null);
            // The content description is set only when the build SDK level is 4 or higher. It is
            // the tips string formatted into the desc_prefix string.
            if (getBuildSdkInt() >= 4) {
                this.tvEqTips.setContentDescription(tvEqTips.getResources().getString(R.string.desc_prefix, tvEqTips.getResources().getString(R.string.sound_equaliser_tips_cus)));
            }
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // Passes the observable itself, not its current value, so the radar receives null when
            // no view model is set.
            com.taltato.base.wiget.radar.EQDragView.setRadaStyle(this.vRadar, viewModelRadarResId, null, 0f);
        }
    }
}
