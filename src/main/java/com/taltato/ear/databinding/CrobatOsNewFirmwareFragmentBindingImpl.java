/*
 * Keeps the new-firmware screen's views in step with a FirmwareViewModel and sends install-button
 * clicks to an OsNewFirmwareFragment. Setting either variable, or a change in one of nine observed
 * view-model fields, sets a bit in mDirtyFlags and asks for a rebind. executeBindings later
 * snapshots and clears those bits, re-reads only the fields whose bits are set, re-registers their
 * observers and writes the results into the text views, the progress bar and the visibility
 * adapters. The event handler is not read while binding, only when the button is clicked through
 * the single click callback. Each observable's registration slot (0 to 8) must match its case in
 * onFieldChange and its bit in the masks.
 */
package com.taltato.ear.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;

import com.taltato.base.binding.BindingAdapter;
import com.taltato.base.wiget.RoundRelativeLayout;
import com.taltato.base.wiget.RoundTextView;
import com.taltato.crobat.ota.FirmwareViewModel;
import com.taltato.crobat.ota.os.OsNewFirmwareFragment;
import com.taltato.ear.BR;
import com.taltato.ear.R;
import com.taltato.ear.generated.callback.OnClickListener;
import com.taltato.earbase.ota.entity.ServerFirmware;

/**
 * Implements OnClickListener.Listener so the shared click callback object can call back into
 * _internalCallbackOnClick with its source id.
 */
