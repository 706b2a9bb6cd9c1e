/*
 * Sets the image of rightEar from the rightImage field of a FindEarViewModel, and feeds the
 * configurationChanged field of an OsFindEarActivity into the adjustNavigationBar call on tvTip.
 * Setters and field callbacks set bits in mDirtyFlags and schedule executeBindings, which clears
 * the bits and updates only the views whose mask matches. Clicks on rightPlayBg go through a
 * single OnClickListener callback with id 1 into _internalCallbackOnClick. That method calls
 * clickRightFindEar on whichever event handler is set at click time.
 */
package com.taltato.ear.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.taltato.ear.BR;
import com.taltato.ear.R;

public class ElekidOsFindEarActivityBindingImpl extends ElekidOsFindEarActivityBinding implements com.taltato.ear.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Id-only views with their slots in the bindings array; slots 0 to 3 hold the root and the
        // views with expressions.
        sViewsWithIds.put(R.id.iv_warning, 4);
        sViewsWithIds.put(R.id.center, 5);
        sViewsWithIds.put(R.id.tv_hint, 6);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    @NonNull
    private final android.view.View.OnClickListener mCallback107;

    public ElekidOsFindEarActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 slots cover the indices 0 to 6 used in the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ElekidOsFindEarActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 listener slots match local id 0 (rightImage) and local id 1 (configurationChanged) in
        // onFieldChange.
        super(bindingComponent, root, 2
            , (androidx.constraintlayout.widget.Guideline) bindings[5]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[2]
            , (com.taltato.base.wiget.OsPlayView) bindings[3]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.rightEar.setTag(null);
        this.rightPlayBg.setTag(null);
        this.tvTip.setTag(null);
        // Links this binding to its root so lookups on the root return it.
        setRootTag(root);
        // listeners
        mCallback107 = new com.taltato.ear.generated.callback.OnClickListener(this, 1);
        // Flag 4 alone makes the first pass set every view and attach the click listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces all bits with flag 4, the one bit every mask in executeBindings
                // includes and the only one that attaches the click listener.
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
        // Unknown ids return false so the caller knows the variable is not part of this layout.
        if (BR.eventHandler == variableId) {
            setEventHandler((com.taltato.elekid.find.os.OsFindEarActivity) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((com.taltato.elekid.find.FindEarViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Sets flag 2 (0x4), which matches only mask 0x16, so the tvTip call is redone but the click
     * listener is not reattached, since that needs 0x10. The click path reads mEventHandler when
     * clicked, so a handler set later still receives clicks.
     */
    public void setEventHandler(@Nullable com.taltato.elekid.find.os.OsFindEarActivity EventHandler) {
        this.mEventHandler = EventHandler;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.eventHandler);
        super.requestRebind();
    }
    /**
     * Sets flag 3 (0x8), which matches only mask 0x19, so only rightEar is refreshed.
     */
    public void setViewModel(@Nullable com.taltato.elekid.find.FindEarViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 1 belongs to the event handler, not the view model, so a change on the handler's
        // observable also reaches this binding.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelRightImage((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 1 :
                return onChangeEventHandlerConfigurationChanged((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelRightImage(androidx.databinding.ObservableField<java.lang.Integer> ViewModelRightImage, int fieldId) {
        // Only a whole-value change (BR._all) sets the bit and asks the base class for a rebind.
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
            // Snapshot-and-clear under the lock, so bits set during this pass start another pass
            // rather than being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.taltato.elekid.find.os.OsFindEarActivity eventHandler = mEventHandler;
        java.lang.Boolean eventHandlerConfigurationChangedGet = null;
        androidx.databinding.ObservableField<java.lang.Boolean> eventHandlerConfigurationChanged = null;
        com.taltato.elekid.find.FindEarViewModel viewModel = mViewModel;
        java.lang.Integer viewModelRightImageGet = null;
        androidx.databinding.ObservableField<java.lang.Integer> viewModelRightImage = null;

        if ((dirtyFlags & 0x1fL) != 0) {


            // 0x16 is flags 1, 2 and 4: the field changed, the handler was replaced, or everything
            // was invalidated.
            if ((dirtyFlags & 0x16L) != 0) {
                    if (eventHandler != null) {
                        // read eventHandler.configurationChanged
                        eventHandlerConfigurationChanged = eventHandler.getConfigurationChanged();
                    }
                    // Moves slot 1's listener to the current handler's field; with no handler the
                    // field is null and the old listener is removed.
                    updateRegistration(1, eventHandlerConfigurationChanged);


                    if (eventHandlerConfigurationChanged != null) {
                        // read eventHandler.configurationChanged.get()
                        eventHandlerConfigurationChangedGet = eventHandlerConfigurationChanged.get();
                    }
            }
            // 0x19 is flags 0, 3 and 4; a lone rightImage change (0x1) matches only this mask.
            if ((dirtyFlags & 0x19L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.rightImage
                        viewModelRightImage = viewModel.getRightImage();
                    }
                    updateRegistration(0, viewModelRightImage);


                    if (viewModelRightImage != null) {
                        // read viewModel.rightImage.get()
                        viewModelRightImageGet = viewModelRightImage.get();
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x19L) != 0) {

            // viewModelRightImageGet is null when the model or its field is missing, and it is
            // passed on as is.
            com.taltato.base.binding.BindingAdapter.setRes(this.rightEar, viewModelRightImageGet);
        }
        // Only flag 4 attaches the listener, so this happens on the first pass and after
        // invalidateAll, not on handler or model changes.
        if ((dirtyFlags & 0x10L) != 0) {

            com.taltato.base.binding.BindingAdapter.onClick(this.rightPlayBg, mCallback107);
        }
        if ((dirtyFlags & 0x16L) != 0) {

            // The Boolean is null when no handler or field is set.
            com.taltato.base.binding.BindingAdapter.adjustNavigationBar(this.tvTip, false, eventHandlerConfigurationChangedGet);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // eventHandler
        com.taltato.elekid.find.os.OsFindEarActivity eventHandler = mEventHandler;
        // eventHandler != null
        boolean eventHandlerJavaLangObjectNull = false;



        // The handler is read at click time, not bind time; sourceId is not checked, because 1 is
        // the only callback this binding creates.
        eventHandlerJavaLangObjectNull = (eventHandler) != (null);
        // With no handler set, the click is ignored.
        if (eventHandlerJavaLangObjectNull) {


            eventHandler.clickRightFindEar();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.rightImage
        flag 1 (0x2L): eventHandler.configurationChanged
        flag 2 (0x4L): eventHandler
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
    flag mapping end*/
}
