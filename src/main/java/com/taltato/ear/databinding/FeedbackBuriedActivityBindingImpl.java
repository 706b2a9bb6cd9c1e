/*
 * Keeps a feedback log screen in sync with a FeedBackViewModel and sends a button tap to a
 * FeedBackBuriedLogActivity. Setters and observable change callbacks only set bits in mDirtyFlags
 * under the object lock and ask for a rebind. executeBindings later takes and clears those bits,
 * reads the observable values it needs, and pushes them into the progress bar and text views. Each
 * observable it reads is registered under a local field id from 0 to 4, and onFieldChange maps
 * those ids back to flag bits, so a change in one observable refreshes only the views that depend
 * on it.
 */
package com.taltato.ear.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.taltato.base.binding.BindingAdapter;
import com.taltato.ear.BR;
import com.taltato.ear.R;

public class FeedbackBuriedActivityBindingImpl extends FeedbackBuriedActivityBinding implements com.taltato.ear.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only the device log view is looked up by id, and it lands in slot 5 of the bindings
        // array; the other slots are filled from the layout's tagged views.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_device_log, 5);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.ProgressBar mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;

    public FeedbackBuriedActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots match the indexes 0 to 5 that the private constructor reads.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FeedbackBuriedActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 5 is the number of observables this binding can watch, matching local field ids 0 to
        // 4 in onFieldChange; slots 5, 1 and 2 go to the superclass view fields.
        super(bindingComponent, root, 5
            , (android.widget.TextView) bindings[5]
            , (com.taltato.base.wiget.RoundTextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The layout tags serve only to find views while mapping, so they are cleared once each
        // view is captured.
        this.mboundView0.setTag(null);
        this.mboundView3 = (android.widget.ProgressBar) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.tvGetLog.setTag(null);
        this.tvProgress.setTag(null);
        // Stores this binding on the root view so that a later bind on the same root finds it.
        setRootTag(root);
        // listeners
        mCallback2 = new com.taltato.ear.generated.callback.OnClickListener(this, 1);
        // Forces a first full pass so that every view is filled before it is shown.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, which also replaces the all-ones start value; flag
                // 7 alone is enough because every view mask in executeBindings includes 0x80, e.g.
                // 0x80 & 0xc1 = 0x80, so every branch runs.
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit is a recorded change that executeBindings has not yet consumed.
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
            setEventHandler((com.taltato.event.log.fetch.FeedBackBuriedLogActivity) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((com.taltato.event.log.fetch.FeedBackViewModel) variable);
        }
        else {
            // An unknown id leaves the binding untouched and returns false, telling the caller
            // this layout has no such variable.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setEventHandler(@Nullable com.taltato.event.log.fetch.FeedBackBuriedLogActivity EventHandler) {
        this.mEventHandler = EventHandler;
        synchronized(this) {
            // The view masks in executeBindings leave out 0x20 (0xdf = all bits but 0x20), so
            // swapping the handler repaints nothing; a tap reads mEventHandler when it happens.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.eventHandler);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.taltato.event.log.fetch.FeedBackViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x40 is in every view mask from 0xc1 to 0xd0, so a new view model, or null,
            // rereads all five observables and moves their registrations off the old ones.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the first argument given to updateRegistration in executeBindings; a
        // true result means the change was recorded and a rebind is wanted.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelProgress((androidx.databinding.ObservableInt) object, fieldId);
            case 1 :
                return onChangeViewModelPercentVisible((androidx.databinding.ObservableInt) object, fieldId);
            case 2 :
                return onChangeViewModelDescribe((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelGetLogBtnVisible((androidx.databinding.ObservableInt) object, fieldId);
            case 4 :
                return onChangeViewModelPercentText((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelProgress(androidx.databinding.ObservableInt ViewModelProgress, int fieldId) {
        // ObservableInt and ObservableField report a set() with BR._all, so only that id marks the
        // flag; any other id returns false and changes nothing.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPercentVisible(androidx.databinding.ObservableInt ViewModelPercentVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelDescribe(androidx.databinding.ObservableField<java.lang.String> ViewModelDescribe, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelGetLogBtnVisible(androidx.databinding.ObservableInt ViewModelGetLogBtnVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPercentText(androidx.databinding.ObservableField<java.lang.String> ViewModelPercentText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the flags under the lock means a change that arrives while views are
        // being updated sets fresh bits and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.taltato.event.log.fetch.FeedBackBuriedLogActivity eventHandler = mEventHandler;
        com.taltato.event.log.fetch.FeedBackViewModel viewModel = mViewModel;
        java.lang.String viewModelDescribe = null;
        // With a null view model the ints stay 0 and the strings null, and 0 given to
        // setVisibility is View.VISIBLE.
        int viewModelPercentVisible = 0;
        java.lang.String viewModelPercentText = null;
        int viewModelGetLogBtnVisible = 0;
        int viewModelProgress = 0;

        // Trace: progress.set(40) sets 0x1; 0x1 & 0xdf and 0x1 & 0xc1 are nonzero, so progress
        // becomes 40, while 0x1 & 0xc2, 0xc4, 0xc8 and 0xd0 are all zero, so only setProgress(40)
        // runs.
        if ((dirtyFlags & 0xdfL) != 0) {


            if ((dirtyFlags & 0xc1L) != 0) {
                    // read viewModel != null ? viewModel.getProgress() : null
                    androidx.databinding.ObservableInt viewModelProgressObservable = ((viewModel) != null) ? viewModel.getProgress() : null;
                    // The registration is refreshed even when the observable is null, so an
                    // observable held earlier under id 0 stops being watched.
                    updateRegistration(0, viewModelProgressObservable);
                    if (viewModelProgressObservable != null) {
                        viewModelProgress = viewModelProgressObservable.get();
                    }
            }
            if ((dirtyFlags & 0xc2L) != 0) {
                    // read viewModel != null ? viewModel.getPercentVisible() : null
                    androidx.databinding.ObservableInt viewModelPercentVisibleObservable = ((viewModel) != null) ? viewModel.getPercentVisible() : null;
                    updateRegistration(1, viewModelPercentVisibleObservable);
                    if (viewModelPercentVisibleObservable != null) {
                        viewModelPercentVisible = viewModelPercentVisibleObservable.get();
                    }
            }
            if ((dirtyFlags & 0xc4L) != 0) {
                    // read viewModel != null ? viewModel.getDescribe() : null
                    androidx.databinding.ObservableField<java.lang.String> viewModelDescribeObservable = ((viewModel) != null) ? viewModel.getDescribe() : null;
                    updateRegistration(2, viewModelDescribeObservable);
                    if (viewModelDescribeObservable != null) {
                        viewModelDescribe = viewModelDescribeObservable.get();
                    }
            }
            if ((dirtyFlags & 0xc8L) != 0) {
                    // read viewModel != null ? viewModel.getGetLogBtnVisible() : null
                    androidx.databinding.ObservableInt viewModelGetLogBtnVisibleObservable = ((viewModel) != null) ? viewModel.getGetLogBtnVisible() : null;
                    updateRegistration(3, viewModelGetLogBtnVisibleObservable);
                    if (viewModelGetLogBtnVisibleObservable != null) {
                        viewModelGetLogBtnVisible = viewModelGetLogBtnVisibleObservable.get();
                    }
            }
            if ((dirtyFlags & 0xd0L) != 0) {
                    // read viewModel != null ? viewModel.getPercentText() : null
                    androidx.databinding.ObservableField<java.lang.String> viewModelPercentTextObservable = ((viewModel) != null) ? viewModel.getPercentText() : null;
                    updateRegistration(4, viewModelPercentTextObservable);
                    if (viewModelPercentTextObservable != null) {
                        viewModelPercentText = viewModelPercentTextObservable.get();
                    }
            }
        }
        if ((dirtyFlags & 0xc1L) != 0) {
            this.mboundView3.setProgress(viewModelProgress);
        }
        if ((dirtyFlags & 0xc2L) != 0) {
            // One value drives both the progress bar and the percent text, so it must be one of
            // the View visibility constants.
            this.mboundView3.setVisibility(viewModelPercentVisible);
            this.tvProgress.setVisibility(viewModelPercentVisible);
        }
        if ((dirtyFlags & 0xc4L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, viewModelDescribe);
        }
        // Only the full-invalidation bit hands the click callback to tvGetLog, so this runs once
        // per invalidateAll and not on each observable change.
        if ((dirtyFlags & 0x80L) != 0) {
            BindingAdapter.onClick(this.tvGetLog, mCallback2);
        }
        if ((dirtyFlags & 0xc8L) != 0) {
            this.tvGetLog.setVisibility(viewModelGetLogBtnVisible);
        }
        if ((dirtyFlags & 0xd0L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvProgress, viewModelPercentText);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // eventHandler != null
        boolean eventHandlerJavaLangObjectNull = false;
        // eventHandler
        com.taltato.event.log.fetch.FeedBackBuriedLogActivity eventHandler = mEventHandler;



        // mEventHandler is copied to a local so that the null check and the call use the same
        // reference; with no handler, a tap does nothing, and sourceId is not checked because only
        // callback 1 exists.
        eventHandlerJavaLangObjectNull = (eventHandler) != (null);
        if (eventHandlerJavaLangObjectNull) {



            eventHandler.onClickGetLog();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.progress
        flag 1 (0x2L): viewModel.percentVisible
        flag 2 (0x4L): viewModel.describe
        flag 3 (0x8L): viewModel.getLogBtnVisible
        flag 4 (0x10L): viewModel.percentText
        flag 5 (0x20L): eventHandler
        flag 6 (0x40L): viewModel
        flag 7 (0x80L): null
    flag mapping end*/
}
