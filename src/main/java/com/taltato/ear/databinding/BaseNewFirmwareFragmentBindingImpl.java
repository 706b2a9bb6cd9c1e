/*
 * Keeps a firmware-update screen's views in step with a view model and an event handler object,
 * and sends three button clicks back to that handler. The two setters and the observable change
 * hooks only set bits in one dirty mask and ask for a rebind; the rebind pass then takes a
 * snapshot of the mask, re-reads only the sources whose bits are set, and writes only the views
 * those sources feed. While it reads, it also re-registers the binding as a listener on each
 * observable it fetched, so later changes come back through onFieldChange under the same slot
 * numbers. The mask and the two bound objects are shared between the setters, the change hooks,
 * the rebind pass and the click dispatcher, and the mask is only touched while holding this
 * object's lock.
 */
package com.taltato.ear.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.taltato.ear.BR;
import com.taltato.ear.R;

/**
 * Each of the three click listeners built in the constructor reports back into
 * _internalCallbackOnClick with its own source id, so one dispatcher serves every button.
 */
public class BaseNewFirmwareFragmentBindingImpl extends BaseNewFirmwareFragmentBinding implements com.taltato.ear.generated.callback.OnClickListener.Listener {

    /**
     * No included layouts, so mapBindings has no nested bindings to build.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Views that carry a layout id but no binding expression; mapBindings finds these by id
     * instead of by tag.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // A null value tells mapBindings there are no include slots to fill.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The cl_top view lands at slot 15 of the 16-slot bindings array; it is the one mapped
        // view whose tag the constructor does not clear, because it was found by id and not by
        // tag.
        sViewsWithIds.put(R.id.cl_top, 15);
    }
    // views
    @NonNull
    private final android.widget.TextView mboundView12;
    @NonNull
    private final android.widget.TextView mboundView13;
    @NonNull
    private final com.taltato.base.wiget.RoundTextView mboundView14;
    @NonNull
    private final android.widget.TextView mboundView4;
    // listeners
    private final android.view.View.OnClickListener mCallback148;
    /**
     * Source id 1: bound to tvUpdate during the first full pass and routed to onClickUpdate.
     */
    private final android.view.View.OnClickListener mCallback146;
    /**
     * Source id 2: bound to tvReadMore during the first full pass and routed to onClickShowMore.
     */
    private final android.view.View.OnClickListener mCallback147;

