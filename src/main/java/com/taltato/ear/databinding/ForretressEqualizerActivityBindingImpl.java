/*
 * Concrete binding for the equalizer screen: it maps the inflated views into fields, then keeps
 * the radar view in step with the view model through a bit set of dirty flags. Setters and
 * observable-field callbacks OR bits into mDirtyFlags under the object's lock and request a
 * rebind; executeBindings takes and clears the bits, re-reads the view model's radar resource
 * field, moves its listener onto that field and applies it to the radar view. Bit 0x1 means the
 * radar field changed, 0x4 a new view model and 0x8 the initial setup; storing the event handler
 * sets no bit.
 */
package com.taltato.ear.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.taltato.ear.BR;
import com.taltato.ear.R;

public class ForretressEqualizerActivityBindingImpl extends ForretressEqualizerActivityBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        // Views that carry binding expressions are found by tag, so only v_bottom needs an id
        // mapping, to slot 4.
        sViewsWithIds.put(R.id.v_bottom, 4);
    }
    // views
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView0;

    public ForretressEqualizerActivityBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills five slots: 0 the NestedScrollView root, 1 the tips text, 2 the radar,
        // 3 the sound list, 4 the bottom view, matching the casts below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ForretressEqualizerActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field: the radar resource ObservableField, registered as slot 0 in
        // executeBindings.
        super(bindingComponent, root, 1
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (android.view.View) bindings[4]
            , (com.taltato.base.wiget.radar.EQDragView) bindings[2]
            );
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        // Binding tags are cleared once the views are mapped, and setRootTag records this binding
        // on the root view.
        this.mboundView0.setTag(null);
        this.rvSound.setTag(null);
        this.tvEqTips.setTag(null);
        this.vRadar.setTag(null);
        setRootTag(root);
        // Schedules the first pass so the fixed values and the radar style are applied even if no
        // setter is ever called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning rather than OR-ing drops other pending bits, but 0x8 alone passes both
                // masks in executeBindings (0x8 & 0xd is 0x8), so everything is recomputed.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit counts, including the all-ones starting value.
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
            setEventHandler((com.taltato.forretress.core.equalizer.EqualizerActivity) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((com.taltato.forretress.core.equalizer.EqualizerViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setEventHandler(@Nullable com.taltato.forretress.core.equalizer.EqualizerActivity EventHandler) {
        // Only stores the handler: with no dirty bit and no notification, changing it alone never
        // triggers a rebind.
        this.mEventHandler = EventHandler;
    }

    @Override
    public void setViewModel(@Nullable com.taltato.forretress.core.equalizer.EqualizerViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x4 makes the next pass re-read the radar field from the new model;
            // notifyPropertyChanged tells observers of this binding that viewModel changed.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the radar field registered in executeBindings; any other slot reports
                // no change.
                return onChangeViewModelRadarResId((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelRadarResId(androidx.databinding.ObservableField<java.lang.Integer> ViewModelRadarResId, int fieldId) {
        // Only a whole-object change (BR._all, which ObservableField.set sends) marks 0x1; other
        // ids return false and cause no rebind.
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
        // The bits are taken and cleared under the lock, so a change arriving during this pass
        // sets fresh bits and requests another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.taltato.forretress.core.equalizer.EqualizerViewModel viewModel = mViewModel;
        androidx.databinding.ObservableField<java.lang.Integer> viewModelRadarResId = null;
        java.lang.Integer viewModelRadarResIdGet = null;

        // 0xd is 0x1|0x4|0x8. For example, setViewModel(null) sets 0x4; the field stays null,
        // updateRegistration drops the old listener and the radar style is applied with null.
        if ((dirtyFlags & 0xdL) != 0) {


                if (viewModel != null) {
                    // read viewModel.radarResId
                    viewModelRadarResId = viewModel.getRadarResId();
                }
                // Moves the listener from the previous field onto the current one, or removes it
                // when null, so only the current model's field reaches onFieldChange.
                updateRegistration(0, viewModelRadarResId);


                if (viewModelRadarResId != null) {
                    // read viewModel.radarResId.get()
                    viewModelRadarResIdGet = viewModelRadarResId.get();
                }
        }
        // The fixed values below are applied only on the first pass or after invalidateAll.
        if ((dirtyFlags & 0x8L) != 0) {

            com.taltato.base.binding.BindingAdapter.setHeightAdapt(this.rvSound, null, null, 20, null, null, null, false, null, null, null, null);
            com.taltato.base.binding.BindingAdapter.setHeightAdapt(this.vRadar, null, null, 20, null, null, null, false, null, null, null, null);
            if (getBuildSdkInt() >= 4) {
                // The tips string is inserted into the desc_prefix format to build the
                // accessibility description.
                this.tvEqTips.setContentDescription(tvEqTips.getResources().getString(R.string.desc_prefix, tvEqTips.getResources().getString(R.string.sound_equaliser_tips_cus)));
            }
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // The ObservableField itself is passed, not its current value, and it is null when no
            // view model is set.
            com.taltato.base.wiget.radar.EQDragView.setRadaStyle(this.vRadar, viewModelRadarResId, null, 0.0f);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
