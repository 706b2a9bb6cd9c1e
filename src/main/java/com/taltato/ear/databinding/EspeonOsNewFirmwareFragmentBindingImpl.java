/*
 * Keeps a firmware-update screen's views in step with a FirmwareViewModel, and forwards the
 * install button's click to an OsNewFirmwareFragment. Each setter and each observable change sets
 * one bit in mDirtyFlags and asks for a rebind. executeBindings later snapshots and clears those
 * bits, and re-reads only the view-model fields whose own bit, whole-view-model bit or full-rebind
 * bit is set. It then re-registers listeners on those fields and pushes their values into the
 * text, visibility and progress of the views. The bit layout is listed in the flag-mapping block
 * at the end, and every read-modify-write of mDirtyFlags is done under synchronized(this).
 */
package com.taltato.ear.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.taltato.ear.BR;
import com.taltato.ear.R;

/**
 * Implements the click-callback listener so mCallback277 can call back into
 * _internalCallbackOnClick.
 */
public class EspeonOsNewFirmwareFragmentBindingImpl extends EspeonOsNewFirmwareFragmentBinding implements com.taltato.ear.generated.callback.OnClickListener.Listener {

    /**
     * Null because the layout pulls in no included layouts.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps R.id.nestedScroll to slot 9 of the bindings array that mapBindings fills; slots 0–8
     * hold the views whose tags the constructor clears.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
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
    /**
     * Container whose visibility follows updateBtnVisible through invisibleUnless rather than
     * goneUnless, unlike the tip and progress views.
     */
    @NonNull
    private final com.taltato.base.wiget.RoundRelativeLayout mboundView7;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback277;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * mapBindings walks root and returns 10 slots, 0–9; the private constructor casts each slot by
     * index, so slot numbers and casts must stay matched.
     */
    public EspeonOsNewFirmwareFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private EspeonOsNewFirmwareFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 9 is the count of observable slots (0–8) that updateRegistration uses below and that
        // onFieldChange switches on; it is unrelated to bindings[9], the NestedScrollView.
        super(bindingComponent, root, 9
            , (com.taltato.base.wiget.RoundTextView) bindings[8]
            , (android.widget.ProgressBar) bindings[3]
            , (androidx.core.widget.NestedScrollView) bindings[9]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[4]
            );
        // Clears the tags used to find each bound view during mapBindings, so they are not left on
        // the views.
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
        // Stores this binding on the root view so it can later be looked up from that view.
        setRootTag(root);
        // listeners
        mCallback277 = new com.taltato.ear.generated.callback.OnClickListener(this, 1);
        // Replaces the all-ones starting value of mDirtyFlags with only the full-rebind bit 0x800
        // and requests a rebind, so the first executeBindings reads every field and also installs
        // the click listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: other pending bits can be dropped because every field
                // mask in executeBindings already includes 0x800.
                mDirtyFlags = 0x800L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true from any setter or observable change until executeBindings clears the
            // flags.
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
            setEventHandler((com.taltato.espeon.ota.os.OsNewFirmwareFragment) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((com.taltato.espeon.ota.FirmwareViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setEventHandler(@Nullable com.taltato.espeon.ota.os.OsNewFirmwareFragment EventHandler) {
        this.mEventHandler = EventHandler;
        synchronized(this) {
            // Bit 0x200 lies outside the 0xdff mask in executeBindings, so this rebind touches no
            // view; the click callback reads mEventHandler at click time instead.
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(BR.eventHandler);
        super.requestRebind();
    }
    public void setViewModel(@Nullable com.taltato.espeon.ota.FirmwareViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x400 is part of every field mask (0xc01…0xd00), so a new view model re-reads all
            // nine fields and moves each listener registration to the new model's observables;
            // null unregisters them all.
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    /**
     * localFieldId is the slot given to updateRegistration in executeBindings, so cases 0–8 must
     * match those slots and the flag bits they set. Returning true lets the base class schedule a
     * rebind; an unknown slot returns false and is ignored.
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
                return onChangeViewModelProgressVisible((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 7 :
                return onChangeViewModelDownloadProgress((androidx.databinding.ObservableInt) object, fieldId);
            case 8 :
                return onChangeViewModelUpdateBtnVisible((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelTipsContent(androidx.databinding.ObservableField<java.lang.String> ViewModelTipsContent, int fieldId) {
        // Only a whole-value notification (BR._all) marks the field dirty; a change reported under
        // any other property id returns false and causes no rebind.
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
     * Registered with updateLiveDataRegistration, so LiveData changes reach here only once the
     * binding has a lifecycle owner.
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
        // Takes and clears the flags inside one lock, so a change that arrives while views are
        // being updated sets fresh bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelNewFileStrGet = null;
        java.lang.String viewModelTipsContentGet = null;
        com.taltato.earbase.ota.entity.ServerFirmware viewModelOtaFirmwareGetValue = null;
        java.lang.String viewModelOtaFirmwareGetValueReleaseNote = null;
        java.lang.String viewModelVersionTextShowGet = null;
        java.lang.String viewModelTipsTitleGet = null;
        java.lang.Boolean viewModelTipsVisibleGet = null;
        java.lang.Boolean viewModelProgressVisibleGet = null;
        int viewModelDownloadProgressGet = 0;
        boolean viewModelUpdateBtnVisibleGet = false;

        com.taltato.espeon.ota.os.OsNewFirmwareFragment eventHandler = mEventHandler;
        com.taltato.espeon.ota.FirmwareViewModel viewModel = mViewModel;
        androidx.databinding.ObservableField<java.lang.String> viewModelNewFileStr = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelTipsContent = null;
        androidx.lifecycle.MutableLiveData<com.taltato.earbase.ota.entity.ServerFirmware> viewModelOtaFirmware = null;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelProgressVisible = null;
        androidx.databinding.ObservableBoolean viewModelUpdateBtnVisible = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelVersionTextShow = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelTipsTitle = null;
        androidx.databinding.ObservableInt viewModelDownloadProgress = null;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelTipsVisible = null;

        // 0xdff covers bits 0–8, 10 and 11 but not 0x200, so a pass triggered only by
        // setEventHandler skips all view-model reads.
        if ((dirtyFlags & 0xdffL) != 0) {


            // Each field block runs when its own bit, the view-model bit 0x400 or the full-rebind
            // bit 0x800 is set: 0xc01 = 0x800 | 0x400 | 0x1 for tipsContent.
            if ((dirtyFlags & 0xc01L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.tipsContent
                        viewModelTipsContent = viewModel.getTipsContent();
                    }
                    // Called even when viewModelTipsContent is null, which drops the listener on
                    // whatever observable slot 0 held before.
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
                    updateLiveDataRegistration(2, viewModelOtaFirmware);


                    if (viewModelOtaFirmware != null) {
                        // read viewModel.otaFirmware.getValue()
                        viewModelOtaFirmwareGetValue = viewModelOtaFirmware.getValue();
                    }


                    // With no view model, an empty LiveData or a null value, the release note
                    // stays null and updateMsg is given null text.
                    if (viewModelOtaFirmwareGetValue != null) {
                        // read viewModel.otaFirmware.getValue().release_note
                        viewModelOtaFirmwareGetValueReleaseNote = viewModelOtaFirmwareGetValue.getRelease_note();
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


                    if (viewModelTipsTitle != null) {
                        // read viewModel.tipsTitle.get()
                        viewModelTipsTitleGet = viewModelTipsTitle.get();
                    }
            }
            if ((dirtyFlags & 0xc20L) != 0) {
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
            // If the observable is missing, viewModelDownloadProgressGet keeps its default of 0
            // and the bar is set to 0.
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
            // 0xd00 = 0x800 | 0x400 | 0x100, the updateBtnVisible bit.
            if ((dirtyFlags & 0xd00L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.updateBtnVisible
                        viewModelUpdateBtnVisible = viewModel.getUpdateBtnVisible();
                    }
                    updateRegistration(8, viewModelUpdateBtnVisible);


                    if (viewModelUpdateBtnVisible != null) {
                        // read viewModel.updateBtnVisible.get()
                        viewModelUpdateBtnVisibleGet = viewModelUpdateBtnVisible.get();
                    }
            }
        }
        // Runs only on a full rebind, so the click listener and adjustNavigationBar on mboundView7
        // are applied once, not on each field change.
        if ((dirtyFlags & 0x800L) != 0) {

            com.taltato.base.binding.BindingAdapter.onClick(this.btInstall, mCallback277);
            com.taltato.base.binding.BindingAdapter.adjustNavigationBar(this.mboundView7, false, null);
        }
        if ((dirtyFlags & 0xc80L) != 0) {

            this.downloadProgress.setProgress(viewModelDownloadProgressGet);
        }
        if ((dirtyFlags & 0xc40L) != 0) {

            // The Boolean passed here is null when the view model or its field is null.
            com.taltato.base.binding.BindingAdapter.goneUnless(this.downloadProgress, viewModelProgressVisibleGet);
        }
        if ((dirtyFlags & 0xc10L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, viewModelTipsTitleGet);
        }
        if ((dirtyFlags & 0xc20L) != 0) {

            // One tipsVisible value drives both the title view and the content view.
            com.taltato.base.binding.BindingAdapter.goneUnless(this.mboundView5, viewModelTipsVisibleGet);
            com.taltato.base.binding.BindingAdapter.goneUnless(this.mboundView6, viewModelTipsVisibleGet);
        }
        if ((dirtyFlags & 0xc01L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, viewModelTipsContentGet);
        }
        if ((dirtyFlags & 0xd00L) != 0) {

            com.taltato.base.binding.BindingAdapter.invisibleUnless(this.mboundView7, viewModelUpdateBtnVisibleGet);
        }
        if ((dirtyFlags & 0xc02L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvSize, viewModelNewFileStrGet);
        }
        if ((dirtyFlags & 0xc08L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvVersion, viewModelVersionTextShowGet);
        }
        // Example: a new value on otaFirmware sets 0x4 through onChangeViewModelOtaFirmware; 0x4 &
        // 0xdff and 0x4 & 0xc04 are nonzero, so only the release-note read and this setText run.
        if ((dirtyFlags & 0xc04L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.updateMsg, viewModelOtaFirmwareGetValueReleaseNote);
        }
    }
    /**
     * sourceId is not checked because mCallback277, built with id 1, is the only callback routed
     * here. With no event handler set, a click does nothing.
     */
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // eventHandler != null
        boolean eventHandlerJavaLangObjectNull = false;
        // eventHandler
        com.taltato.espeon.ota.os.OsNewFirmwareFragment eventHandler = mEventHandler;



        eventHandlerJavaLangObjectNull = (eventHandler) != (null);
        if (eventHandlerJavaLangObjectNull) {



            eventHandler.onClickUpdate();
        }
    }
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