    /**
     * Walks the inflated view tree once, collecting views into a 16-slot array (indices 0 to 15)
     * before the private constructor casts them into typed fields.
     */
    public BaseNewFirmwareFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    /**
     * The bindings array must hold views of the exact types cast below; a layout whose tagged view
     * at some slot has another type fails here with ClassCastException.
     */
    private BaseNewFirmwareFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 18 is the number of local observable slots, 0 to 17, that updateRegistration and
        // onFieldChange use; it matches the cases in onFieldChange. Slot 0 is the scroll container
        // handed to the parent as nestedScroll.
        super(bindingComponent, root, 18
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[15]
            , (android.widget.ProgressBar) bindings[6]
            , (com.taltato.base.wiget.RoundLinearLayout) bindings[11]
            , (androidx.core.widget.NestedScrollView) bindings[0]
            , (android.widget.TextView) bindings[9]
            , (com.taltato.base.wiget.RoundTextView) bindings[8]
            , (android.widget.TextView) bindings[3]
            , (com.taltato.base.wiget.RoundTextView) bindings[5]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[7]
            );
        // Tags were only needed to find the views during mapBindings, so they are cleared here and
        // the views' tags are left free for other code.
        this.clBottom.setTag(null);
        this.downloadProgress.setTag(null);
        this.llTips.setTag(null);
        // Views that the parent does not expose are pulled from their slots here, using the same
        // indices the layout tags gave them.
        this.mboundView12 = (android.widget.TextView) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView13 = (android.widget.TextView) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView14 = (com.taltato.base.wiget.RoundTextView) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.nestedScroll.setTag(null);
        this.tvReadMore.setTag(null);
        this.tvShadow.setTag(null);
        this.tvSize.setTag(null);
        this.tvUpdate.setTag(null);
        this.tvVersion.setTag(null);
        this.tvVersionCase.setTag(null);
        this.updateMsg.setTag(null);
        // Links the root view back to this binding so the binding can later be looked up from the
        // root.
        setRootTag(root);
        // listeners
        mCallback148 = new com.taltato.ear.generated.callback.OnClickListener(this, 3);
        // The numbers given to the callback objects (3, 1, 2) are the source ids that
        // _internalCallbackOnClick switches on, not the order in which the fields are declared.
        mCallback146 = new com.taltato.ear.generated.callback.OnClickListener(this, 1);
        mCallback147 = new com.taltato.ear.generated.callback.OnClickListener(this, 2);
        // Must run after the listeners exist, because the first full pass attaches mCallback146,
        // mCallback147 and mCallback148 to their views; it also overwrites the all-ones starting
        // mask with the single full-rebind bit.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning instead of OR-ing throws away pending bits, which is harmless because
                // bit 20 already makes every block run.
                mDirtyFlags = 0x100000L;
        }
        // Asks the parent to schedule executeBindings; the pass itself does not run inside this
        // call.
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
        if (BR.eventHandler == variableId) {
            // A null value is accepted and simply leaves every click without effect and the
            // configurationChanged lookup skipped on the next pass.
            setEventHandler((com.taltato.earbase.ota.BaseFirmwareUpdateFragment) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((com.taltato.earbase.ota.BaseFirmwareViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setEventHandler(@Nullable com.taltato.earbase.ota.BaseFirmwareUpdateFragment EventHandler) {
        this.mEventHandler = EventHandler;
        synchronized(this) {
            mDirtyFlags |= 0x40000L;
        }
        // Lets outside observers of this binding react to the new handler before the rebind is
        // even scheduled.
        notifyPropertyChanged(BR.eventHandler);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.taltato.earbase.ota.BaseFirmwareViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x80000L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelTipsContent((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelReadMoreText((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelShadowVisible((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeViewModelTipsTitle((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeEventHandlerConfigurationChanged((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 5 :
                return onChangeViewModelUpdateBtnVisible((androidx.databinding.ObservableBoolean) object, fieldId);
            case 6 :
                return onChangeViewModelReadMoreVisible((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 7 :
                return onChangeViewModelTotalProgress((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 8 :
                return onChangeViewModelNewFileStr((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 9 :
                return onChangeViewModelProgressDrawable((androidx.databinding.ObservableInt) object, fieldId);
            case 10 :
                return onChangeViewModelOtaFirmware((androidx.lifecycle.MutableLiveData<com.taltato.earbase.ota.entity.ServerFirmware>) object, fieldId);
            case 11 :
                return onChangeViewModelVersionCaseTextShow((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 12 :
                return onChangeViewModelVersionTextShow((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 13 :
                return onChangeViewModelNewTextHeightChange((androidx.databinding.ObservableInt) object, fieldId);
            case 14 :
                return onChangeViewModelTipsVisible((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 15 :
                return onChangeViewModelProgressVisible((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 16 :
                return onChangeViewModelDownloadProgress((androidx.databinding.ObservableInt) object, fieldId);
            case 17 :
                return onChangeViewModelDoneVisible((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
        }
        // A slot outside 0 to 17 marks nothing and asks for no rebind.
        return false;
    }
    /**
     * Only a whole-object change (BR._all) marks the field dirty; a notification for a specific
     * property id returns false and leaves the mask alone. Example: setting tipsContent notifies
     * with BR._all, bit 0x1 goes on, and the next pass sees 0x1 & 0x180001 != 0, re-reads the
     * string and sets it on mboundView13.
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
    private boolean onChangeViewModelReadMoreText(androidx.databinding.ObservableField<java.lang.String> ViewModelReadMoreText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelShadowVisible(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelShadowVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTipsTitle(androidx.databinding.ObservableField<java.lang.String> ViewModelTipsTitle, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * This observable belongs to the event handler, not the view model, so its bit 0x10 is tested
     * only in mask 0x140010, the navigation-bar block.
     */
    private boolean onChangeEventHandlerConfigurationChanged(androidx.databinding.ObservableField<java.lang.Boolean> EventHandlerConfigurationChanged, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * This hook takes an ObservableBoolean, and two others take ObservableInt; the cast in
     * onFieldChange must match the type that was registered in that slot.
     */
    private boolean onChangeViewModelUpdateBtnVisible(androidx.databinding.ObservableBoolean ViewModelUpdateBtnVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelReadMoreVisible(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelReadMoreVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTotalProgress(androidx.databinding.ObservableField<java.lang.String> ViewModelTotalProgress, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelNewFileStr(androidx.databinding.ObservableField<java.lang.String> ViewModelNewFileStr, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelProgressDrawable(androidx.databinding.ObservableInt ViewModelProgressDrawable, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    /**
     * This slot holds a LiveData rather than an observable field; the library only delivers its
     * changes once a lifecycle owner is set on the binding, and then they arrive here as BR._all
     * like the rest.
     */
    private boolean onChangeViewModelOtaFirmware(androidx.lifecycle.MutableLiveData<com.taltato.earbase.ota.entity.ServerFirmware> ViewModelOtaFirmware, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelVersionCaseTextShow(androidx.databinding.ObservableField<java.lang.String> ViewModelVersionCaseTextShow, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelVersionTextShow(androidx.databinding.ObservableField<java.lang.String> ViewModelVersionTextShow, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelNewTextHeightChange(androidx.databinding.ObservableInt ViewModelNewTextHeightChange, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTipsVisible(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelTipsVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelProgressVisible(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelProgressVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelDownloadProgress(androidx.databinding.ObservableInt ViewModelDownloadProgress, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelDoneVisible(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelDoneVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x20000L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The mask is copied and zeroed in one locked step; any change that arrives while the
        // views are being written sets fresh bits and is handled in the next pass instead of being
        // lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Both bound objects are read once into locals, so a setter running in the middle of the
        // pass cannot mix an old and a new view model in the same pass.
        com.taltato.earbase.ota.BaseFirmwareUpdateFragment eventHandler = mEventHandler;
        com.taltato.earbase.ota.BaseFirmwareViewModel viewModel = mViewModel;
        java.lang.String viewModelTipsContentGet = null;
        java.lang.String viewModelReadMoreTextGet = null;
        boolean viewModelUpdateBtnVisibleGet = false;
        java.lang.String viewModelTotalProgressGet = null;
        java.lang.Boolean viewModelShadowVisibleGet = null;
        androidx.databinding.ObservableBoolean viewModelUpdateBtnVisible = null;
        androidx.databinding.ObservableInt viewModelNewTextHeightChange = null;
        java.lang.Boolean eventHandlerConfigurationChangedGet = null;
        java.lang.Boolean viewModelTipsVisibleGet = null;
        androidx.databinding.ObservableInt viewModelProgressDrawable = null;
        androidx.lifecycle.MutableLiveData<com.taltato.earbase.ota.entity.ServerFirmware> viewModelOtaFirmware = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelVersionCaseTextShow = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelTipsContent = null;
        com.taltato.earbase.ota.entity.ServerFirmware viewModelOtaFirmwareGet = null;
        java.lang.String viewModelVersionTextShowGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelTipsTitle = null;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelReadMoreVisible = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelTotalProgress = null;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelShadowVisible = null;
        java.lang.String viewModelTipsTitleGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelReadMoreText = null;
        java.lang.Boolean viewModelReadMoreVisibleGet = null;
        androidx.databinding.ObservableField<java.lang.Boolean> eventHandlerConfigurationChanged = null;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelProgressVisible = null;
        java.lang.Boolean viewModelProgressVisibleGet = null;
        java.lang.String viewModelOtaFirmwareGetReleaseNote = null;
        java.lang.String viewModelVersionCaseTextShowGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelVersionTextShow = null;
        java.lang.String viewModelNewFileStrGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelNewFileStr = null;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelTipsVisible = null;
        androidx.databinding.ObservableInt viewModelDownloadProgress = null;
        int viewModelDownloadProgressGet = 0;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelDoneVisible = null;
        java.lang.Boolean viewModelDoneVisibleGet = null;

        // Mask 0x140010 covers configurationChanged (0x10), a new handler (0x40000) and the full
        // pass (0x100000).
        if ((dirtyFlags & 0x140010L) != 0) {



                // With a null handler the observable stays null, and the registration below then
                // drops any listener left on a previous handler's field.
                if (eventHandler != null) {
                    // read EventHandler.configurationChanged
                    eventHandlerConfigurationChanged = eventHandler.getConfigurationChanged();
                }
                // Registering again on every pass keeps slot 4 pointing at whatever observable the
                // current handler returns, so replacing the handler also moves the listener.
                updateRegistration(4, eventHandlerConfigurationChanged);


                // Stays null when no handler or no field exists, and that null is what reaches
                // adjustNavigationBar.
                if (eventHandlerConfigurationChanged != null) {
                    // read EventHandler.configurationChanged.get()
                    eventHandlerConfigurationChangedGet = eventHandlerConfigurationChanged.get();
                }
        }
        // Mask 0x1bffef is every view-model bit plus bits 19 and 20, skipping only bit 4 and bit
        // 18, so a handler-only change never enters this block.
        if ((dirtyFlags & 0x1bffefL) != 0) {


            // Each inner block first fetches the observable, then re-registers its slot, then
            // unwraps the value; a null view model leaves the value null, false or 0 and detaches
            // the slot.
            if ((dirtyFlags & 0x180001L) != 0) {

                        if (viewModel != null) {
                            // read ViewModel.tipsContent
                            viewModelTipsContent = viewModel.getTipsContent();
                        }
                        // Slot 0 must match case 0 of onFieldChange, or later changes of this
                        // field would set the wrong dirty bit.
                        updateRegistration(0, viewModelTipsContent);


                        if (viewModelTipsContent != null) {
                            // read ViewModel.tipsContent.get()
                            viewModelTipsContentGet = viewModelTipsContent.get();
                        }
            }
            if ((dirtyFlags & 0x180002L) != 0) {

                        if (viewModel != null) {
                            // read ViewModel.readMoreText
                            viewModelReadMoreText = viewModel.getReadMoreText();
                        }
                        updateRegistration(1, viewModelReadMoreText);


                        if (viewModelReadMoreText != null) {
                            // read ViewModel.readMoreText.get()
                            viewModelReadMoreTextGet = viewModelReadMoreText.get();
                        }
            }
            if ((dirtyFlags & 0x180004L) != 0) {

                        if (viewModel != null) {
                            // read ViewModel.shadowVisible
                            viewModelShadowVisible = viewModel.getShadowVisible();
                        }
                        updateRegistration(2, viewModelShadowVisible);


                        if (viewModelShadowVisible != null) {
                            // read ViewModel.shadowVisible.get()
                            viewModelShadowVisibleGet = viewModelShadowVisible.get();
                        }
            }
            if ((dirtyFlags & 0x180008L) != 0) {

                        if (viewModel != null) {
                            // read ViewModel.tipsTitle
                            viewModelTipsTitle = viewModel.getTipsTitle();
                        }
                        updateRegistration(3, viewModelTipsTitle);


                        if (viewModelTipsTitle != null) {
                            // read ViewModel.tipsTitle.get()
                            viewModelTipsTitleGet = viewModelTipsTitle.get();
                        }
            }
            if ((dirtyFlags & 0x180020L) != 0) {

                        if (viewModel != null) {
                            // read ViewModel.updateBtnVisible
                            viewModelUpdateBtnVisible = viewModel.getUpdateBtnVisible();
                        }
                        updateRegistration(5, viewModelUpdateBtnVisible);


                        if (viewModelUpdateBtnVisible != null) {
                            // read ViewModel.updateBtnVisible.get()
                            viewModelUpdateBtnVisibleGet = viewModelUpdateBtnVisible.get();
                        }
            }
            if ((dirtyFlags & 0x180040L) != 0) {

                        if (viewModel != null) {
                            // read ViewModel.readMoreVisible
                            viewModelReadMoreVisible = viewModel.getReadMoreVisible();
                        }
                        updateRegistration(6, viewModelReadMoreVisible);


                        if (viewModelReadMoreVisible != null) {
                            // read ViewModel.readMoreVisible.get()
                            viewModelReadMoreVisibleGet = viewModelReadMoreVisible.get();
                        }
            }
            if ((dirtyFlags & 0x180080L) != 0) {

                        if (viewModel != null) {
                            // read ViewModel.totalProgress
                            viewModelTotalProgress = viewModel.getTotalProgress();
                        }
                        updateRegistration(7, viewModelTotalProgress);


                        if (viewModelTotalProgress != null) {
                            // read ViewModel.totalProgress.get()
                            viewModelTotalProgressGet = viewModelTotalProgress.get();
                        }
            }
            if ((dirtyFlags & 0x180100L) != 0) {

                        if (viewModel != null) {
                            // read ViewModel.newFileStr
                            viewModelNewFileStr = viewModel.getNewFileStr();
                        }
                        updateRegistration(8, viewModelNewFileStr);


                        if (viewModelNewFileStr != null) {
                            // read ViewModel.newFileStr.get()
                            viewModelNewFileStrGet = viewModelNewFileStr.get();
                        }
            }
            if ((dirtyFlags & 0x180200L) != 0) {

                        if (viewModel != null) {
                            // read ViewModel.progressDrawable
                            viewModelProgressDrawable = viewModel.getProgressDrawable();
                        }
                        updateRegistration(9, viewModelProgressDrawable);


                        // The unwrapped int is thrown away; the ObservableInt itself is passed to
                        // customProgressDrawable later in this method, so only the registration in
                        // slot 9 matters here.
                        if (viewModelProgressDrawable != null) {
                            // read ViewModel.progressDrawable.get()
                            viewModelProgressDrawable.get();
                        }
            }
            if ((dirtyFlags & 0x180400L) != 0) {

                        if (viewModel != null) {
                            // read ViewModel.otaFirmware
                            viewModelOtaFirmware = viewModel.getOtaFirmware();
                        }
                        // LiveData goes through updateLiveDataRegistration rather than
                        // updateRegistration, but still uses the slot number that onFieldChange
                        // case 10 expects.
                        updateLiveDataRegistration(10, viewModelOtaFirmware);


                        if (viewModelOtaFirmware != null) {
                            // read ViewModel.otaFirmware.getValue()
                            viewModelOtaFirmwareGet = viewModelOtaFirmware.getValue();
                        }


                        // The release note is read only when the LiveData currently holds a
                        // firmware object; before a value arrives, null is passed on to
                        // textSecondTable.
                        if (viewModelOtaFirmwareGet != null) {
                            // read ViewModel.otaFirmware.getValue().getRelease_note()
                            viewModelOtaFirmwareGetReleaseNote = viewModelOtaFirmwareGet.getRelease_note();
                        }
            }
            if ((dirtyFlags & 0x180800L) != 0) {

                        if (viewModel != null) {
                            // read ViewModel.versionCaseTextShow
                            viewModelVersionCaseTextShow = viewModel.getVersionCaseTextShow();
                        }
                        updateRegistration(11, viewModelVersionCaseTextShow);


                        if (viewModelVersionCaseTextShow != null) {
                            // read ViewModel.versionCaseTextShow.get()
                            viewModelVersionCaseTextShowGet = viewModelVersionCaseTextShow.get();
                        }
            }
            if ((dirtyFlags & 0x181000L) != 0) {

                        if (viewModel != null) {
                            // read ViewModel.versionTextShow
                            viewModelVersionTextShow = viewModel.getVersionTextShow();
                        }
                        updateRegistration(12, viewModelVersionTextShow);


                        if (viewModelVersionTextShow != null) {
                            // read ViewModel.versionTextShow.get()
                            viewModelVersionTextShowGet = viewModelVersionTextShow.get();
                        }
            }
            if ((dirtyFlags & 0x182000L) != 0) {

                        if (viewModel != null) {
                            // read ViewModel.newTextHeightChange
                            viewModelNewTextHeightChange = viewModel.getNewTextHeightChange();
                        }
                        updateRegistration(13, viewModelNewTextHeightChange);


                        // As with progressDrawable, the value is not used; firmwareMsgViewHeight
                        // receives the ObservableInt and the view model as they are.
                        if (viewModelNewTextHeightChange != null) {
                            // read ViewModel.newTextHeightChange.get()
                            viewModelNewTextHeightChange.get();
                        }
            }
            if ((dirtyFlags & 0x184000L) != 0) {

                        if (viewModel != null) {
                            // read ViewModel.tipsVisible
                            viewModelTipsVisible = viewModel.getTipsVisible();
                        }
                        updateRegistration(14, viewModelTipsVisible);


                        if (viewModelTipsVisible != null) {
                            // read ViewModel.tipsVisible.get()
                            viewModelTipsVisibleGet = viewModelTipsVisible.get();
                        }
            }
            if ((dirtyFlags & 0x188000L) != 0) {

                        if (viewModel != null) {
                            // read ViewModel.progressVisible
                            viewModelProgressVisible = viewModel.getProgressVisible();
                        }
                        updateRegistration(15, viewModelProgressVisible);


                        if (viewModelProgressVisible != null) {
                            // read ViewModel.progressVisible.get()
                            viewModelProgressVisibleGet = viewModelProgressVisible.get();
                        }
            }
            if ((dirtyFlags & 0x190000L) != 0) {

                        if (viewModel != null) {
                            // read ViewModel.downloadProgress
                            viewModelDownloadProgress = viewModel.getDownloadProgress();
                        }
                        updateRegistration(16, viewModelDownloadProgress);


                        // Defaults to 0 when the view model or the field is missing, so
                        // setProgress below then sets the bar to 0.
                        if (viewModelDownloadProgress != null) {
                            // read ViewModel.downloadProgress.get()
                            viewModelDownloadProgressGet = viewModelDownloadProgress.get();
                        }
            }
            if ((dirtyFlags & 0x1a0000L) != 0) {

                        if (viewModel != null) {
                            // read ViewModel.doneVisible
                            viewModelDoneVisible = viewModel.getDoneVisible();
                        }
                        updateRegistration(17, viewModelDoneVisible);


                        if (viewModelDoneVisible != null) {
                            // read ViewModel.doneVisible.get()
                            viewModelDoneVisibleGet = viewModelDoneVisible.get();
                        }
            }
        }

        // Every write step below reuses the same mask as its matching read step, so a view is only
        // written when its source was just re-read in this pass.
        if ((dirtyFlags & 0x140010L) != 0) {

            // Passes the possibly null Boolean read from the handler; the second argument is fixed
            // at false.
            com.taltato.base.binding.BindingAdapter.adjustNavigationBar(this.clBottom, false, eventHandlerConfigurationChangedGet);
        }
        if ((dirtyFlags & 0x190000L) != 0) {

            // The ProgressBar takes the int as is; it is not scaled here.
            this.downloadProgress.setProgress(viewModelDownloadProgressGet);
        }
        if ((dirtyFlags & 0x180200L) != 0) {

            // Receives the observable itself, which is null when there is no view model or no
            // progressDrawable field.
            com.taltato.base.binding.BindingAdapter.customProgressDrawable(this.downloadProgress, viewModelProgressDrawable);
        }
        if ((dirtyFlags & 0x188000L) != 0) {

            // The progress bar and the total-progress text share the progressVisible value, so
            // they are shown and hidden together.
            com.taltato.base.binding.BindingAdapter.goneUnless(this.downloadProgress, viewModelProgressVisibleGet);
            com.taltato.base.binding.BindingAdapter.goneUnless(this.mboundView4, viewModelProgressVisibleGet);
        }
        if ((dirtyFlags & 0x184000L) != 0) {

            // Unlike the other visibility bindings, llTips goes through invisibleUnless rather
            // than goneUnless.
            com.taltato.base.binding.BindingAdapter.invisibleUnless(this.llTips, viewModelTipsVisibleGet);
        }
        if ((dirtyFlags & 0x180008L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView12, viewModelTipsTitleGet);
        }
        // Mask 0x100000 matches only a full invalidation, so the font and the three click
        // listeners are attached on the first pass and after each invalidateAll, not on field
        // changes.
        if ((dirtyFlags & 0x100000L) != 0) {

            com.taltato.base.binding.BindingAdapter.ndotFont55(this.mboundView12, true);
            // mCallback148 carries source id 3 and so triggers onClickDone; mCallback147 is id 2
            // (onClickShowMore) and mCallback146 is id 1 (onClickUpdate).
            com.taltato.base.binding.BindingAdapter.onClick(this.mboundView14, mCallback148);
            com.taltato.base.binding.BindingAdapter.onClick(this.tvReadMore, mCallback147);
            com.taltato.base.binding.BindingAdapter.onClick(this.tvUpdate, mCallback146);
        }
        if ((dirtyFlags & 0x180001L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView13, viewModelTipsContentGet);
        }
        if ((dirtyFlags & 0x1a0000L) != 0) {

            com.taltato.base.binding.BindingAdapter.goneUnless(this.mboundView14, viewModelDoneVisibleGet);
        }
        if ((dirtyFlags & 0x180080L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, viewModelTotalProgressGet);
        }
        if ((dirtyFlags & 0x180040L) != 0) {

            com.taltato.base.binding.BindingAdapter.goneUnless(this.tvReadMore, viewModelReadMoreVisibleGet);
        }
        if ((dirtyFlags & 0x180002L) != 0) {

            com.taltato.base.binding.BindingAdapter.textUnderLine(this.tvReadMore, viewModelReadMoreTextGet);
        }
        // shadowVisible drives two views: tvShadow through its unwrapped Boolean, and updateMsg
        // through a static helper on the fragment class that gets the raw observable and the view
        // model.
        if ((dirtyFlags & 0x180004L) != 0) {

            com.taltato.base.binding.BindingAdapter.goneUnless(this.tvShadow, viewModelShadowVisibleGet);
            // The raw type cast only drops the generic parameter so that the helper's
            // ObservableField parameter accepts it; a null field or a null view model is passed
            // through unchanged.
            com.taltato.earbase.ota.BaseFirmwareUpdateFragment.changeVisible(this.updateMsg, (androidx.databinding.ObservableField)viewModelShadowVisible, viewModel);
        }
        if ((dirtyFlags & 0x180100L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvSize, viewModelNewFileStrGet);
        }
        if ((dirtyFlags & 0x180020L) != 0) {

            com.taltato.base.binding.BindingAdapter.goneUnless(this.tvUpdate, viewModelUpdateBtnVisibleGet);
        }
        if ((dirtyFlags & 0x181000L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvVersion, viewModelVersionTextShowGet);
        }
        if ((dirtyFlags & 0x180800L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvVersionCase, viewModelVersionCaseTextShowGet);
        }
        // updateMsg gets writes from three separate blocks (shadowVisible, otaFirmware and
        // newTextHeightChange), and they run in this order when several are dirty in the same
        // pass.
        if ((dirtyFlags & 0x180400L) != 0) {

            com.taltato.base.binding.BindingAdapter.textSecondTable(this.updateMsg, viewModelOtaFirmwareGetReleaseNote);
        }
        if ((dirtyFlags & 0x182000L) != 0) {

            // Height handling is left entirely to the fragment's static helper, which receives the
            // observable and the view model rather than an unwrapped number.
            com.taltato.earbase.ota.BaseFirmwareUpdateFragment.firmwareMsgViewHeight(this.updateMsg, (androidx.databinding.ObservableInt)viewModelNewTextHeightChange, viewModel);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId is the number given to each callback object in the constructor; an id other
        // than 1, 2 or 3 does nothing.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // eventHandler
                com.taltato.earbase.ota.BaseFirmwareUpdateFragment eventHandler = mEventHandler;
                // eventHandler != null
                boolean eventHandlerJavaLangObjectNull = false;



                // The handler was copied into a local first, so a setEventHandler(null) running on
                // another thread cannot clear it between this check and the call below.
                eventHandlerJavaLangObjectNull = (eventHandler) != (null);
                if (eventHandlerJavaLangObjectNull) {




                    // Clicks arriving while no handler is set are dropped without any error.
                    eventHandler.onClickUpdate();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // eventHandler
                com.taltato.earbase.ota.BaseFirmwareUpdateFragment eventHandler = mEventHandler;
                // eventHandler != null
                boolean eventHandlerJavaLangObjectNull = false;



                eventHandlerJavaLangObjectNull = (eventHandler) != (null);
                if (eventHandlerJavaLangObjectNull) {




                    // Reached from tvReadMore through mCallback147.
                    eventHandler.onClickShowMore();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // eventHandler
                com.taltato.earbase.ota.BaseFirmwareUpdateFragment eventHandler = mEventHandler;
                // eventHandler != null
                boolean eventHandlerJavaLangObjectNull = false;



                eventHandlerJavaLangObjectNull = (eventHandler) != (null);
                if (eventHandlerJavaLangObjectNull) {




                    // Reached from mboundView14 through mCallback148; that view is shown or hidden
                    // by doneVisible.
                    eventHandler.onClickDone();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.tipsContent
        flag 1 (0x2L): viewModel.readMoreText
        flag 2 (0x4L): viewModel.shadowVisible
        flag 3 (0x8L): viewModel.tipsTitle
        flag 4 (0x10L): eventHandler.configurationChanged
        flag 5 (0x20L): viewModel.updateBtnVisible
        flag 6 (0x40L): viewModel.readMoreVisible
        flag 7 (0x80L): viewModel.totalProgress
        flag 8 (0x100L): viewModel.newFileStr
        flag 9 (0x200L): viewModel.progressDrawable
        flag 10 (0x400L): viewModel.otaFirmware
        flag 11 (0x800L): viewModel.versionCaseTextShow
        flag 12 (0x1000L): viewModel.versionTextShow
        flag 13 (0x2000L): viewModel.newTextHeightChange
        flag 14 (0x4000L): viewModel.tipsVisible
        flag 15 (0x8000L): viewModel.progressVisible
        flag 16 (0x10000L): viewModel.downloadProgress
        flag 17 (0x20000L): viewModel.doneVisible
        flag 18 (0x40000L): eventHandler
        flag 19 (0x80000L): viewModel
        flag 20 (0x100000L): null
    flag mapping end*/
}
