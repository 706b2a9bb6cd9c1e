/*
 * Connects the personalised-sound activity screen's views to a PersonalisedSoundViewModel and a
 * PersonalisedSoundActivity event handler. The constructor maps the inflated layout's views into
 * an array, keeps references to the bound ones, creates three click callbacks and marks everything
 * dirty. Setters and observable-field listeners OR bits into a shared mDirtyFlags word under a
 * lock. executeBindings later takes and clears that word, then re-reads and re-applies only the
 * values whose bits are set. Clicks come back through _internalCallbackOnClick, which forwards
 * them to the event handler when one is set.
 */
package com.taltato.ear.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.taltato.ear.BR;
import com.taltato.ear.R;
import com.taltato.ear.generated.callback.OnClickListener;

/**
 * Implementing OnClickListener.Listener lets the three click callbacks made in the constructor
 * report back to this binding with their numeric source ids.
 */
public class EarTwosPersonalisedSoundActivityBindingImpl extends EarTwosPersonalisedSoundActivityBinding implements com.taltato.ear.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps the layout ids of views with no binding expression to slots 10–21 of the bindings
        // array, so the constructor can hand them to the base class.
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
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView3;
    @NonNull
    private final com.taltato.base.wiget.RoundLinearLayout mboundView6;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback316;
    @Nullable
    private final android.view.View.OnClickListener mCallback315;
    @Nullable
    private final android.view.View.OnClickListener mCallback317;

    public EarTwosPersonalisedSoundActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 22 is the length of the bindings array. Slots 0–9 hold the views whose tags are cleared
        // in the constructor below, and slots 10–21 are filled through sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    private EarTwosPersonalisedSoundActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 6 is the number of observable fields this binding tracks. Their local ids 0–5 are the
        // ones passed to updateRegistration in executeBindings and switched on in onFieldChange.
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
        // Once mapBindings has located the views in slots 0–9 by their tags, those tags are
        // cleared.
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
        // Associates this binding with the root view, so a later lookup of the binding from that
        // view finds this object.
        setRootTag(root);
        // listeners
        mCallback316 = new OnClickListener(this, 2);
        mCallback315 = new OnClickListener(this, 1);
        mCallback317 = new OnClickListener(this, 3);
        // Runs last, so the first executeBindings starts with only the invalidate-all bit set,
        // which fills every view and attaches the click listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is an assignment, not an OR. Bit 0x100 is part of every mask tested in
                // executeBindings, so on its own it forces every value to be re-read and every
                // view to be rewritten, and narrower bits would add nothing.
                mDirtyFlags = 0x100L;
        }
        // requestRebind schedules executeBindings rather than running it immediately, so several
        // changes in a row are applied in one pass.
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
        // Returns false for any variable id other than eventHandler and viewModel, so callers can
        // tell the id is not used by this layout. A value of the wrong type for a known id fails
        // the cast with a ClassCastException.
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

    @Override
    public void setEventHandler(@Nullable com.taltato.ear.two.mimi.os.PersonalisedSoundActivity EventHandler) {
        this.mEventHandler = EventHandler;
        synchronized(this) {
            // Bit 0x40 appears only in mask 0x144. A new handler therefore re-reads its
            // ConfigurationChanged field and re-applies the navigation-bar adjustment without
            // touching any view-model values.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.eventHandler);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.taltato.ear.two.mimi.os.PersonalisedSoundViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x80 is in every view-model mask (0x181, 0x18a, 0x188, 0x190, 0x1a0). Swapping
            // the view model therefore re-reads all five of its fields and moves their listeners
            // to the new field objects.
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the id given to updateRegistration for that field, and each handler ORs
        // in the bit of the same number (id 3 gives 0x8). A true result tells the base class to
        // schedule a rebind. Ids outside 0–5 return false.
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
        // Only BR._all counts, because ObservableField reports a changed value with that id. Any
        // other property id leaves the flags untouched.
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
                    // Example: tabTypeVisible changes, so 0x2 is set. That bit matches mask 0x18a,
                    // so the combined visibility of mboundView6 is recomputed, but
                    // personalisedSwitch is not re-read through mask 0x188.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeEventHandlerConfigurationChanged(androidx.databinding.ObservableField<java.lang.Boolean> EventHandlerConfigurationChanged, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPersonalisedSwitch(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelPersonalisedSwitch, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelContentVisible(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelContentVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelProfileProgress(androidx.databinding.ObservableField<java.lang.Integer> ViewModelProfileProgress, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // Apart from the outer 0x1bb group, 0x20 matches only mask 0x1a0, so a
                    // progress change rewrites the seek bar alone.
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and zeroing the flags under the lock means a change that arrives while the
            // views are being written sets fresh bits and leads to another pass instead of being
            // lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The fields are copied to locals once, so the whole pass sees one handler and one view
        // model even if a setter runs meanwhile.
        com.taltato.ear.two.mimi.os.PersonalisedSoundActivity eventHandler = mEventHandler;
        com.taltato.ear.two.mimi.os.PersonalisedSoundViewModel viewModel = mViewModel;
        // These defaults (0, false, null) are what the views receive when the owning object or
        // field is null.
        int androidxDatabindingViewDataBindingSafeUnboxViewModelProfileProgressGet0 = 0;
        androidx.databinding.ObservableField<java.lang.Integer> viewModelProfileProgress = null;
        java.lang.Boolean eventHandlerConfigurationChangedGet0 = null;
        java.lang.Boolean viewModelContentVisibleGet = null;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelContentVisible = null;
        java.lang.Boolean viewModelStartVisibleGet = null;
        androidx.databinding.ObservableField<java.lang.Boolean> eventHandlerConfigurationChanged = null;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelTabTypeVisible = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelTabTypeVisibleGet = false;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelPersonalisedSwitchGet = false;
        java.lang.Boolean viewModelPersonalisedSwitchGet = null;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelPersonalisedSwitch = null;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelStartVisible = null;

        // 0x144 covers invalidate-all, a new eventHandler, or a change to its ConfigurationChanged
        // field.
        if ((dirtyFlags & 0x144L) != 0) {

                if (eventHandler != null) {
                    // read eventHandler.ConfigurationChanged
                    eventHandlerConfigurationChanged = eventHandler.getConfigurationChanged();
                }
                // This runs even when the handler is null, so a listener on a previous field
                // object is dropped rather than left attached.
                updateRegistration(2, eventHandlerConfigurationChanged);

            if (eventHandlerConfigurationChanged != null) {
                // read eventHandler.ConfigurationChanged.get()
                eventHandlerConfigurationChangedGet0 = eventHandlerConfigurationChanged.get();
            }
        }
        // 0x1bb groups invalidate-all, the view model and its five field bits. Each inner test
        // then narrows the work to one field.
        if ((dirtyFlags & 0x1bbL) != 0) {


                if ((dirtyFlags & 0x181L) != 0) {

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
                        updateRegistration(1, viewModelTabTypeVisible);

                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.tabTypeVisible.get())
                    androidxDatabindingViewDataBindingSafeUnboxViewModelTabTypeVisibleGet = androidx.databinding.ViewDataBinding.safeUnbox(viewModelTabTypeVisible != null ? viewModelTabTypeVisible.get() : null);
                    // The branch bit set here lives only in this pass's local copy of the flags.
                    // 0x400 makes the block after this one fetch personalisedSwitch, which the
                    // ternary further down needs only when tabTypeVisible is true. Example:
                    // tabTypeVisible alone becomes true, so dirtyFlags is 0x2. Mask 0x188 misses,
                    // 0x400 is set, and the switch value is read in that later block.
                    if(androidxDatabindingViewDataBindingSafeUnboxViewModelTabTypeVisibleGet) {
                        dirtyFlags |= 0x400L;
                    }
                    else {
                        dirtyFlags |= 0x200L;
                    }
                }
                // Mask 0x188 also fires when the switch field itself changed, because the checked
                // state and the rlContent and rlProgressBg visibility depend on it whatever the
                // tab visibility.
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
                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.personalisedSwitch.get())
                    androidxDatabindingViewDataBindingSafeUnboxViewModelPersonalisedSwitchGet = androidx.databinding.ViewDataBinding.safeUnbox(viewModelPersonalisedSwitchGet);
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

                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.profileProgress.get())
                    androidxDatabindingViewDataBindingSafeUnboxViewModelProfileProgressGet0 = androidx.databinding.ViewDataBinding.safeUnbox(viewModelProfileProgress != null ? viewModelProfileProgress.get() : null);
                }
        }
        // the switch state is also needed when tabTypeVisible is true
        if ((dirtyFlags & 0x400L) != 0) {

                if (viewModel != null) {
                    // read viewModel.personalisedSwitch
                    viewModelPersonalisedSwitch = viewModel.getPersonalisedSwitch();
                }
                // When the 0x188 block already registered the same field object, registering id 3
                // again leaves the existing listener in place.
                updateRegistration(3, viewModelPersonalisedSwitch);

            if (viewModelPersonalisedSwitch != null) {
                // read viewModel.personalisedSwitch.get()
                viewModelPersonalisedSwitchGet = viewModelPersonalisedSwitch.get();
            }
            // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.personalisedSwitch.get())
            androidxDatabindingViewDataBindingSafeUnboxViewModelPersonalisedSwitchGet = androidx.databinding.ViewDataBinding.safeUnbox(viewModelPersonalisedSwitchGet);
        }

        boolean viewModelPersonalisedSwitchGetViewModelTabTypeVisibleGet0 = false;
        if (((dirtyFlags & 0x18aL) != 0)) {
            // mboundView6 is shown only when tabTypeVisible and personalisedSwitch are both true.
            // If tabTypeVisible is false, the switch value is not consulted: tab false and switch
            // true give false.
            viewModelPersonalisedSwitchGetViewModelTabTypeVisibleGet0 = androidxDatabindingViewDataBindingSafeUnboxViewModelTabTypeVisibleGet ? androidxDatabindingViewDataBindingSafeUnboxViewModelPersonalisedSwitchGet : false;
        }
        // Click listeners are attached only on invalidate-all, that is, on the first pass after
        // construction or after invalidateAll. The callback objects never change, so other passes
        // skip this step.
        if ((dirtyFlags & 0x100L) != 0) {

            com.taltato.base.binding.BindingAdapter.onClick(this.getStart, mCallback315);
            com.taltato.base.binding.BindingAdapter.onClick(this.personalisedSwitch, mCallback316);
            com.taltato.base.binding.BindingAdapter.onClick(this.rightButton, mCallback317);
        }
        if ((dirtyFlags & 0x144L) != 0) {

            // Both buttons receive the same ConfigurationChanged value. It stays null when there
            // is no handler or the handler returns no field.
            com.taltato.base.binding.BindingAdapter.adjustNavigationBar(this.getStart, false, eventHandlerConfigurationChangedGet0);
            com.taltato.base.binding.BindingAdapter.adjustNavigationBar(this.rightButton, false, eventHandlerConfigurationChangedGet0);
        }
        if ((dirtyFlags & 0x181L) != 0) {

            com.taltato.base.binding.BindingAdapter.goneUnless(this.mboundView1, viewModelStartVisibleGet);
        }
        if ((dirtyFlags & 0x190L) != 0) {

            com.taltato.base.binding.BindingAdapter.goneUnless(this.mboundView3, viewModelContentVisibleGet);
        }
        if ((dirtyFlags & 0x18aL) != 0) {

            com.taltato.base.binding.BindingAdapter.goneUnless(this.mboundView6, viewModelPersonalisedSwitchGetViewModelTabTypeVisibleGet0);
        }
        if ((dirtyFlags & 0x188L) != 0) {

            // setChecked receives the unboxed value (null becomes false), while rlContent and
            // rlProgressBg receive the raw Boolean, which can be null.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.personalisedSwitch, androidxDatabindingViewDataBindingSafeUnboxViewModelPersonalisedSwitchGet);
            com.taltato.base.binding.BindingAdapter.goneUnless(this.rlContent, viewModelPersonalisedSwitchGet);
            com.taltato.base.binding.BindingAdapter.goneUnless(this.rlProgressBg, viewModelPersonalisedSwitchGet);
        }
        if ((dirtyFlags & 0x1a0L) != 0) {

            // Rewritten only for invalidate-all, a new view model or a profileProgress change.
            // Example: the field holds 40, so the seek bar is set to 40.
            androidx.databinding.adapters.SeekBarBindingAdapter.setProgress(this.seekBar, androidxDatabindingViewDataBindingSafeUnboxViewModelProfileProgressGet0);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId is the id given to each OnClickListener in the constructor. Any other id does
        // nothing.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                com.taltato.ear.two.mimi.os.PersonalisedSoundActivity eventHandler = mEventHandler;
                // eventHandler != null
                boolean eventHandlerJavaLangObjectNull = false;



                // A click before setEventHandler is called, or after the handler is set to null,
                // is ignored.
                eventHandlerJavaLangObjectNull = (eventHandler) != (null);
                if (eventHandlerJavaLangObjectNull) {




                    eventHandler.onClickGetStarted();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                com.taltato.ear.two.mimi.os.PersonalisedSoundActivity eventHandler = mEventHandler;
                // eventHandler != null
                boolean eventHandlerJavaLangObjectNull = false;



                eventHandlerJavaLangObjectNull = (eventHandler) != (null);
                if (eventHandlerJavaLangObjectNull) {




                    eventHandler.onClickChangeSwitch();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                com.taltato.ear.two.mimi.os.PersonalisedSoundActivity eventHandler = mEventHandler;
                // eventHandler != null
                boolean eventHandlerJavaLangObjectNull = false;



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
        flag 2 (0x4L): eventHandler.ConfigurationChanged
        flag 3 (0x8L): viewModel.personalisedSwitch
        flag 4 (0x10L): viewModel.contentVisible
        flag 5 (0x20L): viewModel.profileProgress
        flag 6 (0x40L): eventHandler
        flag 7 (0x80L): viewModel
        flag 8 (0x100L): invalidate all
        flag 9 (0x200L): viewModel.tabTypeVisible.get() is false
        flag 10 (0x400L): viewModel.tabTypeVisible.get() is true
    flag mapping end*/
}
