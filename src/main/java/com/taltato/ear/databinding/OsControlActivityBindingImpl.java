/*
 * Binds an activity layout's three text views and one container to an observable view model, and
 * sends their clicks to an event handler. Setters and field-change callbacks set bits in a shared
 * dirty mask while holding the object's lock. executeBindings takes and clears that mask, then
 * re-reads only the view-model fields whose bits (or the view-model or full-refresh bits) are set.
 * It re-registers observers on those fields and writes text, selection and visibility to the
 * views. Clicks arrive through three numbered callbacks and go, with the current view model, to
 * the matching handler method.
 */
package com.taltato.ear.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.taltato.base.binding.BindingAdapter;
import com.taltato.ear.BR;
import com.taltato.ear.R;

public class OsControlActivityBindingImpl extends OsControlActivityBinding implements com.taltato.ear.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The RecyclerView has an id but no bound expression, so it is listed here for mapBindings
        // to find and put in slot 5, which the constructor reads.
        sViewsWithIds.put(R.id.rv_control, 5);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * This container's visibility follows tabSelectVisible; mboundView0 is the root layout and
     * gets no expression.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    // listeners
    private final android.view.View.OnClickListener mCallback132;
    /**
     * mCallback131, mCallback132 and mCallback133 are built with source ids 1, 2 and 3, which
     * _internalCallbackOnClick maps to the left, right and case handlers.
     */
    private final android.view.View.OnClickListener mCallback133;
    private final android.view.View.OnClickListener mCallback131;

    public OsControlActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: index 0 root, 1 container, 2–4 the three text views, 5 the RecyclerView from
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private OsControlActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 8 is the number of observable local fields, matching slots 0–7 used by
        // updateRegistration and onFieldChange; the casts take slot 4 as case, 2 as left, 3 as
        // right and 5 as the list.
        super(bindingComponent, root, 8
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            );
        // Each view's tag is cleared once it has been looked up, and only the root keeps a tag,
        // through setRootTag.
        this.caseBuds.setTag(null);
        this.leftBuds.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.rightBuds.setTag(null);
        setRootTag(root);
        // listeners
        mCallback132 = new com.taltato.ear.generated.callback.OnClickListener(this, 2);
        mCallback133 = new com.taltato.ear.generated.callback.OnClickListener(this, 3);
        mCallback131 = new com.taltato.ear.generated.callback.OnClickListener(this, 1);
        // This replaces the all-ones initial mask with the single full-refresh bit.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 10 is set, yet it forces a full refresh because every mask tested in
                // executeBindings includes 0x400. For example, 0x400 & 0x601 = 0x400, so all eight
                // fields are read and the click listeners are attached.
                mDirtyFlags = 0x400L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Only this binding's own mask is checked; sIncludes is null, so there are no child
            // bindings to ask.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // An unknown id returns false and leaves state untouched; a known id with an object of the
        // wrong type fails the cast with ClassCastException.
        if (BR.eventHandler == variableId) {
            setEventHandler((com.taltato.earbase.os.control.OsControlActivity) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((com.taltato.earbase.os.control.OsControlViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setEventHandler(@Nullable com.taltato.earbase.os.control.OsControlActivity EventHandler) {
        mEventHandler = EventHandler;
        synchronized(this) {
            // Bit 8 is part of no mask in executeBindings, so a new handler changes no view. The
            // handler is read fresh at click time instead.
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(BR.eventHandler);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.taltato.earbase.os.control.OsControlViewModel ViewModel) {
        mViewModel = ViewModel;
        synchronized(this) {
            // Bit 9 is in every per-field mask (0x601 to 0x680), so replacing or clearing the view
            // model re-reads all eight fields and moves observer registrations to the new model's
            // fields.
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration in executeBindings; caseBuds is
        // registered at 6, so its change lands in case 6 and sets 0x40. Unknown slots return false
        // and cause no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelLeftBuds((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelTabSelectVisible((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModelCaseVisible((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeViewModelCaseSelected((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onChangeViewModelRightSelected((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 5 :
                return onChangeViewModelRightBuds((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 6 :
                return onChangeViewModelCaseBuds((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 7 :
                return onChangeViewModelLeftSelected((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelLeftBuds(androidx.databinding.ObservableField<java.lang.String> ViewModelLeftBuds, int fieldId) {
        // ObservableField notifies with BR._all when its value is set, so only that id marks the
        // field dirty and returns true to ask for a rebind; any other id returns false.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTabSelectVisible(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelTabSelectVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCaseVisible(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelCaseVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCaseSelected(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelCaseSelected, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelRightSelected(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelRightSelected, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelRightBuds(androidx.databinding.ObservableField<java.lang.String> ViewModelRightBuds, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCaseBuds(androidx.databinding.ObservableField<java.lang.String> ViewModelCaseBuds, int fieldId) {
        // Bit 0x40 is read back by the masks 0x640 in the read section and in the text write for
        // the case view.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLeftSelected(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelLeftSelected, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The mask is copied and zeroed in one locked step, so a change that arrives while views
        // are being written sets fresh bits and gets its own later pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelLeftBudsGet = null;
        com.taltato.earbase.os.control.OsControlActivity eventHandler = mEventHandler;
        java.lang.Boolean viewModelCaseSelectedGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelLeftBuds = null;
        java.lang.Boolean viewModelLeftSelectedGet = null;
        com.taltato.earbase.os.control.OsControlViewModel viewModel = mViewModel;
        java.lang.Boolean viewModelTabSelectVisibleGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelCaseBuds = null;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelCaseVisible = null;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelCaseSelected = null;
        java.lang.String viewModelRightBudsGet = null;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelLeftSelected = null;
        java.lang.Boolean viewModelCaseVisibleGet = null;
        java.lang.Boolean viewModelRightSelectedGet = null;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelTabSelectVisible = null;
        java.lang.String viewModelCaseBudsGet = null;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelRightSelected = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelRightBuds = null;

        // 0x6ff covers bits 0–7, 9 and 10 but not bit 8, so a pass triggered only by a new event
        // handler (0x100) skips every read.
        if ((dirtyFlags & 0x6ffL) != 0) {


            if ((dirtyFlags & 0x601L) != 0) {
                    // read viewModel != null ? viewModel.leftBuds : null
                    viewModelLeftBuds = (viewModel != null) ? viewModel.getLeftBuds() : null;
                    // Registering slot 0 listens to this field, or drops the old listener when the
                    // field object changed or is null, so later sets come back as onFieldChange
                    // case 0. With no view model, null is registered and the text stays null.
                    updateRegistration(0, viewModelLeftBuds);


                    if (viewModelLeftBuds != null) {
                        // read viewModel.leftBuds.get()
                        viewModelLeftBudsGet = viewModelLeftBuds.get();
                    }
            }
            if ((dirtyFlags & 0x602L) != 0) {
                    // read viewModel != null ? viewModel.tabSelectVisible : null
                    viewModelTabSelectVisible = (viewModel != null) ? viewModel.getTabSelectVisible() : null;
                    // The same pattern repeats for each field below, each with its own slot and
                    // bit: slot n pairs with bit 1 << n.
                    updateRegistration(1, viewModelTabSelectVisible);


                    if (viewModelTabSelectVisible != null) {
                        // read viewModel.tabSelectVisible.get()
                        viewModelTabSelectVisibleGet = viewModelTabSelectVisible.get();
                    }
            }
            if ((dirtyFlags & 0x604L) != 0) {
                    // read viewModel != null ? viewModel.caseVisible : null
                    viewModelCaseVisible = (viewModel != null) ? viewModel.getCaseVisible() : null;
                    updateRegistration(2, viewModelCaseVisible);


                    if (viewModelCaseVisible != null) {
                        // read viewModel.caseVisible.get()
                        viewModelCaseVisibleGet = viewModelCaseVisible.get();
                    }
            }
            if ((dirtyFlags & 0x608L) != 0) {
                    // read viewModel != null ? viewModel.caseSelected : null
                    viewModelCaseSelected = (viewModel != null) ? viewModel.getCaseSelected() : null;
                    updateRegistration(3, viewModelCaseSelected);


                    if (viewModelCaseSelected != null) {
                        // read viewModel.caseSelected.get()
                        viewModelCaseSelectedGet = viewModelCaseSelected.get();
                    }
            }
            if ((dirtyFlags & 0x610L) != 0) {
                    // read viewModel != null ? viewModel.rightSelected : null
                    viewModelRightSelected = (viewModel != null) ? viewModel.getRightSelected() : null;
                    updateRegistration(4, viewModelRightSelected);


                    if (viewModelRightSelected != null) {
                        // read viewModel.rightSelected.get()
                        viewModelRightSelectedGet = viewModelRightSelected.get();
                    }
            }
            if ((dirtyFlags & 0x620L) != 0) {
                    // read viewModel != null ? viewModel.rightBuds : null
                    viewModelRightBuds = (viewModel != null) ? viewModel.getRightBuds() : null;
                    updateRegistration(5, viewModelRightBuds);


                    if (viewModelRightBuds != null) {
                        // read viewModel.rightBuds.get()
                        viewModelRightBudsGet = viewModelRightBuds.get();
                    }
            }
            if ((dirtyFlags & 0x640L) != 0) {
                    // read viewModel != null ? viewModel.caseBuds : null
                    viewModelCaseBuds = (viewModel != null) ? viewModel.getCaseBuds() : null;
                    updateRegistration(6, viewModelCaseBuds);


                    if (viewModelCaseBuds != null) {
                        // read viewModel.caseBuds.get()
                        viewModelCaseBudsGet = viewModelCaseBuds.get();
                    }
            }
            if ((dirtyFlags & 0x680L) != 0) {
                    // read viewModel != null ? viewModel.leftSelected : null
                    viewModelLeftSelected = (viewModel != null) ? viewModel.getLeftSelected() : null;
                    updateRegistration(7, viewModelLeftSelected);


                    if (viewModelLeftSelected != null) {
                        // read viewModel.leftSelected.get()
                        viewModelLeftSelectedGet = viewModelLeftSelected.get();
                    }
            }
        }
        // The click listeners are final and never change, so they are attached only on a full
        // refresh rather than on every field change.
        if ((dirtyFlags & 0x400L) != 0) {

            BindingAdapter.onClick(this.caseBuds, mCallback133);
            BindingAdapter.onClick(this.leftBuds, mCallback131);
            BindingAdapter.onClick(this.rightBuds, mCallback132);
        }
        if ((dirtyFlags & 0x640L) != 0) {

            // Text is rewritten only when caseBuds' own bit or the view-model or full-refresh bit
            // is set; a missing view model or field passes null.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.caseBuds, viewModelCaseBudsGet);
        }
        if ((dirtyFlags & 0x608L) != 0) {

            // viewSelected and goneUnless receive a boxed Boolean that stays null when the view
            // model or field is null; how they treat null is decided in BindingAdapter.
            BindingAdapter.viewSelected(this.caseBuds, viewModelCaseSelectedGet);
        }
        if ((dirtyFlags & 0x604L) != 0) {

            // caseVisible hides only the case text view, while tabSelectVisible further down hides
            // the whole container holding the left and right views.
            BindingAdapter.goneUnless(this.caseBuds, viewModelCaseVisibleGet);
        }
        if ((dirtyFlags & 0x601L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.leftBuds, viewModelLeftBudsGet);
        }
        if ((dirtyFlags & 0x680L) != 0) {

            BindingAdapter.viewSelected(this.leftBuds, viewModelLeftSelectedGet);
        }
        if ((dirtyFlags & 0x602L) != 0) {

            BindingAdapter.goneUnless(this.mboundView1, viewModelTabSelectVisibleGet);
        }
        if ((dirtyFlags & 0x620L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.rightBuds, viewModelRightBudsGet);
        }
        if ((dirtyFlags & 0x610L) != 0) {

            BindingAdapter.viewSelected(this.rightBuds, viewModelRightSelectedGet);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Source ids come from the constructor: 1 is left, 2 is right, 3 is case; any other id
        // does nothing.
        switch(sourceId) {
            case 2: {
                // localize variables for thread safety
                // eventHandler
                com.taltato.earbase.os.control.OsControlActivity eventHandler = mEventHandler;
                // viewModel
                com.taltato.earbase.os.control.OsControlViewModel viewModel = mViewModel;
                // eventHandler != null
                boolean eventHandlerJavaLangObjectNull = false;



                eventHandlerJavaLangObjectNull = (eventHandler) != (null);
                if (eventHandlerJavaLangObjectNull) {



                    // The view model is passed as it stands and may be null; with no handler set,
                    // the click is ignored.
                    eventHandler.onClickRightBuds(viewModel);
                }
                break;
            }
            case 1: {
                // localize variables for thread safety
                // eventHandler
                com.taltato.earbase.os.control.OsControlActivity eventHandler = mEventHandler;
                // viewModel
                com.taltato.earbase.os.control.OsControlViewModel viewModel = mViewModel;
                // eventHandler != null
                boolean eventHandlerJavaLangObjectNull = false;



                eventHandlerJavaLangObjectNull = (eventHandler) != (null);
                if (eventHandlerJavaLangObjectNull) {



                    // The left click follows the same rule: it runs only when a handler is
                    // present, and it hands over the view model as it currently stands.
                    eventHandler.onClickLeftBuds(viewModel);
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // eventHandler
                com.taltato.earbase.os.control.OsControlActivity eventHandler = mEventHandler;
                // viewModel
                com.taltato.earbase.os.control.OsControlViewModel viewModel = mViewModel;
                // eventHandler != null
                boolean eventHandlerJavaLangObjectNull = false;



                eventHandlerJavaLangObjectNull = (eventHandler) != (null);
                if (eventHandlerJavaLangObjectNull) {



                    // The case click also hands over the current view model; the handler, not this
                    // binding, decides what the click changes.
                    eventHandler.onClickCaseBuds(viewModel);
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.leftBuds
        flag 1 (0x2L): viewModel.tabSelectVisible
        flag 2 (0x4L): viewModel.caseVisible
        flag 3 (0x8L): viewModel.caseSelected
        flag 4 (0x10L): viewModel.rightSelected
        flag 5 (0x20L): viewModel.rightBuds
        flag 6 (0x40L): viewModel.caseBuds
        flag 7 (0x80L): viewModel.leftSelected
        flag 8 (0x100L): eventHandler
        flag 9 (0x200L): viewModel
        flag 10 (0x400L): null
    flag mapping end*/
}
