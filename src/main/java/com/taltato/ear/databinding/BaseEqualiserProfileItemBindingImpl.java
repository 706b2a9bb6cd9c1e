/*
 * Binds one equaliser profile row: a coloured dot, the profile name, an edit icon and a delete
 * icon that can be hidden, all driven by a ProfileViewModel, with clicks forwarded to an
 * AdvanceEQFragment. Setters and observable-field callbacks record what changed as bits in
 * mDirtyFlags and request a rebind. executeBindings then takes and clears those bits and refreshes
 * only the affected views. Clicks go through three OnClickListener objects that call back into
 * _internalCallbackOnClick with ids 1 to 3. That method reads the current handler and view model
 * when the click happens, not when they were bound.
 */
package com.taltato.ear.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.taltato.ear.BR;

/**
 * Implements OnClickListener.Listener so that each of the three click listeners can route to
 * _internalCallbackOnClick with its own source id.
 */
public class BaseEqualiserProfileItemBindingImpl extends BaseEqualiserProfileItemBinding implements com.taltato.ear.generated.callback.OnClickListener.Listener {

    /**
     * Both tables are null because the layout has no included layouts and no views found only by
     * id; every bound view is located by its binding tag.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final com.taltato.base.wiget.RoundLinearLayout mboundView0;
    @NonNull
    private final com.taltato.base.wiget.RoundTextView mboundView1;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView2;
    /**
     * The edit icon, wired to callback id 2.
     */
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView3;
    /**
     * The delete icon, wired to callback id 3; it is also hidden or shown from
     * viewModel.deleteVisible.
     */
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView4;
    // click callbacks
    @Nullable
    private final android.view.View.OnClickListener mCallback325;
    @Nullable
    private final android.view.View.OnClickListener mCallback324;
    @Nullable
    private final android.view.View.OnClickListener mCallback323;

    // runtime flags
    private long mDirtyFlags = 0xffffffffffffffffL;
    
    public BaseEqualiserProfileItemBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        // Five slots are mapped, indexes 0 to 4, matching the five mboundView fields cast below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private BaseEqualiserProfileItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // Three observable local fields, matching registration indexes 0 (dotColor), 1
        // (profileName) and 2 (deleteVisible) used in executeBindings and onFieldChange.
        super(bindingComponent, root, 3
            );
        this.mboundView0 = (com.taltato.base.wiget.RoundLinearLayout) bindings[0];
        // Clears the layout tag that was only needed to find this view during mapBindings.
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.taltato.base.wiget.RoundTextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (androidx.appcompat.widget.AppCompatTextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (androidx.appcompat.widget.AppCompatImageView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (androidx.appcompat.widget.AppCompatImageView) bindings[4];
        this.mboundView4.setTag(null);
        setRootTag(root);
        // listeners
        mCallback325 = new com.taltato.ear.generated.callback.OnClickListener(this, 3);
        // Ids 1, 2 and 3 become the sourceId switched on in _internalCallbackOnClick: 1 for the
        // row, 2 for edit, 3 for delete.
        mCallback324 = new com.taltato.ear.generated.callback.OnClickListener(this, 2);
        mCallback323 = new com.taltato.ear.generated.callback.OnClickListener(this, 1);
        // Replaces the all-ones starting value of mDirtyFlags with just 0x20, so the first pass is
        // driven by the full-refresh bit.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so earlier bits are dropped. That is harmless because
                // 0x20 lies inside every mask tested in executeBindings (0x37, 0x31, 0x32, 0x34,
                // 0x20), so every view is rebound anyway.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including 0x8 from setEventHandler, counts as pending even if no view
            // would change.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Returns false for any other variable id so the caller knows this layout does not use it;
        // a value of the wrong type fails the cast.
        if (BR.eventHandler == variableId) {
            setEventHandler((com.taltato.earbase.equalizer.fragment.AdvanceEQFragment) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((com.taltato.earbase.equalizer.viewmodel.ProfileViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Sets bit 0x8, which no mask in executeBindings tests, so the rebind it requests updates no
     * views. The new handler takes effect because the click callbacks read mEventHandler when
     * clicked.
     */
    public void setEventHandler(@Nullable com.taltato.earbase.equalizer.fragment.AdvanceEQFragment EventHandler) {
        this.mEventHandler = EventHandler;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.eventHandler);
        super.requestRebind();
    }
    /**
     * Sets bit 0x10. For example, 0x10 & 0x31, 0x10 & 0x32 and 0x10 & 0x34 are all nonzero, so all
     * three observable fields are re-read from the new view model and re-registered.
     */
    public void setViewModel(@Nullable com.taltato.earbase.equalizer.viewmodel.ProfileViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the index passed to updateRegistration; a value outside 0 to 2 is
        // ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelDotColor((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 1 :
                return onChangeViewModelProfileName((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelDeleteVisible((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelDotColor(androidx.databinding.ObservableField<java.lang.Integer> ViewModelDotColor, int fieldId) {
        // Only a whole-object change (BR._all) marks the dot colour dirty. Other property ids
        // return false and cause no rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelProfileName(androidx.databinding.ObservableField<java.lang.String> ViewModelProfileName, int fieldId) {
        // Same rule as the dot colour, for bit 0x2.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelDeleteVisible(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelDeleteVisible, int fieldId) {
        // Same rule, for bit 0x4.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the bits under the lock. A change that arrives during this pass sets
        // fresh bits and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.taltato.earbase.equalizer.fragment.AdvanceEQFragment eventHandler = mEventHandler;
        java.lang.String viewModelProfileNameGet = null;
        androidx.databinding.ObservableField<java.lang.Integer> viewModelDotColor = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelProfileName = null;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelDeleteVisible = null;
        com.taltato.earbase.equalizer.viewmodel.ProfileViewModel viewModel = mViewModel;
        java.lang.Boolean viewModelDeleteVisibleGet = null;
        java.lang.Integer viewModelDotColorGet = null;

        // 0x37 covers the three field bits, the view model bit and the full-refresh bit. For
        // example, a profileName change sets only 0x2, so only the 0x32 branch runs and only the
        // name text is updated.
        if ((dirtyFlags & 0x37L) != 0) {


            if ((dirtyFlags & 0x31L) != 0) {

                    if (viewModel != null) {
                        // read ViewModel.dotColor
                        viewModelDotColor = viewModel.getDotColor();
                    }
                    // Called even when viewModelDotColor is null, so a listener on a previous view
                    // model's field is dropped rather than left attached.
                    updateRegistration(0, viewModelDotColor);


                    if (viewModelDotColor != null) {
                        // read ViewModel.dotColor.get()
                        viewModelDotColorGet = viewModelDotColor.get();
                    }
            }
            if ((dirtyFlags & 0x32L) != 0) {

                    if (viewModel != null) {
                        // read ViewModel.profileName
                        viewModelProfileName = viewModel.getProfileName();
                    }
                    updateRegistration(1, viewModelProfileName);


                    if (viewModelProfileName != null) {
                        // read ViewModel.profileName.get()
                        viewModelProfileNameGet = viewModelProfileName.get();
                    }
            }
            if ((dirtyFlags & 0x34L) != 0) {

                    if (viewModel != null) {
                        // read ViewModel.deleteVisible
                        viewModelDeleteVisible = viewModel.getDeleteVisible();
                    }
                    updateRegistration(2, viewModelDeleteVisible);


                    if (viewModelDeleteVisible != null) {
                        // read ViewModel.deleteVisible.get()
                        viewModelDeleteVisibleGet = viewModelDeleteVisible.get();
                    }
            }
        }
        // The click listeners are attached only on a full refresh, because they never change; each
        // one looks up the handler when clicked.
        if ((dirtyFlags & 0x20L) != 0) {

            com.taltato.base.binding.BindingAdapter.onClick(this.mboundView0, mCallback323);
            com.taltato.base.binding.BindingAdapter.onClick(this.mboundView3, mCallback324);
            com.taltato.base.binding.BindingAdapter.onClick(this.mboundView4, mCallback325);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            // The adapter receives the ObservableField itself, which may be null when there is no
            // view model, not the unwrapped colour.
            com.taltato.base.binding.BindingAdapter.setRvBackgroundColor2(this.mboundView1, viewModelDotColor);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            // A null name, from a missing view model or field, is passed straight to the text
            // adapter.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, viewModelProfileNameGet);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            // The Boolean may be null when the view model or its field is missing; goneUnless
            // decides the visibility.
            com.taltato.base.binding.BindingAdapter.goneUnless(this.mboundView4, viewModelDeleteVisibleGet);
        }
    }

    /**
     * sourceId comes from the listener ids set in the constructor: 3 deletes, 2 edits, 1 selects
     * the profile.
     */
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            case 3: {
                // eventHandler != null
                boolean eventHandlerJavaLangObjectNull = false;
                // eventHandler
                com.taltato.earbase.equalizer.fragment.AdvanceEQFragment eventHandler = mEventHandler;
                // viewModel
                com.taltato.earbase.equalizer.viewmodel.ProfileViewModel viewModel = mViewModel;



                // With no handler the click is ignored. The view model is passed as it is and may
                // be null.
                eventHandlerJavaLangObjectNull = (eventHandler) != (null);
                if (eventHandlerJavaLangObjectNull) {


                    eventHandler.onClickDeleteProfile(viewModel);
                }
                break;
            }
            case 2: {
                // eventHandler != null
                boolean eventHandlerJavaLangObjectNull = false;
                // eventHandler
                com.taltato.earbase.equalizer.fragment.AdvanceEQFragment eventHandler = mEventHandler;
                // viewModel
                com.taltato.earbase.equalizer.viewmodel.ProfileViewModel viewModel = mViewModel;



                // Same null rule as the delete click.
                eventHandlerJavaLangObjectNull = (eventHandler) != (null);
                if (eventHandlerJavaLangObjectNull) {


                    eventHandler.onClickEditProfile(viewModel);
                }
                break;
            }
            case 1: {
                // eventHandler != null
                boolean eventHandlerJavaLangObjectNull = false;
                // eventHandler
                com.taltato.earbase.equalizer.fragment.AdvanceEQFragment eventHandler = mEventHandler;
                // viewModel
                com.taltato.earbase.equalizer.viewmodel.ProfileViewModel viewModel = mViewModel;



                // Same null rule, for a click on the whole row.
                eventHandlerJavaLangObjectNull = (eventHandler) != (null);
                if (eventHandlerJavaLangObjectNull) {


                    eventHandler.onClickProfile(viewModel);
                }
                break;
            }
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.dotColor
        flag 1 (0x2L): viewModel.profileName
        flag 2 (0x4L): viewModel.deleteVisible
        flag 3 (0x8L): eventHandler
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): null
    flag mapping end*/
}
