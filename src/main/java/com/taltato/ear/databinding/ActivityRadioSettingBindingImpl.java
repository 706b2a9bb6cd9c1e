/*
 * Keeps the radio settings screen in step with its view model and routes user input to the
 * activity. Two ObservableField<Boolean> values on the view model, spotifyEnable and
 * nothingNewsEnable, drive the checked state of spotifySwitch and newsReporterSwitch. A click on a
 * container view and a toggle of either switch go through numbered callback objects into the event
 * handler. Setters and field-change notifications set bits in mDirtyFlags and request a rebind.
 * executeBindings then takes the flags under the lock and redoes only the work whose mask those
 * bits hit. The event handler is read when an event fires, so swapping it never needs a rebind.
 */
package com.taltato.ear.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.taltato.ear.BR;
import com.taltato.ear.R;

public class ActivityRadioSettingBindingImpl extends ActivityRadioSettingBinding implements com.taltato.ear.generated.callback.OnClickListener.Listener, com.taltato.ear.generated.callback.OnCheckedChangeListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 5 to 11 hold views found by id. Slots 0 to 4 (the root, settingsDesc,
        // newsReporterSwitch, mboundView3 and spotifySwitch) carry bindings and are found through
        // layout tags instead.
        sViewsWithIds.put(R.id.recommendedTitle, 5);
        sViewsWithIds.put(R.id.nothing_news_icon, 6);
        sViewsWithIds.put(R.id.iv_arrow_right, 7);
        sViewsWithIds.put(R.id.tip1, 8);
        sViewsWithIds.put(R.id.thirdPartyTitle, 9);
        sViewsWithIds.put(R.id.spotify_icon, 10);
        sViewsWithIds.put(R.id.tip2, 11);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * This is the clickable container whose clicks are routed through mCallback52.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView3;
    // listeners
    private final android.view.View.OnClickListener mCallback52;
    private final android.widget.CompoundButton.OnCheckedChangeListener mCallback51;
    private final android.widget.CompoundButton.OnCheckedChangeListener mCallback53;

    public ActivityRadioSettingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Twelve slots: the root plus eleven child views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ActivityRadioSettingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observable slots this binding watches: slot 0 for
        // viewModel.spotifyEnable and slot 1 for viewModel.nothingNewsEnable, matching
        // updateRegistration and onFieldChange.
        super(bindingComponent, root, 2
            , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
            , (androidx.appcompat.widget.SwitchCompat) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[10]
            , (androidx.appcompat.widget.SwitchCompat) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[3];
        this.mboundView3.setTag(null);
        // Clearing the tags on the bound views after mapping leaves the root tag, set next, as the
        // only marker of this binding.
        this.newsReporterSwitch.setTag(null);
        this.settingsDesc.setTag(null);
        this.spotifySwitch.setTag(null);
        setRootTag(root);
        // listeners
        mCallback52 = new com.taltato.ear.generated.callback.OnClickListener(this, 2);
        mCallback53 = new com.taltato.ear.generated.callback.OnCheckedChangeListener(this, 3);
        mCallback51 = new com.taltato.ear.generated.callback.OnCheckedChangeListener(this, 1);
        // This sets only flag 0x10, which every mask in executeBindings includes, so the first
        // pass reads both observables and attaches all listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x10L;
        }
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
            setEventHandler((com.taltato.elekid.control.RadioSettingActivity) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((com.taltato.elekid.control.RadioSettingViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setEventHandler(@Nullable com.taltato.elekid.control.RadioSettingActivity EventHandler) {
        this.mEventHandler = EventHandler;
        synchronized(this) {
            // Flag 0x4 is in none of the executeBindings masks, so a new handler causes no view
            // update; the callbacks pick it up from mEventHandler at event time.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.eventHandler);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.taltato.elekid.control.RadioSettingViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x8 falls inside both 0x19 and 0x1a, so replacing the view model re-reads,
            // re-registers and reapplies both switch values.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration: 0 for spotifyEnable and 1 for
        // nothingNewsEnable. Any other id returns false and requests no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelSpotifyEnable((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelNothingNewsEnable((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelSpotifyEnable(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelSpotifyEnable, int fieldId) {
        // Only a whole-object notification (BR._all), which ObservableField.set sends, marks flag
        // 0x1. Other property ids return false and are ignored.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelNothingNewsEnable(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelNothingNewsEnable, int fieldId) {
        // This mirrors the spotify handler, but it marks flag 0x2 for nothingNewsEnable.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing under the lock means any flag set while the views are updating is
        // kept for the next pass rather than lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean viewModelNothingNewsEnableGet = false;
        boolean viewModelSpotifyEnableGet = false;
        com.taltato.elekid.control.RadioSettingViewModel viewModel = mViewModel;

        // 0x1b is the union of 0x1, 0x2, 0x8 and 0x10. The eventHandler flag 0x4 is left out, so a
        // handler change alone skips all reads.
        if ((dirtyFlags & 0x1bL) != 0) {


            // Example: after spotifyEnable.set(true), only 0x1 is dirty. 0x19 matches and 0x1a
            // does not, so only spotifySwitch is re-read and updated.
            if ((dirtyFlags & 0x19L) != 0) {
                    androidx.databinding.ObservableField<java.lang.Boolean> viewModelSpotifyEnable = null;
                    java.lang.Boolean viewModelSpotifyEnableValue = null;

                    if (viewModel != null) {
                        // read viewModel.spotifyEnable
                        viewModelSpotifyEnable = viewModel.getSpotifyEnable();
                    }
                    // This runs even with a null field, so that whatever field slot 0 watched
                    // before is dropped and the current one, if any, is watched.
                    updateRegistration(0, viewModelSpotifyEnable);


                    if (viewModelSpotifyEnable != null) {
                        // read viewModel.spotifyEnable.get()
                        viewModelSpotifyEnableValue = viewModelSpotifyEnable.get();
                    }
                    // A null view model, a null field or a null value all unbox to false, so the
                    // switch shows as off.
                    viewModelSpotifyEnableGet = androidx.databinding.ViewDataBinding.safeUnbox(viewModelSpotifyEnableValue);
            }
            if ((dirtyFlags & 0x1aL) != 0) {
                    androidx.databinding.ObservableField<java.lang.Boolean> viewModelNothingNewsEnable = null;
                    java.lang.Boolean viewModelNothingNewsEnableValue = null;

                    if (viewModel != null) {
                        // read viewModel.nothingNewsEnable
                        viewModelNothingNewsEnable = viewModel.getNothingNewsEnable();
                    }
                    // This is the same registration step for slot 1, the nothingNewsEnable field.
                    updateRegistration(1, viewModelNothingNewsEnable);


                    if (viewModelNothingNewsEnable != null) {
                        // read viewModel.nothingNewsEnable.get()
                        viewModelNothingNewsEnableValue = viewModelNothingNewsEnable.get();
                    }
                    viewModelNothingNewsEnableGet = androidx.databinding.ViewDataBinding.safeUnbox(viewModelNothingNewsEnableValue);
            }
        }
        // Only invalidateAll sets 0x10, so the listeners and the constant 22 passed for
        // settingsDesc are applied once per full invalidation, not on each data change.
        if ((dirtyFlags & 0x10L) != 0) {


            com.taltato.base.binding.BindingAdapter.onClick(this.mboundView3, mCallback52);

            // A null InverseBindingListener means there is no two-way binding: a toggle reaches
            // the event handler through mCallback51 but is not written into nothingNewsEnable by
            // this binding.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.newsReporterSwitch, mCallback51, (androidx.databinding.InverseBindingListener)null);

            com.taltato.base.binding.BindingAdapter.textLineHeight(this.settingsDesc, 22);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.spotifySwitch, mCallback53, (androidx.databinding.InverseBindingListener)null);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            // This runs after the listener block on the same pass. CompoundButton calls its
            // checked-change listener whenever setChecked changes the state, so a change applied
            // here is also reported to the event handler.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.newsReporterSwitch, viewModelNothingNewsEnableGet);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.spotifySwitch, viewModelSpotifyEnableGet);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // There is only one click callback, so sourceId is not checked. Both variables are read at
        // click time, so values set after the last rebind are the ones passed.
        com.taltato.elekid.control.RadioSettingActivity eventHandler = mEventHandler;
        com.taltato.elekid.control.RadioSettingViewModel viewModel = mViewModel;
        // eventHandler != null
        boolean eventHandlerJavaLangObjectNull = false;



        eventHandlerJavaLangObjectNull = (eventHandler) != (null);
        // A click that arrives before an event handler is set is dropped without effect.
        if (eventHandlerJavaLangObjectNull) {




            eventHandler.onClickNewsReportSwitch(viewModel);
        }
    }
    @Override
    public final void _internalCallbackOnCheckedChanged(int sourceId , android.widget.CompoundButton callbackArg_0, boolean callbackArg_1) {
        // sourceId 3 comes from spotifySwitch and 1 from newsReporterSwitch. callbackArg_1 is the
        // new checked state.
        switch(sourceId) {
            case 3: {
                com.taltato.elekid.control.RadioSettingActivity eventHandler = mEventHandler;
                com.taltato.elekid.control.RadioSettingViewModel viewModel = mViewModel;
                // eventHandler != null
                boolean eventHandlerJavaLangObjectNull = false;



                eventHandlerJavaLangObjectNull = (eventHandler) != (null);
                if (eventHandlerJavaLangObjectNull) {




                    eventHandler.onClickSpotifySwitch(viewModel, callbackArg_1);
                }
                break;
            }
            case 1: {
                com.taltato.elekid.control.RadioSettingActivity eventHandler = mEventHandler;
                com.taltato.elekid.control.RadioSettingViewModel viewModel = mViewModel;
                // eventHandler != null
                boolean eventHandlerJavaLangObjectNull = false;



                eventHandlerJavaLangObjectNull = (eventHandler) != (null);
                if (eventHandlerJavaLangObjectNull) {




                    // newsReporterSwitch reports to onClickNothingNewsSwitch, the handler paired
                    // with its bound nothingNewsEnable field.
                    eventHandler.onClickNothingNewsSwitch(viewModel, callbackArg_1);
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.spotifyEnable
        flag 1 (0x2L): viewModel.nothingNewsEnable
        flag 2 (0x4L): eventHandler
        flag 3 (0x8L): viewModel
    flag mapping end*/
}
