/*
 * Binds the new-firmware screen layout to a FirmwareViewModel and an OsNewFirmwareFragment event
 * handler. Setting either variable, or a change in one of nine registered view-model observables,
 * sets a bit in mDirtyFlags under this object's lock and requests a rebind. executeBindings then
 * takes and clears those bits, re-reads only the observables whose bits are set, re-registers
 * listeners on them, and pushes the values into text views, the progress bar and visibility
 * adapters. Bits 0x1 to 0x100 are the nine observables in local-slot order, 0x200 eventHandler,
 * 0x400 viewModel, 0x800 full invalidation.
 */
package com.taltato.ear.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.taltato.ear.BR;
import com.taltato.ear.R;

/**
 * Implements the variable setters and binding logic for its abstract parent, which holds the
 * public view fields and the two variables; it is also the Listener for the install button's click
 * callback.
 */
public class CorsolaOsNewFirmwareFragmentBindingImpl extends CorsolaOsNewFirmwareFragmentBinding implements com.taltato.ear.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only nestedScroll is located by resource id, at slot 9; the views in slots 0 to 8 carry
        // expressions and are filled by mapBindings from the layout's binding tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.nestedScroll, 9);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    /**
     * Views with expressions but no id are kept privately; the number is their slot in the
     * bindings array. mboundView5 shows the tips title and mboundView6 the tips content, both
     * shown or hidden by tipsVisible.
     */
    @NonNull
    private final android.widget.TextView mboundView5;
    @NonNull
    private final android.widget.TextView mboundView6;
    @NonNull
    private final com.taltato.base.wiget.RoundRelativeLayout mboundView7;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback318;

    /**
     * mapBindings walks the inflated root into a 10-slot array that the private constructor
     * unpacks into view fields.
     */
    public CorsolaOsNewFirmwareFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private CorsolaOsNewFirmwareFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 9 passed up is the number of observable slots, matching cases 0 to 8 in
        // onFieldChange and the ids given to updateRegistration; parent fields take slots 8, 3, 9,
        // 2, 1 and 4.
        super(bindingComponent, root, 9
            , (com.taltato.base.wiget.RoundTextView) bindings[8]
            , (android.widget.ProgressBar) bindings[3]
            , (androidx.core.widget.NestedScrollView) bindings[9]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[4]
            );
        // Clears the tags mapBindings matched on, leaving each bound view's tag empty; the root
        // instead gets setRootTag so the binding can be found from the root view.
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
        mCallback318 = new com.taltato.ear.generated.callback.OnClickListener(this, 1);
        // Runs last so every view field and mCallback318 exist before the first pass; it replaces
        // the all-ones start value of mDirtyFlags with 0x800 alone, which every mask in
        // executeBindings includes.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: 0x800 is in every read and write mask and also triggers
                // the one-time click and navigation-bar setup, so any other pending bits would add
                // nothing.
                mDirtyFlags = 0x800L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True while any bit remains, for example right after construction or after a setter,
        // until executeBindings clears the flags.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns false for any id other than eventHandler or viewModel so the caller knows this
     * layout lacks that variable; a value of the wrong type fails at the cast with
     * ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.eventHandler == variableId) {
            setEventHandler((com.taltato.corsola.ota.os.OsNewFirmwareFragment) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((com.taltato.corsola.ota.FirmwareViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Sets only bit 0x200, which no mask in executeBindings tests (0xdff omits it), so a new
     * handler updates no view and is picked up at click time.
     */
    public void setEventHandler(@Nullable com.taltato.corsola.ota.os.OsNewFirmwareFragment EventHandler) {
        this.mEventHandler = EventHandler;
        synchronized(this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(BR.eventHandler);
        super.requestRebind();
    }
    /**
     * Bit 0x400 is in every view-model mask, so a new or null view model re-reads all nine
     * observables and moves each registration; with null, each value falls back to null, 0 or
     * false.
     */
    public void setViewModel(@Nullable com.taltato.corsola.ota.FirmwareViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    /**
     * The casts rely on each slot always being registered with the same type, in the order
     * tipsContent, newFileStr, otaFirmware, versionTextShow, tipsTitle, tipsVisible,
     * progressVisible, downloadProgress, updateBtnVisible; an unknown slot returns false.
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
     * Marks only bit 0x1 and returns true so a rebind follows; a change reported under any
     * property id other than BR._all is ignored. The eight handlers below follow the same pattern
     * with bits 0x2 through 0x100.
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

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and cleared under the lock before any read, so a change arriving
        // mid-pass sets fresh bits for another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelTipsContentGet = null;
        java.lang.String viewModelNewFileStrGet = null;
        androidx.databinding.ObservableBoolean viewModelUpdateBtnVisible = null;
        // Locals snapshot both variables so a setter on another thread cannot swap them partway
        // through the pass.
        com.taltato.corsola.ota.os.OsNewFirmwareFragment eventHandler = mEventHandler;
        com.taltato.corsola.ota.FirmwareViewModel viewModel = mViewModel;
        androidx.databinding.ObservableField<java.lang.String> viewModelTipsContent = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelNewFileStr = null;
        com.taltato.earbase.ota.entity.ServerFirmware viewModelOtaFirmwareGetValue = null;
        androidx.databinding.ObservableInt viewModelDownloadProgress = null;
        int viewModelDownloadProgressGet = 0;
        androidx.databinding.ObservableField<java.lang.String> viewModelVersionTextShow = null;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelProgressVisible = null;
        androidx.lifecycle.MutableLiveData<com.taltato.earbase.ota.entity.ServerFirmware> viewModelOtaFirmware = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelTipsTitle = null;
        java.lang.Boolean viewModelProgressVisibleGet = null;
        java.lang.String viewModelVersionTextShowGet = null;
        java.lang.String viewModelOtaFirmwareGetReleaseNote = null;
        java.lang.String viewModelTipsTitleGet = null;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelTipsVisible = null;
        java.lang.Boolean viewModelTipsVisibleGet = null;
        boolean viewModelUpdateBtnVisibleGet = false;

        // 0xdff is every bit except 0x200, so when only the event handler changed no observable is
        // touched.
        if ((dirtyFlags & 0xdffL) != 0) {


                // Each group tests 0xc00 (full invalidation or new view model) plus its own bit;
                // e.g. a tipsContent change leaves dirtyFlags at 0x1, 0x1 & 0xc01 is non-zero, and
                // only this group runs.
                if ((dirtyFlags & 0xc01L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.tipsContent
                            viewModelTipsContent = viewModel.getTipsContent();
                        }
                        // Registers even a null observable, which drops the slot 0 listener held
                        // on a previous view model's field.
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
                        // LiveData is registered through updateLiveDataRegistration instead of
                        // updateRegistration, but slot 2 is still the id onFieldChange switches
                        // on.
                        updateLiveDataRegistration(2, viewModelOtaFirmware);



                    if (viewModelOtaFirmware != null) {
                        // read viewModel.otaFirmware.getValue()
                        viewModelOtaFirmwareGetValue = viewModelOtaFirmware.getValue();
                    }


                    // The release note comes from the LiveData's current value, so a null value
                    // leaves updateMsg with null text.
                    if (viewModelOtaFirmwareGetValue != null) {
                        // read viewModel.otaFirmware.getValue().release_note
                        viewModelOtaFirmwareGetReleaseNote = viewModelOtaFirmwareGetValue.getRelease_note();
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


                        // With no view model or observable, viewModelDownloadProgressGet stays 0
                        // and the bar is set to 0.
                        if (viewModelDownloadProgress != null) {
                            // read viewModel.downloadProgress.get()
                            viewModelDownloadProgressGet = viewModelDownloadProgress.get();
                        }
                }
                // 0xd00 is 0x800, 0x400 and this group's bit 0x100.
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
        // batch finished
        if ((dirtyFlags & 0x800L) != 0) {

            // Runs only on full invalidation, the first pass or invalidateAll, because the click
            // listener and navigation-bar call use no variable.
            com.taltato.base.binding.BindingAdapter.onClick(this.btInstall, mCallback318);
            com.taltato.base.binding.BindingAdapter.adjustNavigationBar(this.mboundView7, false, null);
        }
        if ((dirtyFlags & 0xc80L) != 0) {

            this.downloadProgress.setProgress(viewModelDownloadProgressGet);
        }
        if ((dirtyFlags & 0xc40L) != 0) {

            // progressVisible is read as a boxed Boolean, null when no view model or value is set,
            // and is passed on unchanged.
            com.taltato.base.binding.BindingAdapter.goneUnless(this.downloadProgress, viewModelProgressVisibleGet);
        }
        if ((dirtyFlags & 0xc10L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView5, viewModelTipsTitleGet);
        }
        if ((dirtyFlags & 0xc20L) != 0) {

            // The single tipsVisible flag governs both the title and the content view.
            com.taltato.base.binding.BindingAdapter.goneUnless(this.mboundView5, viewModelTipsVisibleGet);
            com.taltato.base.binding.BindingAdapter.goneUnless(this.mboundView6, viewModelTipsVisibleGet);
        }
        if ((dirtyFlags & 0xc01L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView6, viewModelTipsContentGet);
        }
        if ((dirtyFlags & 0xd00L) != 0) {

            // updateBtnVisible is a primitive ObservableBoolean, so with no view model false is
            // passed.
            com.taltato.base.binding.BindingAdapter.invisibleUnless(this.mboundView7, viewModelUpdateBtnVisibleGet);
        }
        if ((dirtyFlags & 0xc02L) != 0) {

            TextViewBindingAdapter.setText(this.tvSize, viewModelNewFileStrGet);
        }
        if ((dirtyFlags & 0xc08L) != 0) {

            TextViewBindingAdapter.setText(this.tvVersion, viewModelVersionTextShowGet);
        }
        if ((dirtyFlags & 0xc04L) != 0) {

            TextViewBindingAdapter.setText(this.updateMsg, viewModelOtaFirmwareGetReleaseNote);
        }
    }
    // Listener Stub Implementations
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // eventHandler
        com.taltato.corsola.ota.os.OsNewFirmwareFragment eventHandler = mEventHandler;
        // eventHandler != null
        boolean eventHandlerJavaLangObjectNull = false;



        // The handler is read at click time, so one set after binding works without a rebind and a
        // null handler makes the click do nothing; sourceId goes unchecked since mCallback318,
        // created with id 1, is the only callback.
        eventHandlerJavaLangObjectNull = (eventHandler) != (null);
        if (eventHandlerJavaLangObjectNull) {
            eventHandler.onClickUpdate();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
