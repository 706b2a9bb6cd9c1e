/*
 * Concrete binding that keeps the firmware-update screen in step with a FirmwareViewModel. Each of
 * the model's nine observables is registered in its own local slot; a change to a slot ORs that
 * slot's bit into mDirtyFlags, and setting the model or handler ORs in bits 10 or 9.
 * executeBindings then takes and clears the flags, re-reads only the observables whose masks
 * match, and afterwards writes only the views whose masks match. Clicks on the install button go
 * through mCallback282 to _internalCallbackOnClick, which calls onClickUpdate on whatever handler
 * is set at that moment.
 */
package com.taltato.ear.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.taltato.ear.BR;
import com.taltato.ear.R;

public class GirafarigOsNewFirmwareFragmentBindingImpl extends GirafarigOsNewFirmwareFragmentBinding  implements com.taltato.ear.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Only nestedScroll is located by id, in slot 9; slots 0 to 8 are tagged views that
        // mapBindings finds by tag.
        sViewsWithIds.put(R.id.nestedScroll, 9);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    /**
     * mboundView5 and mboundView6 show the tips title and tips content; both share the tipsVisible
     * visibility.
     */
    @NonNull
    private final android.widget.TextView mboundView5;
    @NonNull
    private final android.widget.TextView mboundView6;
    /**
     * Container whose visibility follows updateBtnVisible and which gets the navigation-bar
     * adjustment on the first bind.
     */
    @NonNull
    private final com.taltato.base.wiget.RoundRelativeLayout mboundView7;
    // listeners
    private final android.view.View.OnClickListener mCallback282;

    /**
     * Injects the install-button click into the binding; callback id 1 is the sourceId later
     * passed to _internalCallbackOnClick.
     */
    public GirafarigOsNewFirmwareFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 is the length of the bindings array, slots 0 to 9.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private GirafarigOsNewFirmwareFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 9 passed up reserves observable slots 0 to 8, matching the cases in onFieldChange;
        // the casts index the bindings array by the views' slots.
        super(bindingComponent, root, 9
            , (com.taltato.base.wiget.RoundTextView) bindings[8]
            , (android.widget.ProgressBar) bindings[3]
            , (androidx.core.widget.NestedScrollView) bindings[9]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[4]
            );
        // Clearing each lookup tag and then calling setRootTag stores this binding on the root, so
        // a later bind() on the same view returns it.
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
        mCallback282 = new com.taltato.ear.generated.callback.OnClickListener(this, 1);
        // The listener is created before invalidateAll, so the first executeBindings has a
        // non-null callback to attach to btInstall.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 11 alone overwrites the initial all-ones value; since 0x800 is part of every
                // mask in executeBindings, the first pass still reads and writes everything.
                mDirtyFlags = 0x800L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Non-zero means at least one change is waiting for executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any id other than eventHandler or viewModel returns false; a value of the wrong type
        // fails the cast.
        if (BR.eventHandler == variableId) {
            setEventHandler((com.taltato.girafarig.ota.os.OsNewFirmwareFragment) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((com.taltato.girafarig.ota.FirmwareViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setEventHandler(@Nullable com.taltato.girafarig.ota.os.OsNewFirmwareFragment EventHandler) {
        this.mEventHandler = EventHandler;
        synchronized(this) {
            // Bit 9 falls outside 0xdff and 0x800, so a rebind caused only by a new handler writes
            // no view; clicks read mEventHandler when they happen.
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(BR.eventHandler);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.taltato.girafarig.ota.FirmwareViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 10 appears in every per-field mask, for example 0x400 & 0xc01 != 0, so a new
            // model re-reads and re-registers all nine observables; it is not in 0x800, so the
            // click listener is not reattached.
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The case number is the local slot passed to updateRegistration or
        // updateLiveDataRegistration in executeBindings; a slot with no case returns false and
        // triggers no rebind.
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
        // Only whole-object notifications (BR._all) mark the field dirty; a change reported under
        // a specific property id returns false and is ignored.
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

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Every read below uses these captured flags, so a change made while this method runs
            // sets fresh bits for the next pass rather than being dropped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelTipsContentGet = null;
        com.taltato.girafarig.ota.os.OsNewFirmwareFragment eventHandler = mEventHandler;
        com.taltato.girafarig.ota.FirmwareViewModel viewModel = mViewModel;
        java.lang.Boolean viewModelProgressVisibleGet = null;
        java.lang.String viewModelNewFileStrGet = null;
        com.taltato.earbase.ota.entity.ServerFirmware viewModelOtaFirmwareGetValue = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelTipsContent = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelNewFileStr = null;
        androidx.lifecycle.MutableLiveData<com.taltato.earbase.ota.entity.ServerFirmware> viewModelOtaFirmware = null;
        int viewModelDownloadProgressGet = 0;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelProgressVisible = null;
        java.lang.String viewModelVersionTextShowGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelVersionTextShow = null;
        androidx.databinding.ObservableInt viewModelDownloadProgress = null;
        java.lang.String viewModelTipsTitleGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelTipsTitle = null;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelTipsVisible = null;
        java.lang.Boolean viewModelTipsVisibleGet = null;
        boolean viewModelUpdateBtnVisibleGet = false;
        java.lang.String viewModelOtaFirmwareGetValueRelease_note = null;
        androidx.databinding.ObservableBoolean viewModelUpdateBtnVisible = null;

        // 0xdff covers bits 0 to 8, 10 and 11, leaving out only bit 9, the handler; when only the
        // handler changed, no observable is read.
        if ((dirtyFlags & 0xdffL) != 0) {


            // Each mask joins the field's own bit with bits 10 and 11. For example, 0xc01 is
            // 0x800, 0x400 and 0x1, so tipsContent is re-read after invalidateAll, after a new
            // model, or after tipsContent itself changes.
            if ((dirtyFlags & 0xc01L) != 0) {

                    // With a null model, the observable stays null, registration drops any earlier
                    // listener in slot 0, and the text falls back to null.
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
                    // LiveData uses its own registration call, and its changes reach the binding
                    // only while a lifecycle owner is set on it.
                    updateLiveDataRegistration(2, viewModelOtaFirmware);


                    if (viewModelOtaFirmware != null) {
                        // read viewModel.otaFirmware.getValue()
                        viewModelOtaFirmwareGetValue = viewModelOtaFirmware.getValue();
                    }


                    // The release note is read only when the LiveData holds a value; otherwise
                    // updateMsg receives null.
                    if (viewModelOtaFirmwareGetValue != null) {
                        // read viewModel.otaFirmware.getValue().release_note
                        viewModelOtaFirmwareGetValueRelease_note = viewModelOtaFirmwareGetValue.getRelease_note();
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


                    // A null model leaves the progress value at 0, so the bar is reset to 0 rather
                    // than kept at its previous value.
                    if (viewModelDownloadProgress != null) {
                        // read viewModel.downloadProgress.get()
                        viewModelDownloadProgressGet = viewModelDownloadProgress.get();
                    }
            }
            // 0xd00 is 0x800, 0x400 and 0x100, which is bit 8 for updateBtnVisible.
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
        // Bit 11 is set only by invalidateAll, so the click hookup and navigation-bar adjustment
        // run on the first bind and on later full invalidations, not on model changes.
        if ((dirtyFlags & 0x800L) != 0) {

            com.taltato.base.binding.BindingAdapter.onClick(this.btInstall, mCallback282);
            com.taltato.base.binding.BindingAdapter.adjustNavigationBar(this.mboundView7, false, null);
        }
        // Writes use the same masks as the reads, so a view is touched only when the value it
        // shows was actually refreshed.
        if ((dirtyFlags & 0xc80L) != 0) {

            this.downloadProgress.setProgress(viewModelDownloadProgressGet);
        }
        if ((dirtyFlags & 0xc40L) != 0) {

            // The Boolean passed may be null when the model or its field is null; the adapter
            // decides how null is shown.
            com.taltato.base.binding.BindingAdapter.goneUnless(this.downloadProgress, viewModelProgressVisibleGet);
        }
        if ((dirtyFlags & 0xc10L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, viewModelTipsTitleGet);
        }
        if ((dirtyFlags & 0xc20L) != 0) {

            // One tipsVisible value drives both the title and the content views.
            com.taltato.base.binding.BindingAdapter.goneUnless(this.mboundView5, viewModelTipsVisibleGet);
            com.taltato.base.binding.BindingAdapter.goneUnless(this.mboundView6, viewModelTipsVisibleGet);
        }
        if ((dirtyFlags & 0xc01L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, viewModelTipsContentGet);
        }
        if ((dirtyFlags & 0xd00L) != 0) {

            // This uses invisibleUnless rather than goneUnless, unlike the other visibility
            // bindings here.
            com.taltato.base.binding.BindingAdapter.invisibleUnless(this.mboundView7, viewModelUpdateBtnVisibleGet);
        }
        if ((dirtyFlags & 0xc02L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvSize, viewModelNewFileStrGet);
        }
        if ((dirtyFlags & 0xc08L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvVersion, viewModelVersionTextShowGet);
        }
        if ((dirtyFlags & 0xc04L) != 0) {

            // Text comes from a nested read of the LiveData's value, so it refreshes when the
            // LiveData slot changes or when the model is replaced.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.updateMsg, viewModelOtaFirmwareGetValueRelease_note);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // eventHandler
        com.taltato.girafarig.ota.os.OsNewFirmwareFragment eventHandler = mEventHandler;
        // eventHandler != null
        boolean eventHandlerJavaLangObjectNull = false;



        // sourceId is not checked because mCallback282, id 1, is the only callback; the handler is
        // read at click time, so one set after binding still receives clicks.
        eventHandlerJavaLangObjectNull = (eventHandler) != (null);
        if (eventHandlerJavaLangObjectNull) {



            // With a null handler the click is dropped without error.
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
