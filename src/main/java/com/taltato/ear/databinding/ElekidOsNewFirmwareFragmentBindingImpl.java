/*
 * Pushes FirmwareViewModel state into the firmware-update screen and sends clicks on the install
 * button to the fragment. Every change is recorded as a bit in the long mask mDirtyFlags: the
 * setters, the observable callbacks and invalidateAll set bits and then ask for a rebind.
 * executeBindings takes and clears the mask under the lock, reads and re-registers only the
 * observables whose bits are set, and then writes only the views that depend on them. A click on
 * btInstall goes through a numbered OnClickListener to _internalCallbackOnClick, which reads the
 * current event handler at that moment.
 */
package com.taltato.ear.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.taltato.ear.BR;
import com.taltato.ear.R;

/**
 * Implements the click Listener interface so that the shared OnClickListener can call back into
 * _internalCallbackOnClick with its source id.
 */
public class ElekidOsNewFirmwareFragmentBindingImpl extends ElekidOsNewFirmwareFragmentBinding implements com.taltato.ear.generated.callback.OnClickListener.Listener {

    /**
     * No included layouts, so mapBindings is given null here.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Lists views that have an id but no expressions. nestedScroll goes to array slot 9, which
     * makes the bindings array 10 long (slots 0 to 9).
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
    private final android.widget.RelativeLayout rootLayout;
    @NonNull
    private final android.widget.TextView tipsTitleView;
    @NonNull
    private final android.widget.TextView tipsContentView;
    @NonNull
    private final com.taltato.base.wiget.RoundRelativeLayout updateBtnLayout;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener updateClickListener;

    /**
     * mapBindings walks the inflated tree and fills a 10-slot array. Views with expressions are
     * found by their binding tags, and nestedScroll is found through sViewsWithIds.
     */
    public ElekidOsNewFirmwareFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    /**
     * The 9 passed up is the number of observable slots (0 to 8) that updateRegistration uses in
     * executeBindings. The casts depend on the slot order that mapBindings produced, for example
     * slot 8 is btInstall and slot 3 is downloadProgress.
     */
    private ElekidOsNewFirmwareFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 9
            , (com.taltato.base.wiget.RoundTextView) bindings[8]
            , (android.widget.ProgressBar) bindings[3]
            , (androidx.core.widget.NestedScrollView) bindings[9]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[4]
            );
        // Clears the tag that mapBindings used to find each view, so the tags do not remain on the
        // views after binding.
        this.btInstall.setTag(null);
        this.downloadProgress.setTag(null);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tipsTitleView = (android.widget.TextView) bindings[5];
        this.tipsTitleView.setTag(null);
        this.tipsContentView = (android.widget.TextView) bindings[6];
        this.tipsContentView.setTag(null);
        this.updateBtnLayout = (com.taltato.base.wiget.RoundRelativeLayout) bindings[7];
        this.updateBtnLayout.setTag(null);
        this.tvSize.setTag(null);
        this.tvVersion.setTag(null);
        this.updateMsg.setTag(null);
        // Stores this binding on the root view so that a later lookup from the same view returns
        // this instance.
        setRootTag(root);
        // listeners
        updateClickListener = new com.taltato.ear.generated.callback.OnClickListener(this, 1);
        // Forces the first executeBindings to set every view, including the one-time click and
        // navigation bar setup.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x800 is flag 11, and every section mask in executeBindings includes it (for
                // example 0xc01 = 0x800 | 0x400 | 0x1). Setting this one bit therefore runs every
                // block. It is assigned with = rather than |=, which is harmless because 0x800
                // already covers every other bit.
                mDirtyFlags = 0x800L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true while any bit is set, including the all-ones starting value before the
            // first invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Routes a variable by its BR id. It returns false for ids this layout does not declare, so a
     * generic caller can tell the variable was not used. A value of the wrong type fails at the
     * cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.eventHandler == variableId) {
            setEventHandler((com.taltato.elekid.ota.os.OsNewFirmwareFragment) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((com.taltato.elekid.ota.FirmwareViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Sets flag 9 (0x200). The outer mask 0xdff in executeBindings leaves out 0x200, so changing
     * only the handler updates no views. Clicks still reach the new handler because
     * _internalCallbackOnClick reads mEventHandler when the click happens.
     */
    public void setEventHandler(@Nullable com.taltato.elekid.ota.os.OsNewFirmwareFragment EventHandler) {
        this.mEventHandler = EventHandler;
        synchronized(this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(BR.eventHandler);
        super.requestRebind();
    }
    /**
     * Sets flag 10 (0x400), which is in every section mask. A new view model (or null) makes all
     * nine observables be read again and re-registered on the next pass.
     */
    public void setViewModel(@Nullable com.taltato.elekid.ota.FirmwareViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    /**
     * localFieldId is the slot given to updateRegistration or updateLiveDataRegistration. It
     * selects which dirty bit to set. Returning true tells the base class a rebind is needed, and
     * unknown slots return false.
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
    /**
     * ObservableField and LiveData changes arrive with fieldId BR._all, which sets this
     * observable's bit. Any other property id is ignored and returns false, so no rebind happens.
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

    /**
     * The mask is copied and cleared inside the lock. A change that arrives while views are being
     * written sets bits for the next pass instead of being lost.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.taltato.elekid.ota.os.OsNewFirmwareFragment eventHandler = mEventHandler;
        java.lang.String viewModelTipsContentGet = null;
        java.lang.Boolean viewModelTipsVisibleGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelNewFileStr = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelTipsTitle = null;
        androidx.databinding.ObservableInt viewModelDownloadProgress = null;
        com.taltato.elekid.ota.FirmwareViewModel viewModel = mViewModel;
        androidx.databinding.ObservableField<java.lang.String> viewModelTipsContent = null;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelProgressVisible = null;
        java.lang.String viewModelNewFileStrGet = null;
        com.taltato.earbase.ota.entity.ServerFirmware otaFirmwareGetValue = null;
        java.lang.String viewModelTipsTitleGet = null;
        int viewModelDownloadProgressGet = 0;
        androidx.databinding.ObservableBoolean viewModelUpdateBtnVisible = null;
        boolean viewModelUpdateBtnVisibleGet = false;
        androidx.databinding.ObservableField<java.lang.String> viewModelVersionTextShow = null;
        androidx.lifecycle.MutableLiveData<com.taltato.earbase.ota.entity.ServerFirmware> viewModelOtaFirmware = null;
        java.lang.String viewModelVersionTextShowGet = null;
        java.lang.Boolean viewModelProgressVisibleGet = null;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelTipsVisible = null;

        // 0xdff covers every flag except 0x200 (event handler), so a pass caused only by
        // setEventHandler skips all view-model reads.
        if ((dirtyFlags & 0xdffL) != 0) {


            // 0xc01 means: tipsContent changed, the view model was replaced, or a full invalidate
            // happened. If only tipsContent changed (mask 0x1), only this read and the matching
            // setText run.
            if ((dirtyFlags & 0xc01L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.tipsContent
                        viewModelTipsContent = viewModel.getTipsContent();
                    }
                    // Registering slot 0 with null removes any listener on the previous field.
                    // Registering a new field instance moves the listener to it, so later set
                    // calls on that field set flag 0.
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
                    // Uses the LiveData registration path, which observes otaFirmware only while a
                    // lifecycle owner has been set on this binding.
                    updateLiveDataRegistration(2, viewModelOtaFirmware);


                    // getValue is null until a value has been posted, and in that case updateMsg
                    // gets null text below.
                    if (viewModelOtaFirmware != null) {
                        // read viewModel.otaFirmware.getValue()
                        otaFirmwareGetValue = viewModelOtaFirmware.getValue();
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
            // 0xd00 = 0x100 (updateBtnVisible) | 0x400 | 0x800.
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
        // Only a full invalidate sets 0x800. The click listener and the navigation bar adjustment
        // are therefore applied once, on the first pass, and never again when variables change.
        if ((dirtyFlags & 0x800L) != 0) {

            com.taltato.base.binding.BindingAdapter.onClick(this.btInstall, this.updateClickListener);
            com.taltato.base.binding.BindingAdapter.adjustNavigationBar(this.updateBtnLayout, false, null);
        }
        // If the view model or its downloadProgress is null, the default 0 from the local variable
        // is written, so the bar resets to empty.
        if ((dirtyFlags & 0xc80L) != 0) {

            this.downloadProgress.setProgress(viewModelDownloadProgressGet);
        }
        if ((dirtyFlags & 0xc40L) != 0) {

            // Passes the boxed Boolean as read, which is null when the view model or field is
            // missing.
            com.taltato.base.binding.BindingAdapter.goneUnless(this.downloadProgress, viewModelProgressVisibleGet);
        }
        if ((dirtyFlags & 0xc10L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tipsTitleView, viewModelTipsTitleGet);
        }
        if ((dirtyFlags & 0xc20L) != 0) {

            // One flag drives both tip views, so the title and content are always shown or hidden
            // together.
            com.taltato.base.binding.BindingAdapter.goneUnless(this.tipsTitleView, viewModelTipsVisibleGet);
            com.taltato.base.binding.BindingAdapter.goneUnless(this.tipsContentView, viewModelTipsVisibleGet);
        }
        if ((dirtyFlags & 0xc01L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tipsContentView, viewModelTipsContentGet);
        }
        if ((dirtyFlags & 0xd00L) != 0) {

            // Passes the unboxed value, which is false when the view model or field is missing.
            com.taltato.base.binding.BindingAdapter.invisibleUnless(this.updateBtnLayout, viewModelUpdateBtnVisibleGet);
        }
        if ((dirtyFlags & 0xc02L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvSize, viewModelNewFileStrGet);
        }
        if ((dirtyFlags & 0xc08L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvVersion, viewModelVersionTextShowGet);
        }
        if ((dirtyFlags & 0xc04L) != 0) {

            // Shows the release note of the current ServerFirmware value, or null text when there
            // is no view model, no LiveData or no posted value.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.updateMsg, otaFirmwareGetValue != null ? otaFirmwareGetValue.getRelease_note() : null);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId is not checked because only one callback exists (id 1, created in the
        // constructor). The handler is read at click time, and a click that comes before any
        // handler is set does nothing.
        com.taltato.elekid.ota.os.OsNewFirmwareFragment eventHandler = mEventHandler;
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
        flag 6 (0x40L): viewModel.progressVisible
        flag 7 (0x80L): viewModel.downloadProgress
        flag 8 (0x100L): viewModel.updateBtnVisible
        flag 9 (0x200L): eventHandler
        flag 10 (0x400L): viewModel
        flag 11 (0x800L): null
    flag mapping end*/
}
