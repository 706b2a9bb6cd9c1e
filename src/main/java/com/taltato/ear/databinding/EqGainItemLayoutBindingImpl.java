/*
 * Binds eq_gain_item_layout. The drag bar receives the configurationChanged field and the view
 * model with its callback, and tvGain shows the view model's gain text and visibility. The dirty
 * bits are: 0x1 for the configurationChanged field, 0x2 for viewModel.textGainValue, 0x4 for
 * viewModel.gainValueVisible, 0x8 for the handler, 0x10 for the view model and 0x20 for a full
 * invalidation. Observable slots 0 to 2 line up with the first three bits. Setters and
 * onFieldChange only set bits, and executeBindings updates each view only when its mask overlaps
 * the captured bits.
 */
package com.taltato.ear.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.taltato.ear.BR;

public class EqGainItemLayoutBindingImpl extends EqGainItemLayoutBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public EqGainItemLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: the root at 0, eqGain at 1 and tvGain at 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private EqGainItemLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three observable slots: 0 for configurationChanged, 1 for textGainValue and 2 for
        // gainValueVisible, matching the cases in onFieldChange.
        super(bindingComponent, root, 3
            , (com.taltato.base.wiget.radar.EQGainDragBar) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            );
        this.eqGain.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvGain.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 appears in every mask tested in executeBindings (0x21, 0x3e, 0x32, 0x34,
                // 0x38), so this one bit reruns everything.
                mDirtyFlags = 0x20L;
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
        // An id not used by this layout returns false, which tells the caller the variable was not
        // applied.
        boolean variableSet = true;
        if (BR.eventHandler == variableId) {
            setEventHandler((com.taltato.base.wiget.radar.EQGainDragBar.GainRangedChangeCallback) variable);
        }
        else if (BR.configurationChanged == variableId) {
            setConfigurationChanged((androidx.databinding.ObservableField<java.lang.Boolean>) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((com.taltato.base.wiget.radar.EQGainDragBarViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setEventHandler(@Nullable com.taltato.base.wiget.radar.EQGainDragBar.GainRangedChangeCallback EventHandler) {
        this.mEventHandler = EventHandler;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.eventHandler);
        super.requestRebind();
    }
    @Override
    public void setConfigurationChanged(@Nullable androidx.databinding.ObservableField<java.lang.Boolean> ConfigurationChanged) {
        // Registering slot 0 before storing moves the listener onto the new field and drops it
        // from the old one, so a later set() reaches onFieldChange case 0.
        updateRegistration(0, ConfigurationChanged);
        this.mConfigurationChanged = ConfigurationChanged;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.configurationChanged);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.taltato.base.wiget.radar.EQGainDragBarViewModel ViewModel) {
        // The model's inner fields are registered in executeBindings, not here; 0x10 falls inside
        // both 0x32 and 0x34, so both fields are re-read.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeConfigurationChanged((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelTextGainValue((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelGainValueVisible((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeConfigurationChanged(androidx.databinding.ObservableField<java.lang.Boolean> ConfigurationChanged, int fieldId) {
        // Only BR._all, which ObservableField reports on set, marks the bit; any other id returns
        // false and causes no rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTextGainValue(androidx.databinding.ObservableField<java.lang.String> ViewModelTextGainValue, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelGainValueVisible(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelGainValueVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        java.lang.String viewModelTextGainValueGet = null;
        synchronized(this) {
            // Taking and clearing the bits under the lock means changes made during the pass
            // schedule another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.taltato.base.wiget.radar.EQGainDragBar.GainRangedChangeCallback eventHandler = mEventHandler;
        androidx.databinding.ObservableField<java.lang.Boolean> configurationChanged = mConfigurationChanged;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelGainValueVisible = null;
        com.taltato.base.wiget.radar.EQGainDragBarViewModel viewModel = mViewModel;
        java.lang.Boolean configurationChangedGet_2 = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelTextGainValue = null;
        java.lang.Boolean viewModelGainValueVisibleGet = null;

        // 0x21 means the configurationChanged field itself changed or everything was invalidated.
        if ((dirtyFlags & 0x21L) != 0) {




                if (configurationChanged != null) {
                    // read configurationChanged.get()
                    configurationChangedGet_2 = configurationChanged.get();
                }
        }
        // 0x3e gathers every bit other than the field bit; the two inner masks narrow it, so a
        // handler-only change (0x8) reads neither model field.
        if ((dirtyFlags & 0x3eL) != 0) {


            // 0x32 covers a text change, a new model or a full invalidation. For example,
            // setViewModel sets 0x10, 0x10 & 0x32 is non-zero, so the text is read again from the
            // new model.
            if ((dirtyFlags & 0x32L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.textGainValue
                        viewModelTextGainValue = viewModel.getTextGainValue();
                    }
                // When the model is null, this registers null, which removes the listener from the
                // previous model's text field.
                updateRegistration(1, viewModelTextGainValue);


                if (viewModelTextGainValue != null) {
                    // read viewModel.textGainValue.get()
                    viewModelTextGainValueGet = viewModelTextGainValue.get();
                }
            }
            if ((dirtyFlags & 0x34L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.gainValueVisible
                        viewModelGainValueVisible = viewModel.getGainValueVisible();
                    }
                // Same pattern as slot 1: re-registering follows the current model, and a null
                // model stops observation.
                updateRegistration(2, viewModelGainValueVisible);


                if (viewModelGainValueVisible != null) {
                    // read viewModel.gainValueVisible.get()
                    viewModelGainValueVisibleGet = viewModelGainValueVisible.get();
                }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x21L) != 0) {

            // The ObservableField itself is passed, not its value.
            com.taltato.base.wiget.radar.EQGainDragBar.freshDragBarView(this.eqGain, configurationChanged);
        }
        // 0x38 covers a handler change, a model change or a full invalidation; the adapter takes
        // both values, so a change to either one re-applies both.
        if ((dirtyFlags & 0x38L) != 0) {

            com.taltato.base.wiget.radar.EQGainDragBar.eqGainViewModel(this.eqGain, viewModel, eventHandler);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            // The text is null when the model or its field is missing.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvGain, viewModelTextGainValueGet);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            // The Boolean is passed as read, and it is null when the model or its field is absent.
            com.taltato.base.binding.BindingAdapter.invisibleUnless(this.tvGain, viewModelGainValueVisibleGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
