/*
 * Binds the advanced equaliser screen's views to an AdvanceEQViewModel and an AdvanceEQFragment
 * event handler. Setting either variable, or a change in any of nine watched observables, sets a
 * bit in mDirtyFlags and requests a rebind. executeBindings later takes those bits, re-reads only
 * the values whose bits are set, moves listeners onto the observables it just read, and pushes the
 * results into the views. Five click listeners are built once in the constructor; each carries a
 * numeric source id, and _internalCallbackOnClick uses that id to choose which handler method to
 * call.
 */
package com.taltato.ear.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.taltato.ear.BR;
import com.taltato.ear.R;

/**
 * Implements the callback listener interface so that each fixed listener object can hand its click
 * back to this class together with its source id.
 */
public class BaseEqualiserAdvanceFragmentBindingImpl extends BaseEqualiserAdvanceFragmentBinding implements com.taltato.ear.generated.callback.OnClickListener.Listener {

    /**
     * Null because this layout maps no included layouts.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Holds views that have an id but no bound expression; each id maps to its slot in the
     * bindings array, here slots 12 to 24.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_profile_tips, 12);
        sViewsWithIds.put(R.id.iv_down, 13);
        sViewsWithIds.put(R.id.cl_content, 14);
        sViewsWithIds.put(R.id.eq_wave, 15);
        sViewsWithIds.put(R.id.left_add, 16);
        sViewsWithIds.put(R.id.left_zero, 17);
        sViewsWithIds.put(R.id.left_sub, 18);
        sViewsWithIds.put(R.id.tv_tip, 19);
        sViewsWithIds.put(R.id.rv_gain, 20);
        sViewsWithIds.put(R.id.right_add, 21);
        sViewsWithIds.put(R.id.right_zero, 22);
        sViewsWithIds.put(R.id.right_sub, 23);
        sViewsWithIds.put(R.id.by_pass, 24);
    }
    // views
    @NonNull
    private final androidx.appcompat.widget.LinearLayoutCompat mboundView0;
    @NonNull
    private final com.taltato.base.wiget.HighlyAdaptableConstraintLayout mboundView5;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView6;
    // listeners
    private final android.view.View.OnClickListener mCallback265;
    private final android.view.View.OnClickListener mCallback266;
    private final android.view.View.OnClickListener mCallback267;
    /**
     * The number in each field name pairs with a source id set in the constructor: 263 is 1
     * (llProfile), 264 is 2 (ivAdd), 265 is 3 (reset), 266 is 4 (rlUndo), 267 is 5 (rlRedo).
     */
    private final android.view.View.OnClickListener mCallback263;
    private final android.view.View.OnClickListener mCallback264;

