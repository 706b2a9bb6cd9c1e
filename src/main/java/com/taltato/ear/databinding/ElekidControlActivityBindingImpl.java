/*
 * Keeps the control screen's views in step with two observable sources. The first is the view
 * model's controlRes resource id, shown in ivRight; the second is the event handler's
 * configurationChanged flag, passed to both header layouts. Setters and observable callbacks only
 * set bits in mDirtyFlags and request a rebind. executeBindings later swaps the bits out under the
 * lock and refreshes only the groups whose bits are set. Each refresh re-reads the observable
 * field and re-registers on it, so replacing the model or the handler moves the listener to the
 * new object's field.
 */
package com.taltato.ear.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.taltato.ear.BR;
import com.taltato.ear.R;

public class ElekidControlActivityBindingImpl extends ElekidControlActivityBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.earName, 4);
        sViewsWithIds.put(R.id.iv_right_shadow, 5);
        sViewsWithIds.put(R.id.rv_control, 6);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final com.taltato.base.wiget.HighlyAdaptableConstraintLayout mboundView1;

    public ElekidControlActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots cover the four bound views plus the three id-only views listed above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ElekidControlActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local observable slots: 0 for viewModel.controlRes and 1 for
        // eventHandler.configurationChanged. These ids match the ones used by updateRegistration
        // and onFieldChange.
        super(bindingComponent, root, 2
            , (android.widget.TextView) bindings[4]
            , (com.taltato.base.wiget.HighlyAdaptableConstraintLayout) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (android.widget.ImageView) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            );
        // Clears the tags that mapBindings read to locate these views.
        this.headView.setTag(null);
        this.ivRight.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.taltato.base.wiget.HighlyAdaptableConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Makes the first pass refresh every view, because flag 0x10 lies inside both refresh
        // masks.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of ORing. 0x10 alone falls inside both 0x16 and 0x19, so every
                // expression is evaluated again.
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

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Returns false for a variable id this layout does not declare; a value of the wrong class
        // fails at the cast.
        if (BR.eventHandler == variableId) {
            setEventHandler((com.taltato.elekid.control.ControlActivity) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((com.taltato.elekid.control.ControlViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setEventHandler(@Nullable com.taltato.elekid.control.ControlActivity EventHandler) {
        this.mEventHandler = EventHandler;
        synchronized(this) {
            // Flag 0x4 is part of mask 0x16, so a new handler causes its configurationChanged
            // field to be read again and re-registered.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.eventHandler);
        super.requestRebind();
    }
    public void setViewModel(@Nullable com.taltato.elekid.control.ControlViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Flag 0x8 is part of mask 0x19, so the new model's controlRes field is read and the
            // icon is set again.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelControlRes((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 1 :
                return onChangeEventHandlerConfigurationChanged((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelControlRes(androidx.databinding.ObservableField<java.lang.Integer> ViewModelControlRes, int fieldId) {
        // Only a whole-field change sets the flag. Returning true tells the runtime that a rebind
        // is needed; false leaves the views as they are.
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
        // The flags are copied and cleared in one locked step, so a change that arrives while the
        // views update sets fresh bits and schedules another pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.taltato.elekid.control.ControlActivity eventHandler = mEventHandler;
        com.taltato.elekid.control.ControlViewModel viewModel = mViewModel;
        java.lang.Boolean eventHandlerConfigurationChangedGet = null;
        androidx.databinding.ObservableField<java.lang.Integer> viewModelControlRes = null;
        androidx.databinding.ObservableField<java.lang.Boolean> eventHandlerConfigurationChanged = null;
        java.lang.Integer viewModelControlResGet = null;

        // 0x16 = handler's field changed (0x2) | new handler (0x4) | full refresh (0x10).
        if ((dirtyFlags & 0x16L) != 0) {



                if (eventHandler != null) {
                    // read EventHandler.configurationChanged
                    eventHandlerConfigurationChanged = eventHandler.getConfigurationChanged();
                }
                // Registers even when the field is null, which drops the listener on a previous
                // handler's field. Slot 1 then routes changes to onFieldChange.
                updateRegistration(1, eventHandlerConfigurationChanged);


                if (eventHandlerConfigurationChanged != null) {
                    // read EventHandler.configurationChanged.get()
                    eventHandlerConfigurationChangedGet = eventHandlerConfigurationChanged.get();
                }
        }
        // 0x19 = controlRes changed (0x1) | new model (0x8) | full refresh (0x10).
        if ((dirtyFlags & 0x19L) != 0) {



                if (viewModel != null) {
                    // read ViewModel.controlRes
                    viewModelControlRes = viewModel.getControlRes();
                }
                updateRegistration(0, viewModelControlRes);


                if (viewModelControlRes != null) {
                    // read ViewModel.controlRes.get()
                    viewModelControlResGet = viewModelControlRes.get();
                }
        }
        if ((dirtyFlags & 0x16L) != 0) {

            // When there is no handler, or its field is null, the Boolean passed to both layouts
            // is null.
            com.taltato.base.binding.BindingAdapter.freshHighlyView(this.headView, eventHandlerConfigurationChangedGet);
            com.taltato.base.binding.BindingAdapter.freshHighlyView(this.mboundView1, eventHandlerConfigurationChangedGet);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            // A null model or a null field passes a null Integer to setRes.
            com.taltato.base.binding.BindingAdapter.setRes(this.ivRight, viewModelControlResGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.controlRes
        flag 1 (0x2L): eventHandler.configurationChanged
        flag 2 (0x4L): eventHandler
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
    flag mapping end*/
}
