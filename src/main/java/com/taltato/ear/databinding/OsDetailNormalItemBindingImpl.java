/*
 * Binds a NormalItemViewModel's eight observable fields to a row made of a LinearLayout root and
 * three TextViews, and sends clicks on the root to a BluetoothDetailsFragment. The setters and the
 * field-change callbacks store their values and set bits in mDirtyFlags under the object lock,
 * then ask for a rebind. executeBindings later takes and clears those bits. It re-reads only the
 * fields whose own bit, the viewModel bit or the full-refresh bit is set, moves the listeners onto
 * those fields and pushes the values to the views. The event handler is never pushed to a view;
 * the click callback reads it when a click arrives.
 */
package com.taltato.ear.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.taltato.ear.BR;

/**
 * It is the listener given to the OnClickListener built in the constructor. Clicks reach
 * _internalCallbackOnClick, which ignores the source id because only one callback, id 1, exists.
 * The superclass supplies rightIcon, summary, title, mViewModel and mEventHandler.
 */
public class OsDetailNormalItemBindingImpl extends OsDetailNormalItemBinding implements com.taltato.ear.generated.callback.OnClickListener.Listener {

    /**
     * Both tables are null because the layout has no included layouts and no views found by id
     * alone, so mapBindings locates all four views through their binding tags.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // listeners
    private final android.view.View.OnClickListener mCallback18;

    /**
     * Maps the views under root into a four-slot array. Index 0 is the root LinearLayout, 1 is
     * title, 2 is summary and 3 is rightIcon, as the casts below show.
     */
    public OsDetailNormalItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private OsDetailNormalItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count 8 matches observable slots 0 to 7, which are used by onFieldChange
        // and updateRegistration. The views are passed in the superclass order rightIcon, summary,
        // title, taken from indices 3, 2, 1.
        super(bindingComponent, root, 8
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The tags only served to find the views during mapBindings, so they are cleared once the
        // views are held in fields.
        this.mboundView0.setTag(null);
        this.rightIcon.setTag(null);
        this.summary.setTag(null);
        this.title.setTag(null);
        // Marks root as belonging to this binding, so the binding can be found again from the
        // view.
        setRootTag(root);
        // listeners
        mCallback18 = new com.taltato.ear.generated.callback.OnClickListener(this, 1);
        // Schedules the first pass with only the full-refresh bit 0x400. Every field mask in
        // executeBindings includes that bit, so all fields are read and the font adapter runs
        // once.
        invalidateAll();
    }