public class CrobatOsNewFirmwareFragmentBindingImpl extends CrobatOsNewFirmwareFragmentBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only the scroll container is found by id, at index 9 after the tagged views 0 to 8,
        // which is why mapBindings is asked for 10 slots.
        sViewsWithIds.put(R.id.nestedScroll, 9);
    }
    // views
    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    private final TextView mboundView5;
    @NonNull
    private final TextView mboundView6;
    @NonNull
    private final RoundRelativeLayout mboundView7;
    // click callback for the install button
    @Nullable
    private final View.OnClickListener mCallback70;

    /**
     * Bit layout: 0x1 to 0x100 are the nine view-model observables in registration-slot order,
     * 0x200 is the event handler, 0x400 is the view model and 0x800 is a full invalidation.
     * Starting at -1 sets every bit until the constructor's invalidateAll replaces the value with
     * 0x800.
     */
    private long mDirtyFlags = -1L;

    public CrobatOsNewFirmwareFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects the layout's views into a 10-element array, with tagged views at
        // their tag index and nestedScroll at the index taken from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private CrobatOsNewFirmwareFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 9 is the number of observable slots this binding can track, matching cases 0 to 8 of
        // onFieldChange. The array indices passed here must agree with the layout's view order,
        // for example btInstall at 8 and nestedScroll at 9.
        super(bindingComponent, root, 9
            , (RoundTextView) bindings[8]
            , (ProgressBar) bindings[3]
            , (NestedScrollView) bindings[9]
            , (TextView) bindings[2]
            , (TextView) bindings[1]
            , (TextView) bindings[4]
            );
        // Clearing the tags removes the markers mapBindings used to find these views.
        this.btInstall.setTag(null);
        this.downloadProgress.setTag(null);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView5 = (TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (RoundRelativeLayout) bindings[7];
        this.mboundView7.setTag(null);
        this.tvSize.setTag(null);
        this.tvVersion.setTag(null);
        this.updateMsg.setTag(null);
        setRootTag(root);
        // listeners
        mCallback70 = new OnClickListener(this, 1);
        // The first pass runs with only 0x800 set, and every mask in executeBindings includes
        // 0x800. So all views, the click listener and the navigation-bar adjustment are applied
        // once.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning instead of OR-ing drops any pending per-field bits. Nothing is lost,
                // because 0x800 alone makes every update block run.
                mDirtyFlags = 2048L;
        }
        // requestRebind schedules executeBindings rather than running it at once.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the 0x200 handler bit that updates no view.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for ids this layout does not declare, so the caller can tell the variable
        // was not applied. A value of the wrong type for a known id fails at the cast.
        boolean variableSet = true;
        if (BR.eventHandler == variableId) {
            setEventHandler((OsNewFirmwareFragment) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((FirmwareViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setEventHandler(@Nullable OsNewFirmwareFragment EventHandler) {
        // The handler is read only at click time, and its bit 0x200 is in none of executeBindings'
        // masks, so the rebind requested here changes no view.
        this.mEventHandler = EventHandler;
        synchronized(this) {
            mDirtyFlags |= 0x200L;
        }
        // Lets anyone observing this binding's own properties see that the variable changed.
        notifyPropertyChanged(BR.eventHandler);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable FirmwareViewModel ViewModel) {
        // Bit 0x400 is in every view-model mask, so the next pass re-reads all nine fields. It
        // also moves each observer registration from the old model's observables to the new one's.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration in executeBindings, so case 0 is
        // tipsContent and case 8 is updateBtnVisible. Returning true is what makes the base class
        // request a rebind, and an unknown id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelTipsContent((ObservableField<String>) object, fieldId);
            case 1 :
                return onChangeViewModelNewFileStr((ObservableField<String>) object, fieldId);
            case 2 :
                return onChangeViewModelOtaFirmware((MutableLiveData<ServerFirmware>) object, fieldId);
            case 3 :
                return onChangeViewModelVersionTextShow((ObservableField<String>) object, fieldId);
            case 4 :
                return onChangeViewModelTipsTitle((ObservableField<String>) object, fieldId);
            case 5 :
                return onChangeViewModelTipsVisible((ObservableField<Boolean>) object, fieldId);
            case 6 :
                return onChangeViewModelProgressVisible((ObservableField<Boolean>) object, fieldId);
            case 7 :
                return onChangeViewModelDownloadProgress((ObservableInt) object, fieldId);
            case 8 :
                return onChangeViewModelUpdateBtnVisible((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelTipsContent(ObservableField<String> ViewModelTipsContent, int fieldId) {
        // Only a whole-object change notification (BR._all) marks the field dirty, and the other
        // handlers below follow the same rule. Example: a change to tipsContent sets 0x1, so next
        // pass only blocks whose mask contains 0x1 run, here 0xc01. A notification for a named
        // property returns false and leaves the view as is.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelNewFileStr(ObservableField<String> ViewModelNewFileStr, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelOtaFirmware(MutableLiveData<ServerFirmware> ViewModelOtaFirmware, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelVersionTextShow(ObservableField<String> ViewModelVersionTextShow, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTipsTitle(ObservableField<String> ViewModelTipsTitle, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTipsVisible(ObservableField<Boolean> ViewModelTipsVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelProgressVisible(ObservableField<Boolean> ViewModelProgressVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelDownloadProgress(ObservableInt ViewModelDownloadProgress, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelUpdateBtnVisible(ObservableBoolean ViewModelUpdateBtnVisible, int fieldId) {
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
        // Flags are copied and cleared under the lock, and the views are then updated outside it.
        // A change that arrives mid-pass therefore sets fresh bits and triggers another pass
        // instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        OsNewFirmwareFragment eventHandler = mEventHandler;
        // These defaults of null, 0 and false are what the views receive when viewModel or one of
        // its observables is null.
        String viewModelTipsContentJavaLangObjectNull = null;
        String viewModelTipsContentGet = null;
        FirmwareViewModel viewModel = mViewModel;
        String viewModelNewFileStrJavaLangObjectNullViewModelNewFileStrGet = null;
        ServerFirmware viewModelOtaFirmwareGetValue = null;
        String viewModelOtaFirmwareGetValueGetRelease_note = null;
        String viewModelVersionTextShowJavaLangObjectNullViewModelVersionTextShowGet = null;
        ObservableField<String> viewModelVersionTextShow = null;
        String viewModelTipsTitleJavaLangObjectNullViewModelTipsTitleGet = null;
        Boolean viewModelProgressVisibleGet = null;
        ObservableInt viewModelDownloadProgress = null;
        MutableLiveData<ServerFirmware> viewModelOtaFirmware = null;
        ObservableField<String> viewModelTipsTitle = null;
        ObservableBoolean viewModelUpdateBtnVisible = null;
        Boolean viewModelTipsVisibleGet = null;
        ObservableField<String> viewModelTipsContent = null;
        int viewModelDownloadProgressGet = 0;
        boolean viewModelUpdateBtnVisibleGet = false;
        ObservableField<String> viewModelNewFileStr = null;
        ObservableField<Boolean> viewModelProgressVisible = null;
        String viewModelTipsTitleGet = null;
        String viewModelNewFileStrGet = null;
        ObservableField<Boolean> viewModelTipsVisible = null;
        String viewModelVersionTextShowGet = null;

        // 0xdff is every bit except the handler's 0x200, so a pass caused only by setEventHandler
        // skips all view-model reads.
        if ((dirtyFlags & 0xdffL) != 0) {


            // 0xc01 combines full invalidation 0x800, the view model 0x400 and tipsContent 0x1.
            // Each block below uses this pattern with its own field bit.
            if ((dirtyFlags & 0xc01L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.tipsContent
                        viewModelTipsContent = viewModel.getTipsContent();
                    }
                    // Slot 0 ties this observable to case 0 of onFieldChange. With a null view
                    // model, the null argument drops any earlier registration, so an old model's
                    // field no longer triggers rebinds.
                    updateRegistration(0, viewModelTipsContent);


                    if (viewModelTipsContent != null) {
                        // read viewModel.tipsContent.get()
                        viewModelTipsContentGet = viewModelTipsContent.get();
                    }
                    // read ViewModel.tipsContent != null ? ViewModel.tipsContent.get() : null
                    viewModelTipsContentJavaLangObjectNull = viewModelTipsContentGet;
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
                    // read ViewModel.newFileStr != null ? ViewModel.newFileStr.get() : null
                    viewModelNewFileStrJavaLangObjectNullViewModelNewFileStrGet = viewModelNewFileStrGet;
            }
            if ((dirtyFlags & 0xc04L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.otaFirmware
                        viewModelOtaFirmware = viewModel.getOtaFirmware();
                    }
                    // LiveData is registered through its own path and is observed only while a
                    // lifecycle owner is set on the binding.
                    updateLiveDataRegistration(2, viewModelOtaFirmware);


                    if (viewModelOtaFirmware != null) {
                        // read viewModel.otaFirmware.getValue()
                        viewModelOtaFirmwareGetValue = viewModelOtaFirmware.getValue();
                    }


                    // With no firmware value, the release note stays null and updateMsg shows no
                    // text instead of failing.
                    if (viewModelOtaFirmwareGetValue != null) {
                        // read viewModel.otaFirmware.getValue().getRelease_note()
                        viewModelOtaFirmwareGetValueGetRelease_note = viewModelOtaFirmwareGetValue.getRelease_note();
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
                    // read ViewModel.versionTextShow != null ? ViewModel.versionTextShow.get() : null
                    viewModelVersionTextShowJavaLangObjectNullViewModelVersionTextShowGet = viewModelVersionTextShowGet;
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
                    // read ViewModel.tipsTitle != null ? ViewModel.tipsTitle.get() : null
                    viewModelTipsTitleJavaLangObjectNullViewModelTipsTitleGet = viewModelTipsTitleGet;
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


                    // Without a view model or its observable, the progress bar gets the default 0.
                    if (viewModelDownloadProgress != null) {
                        // read viewModel.downloadProgress.get()
                        viewModelDownloadProgressGet = viewModelDownloadProgress.get();
                    }
            }
            // 0xd00 combines 0x800, 0x400 and the updateBtnVisible bit 0x100.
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
        // The click listener and the navigation-bar adjustment depend on no variable, so they are
        // applied only on a full invalidation, which the constructor triggers once.
        if ((dirtyFlags & 0x800L) != 0) {

            BindingAdapter.onClick(this.btInstall, mCallback70);
            BindingAdapter.adjustNavigationBar(this.mboundView7, false, null);
        }
        if ((dirtyFlags & 0xc80L) != 0) {

            this.downloadProgress.setProgress(viewModelDownloadProgressGet);
        }
        if ((dirtyFlags & 0xc40L) != 0) {

            BindingAdapter.goneUnless(this.downloadProgress, viewModelProgressVisibleGet);
        }
        if ((dirtyFlags & 0xc10L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView5, viewModelTipsTitleJavaLangObjectNullViewModelTipsTitleGet);
        }
        if ((dirtyFlags & 0xc20L) != 0) {

            // A single tipsVisible value controls both the tips title and the tips content.
            BindingAdapter.goneUnless(this.mboundView5, viewModelTipsVisibleGet);
            BindingAdapter.goneUnless(this.mboundView6, viewModelTipsVisibleGet);
        }
        if ((dirtyFlags & 0xc01L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView6, viewModelTipsContentJavaLangObjectNull);
        }
        if ((dirtyFlags & 0xd00L) != 0) {

            // Unlike the tips and progress views, the button container goes through
            // invisibleUnless, and it receives false when no view model is set.
            BindingAdapter.invisibleUnless(this.mboundView7, viewModelUpdateBtnVisibleGet);
        }
        if ((dirtyFlags & 0xc02L) != 0) {

            TextViewBindingAdapter.setText(this.tvSize, viewModelNewFileStrJavaLangObjectNullViewModelNewFileStrGet);
        }
        if ((dirtyFlags & 0xc08L) != 0) {

            TextViewBindingAdapter.setText(this.tvVersion, viewModelVersionTextShowJavaLangObjectNullViewModelVersionTextShowGet);
        }
        if ((dirtyFlags & 0xc04L) != 0) {

            TextViewBindingAdapter.setText(this.updateMsg, viewModelOtaFirmwareGetValueGetRelease_note);
        }
    }
    /**
     * Called by mCallback70, which was created with source id 1. Because it is the only callback,
     * the id is not checked. The handler is read fresh on each click, so a click before
     * setEventHandler, or after it is set to null, does nothing.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // localize variables for thread safety
        // eventHandler
        OsNewFirmwareFragment eventHandler = mEventHandler;
        // eventHandler != null
        boolean eventHandlerJavaLangObjectNull = false;



        eventHandlerJavaLangObjectNull = (eventHandler) != (null);
        if (eventHandlerJavaLangObjectNull) {




            eventHandler.onClickUpdate();
        }
    }
}
