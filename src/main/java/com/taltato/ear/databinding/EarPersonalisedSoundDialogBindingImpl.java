/*
 * Keeps the personalised sound dialog's views in step with a PersonalisedSoundViewModel and
 * forwards one click to a PersonalisedSoundDialog handler. Setters and the observable-field
 * callbacks only set bits in mDirtyFlags and call requestRebind. executeBindings later takes and
 * clears those bits under the object lock, reads just the view-model fields whose bits are set,
 * and pushes the values into the views. The five ObservableFields are registered as local fields 0
 * to 4, so each change marks one of bits 0x1 to 0x10, while a new view model (0x40) or
 * invalidateAll (0x80) re-reads all five.
 */
package com.taltato.ear.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.taltato.ear.BR;
import com.taltato.ear.R;
import com.taltato.ear.generated.callback.OnClickListener;

public class EarPersonalisedSoundDialogBindingImpl extends EarPersonalisedSoundDialogBinding implements OnClickListener.Listener {

    /**
     * Click listener with source id 1, built in the constructor and attached to yourProfile only
     * when bit 0x80 is set; a tap calls back into _internalCallbackOnClick on this binding.
     */
    @Nullable
    private final View.OnClickListener mCallback1;

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots for views that have an id but no binding expression; mapBindings fills slots 10 to 14
     * by id, while slots 0 to 9 are filled from the views carrying binding tags.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.tv_title, 10);
        sViewsWithIds.put(R.id.tab_personal, 11);
        sViewsWithIds.put(R.id.rl_progress_bg, 12);
        sViewsWithIds.put(R.id.tv_min, 13);
        sViewsWithIds.put(R.id.tv_max, 14);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final com.taltato.base.wiget.RoundLinearLayout mboundView3;

    public EarPersonalisedSoundDialogBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private EarPersonalisedSoundDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 5 reserves the listener slots that executeBindings fills with
        // updateRegistration ids 0 to 4; each cast must line up with the parent constructor's
        // parameter order, so bindings[7] becomes labelLarge and bindings[1] personalisedSwitch.
        super(bindingComponent, root, 5
            , (android.widget.TextView) bindings[7]
            , (androidx.appcompat.widget.SwitchCompat) bindings[1]
            , (com.taltato.base.wiget.RoundLinearLayout) bindings[2]
            , (com.taltato.base.wiget.RoundRelativeLayout) bindings[12]
            , (androidx.appcompat.widget.AppCompatSeekBar) bindings[8]
            , (com.google.android.material.tabs.TabLayout) bindings[11]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[10]
            , (com.taltato.base.wiget.RoundTextView) bindings[9]
            );
        // Views found through their binding tags have those tags reset to null once they are held
        // in fields; the views from sViewsWithIds, found by id, keep theirs.
        this.labelLarge.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (com.taltato.base.wiget.RoundLinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.personalisedSwitch.setTag(null);
        this.rlContent.setTag(null);
        this.seekBar.setTag(null);
        this.tvRecommend.setTag(null);
        this.tvRicher.setTag(null);
        this.tvSofter.setTag(null);
        this.yourProfile.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new OnClickListener(this, 1);
        // mCallback1 must exist before this call, because the pass it schedules attaches
        // mCallback1 to yourProfile under bit 0x80.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment is enough because every view mask in executeBindings includes
                // 0x80, so this one bit rebinds every view and attaches the click listener; it
                // also replaces the all-ones initial value, whose bits 8 and 9 are only ever set
                // on the local copy in executeBindings.
                mDirtyFlags = 0x80L;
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
        // Returns false for a variable id this layout does not declare, so the caller can tell it
        // was ignored; a value of the wrong type for a known id fails with ClassCastException at
        // the cast.
        boolean variableSet = true;
        if (BR.eventHandler == variableId) {
            setEventHandler((com.taltato.ear.two.equalizer.PersonalisedSoundDialog) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((com.taltato.ear.two.mimi.os.PersonalisedSoundViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setEventHandler(@Nullable com.taltato.ear.two.equalizer.PersonalisedSoundDialog EventHandler) {
        this.mEventHandler = EventHandler;
        synchronized(this) {
            // Bit 0x20 is outside the 0xdf mask and every view mask, so a new handler updates no
            // view; the click callback reads mEventHandler at tap time, so the change takes effect
            // on the next tap.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.eventHandler);
        super.requestRebind();
    }
    public void setViewModel(@Nullable com.taltato.ear.two.mimi.os.PersonalisedSoundViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x40 is in each per-field mask (0xc1, 0xc6, 0xc4, 0xc8, 0xd0), so the next pass
            // re-reads all five fields from the new view model and moves the listeners to them; a
            // null view model leaves every field null.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the id given to updateRegistration, so 0 is profileProgressText through
        // 4 is profileProgress; returning true tells the base class a rebind is needed, and
        // unknown ids return false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelProfileProgressText((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelTabTypeVisible((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModelPersonalisedSwitch((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeViewModelTypeItemSelected((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 4 :
                return onChangeViewModelProfileProgress((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    /**
     * Like the four handlers below, this marks its own bit only when the notification carries
     * BR._all, which ObservableField sends when its value is set; any other property id is
     * ignored.
     */
    private boolean onChangeViewModelProfileProgressText(androidx.databinding.ObservableField<java.lang.String> ViewModelProfileProgressText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTabTypeVisible(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelTabTypeVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x4 feeds two masks: 0xc4 for the switch and rlContent, and 0xc6 for mboundView3, whose
     * visibility also depends on tabTypeVisible.
     */
    private boolean onChangeViewModelPersonalisedSwitch(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelPersonalisedSwitch, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTypeItemSelected(androidx.databinding.ObservableField<java.lang.Integer> ViewModelTypeItemSelected, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelProfileProgress(androidx.databinding.ObservableField<java.lang.Integer> ViewModelProfileProgress, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the bits in one locked step means a change arriving while views are
        // updated sets fresh bits and schedules another pass instead of being wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelProfileProgressTextGet = null;
        com.taltato.ear.two.equalizer.PersonalisedSoundDialog eventHandler = mEventHandler;
        java.lang.Integer viewModelTypeItemSelectedGet = null;
        int viewModelTypeItemSelectedGetInt = 0;
        com.taltato.ear.two.mimi.os.PersonalisedSoundViewModel viewModel = mViewModel;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelTabTypeVisible = null;
        java.lang.Boolean viewModelTabTypeVisibleGet = null;
        boolean viewModelTabTypeVisibleGetBoolean = false;
        androidx.databinding.ObservableField<java.lang.String> viewModelProfileProgressText = null;
        java.lang.Integer viewModelProfileProgressGet = null;
        int viewModelProfileProgressGetInt = 0;
        java.lang.Boolean viewModelPersonalisedSwitchGet = null;
        boolean viewModelPersonalisedSwitchGetBoolean = false;
        androidx.databinding.ObservableField<java.lang.Integer> viewModelProfileProgress = null;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelPersonalisedSwitch = null;
        androidx.databinding.ObservableField<java.lang.Integer> viewModelTypeItemSelected = null;
        boolean contentGoneUnless = false;
        boolean tvRecommendViewSelectedTvRecommendViewSelectedViewModelTypeItemSelectedGetInteger0 = false;
        boolean tvRicherViewSelectedTvRicherViewSelectedViewModelTypeItemSelectedGetInteger2 = false;
        boolean tvSofterViewSelectedTvSofterViewSelectedViewModelTypeItemSelectedGetInteger1 = false;

        // 0xdf covers bits 0 to 4, 0x40 and 0x80, so a pass triggered only by setEventHandler
        // reads nothing from the view model.
        if ((dirtyFlags & 0xdfL) != 0) {


            if ((dirtyFlags & 0xc1L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.profileProgressText
                        viewModelProfileProgressText = viewModel.getProfileProgressText();
                    }
                    // Points listener slot 0 at the current field, dropping it from any field
                    // registered there before; with null the slot is just cleared.
                    updateRegistration(0, viewModelProfileProgressText);


                    if (viewModelProfileProgressText != null) {
                        // read viewModel.profileProgressText.get()
                        viewModelProfileProgressTextGet = viewModelProfileProgressText.get();
                    }
            }
            // 0xc6 also matches bit 0x4 because mboundView3's combined visibility must be
            // recomputed when either tabTypeVisible or the switch changes.
            if ((dirtyFlags & 0xc6L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.tabTypeVisible
                        viewModelTabTypeVisible = viewModel.getTabTypeVisible();
                    }
                    updateRegistration(1, viewModelTabTypeVisible);


                    if (viewModelTabTypeVisible != null) {
                        // read viewModel.tabTypeVisible.get()
                        viewModelTabTypeVisibleGet = viewModelTabTypeVisible.get();
                    }
                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.tabTypeVisible.get())
                viewModelTabTypeVisibleGetBoolean = androidx.databinding.ViewDataBinding.safeUnbox(viewModelTabTypeVisibleGet);
                // Records the branch taken: 0x200 when tabs are visible, 0x100 otherwise, and only
                // 0x200 is acted on. For example, if only tabTypeVisible changes to true,
                // dirtyFlags is 0x2, the 0xc4 block is skipped, 0x200 is added here, and the block
                // below reads personalisedSwitch so contentGoneUnless uses its current value.
                if((dirtyFlags & 0xc6L) != 0) {
                    if(viewModelTabTypeVisibleGetBoolean) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }
            }
            if ((dirtyFlags & 0xc4L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.personalisedSwitch
                        viewModelPersonalisedSwitch = viewModel.getPersonalisedSwitch();
                    }
                    updateRegistration(2, viewModelPersonalisedSwitch);


                    if (viewModelPersonalisedSwitch != null) {
                        // read viewModel.personalisedSwitch.get()
                        viewModelPersonalisedSwitchGet = viewModelPersonalisedSwitch.get();
                    }
                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.personalisedSwitch.get())
                viewModelPersonalisedSwitchGetBoolean = androidx.databinding.ViewDataBinding.safeUnbox(viewModelPersonalisedSwitchGet);
            }
            // Turns the selected index into three exclusive flags: 0 selects tvSofter, 1
            // tvRecommend, 2 tvRicher; any other value, such as 3, selects none, and null unboxes
            // to 0 and selects tvSofter. Go by the compared values, not the digits ending the
            // local names.
            if ((dirtyFlags & 0xc8L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.typeItemSelected
                        viewModelTypeItemSelected = viewModel.getTypeItemSelected();
                    }
                    updateRegistration(3, viewModelTypeItemSelected);


                    if (viewModelTypeItemSelected != null) {
                        // read viewModel.typeItemSelected.get()
                        viewModelTypeItemSelectedGet = viewModelTypeItemSelected.get();
                    }
                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.typeItemSelected.get())
                viewModelTypeItemSelectedGetInt = androidx.databinding.ViewDataBinding.safeUnbox(viewModelTypeItemSelectedGet);

                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.typeItemSelected.get()) == 1
                tvRecommendViewSelectedTvRecommendViewSelectedViewModelTypeItemSelectedGetInteger0 = (viewModelTypeItemSelectedGetInt) == (1);
                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.typeItemSelected.get()) == 2
                tvRicherViewSelectedTvRicherViewSelectedViewModelTypeItemSelectedGetInteger2 = (viewModelTypeItemSelectedGetInt) == (2);
                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.typeItemSelected.get()) == 0
                tvSofterViewSelectedTvSofterViewSelectedViewModelTypeItemSelectedGetInteger1 = (viewModelTypeItemSelectedGetInt) == (0);
            }
            // A null profileProgress value unboxes to 0, so the seek bar is set to progress 0.
            if ((dirtyFlags & 0xd0L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.profileProgress
                        viewModelProfileProgress = viewModel.getProfileProgress();
                    }
                    updateRegistration(4, viewModelProfileProgress);


                    if (viewModelProfileProgress != null) {
                        // read viewModel.profileProgress.get()
                        viewModelProfileProgressGet = viewModelProfileProgress.get();
                    }
                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.profileProgress.get())
                viewModelProfileProgressGetInt = androidx.databinding.ViewDataBinding.safeUnbox(viewModelProfileProgressGet);
            }
        }
        // Re-registering id 2 with the field it already holds leaves that listener in place.
        if ((dirtyFlags & 0x200L) != 0) {

                if (viewModel != null) {
                    // read viewModel.personalisedSwitch
                    viewModelPersonalisedSwitch = viewModel.getPersonalisedSwitch();
                }
                updateRegistration(2, viewModelPersonalisedSwitch);


                if (viewModelPersonalisedSwitch != null) {
                    // read viewModel.personalisedSwitch.get()
                    viewModelPersonalisedSwitchGet = viewModelPersonalisedSwitch.get();
                }
            // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.personalisedSwitch.get())
            viewModelPersonalisedSwitchGetBoolean = androidx.databinding.ViewDataBinding.safeUnbox(viewModelPersonalisedSwitchGet);
        }

        // contentGoneUnless is true only when tabTypeVisible and personalisedSwitch are both true;
        // with tabs false it is false whatever the switch holds.
        if ((dirtyFlags & 0xc6L) != 0) {

                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.tabTypeVisible.get()) ? androidx.databinding.ViewDataBinding.safeUnbox(viewModel.personalisedSwitch.get()) : false
                    contentGoneUnless = ((viewModelTabTypeVisibleGetBoolean) ? (viewModelPersonalisedSwitchGetBoolean) : (false));
        }

        if ((dirtyFlags & 0xc6L) != 0) {
            com.taltato.base.binding.BindingAdapter.goneUnless(this.mboundView3, contentGoneUnless);
        }
        if ((dirtyFlags & 0xc1L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.labelLarge, viewModelProfileProgressTextGet);
        }
        if ((dirtyFlags & 0xc4L) != 0) {
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.personalisedSwitch, viewModelPersonalisedSwitchGetBoolean);
            // rlContent gets the boxed Boolean, which can be null, while the switch above gets the
            // unboxed value with null read as false.
            com.taltato.base.binding.BindingAdapter.goneUnless(this.rlContent, viewModelPersonalisedSwitchGet);
        }
        if ((dirtyFlags & 0xd0L) != 0) {
            androidx.databinding.adapters.SeekBarBindingAdapter.setProgress(this.seekBar, viewModelProfileProgressGetInt);
        }
        if ((dirtyFlags & 0xc8L) != 0) {
            com.taltato.base.binding.BindingAdapter.viewSelected(this.tvRecommend, tvRecommendViewSelectedTvRecommendViewSelectedViewModelTypeItemSelectedGetInteger0);
            com.taltato.base.binding.BindingAdapter.viewSelected(this.tvRicher, tvRicherViewSelectedTvRicherViewSelectedViewModelTypeItemSelectedGetInteger2);
            com.taltato.base.binding.BindingAdapter.viewSelected(this.tvSofter, tvSofterViewSelectedTvSofterViewSelectedViewModelTypeItemSelectedGetInteger1);
        }
        if ((dirtyFlags & 0x80L) != 0) {
            // mCallback1 is final and never changes, so it is attached only on the full pass.
            com.taltato.base.binding.BindingAdapter.onClick(this.yourProfile, mCallback1);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // The handler is read at tap time, so taps while no handler is set do nothing; sourceId is
        // not checked because mCallback1 is the only callback created here.
        com.taltato.ear.two.equalizer.PersonalisedSoundDialog eventHandler = mEventHandler;
        // eventHandler != null
        boolean eventHandlerIsNotNull = false;



        eventHandlerIsNotNull = (eventHandler) != (null);
        if (eventHandlerIsNotNull) {



            eventHandler.onClickViewProfile();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.profileProgressText
        flag 1 (0x2L): viewModel.tabTypeVisible
        flag 2 (0x4L): viewModel.personalisedSwitch
        flag 3 (0x8L): viewModel.typeItemSelected
        flag 4 (0x10L): viewModel.profileProgress
        flag 5 (0x20L): eventHandler
        flag 6 (0x40L): viewModel
        flag 7 (0x80L): null
        flag 8 (0x100L): androidx.databinding.ViewDataBinding.safeUnbox(viewModel.tabTypeVisible.get()) is false
        flag 9 (0x200L): androidx.databinding.ViewDataBinding.safeUnbox(viewModel.tabTypeVisible.get()) is true
    flag mapping end*/
}