    /**
     * Assigns the flags rather than OR-ing them in. Bit 0x400 alone already selects every block in
     * executeBindings, so any pending per-field bits would add nothing.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x400L;
        }
        requestRebind();
    }

    /**
     * Any set bit counts as pending, including 0x100 from setEventHandler, even though
     * executeBindings never acts on that bit.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Dispatches on the BR id and returns false for any other id, so a caller can tell the
     * variable is not part of this layout. A value of the wrong type throws ClassCastException at
     * the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.eventHandler == variableId) {
            setEventHandler((com.taltato.os.device.bluetooth.BluetoothDetailsFragment) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((com.taltato.os.device.bluetooth.adapter.NormalItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x100 appears in no mask in executeBindings, so no view changes. The new handler takes
     * effect at the next click, because _internalCallbackOnClick reads mEventHandler at that
     * moment.
     */
    public void setEventHandler(@Nullable com.taltato.os.device.bluetooth.BluetoothDetailsFragment EventHandler) {
        this.mEventHandler = EventHandler;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(BR.eventHandler);
        super.requestRebind();
    }
    /**
     * Bit 0x200 is in every field mask, 0x601 through 0x680. A new view model therefore makes all
     * eight fields be re-read and their listeners move to the new model's fields. The 0x400-only
     * font step is skipped.
     */
    public void setViewModel(@Nullable com.taltato.os.device.bluetooth.adapter.NormalItemViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    /**
     * Called when an observed field changes. Slot numbers 0 to 7 match the updateRegistration
     * calls and flag bits 0x1 to 0x80, so slot 4, for example, is the title and bit 0x10. Any
     * other slot returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelClickAble((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelVisible((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModelCountVisible((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeViewModelCountText((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeViewModelTitle((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeViewModelSummary((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 6 :
                return onChangeViewModelSummaryVisible((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 7 :
                return onChangeViewModelEnable((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    /**
     * Reacts only to whole-object notifications (BR._all); any other fieldId leaves the flags
     * alone and returns false. The seven handlers below follow the same pattern, each with its own
     * bit.
     */
    private boolean onChangeViewModelClickAble(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelClickAble, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelVisible(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCountVisible(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelCountVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCountText(androidx.databinding.ObservableField<java.lang.String> ViewModelCountText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTitle(androidx.databinding.ObservableField<java.lang.String> ViewModelTitle, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSummary(androidx.databinding.ObservableField<java.lang.String> ViewModelSummary, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSummaryVisible(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelSummaryVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelEnable(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelEnable, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    /**
     * Copies and clears the flags under the lock. A change that arrives during the pass then sets
     * fresh bits for the next pass instead of being lost.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults stay when viewModel is null: texts and boxed visibility values stay null,
        // while enable and clickAble stay false.
        boolean viewModelEnableGet = false;
        java.lang.Boolean viewModelCountVisibleGet = null;
        java.lang.String viewModelTitleGet = null;
        com.taltato.os.device.bluetooth.BluetoothDetailsFragment eventHandler = mEventHandler;
        java.lang.String viewModelSummaryGet = null;
        boolean viewModelClickAbleGet = false;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelVisible = null;
        java.lang.Boolean viewModelSummaryVisibleGet = null;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelSummaryVisible = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelSummary = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelTitle = null;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelClickAble = null;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelCountVisible = null;
        com.taltato.os.device.bluetooth.adapter.NormalItemViewModel viewModel1 = mViewModel;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelEnable = null;
        java.lang.String viewModelCountTextGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelCountText = null;
        java.lang.Boolean viewModelVisibleGet = null;

        // Mask 0x6ff covers the eight field bits plus the viewModel and full-refresh bits, so a
        // change to eventHandler alone (0x100) skips every read. For example, after a title
        // notification the flags are 0x10. Only 0x10 & 0x610 is nonzero, so only the title is
        // re-read and only title's setText runs below.
        if ((dirtyFlags & 0x6ffL) != 0) {


            if ((dirtyFlags & 0x601L) != 0) {

                    if (viewModel1 != null) {
                        // read viewModel.clickAble
                        viewModelClickAble = viewModel1.getClickAble();
                    }
                    // Moves slot 0's listener to the current field; when the field is null, the
                    // previous listener is dropped and nothing new is observed.
                    updateRegistration(0, viewModelClickAble);


                    // safeUnbox turns a null Boolean into false, so a missing value makes the root
                    // unclickable instead of throwing.
                    if (viewModelClickAble != null) {
                        // read viewModel.clickAble.get()
                        viewModelClickAbleGet = ViewDataBinding.safeUnbox(viewModelClickAble.get());
                    }
            }
            if ((dirtyFlags & 0x602L) != 0) {

                    if (viewModel1 != null) {
                        // read viewModel.visible
                        viewModelVisible = viewModel1.getVisible();
                    }
                    updateRegistration(1, viewModelVisible);


                    // Kept boxed, so a null value reaches goneUnless unchanged.
                    if (viewModelVisible != null) {
                        // read viewModel.visible.get()
                        viewModelVisibleGet = viewModelVisible.get();
                    }
            }
            if ((dirtyFlags & 0x604L) != 0) {

                    if (viewModel1 != null) {
                        // read viewModel.countVisible
                        viewModelCountVisible = viewModel1.getCountVisible();
                    }
                    updateRegistration(2, viewModelCountVisible);


                    if (viewModelCountVisible != null) {
                        // read viewModel.countVisible.get()
                        viewModelCountVisibleGet = viewModelCountVisible.get();
                    }
            }
            if ((dirtyFlags & 0x608L) != 0) {

                    if (viewModel1 != null) {
                        // read viewModel.countText
                        viewModelCountText = viewModel1.getCountText();
                    }
                    updateRegistration(3, viewModelCountText);


                    if (viewModelCountText != null) {
                        // read viewModel.countText.get()
                        viewModelCountTextGet = viewModelCountText.get();
                    }
            }
            if ((dirtyFlags & 0x610L) != 0) {

                    if (viewModel1 != null) {
                        // read viewModel.title
                        viewModelTitle = viewModel1.getTitle();
                    }
                    updateRegistration(4, viewModelTitle);


                    if (viewModelTitle != null) {
                        // read viewModel.title.get()
                        viewModelTitleGet = viewModelTitle.get();
                    }
            }
            if ((dirtyFlags & 0x620L) != 0) {

                    if (viewModel1 != null) {
                        // read viewModel.summary
                        viewModelSummary = viewModel1.getSummary();
                    }
                    updateRegistration(5, viewModelSummary);


                    if (viewModelSummary != null) {
                        // read viewModel.summary.get()
                        viewModelSummaryGet = viewModelSummary.get();
                    }
            }
            if ((dirtyFlags & 0x640L) != 0) {

                    if (viewModel1 != null) {
                        // read viewModel.summaryVisible
                        viewModelSummaryVisible = viewModel1.getSummaryVisible();
                    }
                    updateRegistration(6, viewModelSummaryVisible);


                    if (viewModelSummaryVisible != null) {
                        // read viewModel.summaryVisible.get()
                        viewModelSummaryVisibleGet = viewModelSummaryVisible.get();
                    }
            }
            if ((dirtyFlags & 0x680L) != 0) {

                    if (viewModel1 != null) {
                        // read viewModel.enable
                        viewModelEnable = viewModel1.getEnable();
                    }
                    updateRegistration(7, viewModelEnable);



                // safeUnbox yields false for null, so an unset enable value disables the row's
                // views.
                if (viewModelEnable != null) {
                    // read viewModel.enable.get()
                    viewModelEnableGet = ViewDataBinding.safeUnbox(viewModelEnable.get());
                }
            }
        }
        // The enable state goes to the root and both text views, but never to rightIcon.
        if ((dirtyFlags & 0x680L) != 0) {

            this.mboundView0.setEnabled(viewModelEnableGet);
            this.summary.setEnabled(viewModelEnableGet);
            this.title.setEnabled(viewModelEnableGet);
        }
        if ((dirtyFlags & 0x602L) != 0) {

            // Receives the boxed value, which may be null when the view model or its field is
            // absent.
            com.taltato.base.binding.BindingAdapter.goneUnless(this.mboundView0, viewModelVisibleGet);
        }
        if ((dirtyFlags & 0x601L) != 0) {

            // The androidx adapter attaches the listener and then sets clickable to the given
            // value. With clickAble false, the listener stays attached but the root is not
            // clickable.
            androidx.databinding.adapters.ViewBindingAdapter.setOnClick(this.mboundView0, mCallback18, viewModelClickAbleGet);
        }
        if ((dirtyFlags & 0x608L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.rightIcon, viewModelCountTextGet);
        }
        if ((dirtyFlags & 0x604L) != 0) {

            com.taltato.base.binding.BindingAdapter.goneUnless(this.rightIcon, viewModelCountVisibleGet);
        }
        if ((dirtyFlags & 0x400L) != 0) {

            // Its arguments are constants, so it runs only on a full refresh: the first pass or a
            // pass after invalidateAll.
            com.taltato.base.binding.BindingAdapter.ndotFont55Normal(this.rightIcon, true, true);
        }
        if ((dirtyFlags & 0x620L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.summary, viewModelSummaryGet);
        }
        if ((dirtyFlags & 0x640L) != 0) {

            com.taltato.base.binding.BindingAdapter.goneUnless(this.summary, viewModelSummaryVisibleGet);
        }
        if ((dirtyFlags & 0x610L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, viewModelTitleGet);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        com.taltato.os.device.bluetooth.adapter.NormalItemViewModel viewModel = mViewModel;
        // eventHandler != null
        boolean eventHandlerJavaLangObjectNull = false;
        // eventHandler
        com.taltato.os.device.bluetooth.BluetoothDetailsFragment eventHandler = mEventHandler;



        // A click with no handler set is ignored. The view model is passed as read, even if it is
        // null.
        eventHandlerJavaLangObjectNull = (eventHandler) != (null);
        if (eventHandlerJavaLangObjectNull) {



            eventHandler.onClickNormalItem(callbackArg_0, viewModel);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.clickAble
        flag 1 (0x2L): viewModel.visible
        flag 2 (0x4L): viewModel.countVisible
        flag 3 (0x8L): viewModel.countText
        flag 4 (0x10L): viewModel.title
        flag 5 (0x20L): viewModel.summary
        flag 6 (0x40L): viewModel.summaryVisible
        flag 7 (0x80L): viewModel.enable
        flag 8 (0x100L): eventHandler
        flag 9 (0x200L): viewModel
        flag 10 (0x400L): null
    flag mapping end*/
}
