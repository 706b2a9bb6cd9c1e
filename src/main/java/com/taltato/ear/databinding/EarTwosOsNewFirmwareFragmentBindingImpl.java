/*
 * Binds the new-firmware screen's views to a FirmwareViewModel and an OsNewFirmwareFragment event
 * handler. It keeps text, progress, visibility and the install button's click in step with
 * observable values. Each observable slot and each bound variable owns one bit of mDirtyFlags, and
 * setters and change callbacks set their bit under a lock and request a rebind. executeBindings
 * then takes and clears the whole mask in one step, rereads only the values whose bits are set,
 * re-registers their observers and writes them to the views. A click on the install button comes
 * back through _internalCallbackOnClick to the event handler.
 */
package com.taltato.ear.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.taltato.ear.BR;
import com.taltato.ear.R;
import com.taltato.ear.generated.callback.OnClickListener;

public class EarTwosOsNewFirmwareFragmentBindingImpl extends EarTwosOsNewFirmwareFragmentBinding implements com.taltato.ear.generated.callback.OnClickListener.Listener {

    /**
     * Null because the layout includes no other layouts; it is handed to mapBindings as is.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Holds views found by id rather than by binding tag, mapping each id to its slot in the
     * bindings array.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The nested scroll view has no bound expression, so it is found by id and lands at index
        // 9, which the private constructor casts and passes to the superclass.
        sViewsWithIds.put(R.id.nestedScroll, 9);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    /**
     * mboundView5 shows the tips title and mboundView6 the tips content; the tipsVisible value
     * shows or hides both together.
     */
    @NonNull
    private final android.widget.TextView mboundView5;
    @NonNull
    private final android.widget.TextView mboundView6;
    /**
     * Container whose visibility follows updateBtnVisible and whose navigation-bar handling
     * follows the handler's configurationChanged field.
     */
    @NonNull
    private final com.taltato.base.wiget.RoundRelativeLayout mboundView7;
    // variables
    @Nullable
    private final android.view.View.OnClickListener mCallback84;
    // dirty flag
    private long mDirtyFlags = -1L;

