/*
 * Binds the control operation screen to a ControlViewModel and a ControlOperationActivity. Only
 * two observables are watched: the view model's controlRes, which drives the image on ivRight, and
 * the activity's configurationChanged flag, which is handed to three
 * HighlyAdaptableConstraintLayout containers. Setters and change callbacks mark bits in
 * mDirtyFlags and ask for a rebind. executeBindings clears those bits under lock and updates only
 * the views they touch. Views that carry an id but no expression are found through sViewsWithIds
 * and are only exposed as fields.
 */
package com.taltato.ear.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.taltato.ear.BR;
import com.taltato.ear.R;

public class CrobatControlOperationActivityBindingImpl extends CrobatControlOperationActivityBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Id-only views take indices 5 to 12, after the five tagged views at 0 to 4; that makes 13
        // slots in all, the count passed to mapBindings.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.earName, 5);
        sViewsWithIds.put(R.id.iv_right_shadow, 6);
        sViewsWithIds.put(R.id.center2, 7);
        sViewsWithIds.put(R.id.iv_icon, 8);
        sViewsWithIds.put(R.id.right_lottie, 9);
        sViewsWithIds.put(R.id.control_toolbar, 10);
        sViewsWithIds.put(R.id.ll_operation, 11);
        sViewsWithIds.put(R.id.rv_operation, 12);
    }
    @NonNull
    private final com.taltato.base.wiget.HighlyAdaptableConstraintLayout mboundView1;
    @NonNull
    private final com.taltato.base.wiget.HighlyAdaptableConstraintLayout mboundView2;
    @NonNull
    private final com.taltato.base.wiget.HighlyAdaptableConstraintLayout mboundView4;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    private long mDirtyFlags = -1L;

    public CrobatControlOperationActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private CrobatControlOperationActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 observable slots: 0 watches controlRes and 1 watches configurationChanged.
        super(bindingComponent, root, 2
            , (androidx.constraintlayout.widget.Guideline) bindings[7]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.TextView) bindings[5]
            , (android.widget.ImageView) bindings[8]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (android.widget.ImageView) bindings[6]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[11]
            , (com.airbnb.lottie.LottieAnimationView) bindings[9]
            , (androidx.recyclerview.widget.RecyclerView) bindings[12]
            );
        this.ivRight.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.taltato.base.wiget.HighlyAdaptableConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (com.taltato.base.wiget.HighlyAdaptableConstraintLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView4 = (com.taltato.base.wiget.HighlyAdaptableConstraintLayout) bindings[4];
        this.mboundView4.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is part of both masks, 0x16 and 0x19, so this bit alone refreshes
                // everything.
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
            setEventHandler((com.taltato.crobat.control.ControlOperationActivity) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((com.taltato.crobat.control.ControlViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setEventHandler(@Nullable com.taltato.crobat.control.ControlOperationActivity EventHandler) {
        this.mEventHandler = EventHandler;
        synchronized(this) {
            // 0x4 is in mask 0x16, so a new handler re-reads its configurationChanged and moves
            // slot 1's observer onto it.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.eventHandler);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.taltato.crobat.control.ControlViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x8 is in mask 0x19, so a new view model re-reads controlRes and moves slot 0's
            // observer onto it.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The ids match the slots registered in executeBindings. Each handler marks its bit only
        // for a BR._all notification.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelControlRes((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 1 :
                return onChangeEventHandlerConfigurationChanged((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelControlRes(androidx.databinding.ObservableField<java.lang.Integer> ViewModelControlRes, int fieldId) {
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
        com.taltato.crobat.control.ControlOperationActivity eventHandler = mEventHandler;
        com.taltato.crobat.control.ControlViewModel viewModel = mViewModel;
        androidx.databinding.ObservableField<java.lang.Integer> viewModelControlRes = null;
        androidx.databinding.ObservableField<java.lang.Boolean> eventHandlerConfigurationChanged = null;
        java.lang.Boolean eventHandlerConfigurationChangedGet = null;
        java.lang.Integer viewModelControlResGet = null;

        // 0x16 is a full refresh, a new handler, or a configurationChanged notification. For
        // example, a set on the activity's flag marks 0x2, and 0x2 & 0x16 is non-zero, so all
        // three containers get the new value.
        if ((dirtyFlags & 0x16L) != 0) {



                    if (eventHandler != null) {
                        // read eventHandler.configurationChanged
                        eventHandlerConfigurationChanged = eventHandler.getConfigurationChanged();
                    }
                    // Registers even when the field is null, so a previous handler's field stops
                    // being watched.
                    updateRegistration(1, eventHandlerConfigurationChanged);


                    if (eventHandlerConfigurationChanged != null) {
                        // read eventHandler.configurationChanged.get()
                        eventHandlerConfigurationChangedGet = eventHandlerConfigurationChanged.get();
                    }
        }
        // 0x19 is a full refresh, a new view model, or a controlRes notification.
        if ((dirtyFlags & 0x19L) != 0) {



                    if (viewModel != null) {
                        // read viewModel.controlRes
                        viewModelControlRes = viewModel.getControlRes();
                    }
                    updateRegistration(0, viewModelControlRes);


                    if (viewModelControlRes != null) {
                        // read viewModel.controlRes.get()
                        viewModelControlResGet = viewModelControlRes.get();
                    }
        }
        if ((dirtyFlags & 0x19L) != 0) {

            // Without a view model the adapter receives null.
            com.taltato.base.binding.BindingAdapter.setGlideImg(this.ivRight, viewModelControlRes);
        }
        if ((dirtyFlags & 0x16L) != 0) {

            // The same value goes to all three containers. It is null when the handler or its
            // field is missing.
            com.taltato.base.binding.BindingAdapter.freshHighlyView(this.mboundView1, eventHandlerConfigurationChangedGet);
            com.taltato.base.binding.BindingAdapter.freshHighlyView(this.mboundView2, eventHandlerConfigurationChangedGet);
            com.taltato.base.binding.BindingAdapter.freshHighlyView(this.mboundView4, eventHandlerConfigurationChangedGet);
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.controlRes
        flag 1 (0x2L): eventHandler.configurationChanged
        flag 2 (0x4L): eventHandler
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
    flag mapping end*/
}
