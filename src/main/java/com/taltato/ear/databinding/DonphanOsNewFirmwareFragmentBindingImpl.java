/*
 * Keeps the firmware-update screen's views in step with a FirmwareViewModel and routes
 * install-button clicks to an OsNewFirmwareFragment. Setters and observable change callbacks set
 * bits in mDirtyFlags and request a rebind. executeBindings later snapshots and clears those bits,
 * reads only the view-model values whose bits are set, and pushes them into the text views, the
 * progress bar and the visibility adapters. Bits 0x400 (view model) and 0x800 (full refresh)
 * appear in every per-value mask, so replacing the view model or invalidating refreshes every
 * bound view. The event-handler bit 0x200 drives no view update, because the handler is read only
 * when a click arrives.
 */
package com.taltato.ear.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.taltato.ear.BR;
import com.taltato.ear.R;
import com.taltato.ear.generated.callback.OnClickListener;

/**
 * Implements OnClickListener.Listener so that mCallback284 can hand clicks back to this binding
 * through _internalCallbackOnClick.
 */
public class DonphanOsNewFirmwareFragmentBindingImpl extends DonphanOsNewFirmwareFragmentBinding implements OnClickListener.Listener {

    /**
     * Null because this layout pulls in no included layouts that need their own bindings.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Lists the views that have no binding expression but still need a slot in the bindings array,
     * keyed by view id.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot 9 is the slot the private constructor casts to NestedScrollView. The other slots
        // are filled by mapBindings from the views that carry bindings.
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
    @Nullable
    private final android.view.View.OnClickListener mCallback284;

    public DonphanOsNewFirmwareFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 10 sizes the bindings array for slots 0 through 9. It must cover the highest index
        // used in sViewsWithIds and in the constructor casts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private DonphanOsNewFirmwareFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 9 is the local field count. It matches the nine observable slots (0 to 8) that
        // executeBindings registers and onFieldChange dispatches on.
        super(bindingComponent, root, 9
            , (com.taltato.base.wiget.RoundTextView) bindings[8]
            , (android.widget.ProgressBar) bindings[3]
            , (androidx.core.widget.NestedScrollView) bindings[9]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[4]
            );
        // After mapBindings has used the views' tags to find them, each tag is cleared so that the
        // views carry no binding markers.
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
        // Ties this binding to the root view so it can be looked up again from that view.
        setRootTag(root);
        // listeners
        mCallback284 = new OnClickListener(this, 1);
        // Must come last, because the full pass it requests reads every view field assigned above.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. No pending bit is lost, because 0x800 is part of every
                // mask in executeBindings, so one pass re-reads all values and re-attaches the
                // click listener.
                mDirtyFlags = 0x800L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // The lock guards mDirtyFlags, which setters and observable callbacks may change from
        // other threads.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for any variable id this layout does not declare, so callers can tell that
        // the variable was not accepted.
        boolean variableSet = true;
        if (BR.eventHandler == variableId) {
            setEventHandler((com.taltato.donphan.ota.os.OsNewFirmwareFragment) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((com.taltato.donphan.ota.FirmwareViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setEventHandler(@Nullable com.taltato.donphan.ota.os.OsNewFirmwareFragment EventHandler) {
        // Bit 0x200 is outside the 0xdff mask and every per-view mask, so the rebind this triggers
        // changes no view. A click always reads the current handler.
        this.mEventHandler = EventHandler;
        synchronized(this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(BR.eventHandler);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.taltato.donphan.ota.FirmwareViewModel ViewModel) {
        // Bit 0x400 is in all nine per-value masks. A new view model, or null, therefore re-reads
        // every value and moves each registration to the new model's observables.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration or updateLiveDataRegistration in
        // executeBindings. Returning true makes the base class schedule a rebind. Unknown slots
        // return false.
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
                return onChangeViewModelProgressVisible((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 7 :
                return onChangeViewModelDownloadProgress((androidx.databinding.ObservableInt) object, fieldId);
            case 8 :
                return onChangeViewModelUpdateBtnVisible((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelTipsContent(androidx.databinding.ObservableField<java.lang.String> ViewModelTipsContent, int fieldId) {
        // Only a whole-object change notice marks the value dirty. Any other fieldId returns false
        // and asks for no rebind.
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
     * Reached through the LiveData registration in slot 2 and not through a property callback, but
     * the dirty bit is set the same way.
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
    private boolean onChangeViewModelProgressVisible(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelProgressVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelDownloadProgress(androidx.databinding.ObservableInt ViewModelDownloadProgress, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelUpdateBtnVisible(androidx.databinding.ObservableBoolean ViewModelUpdateBtnVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The snapshot is taken and cleared under the lock. A change that arrives during this pass
        // sets fresh bits and causes another pass, so it is not wiped out.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.taltato.donphan.ota.os.OsNewFirmwareFragment eventHandler = mEventHandler;
        java.lang.String serverFirmwareRelease_note = null;
        com.taltato.donphan.ota.FirmwareViewModel viewModel = mViewModel;
        androidx.databinding.ObservableField<java.lang.String> viewModelTipsContent = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelNewFileStr = null;
        androidx.lifecycle.MutableLiveData<com.taltato.earbase.ota.entity.ServerFirmware> viewModelOtaFirmware = null;
        int viewModelDownloadProgressGet = 0;
        java.lang.String viewModelTipsTitleJavaLangObjectNullViewModelTipsTitleGetViewModelTipsTitle = null;
        java.lang.String viewModelVersionTextShowGet = null;
        java.lang.String viewModelNewFileStrGet = null;
        java.lang.String viewModelTipsContentGet = null;
        com.taltato.earbase.ota.entity.ServerFirmware viewModelOtaFirmwareGetValue = null;
        boolean viewModelUpdateBtnVisibleGet = false;
        androidx.databinding.ObservableBoolean viewModelUpdateBtnVisible = null;
        java.lang.Boolean viewModelProgressVisibleGet = null;
        java.lang.Boolean viewModelTipsVisibleGet = null;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelProgressVisible = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelVersionTextShow = null;
        androidx.databinding.ObservableInt viewModelDownloadProgress = null;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelTipsVisible = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelTipsTitle = null;

        // 0xdff is every bit except 0x200. A change to the event handler alone therefore skips
        // every read below.
        if ((dirtyFlags & 0xdffL) != 0) {


            // For example, a tipsContent change sets 0x1, and 0x1 & 0xc01 = 0x1, so this block
            // runs. The same 0x1 & 0xc02 = 0, so the newFileStr block is skipped.
            if ((dirtyFlags & 0xc01L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.tipsContent
                        viewModelTipsContent = viewModel.getTipsContent();
                    }
                    // Called even when viewModelTipsContent is null. With no view model, this
                    // drops any listener left on an older model's field instead of leaving it
                    // attached.
                    updateRegistration(0, viewModelTipsContent);


                    if (viewModelTipsContent != null) {
                        // read viewModel.tipsContent.get()
                        viewModelTipsContentGet = viewModelTipsContent.get();
                    }
            }
            if ((dirtyFlags & 0xc02L) != 0) {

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
            if ((dirtyFlags & 0xc04L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.otaFirmware
                        viewModelOtaFirmware = viewModel.getOtaFirmware();
                    }
                    // LiveData changes reach onFieldChange only when a lifecycle owner has been
                    // set on this binding.
                    updateLiveDataRegistration(2, viewModelOtaFirmware);


                    if (viewModelOtaFirmware != null) {
                        // read viewModel.otaFirmware.getValue()
                        viewModelOtaFirmwareGetValue = viewModelOtaFirmware.getValue();
                    }


                    // When there is no view model, no LiveData or no value yet, the release note
                    // stays null, and updateMsg is given null text.
                    if (viewModelOtaFirmwareGetValue != null) {
                        // read viewModel.otaFirmware.getValue().release_note
                        serverFirmwareRelease_note = viewModelOtaFirmwareGetValue.getRelease_note();
                    }
            }
            if ((dirtyFlags & 0xc08L) != 0) {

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
            if ((dirtyFlags & 0xc10L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.tipsTitle
                        viewModelTipsTitle = viewModel.getTipsTitle();
                    }
                    updateRegistration(4, viewModelTipsTitle);


                    // Stays null when tipsTitle is missing, and mboundView5 then gets null text.
                    if (viewModelTipsTitle != null) {
                        // read viewModel.tipsTitle.get()
                        viewModelTipsTitleJavaLangObjectNullViewModelTipsTitleGetViewModelTipsTitle = viewModelTipsTitle.get();
                    }
            }
            if ((dirtyFlags & 0xc20L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.tipsVisible
                        viewModelTipsVisible = viewModel.getTipsVisible();
                    }
                    updateRegistration(5, viewModelTipsVisible);


                    // A missing field or an unset value passes null on to goneUnless, the same as
                    // for progressVisible.
                    if (viewModelTipsVisible != null) {
                        // read viewModel.tipsVisible.get()
                        viewModelTipsVisibleGet = viewModelTipsVisible.get();
                    }
            }
            if ((dirtyFlags & 0xc40L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.progressVisible
                        viewModelProgressVisible = viewModel.getProgressVisible();
                    }
                    updateRegistration(6, viewModelProgressVisible);


                    if (viewModelProgressVisible != null) {
                        // read viewModel.progressVisible.get()
                        viewModelProgressVisibleGet = viewModelProgressVisible.get();
                    }
            }
            if ((dirtyFlags & 0xc80L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.downloadProgress
                        viewModelDownloadProgress = viewModel.getDownloadProgress();
                    }
                    updateRegistration(7, viewModelDownloadProgress);


                    if (viewModelDownloadProgress != null) {
                        // read viewModel.downloadProgress.get()
                        viewModelDownloadProgressGet = viewModelDownloadProgress.get();
                    }
            }
            if ((dirtyFlags & 0xd00L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.updateBtnVisible
                        viewModelUpdateBtnVisible = viewModel.getUpdateBtnVisible();
                    }
                    updateRegistration(8, viewModelUpdateBtnVisible);


                    // ObservableBoolean yields a primitive value. The default of false is used
                    // only when there is no view model.
                    if (viewModelUpdateBtnVisible != null) {
                        // read viewModel.updateBtnVisible.get()
                        viewModelUpdateBtnVisibleGet = viewModelUpdateBtnVisible.get();
                    }
            }
        }
        // Only invalidateAll sets 0x800, so the click listener and the navigation-bar adjustment
        // are applied on the first pass and after later full invalidations, never on value
        // changes.
        if ((dirtyFlags & 0x800L) != 0) {

            com.taltato.base.binding.BindingAdapter.onClick(this.btInstall, mCallback284);
            com.taltato.base.binding.BindingAdapter.adjustNavigationBar(this.mboundView7, false, null);
        }
        if ((dirtyFlags & 0xc80L) != 0) {

            // Without a view model, viewModelDownloadProgressGet stays 0, so the bar is reset to
            // 0.
            this.downloadProgress.setProgress(viewModelDownloadProgressGet);
        }
        if ((dirtyFlags & 0xc40L) != 0) {

            com.taltato.base.binding.BindingAdapter.goneUnless(this.downloadProgress, viewModelProgressVisibleGet);
        }
        // For example, tipsTitle (0x10) changing alone gives 0x10 & 0xc10 = 0x10, so only this
        // text update and no other view update runs.
        if ((dirtyFlags & 0xc10L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, viewModelTipsTitleJavaLangObjectNullViewModelTipsTitleGetViewModelTipsTitle);
        }
        if ((dirtyFlags & 0xc20L) != 0) {

            // The one tipsVisible value controls both the tip title view and the tip content view.
            com.taltato.base.binding.BindingAdapter.goneUnless(this.mboundView5, viewModelTipsVisibleGet);
            com.taltato.base.binding.BindingAdapter.goneUnless(this.mboundView6, viewModelTipsVisibleGet);
        }
        if ((dirtyFlags & 0xc01L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, viewModelTipsContentGet);
        }
        if ((dirtyFlags & 0xd00L) != 0) {

            // Bit 0x100 is the only value bit in 0xd00, so updateBtnVisible changes touch only
            // mboundView7.
            com.taltato.base.binding.BindingAdapter.invisibleUnless(this.mboundView7, viewModelUpdateBtnVisibleGet);
        }
        if ((dirtyFlags & 0xc02L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvSize, viewModelNewFileStrGet);
        }
        if ((dirtyFlags & 0xc08L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvVersion, viewModelVersionTextShowGet);
        }
        if ((dirtyFlags & 0xc04L) != 0) {

            // The release note is taken from the current ServerFirmware value in the view model's
            // otaFirmware LiveData.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.updateMsg, serverFirmwareRelease_note);
        }
    }
    // callback impl #1
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // eventHandler
        com.taltato.donphan.ota.os.OsNewFirmwareFragment eventHandler = mEventHandler;
        // eventHandler != null
        boolean eventHandlerJavaLangObjectNull = false;



        eventHandlerJavaLangObjectNull = (eventHandler) != (null);
        if (eventHandlerJavaLangObjectNull) {



            // If no event handler has been set, a click on btInstall does nothing.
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
        flag 6 (0x40L): viewModel.progressVisible
        flag 7 (0x80L): viewModel.downloadProgress
        flag 8 (0x100L): viewModel.updateBtnVisible
        flag 9 (0x200L): eventHandler
        flag 10 (0x400L): viewModel
        flag 11 (0x800L): null
    flag mapping end*/
}