    /**
     * Scans root for 10 views, indices 0 to 9, and passes the resulting array to the private
     * constructor.
     */
    public EarTwosOsNewFirmwareFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private EarTwosOsNewFirmwareFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 10 given to super is the number of observable slots, matching localFieldId 0 to 9 in
        // onFieldChange. The casts take views from bindings by fixed index, so the layout and
        // these indices must agree.
        super(bindingComponent, root, 10
            , (android.widget.TextView) bindings[8]
            , (android.widget.ProgressBar) bindings[3]
            , (androidx.core.widget.NestedScrollView) bindings[9]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[4]
            );
        // Each bound view's tag is reset to null, and setRootTag then ties the root view to this
        // binding.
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
        mCallback84 = new OnClickListener(this, 1);
        // Replaces the starting mask of -1 with the full-refresh bit 0x1000 and schedules the
        // first bind.
        invalidateAll();
    }

    /**
     * Assigns rather than ORs 0x1000. That single bit is part of every mask tested in
     * executeBindings, so on its own it forces every value to be reread, every observer
     * re-registered and the click listener reattached.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1000L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any set bit means a value was marked as changed after the last executeBindings cleared
        // the mask.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Handles the eventHandler and viewModel ids. For any other id nothing is stored and false is
     * returned, telling the caller the variable is not part of this layout. A value of the wrong
     * type for a known id throws ClassCastException at the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.eventHandler == variableId) {
            setEventHandler((com.taltato.ear.twos.ota.os.OsNewFirmwareFragment) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((com.taltato.ear.twos.ota.FirmwareViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x400 is in mask 0x1440, so the next bind reads the new handler's configurationChanged
     * field and moves slot 6's observer to it. The click path reads mEventHandler at click time,
     * so it needs no rebind.
     */
    @Override
    public void setEventHandler(@Nullable com.taltato.ear.twos.ota.os.OsNewFirmwareFragment EventHandler) {
        this.mEventHandler = EventHandler;
        synchronized(this) {
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(BR.eventHandler);
        super.requestRebind();
    }
    /**
     * Bit 0x800 is in all nine view-model masks, 0x1801 through 0x1a00. A new view model, or null,
     * therefore makes the next bind reread every view-model observable and move each observer from
     * the old object to the new one.
     */
    @Override
    public void setViewModel(@Nullable com.taltato.ear.twos.ota.FirmwareViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    /**
     * Runs when a registered observable reports a change. localFieldId is the slot given to
     * updateRegistration in executeBindings: slot 6 is the handler's configurationChanged and the
     * other nine belong to the view model. The bit set is 1 shifted left by the slot, so slot 8,
     * downloadProgress, sets 0x100. An unknown slot marks nothing and returns false.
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
     * Only a whole-object change, BR._all, marks bit 0x1 and returns true so a rebind follows. Any
     * other property id leaves the mask alone. Each handler below follows the same pattern with
     * its own bit.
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
     * The LiveData registration made in executeBindings also reports here, so a new firmware value
     * marks 0x4 and the release note is reread.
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
     * Mask layout: bits 0x1 to 0x200 are observable slots 0 to 9, 0x400 is the eventHandler
     * variable, 0x800 is the viewModel variable and 0x1000 is a full refresh. The mask is copied
     * and zeroed under the lock before any reads. A change that arrives while views are being
     * written therefore sets fresh bits and triggers another pass instead of being lost.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Locals start as null, 0 or false. With no view model or no observable, those defaults
        // are written to the views and null is given to updateRegistration, which drops the old
        // observer.
        java.lang.String viewModelTipsContentGet = null;
        com.taltato.ear.twos.ota.os.OsNewFirmwareFragment eventHandler = mEventHandler;
        com.taltato.ear.twos.ota.FirmwareViewModel viewModel = mViewModel;
        int viewModelDownloadProgressGet = 0;
        androidx.databinding.ObservableField<java.lang.Boolean> eventHandlerConfigurationChanged = null;
        java.lang.Boolean eventHandlerConfigurationChangedGet = null;
        boolean viewModelUpdateBtnVisibleGet = false;
        java.lang.Boolean viewModelProgressVisibleGet = null;
        java.lang.String viewModelNewFileStrGet = null;
        java.lang.String viewModelVersionTextShowGet = null;
        java.lang.Boolean viewModelTipsVisibleGet = null;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelProgressVisible = null;
        int androidxDatabindingViewDataBindingSafeUnboxViewModelDownloadProgress = 0;
        java.lang.String viewModelTipsTitleGet = null;
        java.lang.String viewModelOtaFirmwareValueReleaseNote = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelTipsTitle = null;
        androidx.databinding.ObservableInt viewModelDownloadProgress = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelVersionTextShow = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelNewFileStr = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelTipsContent = null;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelTipsVisible = null;
        com.taltato.earbase.ota.entity.ServerFirmware viewModelOtaFirmwareValue = null;
        androidx.lifecycle.MutableLiveData<com.taltato.earbase.ota.entity.ServerFirmware> viewModelOtaFirmware = null;
        androidx.databinding.ObservableBoolean viewModelUpdateBtnVisible = null;

        // 0x1fff covers all thirteen bits, so the reads are skipped only when nothing is marked.
        if ((dirtyFlags & 0x1fffL) != 0) {


            // Rereads configurationChanged when the handler was replaced (0x400), the field itself
            // changed (0x40), or on a full refresh (0x1000).
            if ((dirtyFlags & 0x1440L) != 0) {
                        if (eventHandler != null) {
                            // read eventHandler.configurationChanged
                            eventHandlerConfigurationChanged = eventHandler.getConfigurationChanged();
                        }
                        // Registering in slot 6 routes later changes of this field to
                        // onFieldChange with localFieldId 6.
                        updateRegistration(6, eventHandlerConfigurationChanged);


                        if (eventHandlerConfigurationChanged != null) {
                            // read eventHandler.configurationChanged.get()
                            eventHandlerConfigurationChangedGet = eventHandlerConfigurationChanged.get();
                        }
            }
            // 0x1bbf is every bit except the two handler bits 0x40 and 0x400, so a handler-only
            // change skips all view-model reads.
            if ((dirtyFlags & 0x1bbfL) != 0) {


                // Each block tests its own bit together with 0x800 and 0x1000. If only tipsContent
                // changed, the mask is 0x1: 0x1 & 0x1801 is nonzero so this block runs, while 0x1
                // & 0x1802 is 0 so newFileStr is not reread.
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
                            viewModelOtaFirmware = viewModel.getOtaFirmware();
                        }
                        // otaFirmware is a MutableLiveData, so it is registered with
                        // updateLiveDataRegistration rather than updateRegistration, still in slot
                        // 2.
                        updateLiveDataRegistration(2, viewModelOtaFirmware);


                        if (viewModelOtaFirmware != null) {
                            // read viewModel.otaFirmware.getValue()
                            viewModelOtaFirmwareValue = viewModelOtaFirmware.getValue();
                        }


                        // With no firmware value the release note stays null, and null is written
                        // to updateMsg.
                        if (viewModelOtaFirmwareValue != null) {
                            // read viewModel.otaFirmware.getValue().release_note
                            viewModelOtaFirmwareValueReleaseNote = viewModelOtaFirmwareValue.getRelease_note();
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
                // With no view model or no downloadProgress the value stays 0, so the bar is reset
                // to 0 rather than left where it was.
                if ((dirtyFlags & 0x1900L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.downloadProgress
                            viewModelDownloadProgress = viewModel.getDownloadProgress();
                        }
                        updateRegistration(8, viewModelDownloadProgress);


                        if (viewModelDownloadProgress != null) {
                            // read viewModel.downloadProgress.get()
                            viewModelDownloadProgressGet = viewModelDownloadProgress.get();
                        }
                        // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.downloadProgress.get())
                        androidxDatabindingViewDataBindingSafeUnboxViewModelDownloadProgress = androidx.databinding.ViewDataBinding.safeUnbox(viewModelDownloadProgressGet);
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
        }
        // Within this class only invalidateAll sets 0x1000. The click listener is therefore
        // attached on a full refresh and not on ordinary value changes, which is enough because
        // mCallback84 is fixed at construction.
        if ((dirtyFlags & 0x1000L) != 0) {

            com.taltato.base.binding.BindingAdapter.onClick(this.btInstall, mCallback84);
        }
        // Each view write below uses the same mask as its read above, so a view is touched only
        // when one of its inputs was marked.
        if ((dirtyFlags & 0x1900L) != 0) {

            this.downloadProgress.setProgress(androidxDatabindingViewDataBindingSafeUnboxViewModelDownloadProgress);
        }
        if ((dirtyFlags & 0x1880L) != 0) {

            com.taltato.base.binding.BindingAdapter.goneUnless(this.downloadProgress, viewModelProgressVisibleGet);
        }
        if ((dirtyFlags & 0x1810L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, viewModelTipsTitleGet);
        }
        if ((dirtyFlags & 0x1820L) != 0) {

            // Both tips text views take the same tipsVisible value, so they show and hide
            // together.
            com.taltato.base.binding.BindingAdapter.goneUnless(this.mboundView5, viewModelTipsVisibleGet);
            com.taltato.base.binding.BindingAdapter.goneUnless(this.mboundView6, viewModelTipsVisibleGet);
        }
        if ((dirtyFlags & 0x1801L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, viewModelTipsContentGet);
        }
        if ((dirtyFlags & 0x1a00L) != 0) {

            com.taltato.base.binding.BindingAdapter.invisibleUnless(this.mboundView7, viewModelUpdateBtnVisibleGet);
        }
        if ((dirtyFlags & 0x1440L) != 0) {

            // The false argument is fixed for this view. Only the Boolean from
            // configurationChanged varies, and it is null when there is no handler or no field.
            com.taltato.base.binding.BindingAdapter.adjustNavigationBar(this.mboundView7, false, eventHandlerConfigurationChangedGet);
        }
        if ((dirtyFlags & 0x1802L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvSize, viewModelNewFileStrGet);
        }
        if ((dirtyFlags & 0x1808L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvVersion, viewModelVersionTextShowGet);
        }
        if ((dirtyFlags & 0x1804L) != 0) {

            // The text comes from the firmware currently held by the LiveData and is reread
            // whenever bit 0x4 is marked.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.updateMsg, viewModelOtaFirmwareValueReleaseNote);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // eventHandler
        com.taltato.ear.twos.ota.os.OsNewFirmwareFragment eventHandler = mEventHandler;
        // eventHandler != null
        boolean eventHandlerJavaLangObjectNull = false;



        // sourceId is not examined because 1 is the only listener id created in this class. With
        // no event handler set, the click is dropped.
        eventHandlerJavaLangObjectNull = (eventHandler) != (null);
        if (eventHandlerJavaLangObjectNull) {




            // The call goes to the local copy taken above, so a setEventHandler(null) racing with
            // the click cannot make it throw a NullPointerException.
            eventHandler.onClickUpdate();
        }
    }
}
