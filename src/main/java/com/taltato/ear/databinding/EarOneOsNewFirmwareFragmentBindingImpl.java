/*
 * Binds the new-firmware screen's views to a FirmwareViewModel and an OsNewFirmwareFragment.
 * Setting either variable, or a change in any of the ten watched observables, sets one bit in
 * mDirtyFlags and requests a rebind. executeBindings later copies and clears the flags under the
 * object's lock, rereads only the properties whose bits are set, and moves listeners onto the
 * current observables. It then pushes the values into view text, progress and visibility. A click
 * on the install button goes through a numbered callback that forwards to the handler's
 * onClickUpdate.
 */
package com.taltato.ear.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.taltato.ear.BR;
import com.taltato.ear.R;

public class EarOneOsNewFirmwareFragmentBindingImpl extends EarOneOsNewFirmwareFragmentBinding implements com.taltato.ear.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only nestedScroll is listed by id, in slot 9, because it has an id but no expression.
        // The views that do have expressions are located by their binding tags, which the
        // constructor clears afterwards.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.nestedScroll, 9);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    /**
     * mboundView0 to mboundView7 hold views with expressions but no id, taken from the same slot
     * numbers in the bindings array. Slots 5 and 6 show the tips title and content, and slot 7 is
     * the container whose visibility follows updateBtnVisible.
     */
    @NonNull
    private final android.widget.TextView mboundView5;
    @NonNull
    private final android.widget.TextView mboundView6;
    @NonNull
    private final com.taltato.base.wiget.RoundRelativeLayout mboundView7;
    // listeners
    private final android.view.View.OnClickListener mCallback46;

    /**
     * mapBindings walks the root's tree and fills a ten-slot array (0 to 9) from the tags and from
     * sViewsWithIds. The private constructor below then unpacks that array.
     */
    public EarOneOsNewFirmwareFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private EarOneOsNewFirmwareFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slots map to views as follows: 8 is the install button, 3 the progress bar, 9 the
        // scroll view, 2 the size text, 1 the version text and 4 the update message. The count of
        // 10 matches the local field ids 0 to 9 handled in onFieldChange.
        super(bindingComponent, root, 10
            , (com.taltato.base.wiget.RoundTextView) bindings[8]
            , (android.widget.ProgressBar) bindings[3]
            , (androidx.core.widget.NestedScrollView) bindings[9]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[4]
            );
        // Clearing each tag removes the marker that mapBindings used to find the view. setRootTag
        // then stores this binding on the root, so a later bind on the same view can return it.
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
        setRootTag(root);
        // listeners
        mCallback46 = new com.taltato.ear.generated.callback.OnClickListener(this, 1);
        // mCallback46 carries source id 1 and routes clicks to _internalCallbackOnClick.
        // invalidateAll then schedules the first full bind.
        invalidateAll();
    }

    /**
     * Sets bit 12 alone, replacing any pending bits. Every mask tested in executeBindings contains
     * 0x1000, so this single bit makes every branch reread and every view refresh.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1000L;
        }
        requestRebind();
    }

    /**
     * Returns true while any dirty bit is still waiting for executeBindings.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns false for any variable id other than eventHandler or viewModel, so a caller can tell
     * that this layout does not use that variable. A value of the wrong type fails at the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.eventHandler == variableId) {
            setEventHandler((com.taltato.ear.one.ota.os.OsNewFirmwareFragment) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((com.taltato.ear.one.ota.FirmwareViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Sets bit 10 (0x400). Only the mask 0x1440 contains that bit, so a new handler reruns just
     * the configurationChanged read and adjustNavigationBar. notifyPropertyChanged informs
     * observers of this binding, and requestRebind schedules the pass.
     */
    @Override
    public void setEventHandler(@Nullable com.taltato.ear.one.ota.os.OsNewFirmwareFragment EventHandler) {
        this.mEventHandler = EventHandler;
        synchronized(this) {
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(BR.eventHandler);
        super.requestRebind();
    }
    /**
     * Sets bit 11 (0x800). Every view-model mask (0x1801 through 0x1a00) contains this bit, so
     * replacing the view model rereads all nine of its properties and refreshes their views.
     */
    @Override
    public void setViewModel(@Nullable com.taltato.ear.one.ota.FirmwareViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    /**
     * localFieldId is the slot passed to updateRegistration or updateLiveDataRegistration. Slot n
     * sets bit 1<<n, for example slot 8 sets 0x100. Returning true makes the base class request a
     * rebind, while an unknown slot returns false and nothing is scheduled.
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
     * A bit is set only when the notification is for BR._all, which is what ObservableField,
     * ObservableInt and ObservableBoolean send from set(). A notification for any other property
     * id returns false and leaves the flags unchanged.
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
     * The LiveData listener in ViewDataBinding reports changes with field id BR._all, so a new
     * posted value sets bit 2 here.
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
     * This observable belongs to the event handler rather than the view model, so bit 6 is grouped
     * with the handler bit 10 in mask 0x1440.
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

    /**
     * The flags are copied and cleared inside the lock. A change that arrives during this pass
     * therefore sets fresh bits and requests another pass instead of being lost.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The locals start as null, 0 or false. When the model, a property or its value is
        // missing, the views receive null text, progress 0 or a null visibility flag instead of
        // the call failing.
        java.lang.String viewModelTipsContentGet = null;
        com.taltato.ear.one.ota.os.OsNewFirmwareFragment eventHandler = mEventHandler;
        java.lang.String viewModelNewFileStrGet = null;
        java.lang.String viewModelOtaFirmwareReleaseNote = null;
        com.taltato.ear.one.ota.FirmwareViewModel viewModel = mViewModel;
        java.lang.String viewModelVersionTextShowGet = null;
        java.lang.String viewModelTipsTitleGet = null;
        java.lang.Boolean eventHandlerConfigurationChangedGet = null;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelProgressVisible = null;
        com.taltato.earbase.ota.entity.ServerFirmware viewModelOtaFirmware = null;
        int viewModelDownloadProgressGet = 0;
        androidx.lifecycle.MutableLiveData<com.taltato.earbase.ota.entity.ServerFirmware> viewModelOtaFirmware1 = null;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelTipsVisible = null;
        boolean viewModelUpdateBtnVisibleGet = false;
        androidx.databinding.ObservableField<java.lang.String> viewModelNewFileStr = null;
        androidx.databinding.ObservableBoolean viewModelUpdateBtnVisible = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelTipsContent = null;
        androidx.databinding.ObservableInt viewModelDownloadProgress = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelVersionTextShow = null;
        androidx.databinding.ObservableField<java.lang.Boolean> eventHandlerConfigurationChanged = null;
        java.lang.Boolean viewModelTipsVisibleGet = null;
        java.lang.Boolean viewModelProgressVisibleGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelTipsTitle = null;

        // 0x1440 combines bits 6, 10 and 12. It is true when configurationChanged fired, the
        // handler was replaced, or a full bind is running.
        if ((dirtyFlags & 0x1440L) != 0) {

                if (eventHandler != null) {
                    // read eventHandler.configurationChanged
                    eventHandlerConfigurationChanged = eventHandler.getConfigurationChanged();
                }
                // updateRegistration moves the slot-6 listener from the previous observable to the
                // current one, or drops it when the value is null. This is how a replaced
                // handler's field becomes the one being watched.
                updateRegistration(6, eventHandlerConfigurationChanged);


                if (eventHandlerConfigurationChanged != null) {
                    // read eventHandler.configurationChanged.get()
                    eventHandlerConfigurationChangedGet = eventHandlerConfigurationChanged.get();
                }
        }
        // 0x1bbf is the union of the nine view-model masks: bits 0 to 5, 7, 8, 9, 11 and 12. When
        // only handler bits are set, this whole block is skipped.
        if ((dirtyFlags & 0x1bbfL) != 0) {


            // For example, calling set() on tipsContent sets bit 0x1. Then 0x1 & 0x1801 is
            // nonzero, so only this branch and the later setText on mboundView6 run among the
            // view-model parts.
            if ((dirtyFlags & 0x1801L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.tipsContent
                        viewModelTipsContent = viewModel.getTipsContent();
                    }
                    updateRegistration(0, viewModelTipsContent);


                    if (viewModelTipsContent != null) {
                        // read viewModel.tipsContent.get()
                        viewModelTipsContentGet = viewModelTipsContent.get();
                    }
            }
            if ((dirtyFlags & 0x1802L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.newFileStr
                        viewModelNewFileStr = viewModel.getNewFileStr();
                    }
                    updateRegistration(1, viewModelNewFileStr);


                    if (viewModelNewFileStr != null) {
                        // read viewModel.newFileStr.get()
                        viewModelNewFileStrGet = viewModelNewFileStr.get();
                    }
            }
            if ((dirtyFlags & 0x1804L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.otaFirmware
                        viewModelOtaFirmware1 = viewModel.getOtaFirmware();
                    }
                    // The LiveData is observed only after a lifecycle owner has been set on the
                    // binding. Without one, new firmware values do not trigger a rebind.
                    updateLiveDataRegistration(2, viewModelOtaFirmware1);


                    if (viewModelOtaFirmware1 != null) {
                        // read viewModel.otaFirmware.getValue()
                        viewModelOtaFirmware = viewModelOtaFirmware1.getValue();
                    }


                    // If the LiveData holds no value, the release note stays null and updateMsg is
                    // given null text.
                    if (viewModelOtaFirmware != null) {
                        // read viewModel.otaFirmware.getValue().release_note
                        viewModelOtaFirmwareReleaseNote = viewModelOtaFirmware.getRelease_note();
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


                    // Progress stays 0 when no view model or observable is present.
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
                    updateRegistration(9, viewModelUpdateBtnVisible);


                    if (viewModelUpdateBtnVisible != null) {
                        // read viewModel.updateBtnVisible.get()
                        viewModelUpdateBtnVisibleGet = viewModelUpdateBtnVisible.get();
                    }
            }
        }
        // Only bit 12 reaches here, so the click listener is attached on a full bind and is not
        // reattached for property changes.
        if ((dirtyFlags & 0x1000L) != 0) {

            com.taltato.base.binding.BindingAdapter.onClick(this.btInstall, mCallback46);
        }
        if ((dirtyFlags & 0x1900L) != 0) {

            this.downloadProgress.setProgress(viewModelDownloadProgressGet);
        }
        if ((dirtyFlags & 0x1880L) != 0) {

            // The visibility flags are Boolean objects, and they arrive as null when the model or
            // the field is missing.
            com.taltato.base.binding.BindingAdapter.goneUnless(this.downloadProgress, viewModelProgressVisibleGet);
        }
        if ((dirtyFlags & 0x1810L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, viewModelTipsTitleGet);
        }
        if ((dirtyFlags & 0x1820L) != 0) {

            // Both tip views read the same flag, so the title and content always show or hide
            // together.
            com.taltato.base.binding.BindingAdapter.goneUnless(this.mboundView5, viewModelTipsVisibleGet);
            com.taltato.base.binding.BindingAdapter.goneUnless(this.mboundView6, viewModelTipsVisibleGet);
        }
        if ((dirtyFlags & 0x1801L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, viewModelTipsContentGet);
        }
        if ((dirtyFlags & 0x1a00L) != 0) {

            // The container's flag is a primitive that defaults to false when there is no view
            // model.
            com.taltato.base.binding.BindingAdapter.invisibleUnless(this.mboundView7, viewModelUpdateBtnVisibleGet);
        }
        if ((dirtyFlags & 0x1440L) != 0) {

            // The second argument is the constant false. Only the handler's configurationChanged
            // value varies between passes.
            com.taltato.base.binding.BindingAdapter.adjustNavigationBar(this.mboundView7, false, eventHandlerConfigurationChangedGet);
        }
        if ((dirtyFlags & 0x1802L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvSize, viewModelNewFileStrGet);
        }
        if ((dirtyFlags & 0x1808L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvVersion, viewModelVersionTextShowGet);
        }
        if ((dirtyFlags & 0x1804L) != 0) {

            // The update message shows the release note from the firmware held in otaFirmware.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.updateMsg, viewModelOtaFirmwareReleaseNote);
        }
    }
    /**
     * sourceId is not checked because only one callback, with id 1, exists. With no handler set,
     * the click does nothing.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        com.taltato.ear.one.ota.os.OsNewFirmwareFragment eventHandler = mEventHandler;
        // eventHandler != null
        boolean eventHandlerJavaLangObjectNull = false;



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
