/*
 * Binds the personalised-sound screen's views to a PersonalisedSoundViewModel and a
 * PersonalisedSoundActivity event handler. It keeps a long bit mask of dirty flags so that only
 * the view updates whose inputs changed are redone. Setting either variable, or a change in one of
 * six observed ObservableFields, sets a bit and requests a rebind. executeBindings then takes and
 * clears the mask under the lock, rereads the affected fields, moves listener registrations to
 * them and pushes the values into the views. The three click listeners are built once in the
 * constructor and attached on the full pass that invalidateAll triggers; each forwards a click to
 * the current event handler by its id.
 */
package com.taltato.ear.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.taltato.ear.BR;
import com.taltato.ear.R;

/**
 * Also serves as the click target: each callback made in the constructor carries an id that
 * _internalCallbackOnClick switches on.
 */
public class EarTwoPersonalisedSoundActivityBindingImpl extends EarTwoPersonalisedSoundActivityBinding implements com.taltato.ear.generated.callback.OnClickListener.Listener {

    /**
     * Null, so mapBindings is given no included layouts to resolve.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to their slot in the bindings array: slots 10 to 21 are found by id, and the
     * lower slots come from the layout's binding tags.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iv_more_immers, 10);
        sViewsWithIds.put(R.id.more_immers, 11);
        sViewsWithIds.put(R.id.more_immers_summary, 12);
        sViewsWithIds.put(R.id.iv_listen_at_volumes, 13);
        sViewsWithIds.put(R.id.tv_listen_at_volumes, 14);
        sViewsWithIds.put(R.id.tv_listen_at_volumes_summary, 15);
        sViewsWithIds.put(R.id.tv_summary, 16);
        sViewsWithIds.put(R.id.rl_switch, 17);
        sViewsWithIds.put(R.id.tab_personal, 18);
        sViewsWithIds.put(R.id.tv_softer, 19);
        sViewsWithIds.put(R.id.tv_recommend, 20);
        sViewsWithIds.put(R.id.tv_richer, 21);
    }

    // views
    @NonNull
    private final androidx.appcompat.widget.LinearLayoutCompat mboundView0;
    /**
     * mboundView1 has its visibility driven by startVisible in executeBindings.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;
    /**
     * mboundView3 follows contentVisible.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView3;
    /**
     * mboundView6 follows the combined condition: tabTypeVisible and the personalised switch must
     * both be true.
     */
    @NonNull
    private final com.taltato.base.wiget.RoundLinearLayout mboundView6;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback79;
    /**
     * mCallback77, mCallback78 and mCallback79 carry source ids 1, 2 and 3 and are wired to
     * getStart, personalisedSwitch and rightButton.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback77;
    @Nullable
    private final android.view.View.OnClickListener mCallback78;

    public EarTwoPersonalisedSoundActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 22 is the size of the bindings array, indices 0 to 21, one per tagged or id-mapped view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    private EarTwoPersonalisedSoundActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 6 is the number of observable slots, matching localFieldId 0 to 5 in onFieldChange and
        // updateRegistration. Each cast relies on the layout putting that view type at the given
        // index.
        super(bindingComponent, root, 6
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (com.taltato.base.wiget.SwitchClick) bindings[4]
            , (android.widget.TextView) bindings[9]
            , (com.taltato.base.wiget.RoundLinearLayout) bindings[5]
            , (com.taltato.base.wiget.RoundRelativeLayout) bindings[7]
            , (com.taltato.base.wiget.RoundRelativeLayout) bindings[17]
            , (androidx.appcompat.widget.AppCompatSeekBar) bindings[8]
            , (com.google.android.material.tabs.TabLayout) bindings[18]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[16]
            );
        // Tags used to find these views are cleared once the views are held in fields, and
        // setRootTag then links this binding to the root view.
        this.getStart.setTag(null);
        this.mboundView0 = (androidx.appcompat.widget.LinearLayoutCompat) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView3 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView6 = (com.taltato.base.wiget.RoundLinearLayout) bindings[6];
        this.mboundView6.setTag(null);
        this.personalisedSwitch.setTag(null);
        this.rightButton.setTag(null);
        this.rlContent.setTag(null);
        this.rlProgressBg.setTag(null);
        this.seekBar.setTag(null);
        setRootTag(root);
        // listeners
        mCallback79 = new com.taltato.ear.generated.callback.OnClickListener(this, 3);
        mCallback77 = new com.taltato.ear.generated.callback.OnClickListener(this, 1);
        mCallback78 = new com.taltato.ear.generated.callback.OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x100 is the catch-all bit: every mask tested in executeBindings except the
                // derived 0x400 includes it, so the next pass rebinds every view and re-registers
                // every observable. Plain assignment also replaces the all-ones starting value.
                mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including bits raised while a rebind is already
            // waiting.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for a variable id this layout does not declare, so the caller can tell the
        // value was ignored.
        boolean variableSet = true;
        if (BR.eventHandler == variableId) {
            setEventHandler((com.taltato.ear.two.mimi.os.PersonalisedSoundActivity) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((com.taltato.ear.two.mimi.os.PersonalisedSoundViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setEventHandler(@Nullable com.taltato.ear.two.mimi.os.PersonalisedSoundActivity EventHandler) {
        this.mEventHandler = EventHandler;
        synchronized(this) {
            // 0x40 feeds only mask 0x144, so a new handler rereads configurationChanged but leaves
            // the view-model-driven views alone. The click callbacks read mEventHandler at click
            // time and need no rebind.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.eventHandler);
        // requestRebind schedules executeBindings rather than running it here.
        super.requestRebind();
    }
    public void setViewModel(@Nullable com.taltato.ear.two.mimi.os.PersonalisedSoundViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x80 is in all five view-model masks (0x181, 0x18a, 0x188, 0x190, 0x1a0), so a new
            // view model rereads all its fields and moves the listener registrations onto its
            // observables.
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration: 0 startVisible, 1 tabTypeVisible,
        // 2 configurationChanged, 3 personalisedSwitch, 4 contentVisible, 5 profileProgress. The
        // casts hold because each slot only ever registers that field. Unknown ids return false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelStartVisible((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelTabTypeVisible((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeEventHandlerConfigurationChanged((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeViewModelPersonalisedSwitch((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onChangeViewModelContentVisible((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 5 :
                return onChangeViewModelProfileProgress((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelStartVisible(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelStartVisible, int fieldId) {
        // Only a whole-value change (BR._all) marks the bit. Any other property id returns false
        // and requests no rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTabTypeVisible(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelTabTypeVisible, int fieldId) {
        // Bit 0x2 reaches the tab row through mask 0x18a.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeEventHandlerConfigurationChanged(androidx.databinding.ObservableField<java.lang.Boolean> EventHandlerConfigurationChanged, int fieldId) {
        // Bit 0x4 reruns only the two adjustNavigationBar calls, through mask 0x144.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPersonalisedSwitch(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelPersonalisedSwitch, int fieldId) {
        // Bit 0x8 reaches masks 0x188 and 0x18a: the switch state, the two containers below it and
        // the tab row.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelContentVisible(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelContentVisible, int fieldId) {
        // Bit 0x10 reaches only mboundView3, through mask 0x190.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelProfileProgress(androidx.databinding.ObservableField<java.lang.Integer> ViewModelProfileProgress, int fieldId) {
        // Bit 0x20 reaches only the seek bar, through mask 0x1a0.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock means a change that arrives mid-pass sets fresh bits
        // and leads to another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Locals keep these defaults when their group is skipped. Each view update below is
        // guarded by the same mask as the read that feeds it.
        java.lang.Boolean viewModelPersonalisedSwitchGet = null;
        java.lang.Boolean viewModelContentVisibleGet = null;
        boolean viewModelTabTypeVisibleViewModelPersonalisedSwitchBooleanFalse = false;
        boolean viewModelPersonalisedSwitchBooleanTrue = false;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelStartVisible = null;
        java.lang.Boolean viewModelStartVisibleGet = null;
        // The handler and view model are read once, so the whole pass works on one pair even if a
        // setter runs meanwhile.
        com.taltato.ear.two.mimi.os.PersonalisedSoundActivity eventHandler = mEventHandler;
        java.lang.Boolean viewModelTabTypeVisibleGet = null;
        androidx.databinding.ObservableField<java.lang.Integer> viewModelProfileProgress = null;
        java.lang.Integer viewModelProfileProgressGet = null;
        int viewModelProfileProgressSafeUnbox = 0;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelPersonalisedSwitch = null;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelTabTypeVisible = null;
        com.taltato.ear.two.mimi.os.PersonalisedSoundViewModel viewModel = mViewModel;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelContentVisible = null;
        androidx.databinding.ObservableField<java.lang.Boolean> eventHandlerConfigurationChanged = null;
        boolean viewModelTabTypeVisibleBooleanTrue = false;
        java.lang.Boolean eventHandlerConfigurationChangedGet = null;

        // Handler group: runs on a full rebind, a new handler or a configurationChanged change.
        if ((dirtyFlags & 0x144L) != 0) {



                // With no handler the observable stays null, so updateRegistration(2, null) drops
                // the listener on the old handler's field and adjustNavigationBar receives a null
                // Boolean.
                if (eventHandler != null) {
                    // read eventHandler.configurationChanged
                    eventHandlerConfigurationChanged = eventHandler.getConfigurationChanged();
                }
                updateRegistration(2, eventHandlerConfigurationChanged);


                if (eventHandlerConfigurationChanged != null) {
                    // read eventHandler.configurationChanged.get()
                    eventHandlerConfigurationChangedGet = eventHandlerConfigurationChanged.get();
                }
        }
        // 0x1bb is the union of the five view-model masks below, so this block is skipped when
        // only handler bits are dirty.
        if ((dirtyFlags & 0x1bbL) != 0) {


                if ((dirtyFlags & 0x181L) != 0) {
                        // With a null view model, startVisible's value stays null and is passed as
                        // is to goneUnless for mboundView1.
                        if (viewModel != null) {
                            // read viewModel.startVisible
                            viewModelStartVisible = viewModel.getStartVisible();
                        }
                        updateRegistration(0, viewModelStartVisible);


                        if (viewModelStartVisible != null) {
                            // read viewModel.startVisible.get()
                            viewModelStartVisibleGet = viewModelStartVisible.get();
                        }
                }
                if ((dirtyFlags & 0x18aL) != 0) {
                        if (viewModel != null) {
                            // read viewModel.tabTypeVisible
                            viewModelTabTypeVisible = viewModel.getTabTypeVisible();
                        }
                        // Re-registering slot 1 moves the listener to the current view model's
                        // field, or removes it when that field is null.
                        updateRegistration(1, viewModelTabTypeVisible);


                        if (viewModelTabTypeVisible != null) {
                            // read viewModel.tabTypeVisible.get()
                            viewModelTabTypeVisibleGet = viewModelTabTypeVisible.get();
                        }
                    // read safeUnbox(viewModel.tabTypeVisible.get())
                    viewModelTabTypeVisibleBooleanTrue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelTabTypeVisibleGet);

                    // Records which branch the tab-row condition takes: 0x400 when tabTypeVisible
                    // is true, which makes the block further down read the switch, and 0x200
                    // otherwise.
                    if((dirtyFlags & 0x18aL) != 0) {
                        if(viewModelTabTypeVisibleBooleanTrue) {
                                dirtyFlags |= 0x400L;
                        }
                        else {
                                dirtyFlags |= 0x200L;
                        }
                    }
                }
                if ((dirtyFlags & 0x188L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.personalisedSwitch
                            viewModelPersonalisedSwitch = viewModel.getPersonalisedSwitch();
                        }
                        updateRegistration(3, viewModelPersonalisedSwitch);


                        if (viewModelPersonalisedSwitch != null) {
                            // read viewModel.personalisedSwitch.get()
                            viewModelPersonalisedSwitchGet = viewModelPersonalisedSwitch.get();
                        }
                    // read safeUnbox(viewModel.personalisedSwitch.get())
                    viewModelPersonalisedSwitchBooleanTrue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelPersonalisedSwitchGet);
                }
                if ((dirtyFlags & 0x190L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.contentVisible
                            viewModelContentVisible = viewModel.getContentVisible();
                        }
                        updateRegistration(4, viewModelContentVisible);


                        if (viewModelContentVisible != null) {
                            // read viewModel.contentVisible.get()
                            viewModelContentVisibleGet = viewModelContentVisible.get();
                        }
                }
                if ((dirtyFlags & 0x1a0L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.profileProgress
                            viewModelProfileProgress = viewModel.getProfileProgress();
                        }
                        updateRegistration(5, viewModelProfileProgress);


                        if (viewModelProfileProgress != null) {
                            // read viewModel.profileProgress.get()
                            viewModelProfileProgressGet = viewModelProfileProgress.get();
                        }
                    // read safeUnbox(viewModel.profileProgress.get())
                    viewModelProfileProgressSafeUnbox = androidx.databinding.ViewDataBinding.safeUnbox(viewModelProfileProgressGet);
                }
        }
        // the switch is only read for the tab row when tabTypeVisible is true
        if ((dirtyFlags & 0x400L) != 0) {

                // Example: if only tabTypeVisible is dirty (0x2) and it is now true, mask 0x188
                // does not match and the switch has not been read. This block supplies its value
                // and re-registers slot 3, the same slot used above.
                if (viewModel != null) {
                    // read viewModel.personalisedSwitch
                    viewModelPersonalisedSwitch = viewModel.getPersonalisedSwitch();
                }
                updateRegistration(3, viewModelPersonalisedSwitch);


                if (viewModelPersonalisedSwitch != null) {
                    // read viewModel.personalisedSwitch.get()
                    viewModelPersonalisedSwitchGet = viewModelPersonalisedSwitch.get();
                }
            // read safeUnbox(viewModel.personalisedSwitch.get())
            viewModelPersonalisedSwitchBooleanTrue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelPersonalisedSwitchGet);
        }

        if ((dirtyFlags & 0x18aL) != 0) {
                // read viewModel.tabTypeVisible.get() ? viewModel.personalisedSwitch.get() : false
                viewModelTabTypeVisibleViewModelPersonalisedSwitchBooleanFalse = ((viewModelTabTypeVisibleBooleanTrue) ? (viewModelPersonalisedSwitchBooleanTrue) : (false));
        }
        if ((dirtyFlags & 0x18aL) != 0) {

            // The tab row receives a primitive, so it is never given null, unlike the other
            // goneUnless calls.
            com.taltato.base.binding.BindingAdapter.goneUnless(this.mboundView6, viewModelTabTypeVisibleViewModelPersonalisedSwitchBooleanFalse);
        }
        // Listeners are attached only on a full rebind. A new handler needs no reattachment
        // because each callback looks up mEventHandler when clicked.
        if ((dirtyFlags & 0x100L) != 0) {

            com.taltato.base.binding.BindingAdapter.onClick(this.getStart, mCallback77);
            com.taltato.base.binding.BindingAdapter.onClick(this.personalisedSwitch, mCallback78);
            com.taltato.base.binding.BindingAdapter.onClick(this.rightButton, mCallback79);
        }
        if ((dirtyFlags & 0x181L) != 0) {

            // Receives the raw Boolean, which is null when there is no view model or no
            // startVisible field.
            com.taltato.base.binding.BindingAdapter.goneUnless(this.mboundView1, viewModelStartVisibleGet);
        }
        if ((dirtyFlags & 0x144L) != 0) {

            // Both buttons get the same configurationChanged value, with false as the middle
            // argument.
            com.taltato.base.binding.BindingAdapter.adjustNavigationBar(this.getStart, false, eventHandlerConfigurationChangedGet);
            com.taltato.base.binding.BindingAdapter.adjustNavigationBar(this.rightButton, false, eventHandlerConfigurationChangedGet);
        }
        if ((dirtyFlags & 0x188L) != 0) {

            // A null switch value shows as unchecked, while rlContent and rlProgressBg receive the
            // raw value, which may be null.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.personalisedSwitch, viewModelPersonalisedSwitchBooleanTrue);
            com.taltato.base.binding.BindingAdapter.goneUnless(this.rlContent, viewModelPersonalisedSwitchGet);
            com.taltato.base.binding.BindingAdapter.goneUnless(this.rlProgressBg, viewModelPersonalisedSwitchGet);
        }
        if ((dirtyFlags & 0x190L) != 0) {

            com.taltato.base.binding.BindingAdapter.goneUnless(this.mboundView3, viewModelContentVisibleGet);
        }
        if ((dirtyFlags & 0x1a0L) != 0) {

            // profileProgress drives the seek bar position. A null value arrives here as 0.
            androidx.databinding.adapters.SeekBarBindingAdapter.setProgress(this.seekBar, viewModelProfileProgressSafeUnbox);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId is the id given to each OnClickListener in the constructor; an id other than 1,
        // 2 or 3 does nothing.
        switch(sourceId) {
            // Id 1 comes from getStart. mEventHandler is read into a local once, so the null check
            // and the call use the same reference; with no handler set, the click is dropped.
            case 1: {
                // localize variables for thread safety
                // eventHandler != null
                boolean eventHandlerJavaLangObjectNull = false;
                // eventHandler.onClickGetStarted()
                com.taltato.ear.two.mimi.os.PersonalisedSoundActivity eventHandler = mEventHandler;



                eventHandlerJavaLangObjectNull = (eventHandler) != (null);
                if (eventHandlerJavaLangObjectNull) {




                    eventHandler.onClickGetStarted();
                }
                break;
            }
            // Id 2 comes from personalisedSwitch. The click is only forwarded; the checked state
            // shown is set from the view model in executeBindings.
            case 2: {
                // localize variables for thread safety
                // eventHandler != null
                boolean eventHandlerJavaLangObjectNull = false;
                // eventHandler.onClickChangeSwitch()
                com.taltato.ear.two.mimi.os.PersonalisedSoundActivity eventHandler = mEventHandler;



                eventHandlerJavaLangObjectNull = (eventHandler) != (null);
                if (eventHandlerJavaLangObjectNull) {




                    eventHandler.onClickChangeSwitch();
                }
                break;
            }
            // Id 3 comes from rightButton and goes to onClickViewProfile.
            case 3: {
                // localize variables for thread safety
                // eventHandler != null
                boolean eventHandlerJavaLangObjectNull = false;
                // eventHandler.onClickViewProfile()
                com.taltato.ear.two.mimi.os.PersonalisedSoundActivity eventHandler = mEventHandler;



                eventHandlerJavaLangObjectNull = (eventHandler) != (null);
                if (eventHandlerJavaLangObjectNull) {




                    eventHandler.onClickViewProfile();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.startVisible
        flag 1 (0x2L): viewModel.tabTypeVisible
        flag 2 (0x4L): eventHandler.configurationChanged
        flag 3 (0x8L): viewModel.personalisedSwitch
        flag 4 (0x10L): viewModel.contentVisible
        flag 5 (0x20L): viewModel.profileProgress
        flag 6 (0x40L): eventHandler
        flag 7 (0x80L): viewModel
        flag 8 (0x100L): null
        flag 9 (0x200L): viewModel.tabTypeVisible.get() ? viewModel.personalisedSwitch.get() : false
        flag 10 (0x400L): viewModel.tabTypeVisible.get() ? viewModel.personalisedSwitch.get() : false
    flag mapping end*/
}
