/*
 * Binds the personalised-sound dialog layout to a PersonalisedSoundViewModel and a
 * PersonalisedSoundDialog click handler. The variable setters and the observable-field callbacks
 * only set bits in mDirtyFlags and request a rebind. executeBindings later takes a snapshot of
 * those bits and re-reads only the view-model fields whose bits are set. It then pushes the values
 * into the progress label, the switch, the seek bar, the three option views and the visibility of
 * two containers. The one click listener forwards to whichever handler is current at the moment of
 * the click.
 */
package com.taltato.ear.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.taltato.ear.BR;
import com.taltato.ear.R;

/**
 * Implementing Listener lets the OnClickListener created with id 1 call back into
 * _internalCallbackOnClick.
 */
public class EarTwosPersonalisedSoundDialogBindingImpl extends EarTwosPersonalisedSoundDialogBinding implements com.taltato.ear.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // These views have no binding expressions, so mapBindings finds them by view id and puts
        // them in slots 10 to 14 of the bindings array.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_title, 10);
        sViewsWithIds.put(R.id.tab_personal, 11);
        sViewsWithIds.put(R.id.rl_progress_bg, 12);
        sViewsWithIds.put(R.id.tv_min, 13);
        sViewsWithIds.put(R.id.tv_max, 14);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Container in slot 3 whose visibility depends on tabTypeVisible and personalisedSwitch
     * together.
     */
    @NonNull
    private final com.taltato.base.wiget.RoundLinearLayout mboundView3;
    /**
     * Created once in the constructor and attached to yourProfile only during a full rebind.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback93;
    // dirty flag
    private long mDirtyFlags = -1L;

    public EarTwosPersonalisedSoundDialogBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 15 is the size of the bindings array: slots 0 to 9 hold views found by binding tags, and
        // slots 10 to 14 hold the views listed in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private EarTwosPersonalisedSoundDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 5 is the number of observable fields this binding may register, matching local ids 0 to
        // 4 in onFieldChange. Each cast must match its slot, e.g. bindings[7] becomes labelLarge
        // and bindings[1] becomes personalisedSwitch.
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
        // The tags on the slot 0 to 9 views were only needed to locate them in mapBindings, so
        // they are cleared once the fields hold the views. Views found by id keep their tags
        // untouched.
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
        // Tags the root with this binding so DataBindingUtil can find the binding again from the
        // root view.
        setRootTag(root);
        // listeners
        mCallback93 = new com.taltato.ear.generated.callback.OnClickListener(this, 1);
        // Must run after every view field and the callback are assigned, because the first
        // executeBindings touches all of them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x80 marks a full rebind. It is part of every branch mask in executeBindings,
                // and it is the only bit that attaches the yourProfile listener. Plain assignment
                // drops other pending bits, and no update is lost because 0x80 already selects
                // every block those bits would.
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including 0x20 from setEventHandler alone, even
            // though that bit updates no view.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Unknown ids return false so the caller learns the variable is not part of this layout.
        // An object of the wrong type for a known id fails the cast with ClassCastException.
        boolean variableSet = true;
        if (BR.eventHandler == variableId) {
            setEventHandler((com.taltato.ear.twos.equalizer.PersonalisedSoundDialog) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((com.taltato.ear.two.mimi.os.PersonalisedSoundViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setEventHandler(@Nullable com.taltato.ear.twos.equalizer.PersonalisedSoundDialog EventHandler) {
        this.mEventHandler = EventHandler;
        synchronized(this) {
            // 0x20 appears in no mask in executeBindings, so a new handler changes no view. Clicks
            // still reach it because the callback reads mEventHandler each time.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.eventHandler);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.taltato.ear.two.mimi.os.PersonalisedSoundViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x40 is in every view-model mask, so a new view model causes all five fields to be
            // re-read and their registrations to move from the old model's fields to the new ones.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local ids match the updateRegistration calls in executeBindings: 0 progress text, 1
        // tab visibility, 2 switch, 3 selected type, 4 progress. Returning true asks for a rebind,
        // and unknown ids return false.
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
    private boolean onChangeViewModelProfileProgressText(androidx.databinding.ObservableField<java.lang.String> ViewModelProfileProgressText, int fieldId) {
        // Only whole-value changes reported as BR._all, as ObservableField.set reports them, mark
        // the field dirty. Any other field id is ignored and returns false. The four handlers
        // below follow the same rule with their own bits.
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

    /**
     * Bit map: 0x1 to 0x10 are the five observed fields in local-id order, 0x20 is eventHandler,
     * 0x40 is viewModel and 0x80 is a full rebind. 0x100 and 0x200 exist only inside this method
     * and record which side of the tabTypeVisible ternary applies.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Copying and clearing the bits under the lock means a change that arrives while views
            // are being updated sets fresh bits and schedules another pass instead of being lost.
            mDirtyFlags = 0;
        }
        boolean isTypeRicher = false;
        boolean isTypeSofter = false;
        java.lang.String viewModelProfileProgressTextGet = null;
        int viewModelProfileProgressInt = 0;
        java.lang.Integer viewModelProfileProgressGet = null;
        java.lang.Boolean viewModelPersonalisedSwitchGet = null;
        boolean isTypeRecommend = false;
        java.lang.Integer viewModelTypeItemSelectedGet = null;
        java.lang.Boolean viewModelTabTypeVisibleGet1 = null;
        com.taltato.ear.twos.equalizer.PersonalisedSoundDialog eventHandler = mEventHandler;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelPersonalisedSwitch = null;
        boolean viewModelPersonalisedSwitchBoolean = false;
        boolean dialogLayoutVisibilityShowTabLayout = false;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelTabTypeVisible = null;
        int viewModelTypeItemSelectedInt = 0;
        androidx.databinding.ObservableField<java.lang.String> viewModelProfileProgressText = null;
        boolean viewModelTabTypeVisibleBoolean = false;
        androidx.databinding.ObservableField<java.lang.Integer> viewModelTypeItemSelected = null;
        androidx.databinding.ObservableField<java.lang.Integer> viewModelProfileProgress = null;
        com.taltato.ear.two.mimi.os.PersonalisedSoundViewModel viewModel = mViewModel;

        // 0xdf covers every bit up to 0x80 except 0x20, so a handler-only change skips all
        // view-model reads.
        if ((dirtyFlags & 0xdfL) != 0) {

            // With a null viewModel the field stays null. updateRegistration with null then drops
            // any listener previously held under id 0, and the label receives null text.
            if ((dirtyFlags & 0xc1L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.profileProgressText
                        viewModelProfileProgressText = viewModel.getProfileProgressText();
                    }
                    updateRegistration(0, viewModelProfileProgressText);


                    if (viewModelProfileProgressText != null) {
                        // read viewModel.profileProgressText.get()
                        viewModelProfileProgressTextGet = viewModelProfileProgressText.get();
                    }
            }
            // This mask includes the switch bit 0x4 as well as 0x2 because both values feed the
            // visibility ternary computed below.
            if ((dirtyFlags & 0xc6L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.tabTypeVisible
                        viewModelTabTypeVisible = viewModel.getTabTypeVisible();
                    }
                    updateRegistration(1, viewModelTabTypeVisible);


                    if (viewModelTabTypeVisible != null) {
                        // read viewModel.tabTypeVisible.get()
                        viewModelTabTypeVisibleGet1 = viewModelTabTypeVisible.get();
                    }


                    // read safeUnbox(viewModel.tabTypeVisible.get())
                    viewModelTabTypeVisibleBoolean = androidx.databinding.ViewDataBinding.safeUnbox(viewModelTabTypeVisibleGet1);
                // Records which ternary operand is needed. True sets 0x200 so the switch is read
                // below. False sets 0x100, and the result is false without consulting the switch.
                if((dirtyFlags & 0xc6L) != 0) {
                    if(viewModelTabTypeVisibleBoolean) {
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


                    // read safeUnbox(viewModel.personalisedSwitch.get())
                    viewModelPersonalisedSwitchBoolean = androidx.databinding.ViewDataBinding.safeUnbox(viewModelPersonalisedSwitchGet);
            }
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


                    // read safeUnbox(viewModel.typeItemSelected.get())
                    viewModelTypeItemSelectedInt = androidx.databinding.ViewDataBinding.safeUnbox(viewModelTypeItemSelectedGet);


                    // read (safeUnbox(viewModel.typeItemSelected.get()) == 1)
                    isTypeRecommend = (viewModelTypeItemSelectedInt) == (1);


                    // read (safeUnbox(viewModel.typeItemSelected.get()) == 0)
                    isTypeSofter = (viewModelTypeItemSelectedInt) == (0);


                    // read (safeUnbox(viewModel.typeItemSelected.get()) == 2)
                    isTypeRicher = (viewModelTypeItemSelectedInt) == (2);
            }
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


                    // read safeUnbox(viewModel.profileProgress.get())
                    viewModelProfileProgressInt = androidx.databinding.ViewDataBinding.safeUnbox(viewModelProfileProgressGet);
            }
        }
        // Runs whenever tab visibility is true, so the switch value is ready for the ternary even
        // when only bit 0x2 was dirty and the 0xc4 block was skipped. When both blocks run, this
        // repeats the same registration and read.
        if ((dirtyFlags & 0x200L) != 0) {
            if(viewModel != null) {
                // read viewModel.personalisedSwitch
                viewModelPersonalisedSwitch = viewModel.getPersonalisedSwitch();
            }
            updateRegistration(2, viewModelPersonalisedSwitch);


            if (viewModelPersonalisedSwitch != null) {
                // read viewModel.personalisedSwitch.get()
                viewModelPersonalisedSwitchGet = viewModelPersonalisedSwitch.get();
            }


            // read safeUnbox(viewModel.personalisedSwitch.get())
            viewModelPersonalisedSwitchBoolean = androidx.databinding.ViewDataBinding.safeUnbox(viewModelPersonalisedSwitchGet);
        }

        // For example, tabTypeVisible true with the switch true gives true. tabTypeVisible false
        // gives false whatever the switch holds.
        if ((dirtyFlags & 0xc6L) != 0) {
                // read tabTypeVisible ? personalisedSwitch : false
                dialogLayoutVisibilityShowTabLayout = ((viewModelTabTypeVisibleBoolean) ? (viewModelPersonalisedSwitchBoolean) : (false));
        }
        if ((dirtyFlags & 0xc1L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.labelLarge, viewModelProfileProgressTextGet);
        }
        if ((dirtyFlags & 0xc6L) != 0) {

            com.taltato.base.binding.BindingAdapter.goneUnless(this.mboundView3, dialogLayoutVisibilityShowTabLayout);
        }
        if ((dirtyFlags & 0xc4L) != 0) {

            // setChecked receives the unboxed value, where null becomes false. goneUnless for
            // rlContent receives the raw Boolean, which may be null.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.personalisedSwitch, viewModelPersonalisedSwitchBoolean);
            com.taltato.base.binding.BindingAdapter.goneUnless(this.rlContent, viewModelPersonalisedSwitchGet);
        }
        if ((dirtyFlags & 0xd0L) != 0) {

            androidx.databinding.adapters.SeekBarBindingAdapter.setProgress(this.seekBar, viewModelProfileProgressInt);
        }
        if ((dirtyFlags & 0xc8L) != 0) {

            // When typeItemSelected is 0, 1 or 2, exactly one of the three views gets true. For
            // any other value all three get false.
            com.taltato.base.binding.BindingAdapter.viewSelected(this.tvRecommend, isTypeRecommend);
            com.taltato.base.binding.BindingAdapter.viewSelected(this.tvRicher, isTypeRicher);
            com.taltato.base.binding.BindingAdapter.viewSelected(this.tvSofter, isTypeSofter);
        }
        if ((dirtyFlags & 0x80L) != 0) {

            // The listener never changes, so it is attached only on a full rebind. The handler
            // itself is looked up at click time.
            com.taltato.base.binding.BindingAdapter.onClick(this.yourProfile, mCallback93);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // eventHandler
        com.taltato.ear.twos.equalizer.PersonalisedSoundDialog eventHandler = mEventHandler;
        // eventHandler != null
        boolean eventHandlerJavaLangObjectNull = false;



        // sourceId is not checked because only listener id 1 exists here. With no handler set, the
        // click does nothing.
        eventHandlerJavaLangObjectNull = (eventHandler) != (null);
        if (eventHandlerJavaLangObjectNull) {



            eventHandler.onClickViewProfile();
        }
    }
}
