/*
 * Binds a firmware-update screen to a view model and an event handler, keeping a bit mask of what
 * has changed. The setters and the observable change callbacks set bits in mDirtyFlags and ask for
 * a rebind. executeBindings later takes a copy of the mask and clears it, re-reads only the
 * observables whose own bit, owner's bit or full-refresh bit is set, and re-registers listeners on
 * them. It then pushes the read values into the text views, the progress bar and the visibility
 * adapters. A click on the install button goes through a callback object with id 1 to
 * _internalCallbackOnClick, which calls the event handler's onClickUpdate when a handler is set.
 * The dirty mask is the one piece of shared state, and every read and write of it happens inside
 * synchronized(this).
 */
package com.taltato.ear.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.taltato.ear.BR;
import com.taltato.ear.R;

public class EarColorOsNewFirmwareFragmentBindingImpl extends EarColorOsNewFirmwareFragmentBinding implements com.taltato.ear.generated.callback.OnClickListener.Listener {

    /**
     * Null means the layout has no included sub-layouts for mapBindings to resolve.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Puts the nestedScroll view in slot 9 of the bindings array by its id, so mapBindings
        // stores it even though no expression is bound to it.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.nestedScroll, 9);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView5;
    @NonNull
    private final android.widget.TextView mboundView6;
    @NonNull
    private final com.taltato.base.wiget.RoundRelativeLayout mboundView7;
    // listeners
    private final android.view.View.OnClickListener mCallback314;

    /**
     * mapBindings walks the view tree under root and fills an array of 10 slots (0 to 9), which
     * the private constructor then hands out to the fields.
     */
    public EarColorOsNewFirmwareFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private EarColorOsNewFirmwareFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 10 here is the count of observable slots this binding tracks, matching local field
        // ids 0 to 9 in onFieldChange and updateRegistration.
        super(bindingComponent, root, 10
            , (android.widget.TextView) bindings[8]
            , (android.widget.ProgressBar) bindings[3]
            , (androidx.core.widget.NestedScrollView) bindings[9]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[4]
            );
        // Clears the tag that mapBindings used to find each bound view, so the views no longer
        // carry a binding marker.
        this.btInstall.setTag(null);
        this.downloadProgress.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (com.taltato.base.wiget.RoundRelativeLayout) bindings[7];
        this.mboundView7.setTag(null);
        this.tvSize.setTag(null);
        this.tvVersion.setTag(null);
        this.updateMsg.setTag(null);
        // Links the root view to this binding object, so the binding can be found again from the
        // view.
        setRootTag(root);
        // listeners
        mCallback314 = new com.taltato.ear.generated.callback.OnClickListener(this, 1);
        // Comes last so that every view field and mCallback314 are assigned before the first
        // rebind is requested.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1000 is flag 12, the full-refresh bit, and every mask tested in
                // executeBindings includes it, so the next pass re-reads all values and also
                // attaches the click listener. Plain assignment is enough because this bit already
                // covers all the others.
                mDirtyFlags = 0x1000L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Starts out true, since mDirtyFlags begins with all bits set, and stays true until
        // executeBindings clears the mask.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for any id other than eventHandler or viewModel, so a caller can tell that
        // the variable does not belong to this layout.
        boolean variableSet = true;
        if (BR.eventHandler == variableId) {
            setEventHandler((com.taltato.ear.color.ota.os.OsNewFirmwareFragment) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((com.taltato.ear.color.ota.FirmwareViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Sets flag 10 (0x400), which is tested only in mask 0x1440, so a new handler re-reads just
     * configurationChanged and re-applies adjustNavigationBar. The click path reads mEventHandler
     * at click time and so needs no rebind.
     */
    public void setEventHandler(@Nullable com.taltato.ear.color.ota.os.OsNewFirmwareFragment EventHandler) {
        this.mEventHandler = EventHandler;
        synchronized(this) {
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(BR.eventHandler);
        super.requestRebind();
    }
    /**
     * Sets flag 11 (0x800), which is part of every view-model mask (0x1801 through 0x1a00), so
     * replacing the view model re-reads all nine of its observables.
     */
    public void setViewModel(@Nullable com.taltato.ear.color.ota.FirmwareViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    /**
     * localFieldId is the slot number passed to updateRegistration or updateLiveDataRegistration
     * in executeBindings; each case casts to the type registered in that slot and sets its flag.
     * Returning true tells the base class to schedule a rebind, and unknown slots return false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelTipsContent((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelNewFileStr((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelOtaFirmware((androidx.lifecycle.MutableLiveData<com.taltato.earbase.ota.entity.ServerFirmware>) object, fieldId);
            case 3 :
                return onChangeViewModelVersionTextShow((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeViewModelTipsTitle((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeViewModelTipsVisible((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 6 :
                return onChangeEventHandlerConfigurationChanged((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 7 :
                return onChangeViewModelProgressVisible((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 8 :
                return onChangeViewModelDownloadProgress((androidx.databinding.ObservableInt) object, fieldId);
            case 9 :
                return onChangeViewModelUpdateBtnVisible((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    /**
     * Only a whole-object change (BR._all) marks flag 0; a notification for any other field id
     * returns false and causes no rebind. The nine handlers after this one follow the same rule,
     * each with its own bit.
     */
    private boolean onChangeViewModelTipsContent(androidx.databinding.ObservableField<java.lang.String> ViewModelTipsContent, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelNewFileStr(androidx.databinding.ObservableField<java.lang.String> ViewModelNewFileStr, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Flag 2 covers the otaFirmware LiveData, which is registered through the LiveData-specific
     * path, unlike the other nine slots.
     */
    private boolean onChangeViewModelOtaFirmware(androidx.lifecycle.MutableLiveData<com.taltato.earbase.ota.entity.ServerFirmware> ViewModelOtaFirmware, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelVersionTextShow(androidx.databinding.ObservableField<java.lang.String> ViewModelVersionTextShow, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTipsTitle(androidx.databinding.ObservableField<java.lang.String> ViewModelTipsTitle, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTipsVisible(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelTipsVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 6 belongs to the event handler rather than the view model, so its flag 0x40 is left out
     * of the 0x1bbf block and handled in the 0x1440 block.
     */
    private boolean onChangeEventHandlerConfigurationChanged(androidx.databinding.ObservableField<java.lang.Boolean> EventHandlerConfigurationChanged, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelProgressVisible(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelProgressVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelDownloadProgress(androidx.databinding.ObservableInt ViewModelDownloadProgress, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelUpdateBtnVisible(androidx.databinding.ObservableBoolean ViewModelUpdateBtnVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The mask is copied and zeroed under the lock, so a change that arrives while binding
        // sets a fresh bit and leads to another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        com.taltato.ear.color.ota.os.OsNewFirmwareFragment eventHandler = mEventHandler;
        // Defaults used when viewModel or a field is null: the progress bar then gets 0, the
        // button visibility false, and the texts and Booleans null.
        int viewModelDownloadProgressGet = 0;
        androidx.databinding.ObservableField<java.lang.Boolean> eventHandlerConfigurationChanged = null;
        com.taltato.earbase.ota.entity.ServerFirmware viewModelOtaFirmwareValue = null;
        java.lang.String viewModelNewFileStrGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelNewFileStr1 = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelVersionTextShow = null;
        java.lang.Boolean eventHandlerConfigurationChangedGet = null;
        androidx.databinding.ObservableInt viewModelDownloadProgress = null;
        java.lang.String viewModelVersionTextShowGet = null;
        com.taltato.ear.color.ota.FirmwareViewModel viewModel = mViewModel;
        java.lang.String viewModelTipsContentGet = null;
        java.lang.Boolean viewModelProgressVisibleGet = null;
        androidx.lifecycle.MutableLiveData<com.taltato.earbase.ota.entity.ServerFirmware> viewModelOtaFirmware = null;
        androidx.databinding.ObservableBoolean viewModelUpdateBtnVisible = null;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelProgressVisible = null;
        boolean viewModelUpdateBtnVisibleGet = false;
        java.lang.String viewModelTipsTitleGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelTipsTitle = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelTipsContent = null;
        java.lang.String viewModelOtaFirmwareValueRelease_note = null;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelTipsVisible = null;
        java.lang.Boolean viewModelTipsVisibleGet = null;

        // 0x1bbf is every flag except 6 and 10, the two event-handler bits, so this block runs
        // only when a view-model value or the view model itself has changed.
        if ((dirtyFlags & 0x1bbfL) != 0) {


            // 0x1801 is flag 0 (tipsContent), flag 11 (viewModel) and flag 12 (full refresh). For
            // example, setViewModel alone gives 0x800, and 0x800 & 0x1801 = 0x800, which is
            // non-zero, so tipsContent is read again.
            if ((dirtyFlags & 0x1801L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.tipsContent
                        viewModelTipsContent = viewModel.getTipsContent();
                    }
                    // Registering in slot 0 replaces any earlier observable there; passing null
                    // when viewModel is null drops the listener on the old field.
                    updateRegistration(0, viewModelTipsContent);


                    if (viewModelTipsContent != null) {
                        // read viewModel.tipsContent.get()
                        viewModelTipsContentGet = viewModelTipsContent.get();
                    }
            }
            if ((dirtyFlags & 0x1802L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.newFileStr
                        viewModelNewFileStr1 = viewModel.getNewFileStr();
                    }
                    updateRegistration(1, viewModelNewFileStr1);


                    if (viewModelNewFileStr1 != null) {
                        // read viewModel.newFileStr.get()
                        viewModelNewFileStrGet = viewModelNewFileStr1.get();
                    }
            }
            if ((dirtyFlags & 0x1804L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.otaFirmware
                        viewModelOtaFirmware = viewModel.getOtaFirmware();
                    }
                    // With a null viewModel, null is registered in slot 2 and updateMsg ends up
                    // with null text.
                    updateLiveDataRegistration(2, viewModelOtaFirmware);


                    if (viewModelOtaFirmware != null) {
                        // read viewModel.otaFirmware.getValue()
                        viewModelOtaFirmwareValue = viewModelOtaFirmware.getValue();
                    }


                    // The release note is read only when the LiveData holds a non-null firmware
                    // value; otherwise it stays null.
                    if (viewModelOtaFirmwareValue != null) {
                        // read viewModel.otaFirmware.getValue().release_note
                        viewModelOtaFirmwareValueRelease_note = viewModelOtaFirmwareValue.getRelease_note();
                    }
            }
            if ((dirtyFlags & 0x1808L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.versionTextShow
                        viewModelVersionTextShow = viewModel.getVersionTextShow();
                    }
                    updateRegistration(3, viewModelVersionTextShow);


                    if (viewModelVersionTextShow != null) {
                        // read viewModel.versionTextShow.get()
                        viewModelVersionTextShowGet = viewModelVersionTextShow.get();
                    }
            }
            if ((dirtyFlags & 0x1810L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.tipsTitle
                        viewModelTipsTitle = viewModel.getTipsTitle();
                    }
                    updateRegistration(4, viewModelTipsTitle);


                    if (viewModelTipsTitle != null) {
                        // read viewModel.tipsTitle.get()
                        viewModelTipsTitleGet = viewModelTipsTitle.get();
                    }
            }
            if ((dirtyFlags & 0x1820L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.tipsVisible
                        viewModelTipsVisible = viewModel.getTipsVisible();
                    }
                    updateRegistration(5, viewModelTipsVisible);


                    if (viewModelTipsVisible != null) {
                        // read viewModel.tipsVisible.get()
                        viewModelTipsVisibleGet = viewModelTipsVisible.get();
                    }
            }
            if ((dirtyFlags & 0x1880L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.progressVisible
                        viewModelProgressVisible = viewModel.getProgressVisible();
                    }
                    updateRegistration(7, viewModelProgressVisible);


                    if (viewModelProgressVisible != null) {
                        // read viewModel.progressVisible.get()
                        viewModelProgressVisibleGet = viewModelProgressVisible.get();
                    }
            }
            if ((dirtyFlags & 0x1900L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.downloadProgress
                        viewModelDownloadProgress = viewModel.getDownloadProgress();
                    }
                    updateRegistration(8, viewModelDownloadProgress);


                    // ObservableInt returns a primitive, so the progress value is 0 whenever the
                    // field or the view model is null.
                    if (viewModelDownloadProgress != null) {
                        // read viewModel.downloadProgress.get()
                        viewModelDownloadProgressGet = viewModelDownloadProgress.get();
                    }
            }
            if ((dirtyFlags & 0x1a00L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.updateBtnVisible
                        viewModelUpdateBtnVisible = viewModel.getUpdateBtnVisible();
                    }
                    // Slot 9 is a primitive ObservableBoolean, so a missing view model leaves the
                    // value false rather than null.
                    updateRegistration(9, viewModelUpdateBtnVisible);


                    if (viewModelUpdateBtnVisible != null) {
                        // read viewModel.updateBtnVisible.get()
                        viewModelUpdateBtnVisibleGet = viewModelUpdateBtnVisible.get();
                    }
            }
        }
        // 0x1440 is flag 6 (configurationChanged), flag 10 (eventHandler) and flag 12 (full
        // refresh), so the handler's observable is re-read only on these changes.
        if ((dirtyFlags & 0x1440L) != 0) {

                if (eventHandler != null) {
                    // read eventHandler.configurationChanged
                    eventHandlerConfigurationChanged = eventHandler.getConfigurationChanged();
                }
                // Registering null here when the handler is missing drops the listener on a
                // previous handler's configurationChanged.
                updateRegistration(6, eventHandlerConfigurationChanged);


                if (eventHandlerConfigurationChanged != null) {
                    // read eventHandler.configurationChanged.get()
                    eventHandlerConfigurationChangedGet = eventHandlerConfigurationChanged.get();
                }
        }
        // The click listener is attached only on a full refresh, because mCallback314 never
        // changes and looks up the current handler when it fires.
        if ((dirtyFlags & 0x1000L) != 0) {

            com.taltato.base.binding.BindingAdapter.onClick(this.btInstall, mCallback314);
        }
        if ((dirtyFlags & 0x1900L) != 0) {

            // Shares mask 0x1900 with the read of downloadProgress, so the bar's value changes
            // only when that observable or the view model changes.
            this.downloadProgress.setProgress(viewModelDownloadProgressGet);
        }
        if ((dirtyFlags & 0x1880L) != 0) {

            // Receives the Boolean exactly as read, which is null when the view model or its
            // progressVisible field is null.
            com.taltato.base.binding.BindingAdapter.goneUnless(this.downloadProgress, viewModelProgressVisibleGet);
        }
        if ((dirtyFlags & 0x1810L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, viewModelTipsTitleGet);
        }
        if ((dirtyFlags & 0x1820L) != 0) {

            // tipsVisible drives both tip views together: mboundView5 shows tipsTitle and
            // mboundView6 shows tipsContent.
            com.taltato.base.binding.BindingAdapter.goneUnless(this.mboundView5, viewModelTipsVisibleGet);
            com.taltato.base.binding.BindingAdapter.goneUnless(this.mboundView6, viewModelTipsVisibleGet);
        }
        if ((dirtyFlags & 0x1801L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, viewModelTipsContentGet);
        }
        if ((dirtyFlags & 0x1a00L) != 0) {

            // The view holding the install button takes its visibility from updateBtnVisible, mask
            // 0x1a00.
            com.taltato.base.binding.BindingAdapter.invisibleUnless(this.mboundView7, viewModelUpdateBtnVisibleGet);
        }
        if ((dirtyFlags & 0x1440L) != 0) {

            // Re-applied on the event-handler flags, with a fixed false argument and the handler's
            // configurationChanged value, which is null when no handler is set.
            com.taltato.base.binding.BindingAdapter.adjustNavigationBar(this.mboundView7, false, eventHandlerConfigurationChangedGet);
        }
        if ((dirtyFlags & 0x1802L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvSize, viewModelNewFileStrGet);
        }
        if ((dirtyFlags & 0x1808L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvVersion, viewModelVersionTextShowGet);
        }
        if ((dirtyFlags & 0x1804L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.updateMsg, viewModelOtaFirmwareValueRelease_note);
        }
    }
    // Listener Stub Implementations
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // eventHandler
        com.taltato.ear.color.ota.os.OsNewFirmwareFragment eventHandler = mEventHandler;
        // eventHandler != null
        boolean eventHandlerJavaLangObjectNull = false;



        // A click that comes when no handler is set is ignored rather than causing a null
        // dereference.
        eventHandlerJavaLangObjectNull = (eventHandler) != (null);
        if (eventHandlerJavaLangObjectNull) {




            eventHandler.onClickUpdate();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.tipsContent
        flag 1 (0x2L): viewModel.newFileStr
        flag 2 (0x4L): viewModel.otaFirmware
        flag 3 (0x8L): viewModel.versionTextShow
        flag 4 (0x10L): viewModel.tipsTitle
        flag 5 (0x20L): viewModel.tipsVisible
        flag 6 (0x40L): eventHandler.configurationChanged
        flag 7 (0x80L): viewModel.progressVisible
        flag 8 (0x100L): viewModel.downloadProgress
        flag 9 (0x200L): viewModel.updateBtnVisible
        flag 10 (0x400L): eventHandler
        flag 11 (0x800L): viewModel
        flag 12 (0x1000L): null
    flag mapping end*/
}