    /**
     * Resolves the root's view tree into a 25-slot array, slots 0 to 24, and passes it to the
     * private constructor.
     */
    public BaseEqualiserAdvanceFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }
    private BaseEqualiserAdvanceFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 9 is the number of observables this binding can listen to, matching local field ids
        // 0 to 8 in onFieldChange and in updateRegistration; the casts hand fixed array slots to
        // the base class's view fields.
        super(bindingComponent, root, 9
            , (com.taltato.base.wiget.RoundTextView) bindings[24]
            , (androidx.core.widget.NestedScrollView) bindings[14]
            , (com.taltato.base.wiget.EQWaveformView) bindings[15]
            , (com.taltato.base.wiget.FrequencyView) bindings[7]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[13]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[16]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[18]
            , (android.widget.TextView) bindings[17]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (com.taltato.base.wiget.FrequencyView) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[21]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[23]
            , (android.widget.TextView) bindings[22]
            , (com.taltato.base.wiget.RoundRelativeLayout) bindings[11]
            , (com.taltato.base.wiget.RoundRelativeLayout) bindings[10]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[20]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
            , (com.taltato.base.wiget.RoundTextView) bindings[19]
            );
        // Bound views resolved from layout tags have their tag cleared once they are held in
        // fields.
        this.freView.setTag(null);
        this.ivAdd.setTag(null);
        this.llProfile.setTag(null);
        // These three bound views have no field in the base class, so they are kept here as
        // private fields.
        this.mboundView0 = (androidx.appcompat.widget.LinearLayoutCompat) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView5 = (com.taltato.base.wiget.HighlyAdaptableConstraintLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[6];
        this.mboundView6.setTag(null);
        this.qView.setTag(null);
        this.reset.setTag(null);
        this.rlRedo.setTag(null);
        this.rlUndo.setTag(null);
        this.rvProfile.setTag(null);
        this.tvProfile.setTag(null);
        // Attaches this binding to its root view so that it can be found again from that view.
        setRootTag(root);
        // listeners
        mCallback265 = new com.taltato.ear.generated.callback.OnClickListener(this, 3);
        mCallback266 = new com.taltato.ear.generated.callback.OnClickListener(this, 4);
        mCallback267 = new com.taltato.ear.generated.callback.OnClickListener(this, 5);
        mCallback263 = new com.taltato.ear.generated.callback.OnClickListener(this, 1);
        mCallback264 = new com.taltato.ear.generated.callback.OnClickListener(this, 2);
        // The listeners must exist before this call, because the full refresh it schedules
        // attaches them to their views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Replaces the flags with bit 11 alone rather than ORing it in. Every check mask in
        // executeBindings includes 0x800, so this one bit makes every value be re-read and every
        // view, including the click targets, be set.
        synchronized(this) {
                mDirtyFlags = 0x800L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any pending bit, whether from a variable setter, an observable change or a full
            // refresh, means the views are out of date.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Unknown ids return false, which tells the caller the variable is not part of this
        // layout; a value of the wrong type throws ClassCastException at the cast.
        if (BR.eventHandler == variableId) {
            setEventHandler((com.taltato.earbase.equalizer.fragment.AdvanceEQFragment) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((com.taltato.earbase.equalizer.viewmodel.AdvanceEQViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setEventHandler(@Nullable com.taltato.earbase.equalizer.fragment.AdvanceEQFragment EventHandler) {
        // The field is written before the dirty bit is set, so a pass triggered by that bit reads
        // the new handler.
        this.mEventHandler = EventHandler;
        synchronized(this) {
            // Bit 9 matches only the 0xa02 sections in executeBindings, which re-read
            // configurationChanged from the new handler; the view-model sections are skipped.
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(BR.eventHandler);
        super.requestRebind();
    }
    public void setViewModel(@Nullable com.taltato.earbase.equalizer.viewmodel.AdvanceEQViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 10 is part of every view-model mask (0xdfd and its sub-masks), so a new view
            // model makes all its observables be re-read and re-registered. The handler section is
            // skipped because 0x400 & 0xa02 is 0.
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field id is the id given to updateRegistration in executeBindings, and each
        // case sets the matching bit in the flag mapping; ids outside 0 to 8 return false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelCurrentProfile((androidx.databinding.ObservableField<com.taltato.earbase.equalizer.viewmodel.ProfileViewModel>) object, fieldId);
            case 1 :
                return onChangeEventHandlerConfigurationChanged((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModelRedoAlpha((androidx.databinding.ObservableFloat) object, fieldId);
            case 3 :
                return onChangeViewModelSelectBandTip((androidx.databinding.ObservableBoolean) object, fieldId);
            case 4 :
                return onChangeViewModelQEnable((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 5 :
                return onChangeViewModelCurrentProfileProfileName((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 6 :
                return onChangeViewModelUndoAlpha((androidx.databinding.ObservableFloat) object, fieldId);
            case 7 :
                return onChangeViewModelFrequencyEnable((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 8 :
                return onChangeViewModelResetEnable((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelCurrentProfile(androidx.databinding.ObservableField<com.taltato.earbase.equalizer.viewmodel.ProfileViewModel> ViewModelCurrentProfile, int fieldId) {
        // Only whole-object change notifications mark the value dirty. Returning true tells the
        // base class to request a rebind; returning false leaves the views alone.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same pattern for the handler's configurationChanged flag; bit 1 appears only in mask 0xa02.
     */
    private boolean onChangeEventHandlerConfigurationChanged(androidx.databinding.ObservableField<java.lang.Boolean> EventHandlerConfigurationChanged, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelRedoAlpha(androidx.databinding.ObservableFloat ViewModelRedoAlpha, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSelectBandTip(androidx.databinding.ObservableBoolean ViewModelSelectBandTip, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelQEnable(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelQEnable, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 5 belongs to the nested profileName observable. It shares mask 0xc21 with its parent
     * currentProfile, so a change to either one refreshes the profile text.
     */
    private boolean onChangeViewModelCurrentProfileProfileName(androidx.databinding.ObservableField<java.lang.String> ViewModelCurrentProfileProfileName, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelUndoAlpha(androidx.databinding.ObservableFloat ViewModelUndoAlpha, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelFrequencyEnable(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelFrequencyEnable, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelResetEnable(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelResetEnable, int fieldId) {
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
        // The flags are copied and cleared under the lock, so a change that arrives during this
        // pass sets fresh bits for another pass and is not lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Both variables are read once into locals, so the whole pass works on one consistent pair
        // even if a setter runs at the same time.
        com.taltato.earbase.equalizer.viewmodel.AdvanceEQViewModel viewModel = mViewModel;
        // The defaults below are what the views receive when a link in a chain is null: null text,
        // 0.0f alpha, and false for the enabled and visibility flags.
        androidx.databinding.ObservableField<java.lang.Boolean> eventHandlerConfigurationChanged = null;
        androidx.databinding.ObservableFloat viewModelRedoAlpha = null;
        androidx.databinding.ObservableBoolean viewModelSelectBandTip = null;
        float viewModelRedoAlphaGet = 0.0f;
        java.lang.Boolean eventHandlerConfigurationChangedGet = null;
        float viewModelUndoAlphaGet = 0.0f;
        boolean viewModelQEnableGet = false;
        com.taltato.earbase.equalizer.fragment.AdvanceEQFragment eventHandler = mEventHandler;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelQEnable = null;
        java.lang.Boolean objField = null;
        java.lang.String javaLangStringViewModelCurrentProfileProfileName = null;
        com.taltato.earbase.equalizer.viewmodel.ProfileViewModel objFieldViewModelCurrentProfile = null;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelFrequencyEnable = null;
        boolean viewModelResetEnableGet = false;
        boolean viewModelFrequencyEnableGet = false;
        androidx.databinding.ObservableField<java.lang.String> viewModelCurrentProfileProfileName = null;
        boolean viewModelSelectBandTipGet = false;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelResetEnable = null;
        androidx.databinding.ObservableFloat viewModelUndoAlpha = null;
        androidx.databinding.ObservableField<com.taltato.earbase.equalizer.viewmodel.ProfileViewModel> viewModelCurrentProfile1 = null;

        // Example: setEventHandler sets 0x200, and 0x200 & 0xa02 is nonzero, so this block runs.
        if ((dirtyFlags & 0xa02L) != 0) {


                if (eventHandler != null) {
                    // read eventHandler.configurationChanged
                    eventHandlerConfigurationChanged = eventHandler.getConfigurationChanged();
                }
            // Registering before reading moves the listener from any earlier observable to the
            // current one, or drops it when there is no handler. Later changes then reach
            // onChangeEventHandlerConfigurationChanged.
            updateRegistration(1, eventHandlerConfigurationChanged);


                // The value may stay null; it is passed boxed to freshHighlyView without unboxing.
                if (eventHandlerConfigurationChanged != null) {
                    // read eventHandler.configurationChanged.get()
                    eventHandlerConfigurationChangedGet = eventHandlerConfigurationChanged.get();
                }
        }
        // All view-model reads are skipped unless a view-model bit, the view-model variable or a
        // full refresh is pending; 0xdfd covers every bit except 0x2 and 0x200.
        if ((dirtyFlags & 0xdfdL) != 0) {


            // Worked example: a profileName change sets only 0x20. Since 0x20 & 0xc21 is nonzero,
            // this chain runs, while the other sections, whose masks lack 0x20, are skipped.
            if ((dirtyFlags & 0xc21L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.currentProfile
                        viewModelCurrentProfile1 = viewModel.getCurrentProfile();
                    }
                // The outer field is registered first, so switching to another ProfileViewModel
                // sets bit 0. That bit reaches this block and moves registration 5 onto the new
                // profile's name field.
                updateRegistration(0, viewModelCurrentProfile1);


                    if (viewModelCurrentProfile1 != null) {
                        // read viewModel.currentProfile.get()
                        objFieldViewModelCurrentProfile = viewModelCurrentProfile1.get();
                    }


                    if (objFieldViewModelCurrentProfile != null) {
                        // read viewModel.currentProfile.get().profileName
                        viewModelCurrentProfileProfileName = objFieldViewModelCurrentProfile.getProfileName();
                    }
                updateRegistration(5, viewModelCurrentProfileProfileName);


                    if (viewModelCurrentProfileProfileName != null) {
                        // read viewModel.currentProfile.get().profileName.get()
                        javaLangStringViewModelCurrentProfileProfileName = viewModelCurrentProfileProfileName.get();
                    }
            }
            // Each remaining section follows the same mask rule: its own bit, bit 10 for a new
            // view model, or bit 11 for a full refresh.
            if ((dirtyFlags & 0xc04L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.redoAlpha
                        viewModelRedoAlpha = viewModel.getRedoAlpha();
                    }
                updateRegistration(2, viewModelRedoAlpha);


                    if (viewModelRedoAlpha != null) {
                        // read viewModel.redoAlpha.get()
                        viewModelRedoAlphaGet = viewModelRedoAlpha.get();
                    }
            }
            if ((dirtyFlags & 0xc08L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.selectBandTip
                        viewModelSelectBandTip = viewModel.getSelectBandTip();
                    }
                updateRegistration(3, viewModelSelectBandTip);


                    if (viewModelSelectBandTip != null) {
                        // read viewModel.selectBandTip.get()
                        viewModelSelectBandTipGet = viewModelSelectBandTip.get();
                    }
            }
            if ((dirtyFlags & 0xc10L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.QEnable
                        viewModelQEnable = viewModel.getQEnable();
                    }
                updateRegistration(4, viewModelQEnable);


                    // safeUnbox turns a null Boolean, whether from a missing field or a null
                    // value, into false instead of throwing.
                    if (viewModelQEnable != null) {
                        // read viewModel.QEnable.get()
                        objField = viewModelQEnable.get();
                    }


                    // read safeUnbox(viewModel.QEnable.get())
                    viewModelQEnableGet = androidx.databinding.ViewDataBinding.safeUnbox(objField);
            }
            if ((dirtyFlags & 0xc40L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.undoAlpha
                        viewModelUndoAlpha = viewModel.getUndoAlpha();
                    }
                updateRegistration(6, viewModelUndoAlpha);


                    if (viewModelUndoAlpha != null) {
                        // read viewModel.undoAlpha.get()
                        viewModelUndoAlphaGet = viewModelUndoAlpha.get();
                    }
            }
            if ((dirtyFlags & 0xc80L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.frequencyEnable
                        viewModelFrequencyEnable = viewModel.getFrequencyEnable();
                    }
                updateRegistration(7, viewModelFrequencyEnable);


                    // Here the unboxing sits inside the null check, so a missing field keeps the
                    // false default.
                    if (viewModelFrequencyEnable != null) {
                        // read safeUnbox(viewModel.frequencyEnable.get())
                        viewModelFrequencyEnableGet = androidx.databinding.ViewDataBinding.safeUnbox(viewModelFrequencyEnable.get());
                    }
            }
            if ((dirtyFlags & 0xd00L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.resetEnable
                        viewModelResetEnable = viewModel.getResetEnable();
                    }
                updateRegistration(8, viewModelResetEnable);


                    if (viewModelResetEnable != null) {
                        // read safeUnbox(viewModel.resetEnable.get())
                        viewModelResetEnableGet = androidx.databinding.ViewDataBinding.safeUnbox(viewModelResetEnable.get());
                    }
            }
        }
        // View updates use the same masks as the reads above, so a view is touched only when the
        // value it shows was recomputed in this pass.
        if ((dirtyFlags & 0xc80L) != 0) {

            this.freView.setEnabled(viewModelFrequencyEnableGet);
        }
        // Listeners and the navigation-bar adapter are applied only on a full refresh, because the
        // listener objects are final. A handler swap takes effect at click time, since the
        // callback reads mEventHandler then.
        if ((dirtyFlags & 0x800L) != 0) {

            com.taltato.base.binding.BindingAdapter.onClick(this.ivAdd, mCallback264);
            com.taltato.base.binding.BindingAdapter.onClick(this.llProfile, mCallback263);
            com.taltato.base.binding.BindingAdapter.onClick(this.reset, mCallback265);
            com.taltato.base.binding.BindingAdapter.onClick(this.rlRedo, mCallback267);
            com.taltato.base.binding.BindingAdapter.onClick(this.rlUndo, mCallback266);
            com.taltato.base.binding.BindingAdapter.adjustNavigationBar(this.rvProfile, true, null);
        }
        if ((dirtyFlags & 0xa02L) != 0) {

            // The raw Boolean, possibly null, is passed on.
            com.taltato.base.binding.BindingAdapter.freshHighlyView(this.mboundView5, eventHandlerConfigurationChangedGet);
        }
        if ((dirtyFlags & 0xc08L) != 0) {

            com.taltato.base.binding.BindingAdapter.goneUnless(this.mboundView6, viewModelSelectBandTipGet);
        }
        if ((dirtyFlags & 0xc10L) != 0) {

            this.qView.setEnabled(viewModelQEnableGet);
        }
        if ((dirtyFlags & 0xd00L) != 0) {

            this.reset.setEnabled(viewModelResetEnableGet);
        }
        if ((dirtyFlags & 0xc04L) != 0) {

            // View.setAlpha needs API level 11, hence the guard; with no view model the alpha
            // becomes 0.0f.
            if(getBuildSdkInt() >= 11) {
                this.rlRedo.setAlpha(viewModelRedoAlphaGet);
            }
        }
        if ((dirtyFlags & 0xc40L) != 0) {

            if(getBuildSdkInt() >= 11) {
                this.rlUndo.setAlpha(viewModelUndoAlphaGet);
            }
        }
        if ((dirtyFlags & 0xc21L) != 0) {

            // Uses the string from the nested chain, which is null when the view model, the
            // profile or its name field is missing.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvProfile, javaLangStringViewModelCurrentProfileProfileName);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Each case copies the fields into locals before the null check, so a concurrent setter
        // cannot null the handler between the check and the call. Taps are ignored while no
        // handler is set.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // viewModel
                com.taltato.earbase.equalizer.viewmodel.AdvanceEQViewModel viewModel = mViewModel;
                // eventHandler != null
                boolean eventHandlerJavaLangObjectNull = false;
                // eventHandler
                com.taltato.earbase.equalizer.fragment.AdvanceEQFragment eventHandler = mEventHandler;



                eventHandlerJavaLangObjectNull = (eventHandler) != (null);
                if (eventHandlerJavaLangObjectNull) {


                    // The drop-down receives the current view model, which may be null.
                    eventHandler.onClickDropDown(viewModel);
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // eventHandler != null
                boolean eventHandlerJavaLangObjectNull = false;
                // eventHandler
                com.taltato.earbase.equalizer.fragment.AdvanceEQFragment eventHandler = mEventHandler;



                eventHandlerJavaLangObjectNull = (eventHandler) != (null);
                if (eventHandlerJavaLangObjectNull) {




                    eventHandler.onClickAddProfile();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // eventHandler != null
                boolean eventHandlerJavaLangObjectNull = false;
                // eventHandler
                com.taltato.earbase.equalizer.fragment.AdvanceEQFragment eventHandler = mEventHandler;



                eventHandlerJavaLangObjectNull = (eventHandler) != (null);
                if (eventHandlerJavaLangObjectNull) {




                    eventHandler.onClickReset();
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                // eventHandler != null
                boolean eventHandlerJavaLangObjectNull = false;
                // eventHandler
                com.taltato.earbase.equalizer.fragment.AdvanceEQFragment eventHandler = mEventHandler;



                eventHandlerJavaLangObjectNull = (eventHandler) != (null);
                if (eventHandlerJavaLangObjectNull) {




                    eventHandler.onClickUndo();
                }
                break;
            }
            case 5: {
                // localize variables for thread safety
                // eventHandler != null
                boolean eventHandlerJavaLangObjectNull = false;
                // eventHandler
                com.taltato.earbase.equalizer.fragment.AdvanceEQFragment eventHandler = mEventHandler;



                eventHandlerJavaLangObjectNull = (eventHandler) != (null);
                if (eventHandlerJavaLangObjectNull) {




                    eventHandler.onClickRedo();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.currentProfile
        flag 1 (0x2L): eventHandler.configurationChanged
        flag 2 (0x4L): viewModel.redoAlpha
        flag 3 (0x8L): viewModel.selectBandTip
        flag 4 (0x10L): viewModel.QEnable
        flag 5 (0x20L): viewModel.currentProfile.profileName
        flag 6 (0x40L): viewModel.undoAlpha
        flag 7 (0x80L): viewModel.frequencyEnable
        flag 8 (0x100L): viewModel.resetEnable
        flag 9 (0x200L): eventHandler
        flag 10 (0x400L): viewModel
        flag 11 (0x800L): null
    flag mapping end*/
}
