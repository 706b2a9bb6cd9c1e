/*
 * Keeps the ultra bass screen in step with its UltraViewModel. Each setter and each observed field
 * change ORs a bit into mDirtyFlags and requests a rebind. executeBindings later takes and clears
 * those bits and pushes only the affected values into the views. The observed values hang off
 * viewModel.controller: seekBarProgress drives the seek bar animation, bassViewModel.summary fills
 * a text view, and bassViewModel.checked sets the switch and the content area's visibility. Clicks
 * on the switch arrive through a click callback with source id 1 and are forwarded to the event
 * handler's onClickChangeSwitch.
 */
package com.taltato.ear.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.taltato.ear.BR;
import com.taltato.ear.R;

public class UltraBassActivityBindingImpl extends UltraBassActivityBinding implements com.taltato.ear.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views with layout ids but no binding expressions, keyed to their slot in the bindings
        // array that mapBindings fills. Slots 0 to 4 are taken by the root and the tagged, bound
        // views, and these take 5 to 7.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_summary, 5);
        sViewsWithIds.put(R.id.rl_switch, 6);
        sViewsWithIds.put(R.id.bassBoostLevel, 7);
    }
    @NonNull
    private final androidx.appcompat.widget.LinearLayoutCompat mboundView0;
    @NonNull
    private final android.widget.TextView mboundView4;
    /**
     * Single click listener, created once in the constructor, which calls back into
     * _internalCallbackOnClick with source id 1.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback144;

    public UltraBassActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private UltraBassActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three observable fields are tracked: checked at slot 0, seekBarProgress at slot 1 and
        // summary at slot 2, matching the cases in onFieldChange.
        super(bindingComponent, root, 3
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.SeekBar) bindings[3]
            , (com.taltato.base.wiget.SwitchClickCompat) bindings[1]
            , (com.taltato.base.wiget.RoundLinearLayout) bindings[2]
            , (com.taltato.base.wiget.RoundRelativeLayout) bindings[6]
            , (android.widget.TextView) bindings[5]
            );
        // Clears the layout tag that mapBindings used to find each bound view, now that the view
        // is held in a field.
        this.bassBoostSeekbar.setTag(null);
        this.mboundView0 = (androidx.appcompat.widget.LinearLayoutCompat) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.personalisedSwitch.setTag(null);
        this.rlContent.setTag(null);
        // Stores this binding on the root view so DataBindingUtil can look the binding up from the
        // root.
        setRootTag(root);
        // listeners
        mCallback144 = new com.taltato.ear.generated.callback.OnClickListener(this, 1);
        // Must come after the callback is built, because the first pass, run with the
        // full-invalidation bit, attaches mCallback144 to the switch.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only bit 0x20, yet every mask in executeBindings includes it, so the next
                // pass rebinds every view. For example, 0x20 & 0x31 is non-zero, so the switch and
                // content area are refreshed.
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
        // Returns false for any id other than eventHandler or viewModel, so a caller can tell this
        // layout does not declare that variable. An object of the wrong type fails at the cast.
        boolean variableSet = true;
        if (BR.eventHandler == variableId) {
            setEventHandler((com.taltato.os.device.bluetooth.components.bassboost.os.view.UltraBassActivity) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((com.taltato.os.device.bluetooth.components.bassboost.os.view.UltraViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setEventHandler(@Nullable com.taltato.os.device.bluetooth.components.bassboost.os.view.UltraBassActivity EventHandler) {
        this.mEventHandler = EventHandler;
        synchronized(this) {
            // Bit 0x8 appears in no executeBindings mask, so a new handler rebinds nothing. The
            // handler is read from mEventHandler when a click happens.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.eventHandler);
        super.requestRebind();
    }
    public void setViewModel(@Nullable com.taltato.os.device.bluetooth.components.bassboost.os.view.UltraViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x10 is in every value mask, because a new view model can change all three
            // observed fields at once.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelControllerBassViewModelChecked((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelControllerSeekBarProgress((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 2 :
                return onChangeViewModelControllerBassViewModelSummary((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelControllerBassViewModelChecked(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelControllerBassViewModelChecked, int fieldId) {
        // Only a whole-value change, BR._all, marks the checked bit 0x1, which is how
        // ObservableField.set reports its change. Any other property id is ignored.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelControllerSeekBarProgress(androidx.databinding.ObservableField<java.lang.Integer> ViewModelControllerSeekBarProgress, int fieldId) {
        // Marks bit 0x2, which reaches only the seek bar mask 0x32.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelControllerBassViewModelSummary(androidx.databinding.ObservableField<java.lang.String> ViewModelControllerBassViewModelSummary, int fieldId) {
        // Marks bit 0x4, which reaches the summary mask 0x34 and the 0x35 branch that reads
        // bassViewModel.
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
        synchronized(this) {
            // Takes and clears the bits under the lock, so a change that lands while the views are
            // being updated sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.taltato.os.device.bluetooth.components.bassboost.os.view.UltraBassActivity eventHandler = mEventHandler;
        com.taltato.os.device.bluetooth.components.bassboost.os.UltraBassComponents viewModelController = null;
        androidx.databinding.ObservableField<java.lang.Integer> viewModelControllerSeekBarProgress = null;
        java.lang.Integer viewModelControllerSeekBarProgressGet = null;
        com.taltato.os.device.bluetooth.adapter.SwitchItemGapViewModel viewModelControllerBassViewModel = null;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelControllerBassViewModelChecked = null;
        java.lang.Boolean viewModelControllerBassViewModelCheckedGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelControllerBassViewModelSummary = null;
        java.lang.String viewModelControllerBassViewModelSummaryGet = null;
        int viewModelControllerSeekBarProgressInt = 0;
        com.taltato.os.device.bluetooth.components.bassboost.os.view.UltraViewModel viewModel = mViewModel;
        boolean viewModelControllerBassViewModelCheckedBoolean = false;

        // 0x37 covers every bit except eventHandler (0x8), so the controller is read whenever any
        // view-model value may have changed. A null viewModel leaves every value below null.
        if ((dirtyFlags & 0x37L) != 0) {

                if (viewModel != null) {
                    // read viewModel.controller
                    viewModelController = viewModel.getController();
                }

            if ((dirtyFlags & 0x32L) != 0) {

                    if (viewModelController != null) {
                        // read viewModel.controller.seekBarProgress
                        viewModelControllerSeekBarProgress = viewModelController.getSeekBarProgress();
                    }
                    // Re-registers the listener on whatever field the controller now returns,
                    // replacing the one at slot 1. With a null field the slot is left with no
                    // listener.
                    updateRegistration(1, viewModelControllerSeekBarProgress);

                    if (viewModelControllerSeekBarProgress != null) {
                        // read viewModel.controller.seekBarProgress.get()
                        viewModelControllerSeekBarProgressGet = viewModelControllerSeekBarProgress.get();
                    }
                    // safeUnbox turns a null Integer into 0, so a missing view model or progress
                    // value animates the seek bar to 0.
                    viewModelControllerSeekBarProgressInt = androidx.databinding.ViewDataBinding.safeUnbox(viewModelControllerSeekBarProgressGet);
            }
            // 0x35 is the union of the checked mask 0x31 and the summary mask 0x34, so
            // bassViewModel is read once for both.
            if ((dirtyFlags & 0x35L) != 0) {

                    if (viewModelController != null) {
                        // read viewModel.controller.bassViewModel
                        viewModelControllerBassViewModel = viewModelController.getBassViewModel();
                    }

                if ((dirtyFlags & 0x31L) != 0) {

                        if (viewModelControllerBassViewModel != null) {
                            // read viewModel.controller.bassViewModel.checked
                            viewModelControllerBassViewModelChecked = viewModelControllerBassViewModel.getChecked();
                        }
                        updateRegistration(0, viewModelControllerBassViewModelChecked);

                        if (viewModelControllerBassViewModelChecked != null) {
                            // read viewModel.controller.bassViewModel.checked.get()
                            viewModelControllerBassViewModelCheckedGet = viewModelControllerBassViewModelChecked.get();
                        }
                        viewModelControllerBassViewModelCheckedBoolean = androidx.databinding.ViewDataBinding.safeUnbox(viewModelControllerBassViewModelCheckedGet);
                }
                if ((dirtyFlags & 0x34L) != 0) {

                        if (viewModelControllerBassViewModel != null) {
                            // read viewModel.controller.bassViewModel.summary
                            viewModelControllerBassViewModelSummary = viewModelControllerBassViewModel.getSummary();
                        }
                        updateRegistration(2, viewModelControllerBassViewModelSummary);

                        if (viewModelControllerBassViewModelSummary != null) {
                            // read viewModel.controller.bassViewModel.summary.get()
                            viewModelControllerBassViewModelSummaryGet = viewModelControllerBassViewModelSummary.get();
                        }
                }
            }
        }
        if ((dirtyFlags & 0x32L) != 0) {

            // Example: after only seekBarProgress changes, dirtyFlags is 0x2, and 0x2 & 0x32 is
            // non-zero, so the seek bar alone is updated. Both 0x2 & 0x34 and 0x2 & 0x31 are zero.
            com.taltato.base.binding.BindingAdapter.progressAnimation(this.bassBoostSeekbar, viewModelControllerSeekBarProgressInt);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            // mboundView4 shows the summary, and the tvSummary field is a different view that this
            // binding never writes.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, viewModelControllerBassViewModelSummaryGet);
        }
        if ((dirtyFlags & 0x20L) != 0) {

            // The listener never changes, so it is attached only on full invalidation.
            com.taltato.base.binding.BindingAdapter.onClick(this.personalisedSwitch, mCallback144);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.personalisedSwitch, viewModelControllerBassViewModelCheckedBoolean);
            // goneUnless receives the boxed value, which can be null, while setChecked above
            // receives the unboxed false.
            com.taltato.base.binding.BindingAdapter.goneUnless(this.rlContent, viewModelControllerBassViewModelCheckedGet);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Reads the current field at click time, so a handler set after binding is still used.
        // sourceId is not checked, since mCallback144 is the only callback.
        com.taltato.os.device.bluetooth.components.bassboost.os.view.UltraBassActivity eventHandler = mEventHandler;
        boolean eventHandlerJavaLangObjectNull = false;



        eventHandlerJavaLangObjectNull = (eventHandler) != (null);
        if (eventHandlerJavaLangObjectNull) {




            eventHandler.onClickChangeSwitch(callbackArg_0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.controller.bassViewModel.checked
        flag 1 (0x2L): viewModel.controller.seekBarProgress
        flag 2 (0x4L): viewModel.controller.bassViewModel.summary
        flag 3 (0x8L): eventHandler
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): null
    flag mapping end*/
}
