/*
 * Keeps the find-ear screen's views in step with its event handler and view model. Setters and
 * observable-field callbacks only set bits in mDirtyFlags and request a rebind; executeBindings
 * later takes and clears those bits and re-runs just the view updates whose inputs changed. The
 * handler's configurationChanged flag drives the sizing of the ear image, play background and wave
 * view, and is also passed to the tip text; the view model's rightImage picks the ear drawable.
 * One click listener on the play background forwards to the handler through
 * _internalCallbackOnClick.
 */
package com.taltato.ear.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.taltato.ear.BR;
import com.taltato.ear.R;

public class ElekidFindEarActivityBindingImpl extends ElekidFindEarActivityBinding implements com.taltato.ear.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views without binding expressions are found by id and placed at array slots 5 to 8.
        // Slots 0 to 4 hold the root and the views that carry binding tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_hint, 5);
        sViewsWithIds.put(R.id.center, 6);
        sViewsWithIds.put(R.id.rightEarPlayStatus, 7);
        sViewsWithIds.put(R.id.rightProgress, 8);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Created once in the constructor with source id 1, so the listener attached to rightPlayBg
     * never changes across rebinds.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback145;
    /**
     * Starts with every bit set, and the constructor's invalidateAll then replaces it with 0x10.
     * Bits: 0x1 configurationChanged field, 0x2 rightImage field, 0x4 eventHandler, 0x8 viewModel,
     * 0x10 full rebind.
     */
    private long mDirtyFlags = -1L;

    public ElekidFindEarActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The tree is scanned into 9 slots, and the indexes of the resulting array must match the
        // casts in the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ElekidFindEarActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local observable fields are tracked: id 0 for the handler's configurationChanged and
        // id 1 for the view model's rightImage, matching the updateRegistration calls in
        // executeBindings.
        super(bindingComponent, root, 2
            , (androidx.constraintlayout.widget.Guideline) bindings[6]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[7]
            , (com.taltato.base.wiget.RoundTextView) bindings[4]
            , (android.widget.ProgressBar) bindings[8]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[1]
            , (com.taltato.base.wiget.WaveView) bindings[3]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tags the scan relied on; setRootTag then points the root's tag at this
        // binding.
        this.mboundView0.setTag(null);
        this.rightEar.setTag(null);
        this.rightPlayBg.setTag(null);
        this.tvTip.setTag(null);
        this.waveViewRight.setTag(null);
        setRootTag(root);
        // listeners
        mCallback145 = new com.taltato.ear.generated.callback.OnClickListener(this, 1);
        // Schedules the first binding pass, which also installs the click listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because the 0x10 bit alone passes every group test in
                // executeBindings.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit that executeBindings has not yet consumed counts as pending.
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
            setEventHandler((com.taltato.elekid.find.FindEarActivity) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((com.taltato.elekid.find.FindEarViewModel) variable);
        }
        else {
            // Returns false so the caller can tell that the variable id does not belong to this
            // layout. The casts above throw ClassCastException for a value of the wrong type.
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setEventHandler(@Nullable com.taltato.elekid.find.FindEarActivity EventHandler) {
        this.mEventHandler = EventHandler;
        synchronized(this) {
            // Bit 0x4 falls in the 0x15 group, so only the sizing and tip updates rerun; the click
            // listener is left as it is.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.eventHandler);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.taltato.elekid.find.FindEarViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x8 falls only in the 0x1a group: 0x8 & 0x1a is 0x8 while 0x8 & 0x15 is 0, so
            // only the ear image is refreshed.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local ids follow the registration order in executeBindings, and any other id is ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeEventHandlerConfigurationChanged((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelRightImage((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeEventHandlerConfigurationChanged(androidx.databinding.ObservableField<java.lang.Boolean> EventHandlerConfigurationChanged, int fieldId) {
        // Observable fields report a newly set value with BR._all, so only that change is counted.
        // Returning true lets the base class request a rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelRightImage(androidx.databinding.ObservableField<java.lang.Integer> ViewModelRightImage, int fieldId) {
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
        // Flags are copied and cleared under the lock, so a change that arrives while views are
        // updated sets fresh bits and gets its own pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean eventHandlerConfigurationChangedGet = null;
        com.taltato.elekid.find.FindEarActivity eventHandler = mEventHandler;
        androidx.databinding.ObservableField<java.lang.Boolean> eventHandlerConfigurationChanged = null;
        androidx.databinding.ObservableField<java.lang.Integer> viewModelRightImage = null;
        boolean eventHandlerConfigurationChangedBoolean = false;
        com.taltato.elekid.find.FindEarViewModel viewModel = mViewModel;
        java.lang.Integer viewModelRightImageGet = null;

        // 0x15 combines the full-rebind, eventHandler and configurationChanged bits.
        if ((dirtyFlags & 0x15L) != 0) {



                if (eventHandler != null) {
                    // read eventHandler.configurationChanged
                    eventHandlerConfigurationChanged = eventHandler.getConfigurationChanged();
                }
            // Registering a null field drops the listener on any previous field, so the flag of a
            // replaced handler no longer triggers rebinds.
            updateRegistration(0, eventHandlerConfigurationChanged);


                if (eventHandlerConfigurationChanged != null) {
                    // read eventHandler.configurationChanged.get()
                    eventHandlerConfigurationChangedGet = eventHandlerConfigurationChanged.get();
                }


                // read safeUnbox(eventHandler.configurationChanged.get())
                eventHandlerConfigurationChangedBoolean = androidx.databinding.ViewDataBinding.safeUnbox(eventHandlerConfigurationChangedGet);
        }
        // 0x1a combines the full-rebind, viewModel and rightImage bits.
        if ((dirtyFlags & 0x1aL) != 0) {



                if (viewModel != null) {
                    // read viewModel.rightImage
                    viewModelRightImage = viewModel.getRightImage();
                }
            updateRegistration(1, viewModelRightImage);


                if (viewModelRightImage != null) {
                    // read viewModel.rightImage.get()
                    viewModelRightImageGet = viewModelRightImage.get();
                }
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            // When the view model or its field is absent, a null value reaches setRes unchanged.
            com.taltato.base.binding.BindingAdapter.setRes(this.rightEar, viewModelRightImageGet);
        }
        if ((dirtyFlags & 0x15L) != 0) {

            // Fixed sizes are passed along with the configuration flag. All three views get the
            // same flag, so they resize together.
            com.taltato.base.binding.BindingAdapter.setHeightAdapt(this.rightEar, 223, null, 64, null, null, null, eventHandlerConfigurationChangedBoolean, null, null, null, null);
            com.taltato.base.binding.BindingAdapter.setHeightAdapt(this.rightPlayBg, 40, 40, 24, null, null, null, eventHandlerConfigurationChangedBoolean, null, null, null, null);
            com.taltato.base.binding.BindingAdapter.adjustNavigationBar(this.tvTip, false, eventHandlerConfigurationChangedGet);
            com.taltato.base.binding.BindingAdapter.setHeightAdapt(this.waveViewRight, 100, 100, null, null, null, null, eventHandlerConfigurationChangedBoolean, null, null, null, null);
        }
        // Only a full rebind installs the listener, because the callback object never changes.
        if ((dirtyFlags & 0x10L) != 0) {

            com.taltato.base.binding.BindingAdapter.onClick(this.rightPlayBg, mCallback145);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // eventHandler
        com.taltato.elekid.find.FindEarActivity eventHandler = mEventHandler;
        // eventHandler != null
        boolean eventHandlerJavaLangObjectNull = false;



        // The handler is read at click time, so a handler set after binding still receives clicks,
        // and a click with no handler is ignored. sourceId is not checked because this binding has
        // a single callback.
        eventHandlerJavaLangObjectNull = (eventHandler) != (null);
        if (eventHandlerJavaLangObjectNull) {



            eventHandler.clickRightFindEar();
        }
    }
}
