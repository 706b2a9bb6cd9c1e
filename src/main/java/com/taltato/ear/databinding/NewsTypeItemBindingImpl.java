/*
 * Binds one news-type row: the name text, the corner shape from the direction, the selection icon,
 * and a click that passes the row's NewsType to selectType. In mDirtyFlags, 0x1 marks a change
 * inside the isSelected ObservableField, 0x2 the handler, 0x4 the view model and 0x8 a full
 * rebind. executeBindings reads the view model's isSelected field and registers it as local field
 * 0. A later set on that field then reaches onFieldChange, marks 0x1 and rebinds only the icon.
 */
package com.taltato.ear.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.taltato.ear.BR;

public class NewsTypeItemBindingImpl extends NewsTypeItemBinding implements com.taltato.ear.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Null because mapBindings finds all four views from the layout itself, none by id alone.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final com.taltato.base.wiget.RoundLinearLayout mboundView0;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.ImageView mboundView3;
    // listeners
    private final View.OnClickListener mCallback50;

    public NewsTypeItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private NewsTypeItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 local field: slot 0 is reserved for the isSelected ObservableField watched in
        // executeBindings.
        super(bindingComponent, root, 1
            );
        this.mboundView0 = (com.taltato.base.wiget.RoundLinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.ImageView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // listeners
        mCallback50 = new com.taltato.ear.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is part of both masks 0xd and 0xc, so a full rebind refreshes every view,
                // not only the click listener.
                mDirtyFlags = 0x8L;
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
        // Returns false for any id other than BR.eventHandler or BR.viewModel.
        if (BR.eventHandler == variableId) {
            setEventHandler((com.taltato.smart.widgets.news.NewsConfigActivity) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((com.taltato.smart.widgets.entity.NewsType) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setEventHandler(@Nullable com.taltato.smart.widgets.news.NewsConfigActivity EventHandler) {
        this.mEventHandler = EventHandler;
        synchronized(this) {
            // No view depends on the handler, so 0x2 is in none of the masks tested in
            // executeBindings; the click reads mEventHandler live.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.eventHandler);
        super.requestRebind();
    }
    public void setViewModel(@Nullable com.taltato.smart.widgets.entity.NewsType ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x4 lies in both 0xd and 0xc, so a new view model refreshes the icon, the name and
            // the corners.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId 0 is the isSelected field registered in executeBindings; no other id is
        // registered, so any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelIsSelected((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelIsSelected(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelIsSelected, int fieldId) {
        // ObservableField.set reports its change as BR._all, so only that id marks the icon dirty;
        // returning true asks for a rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // eventHandler
        com.taltato.smart.widgets.news.NewsConfigActivity eventHandler = mEventHandler;
        // viewModel
        com.taltato.smart.widgets.entity.NewsType viewModel = mViewModel;
        // viewModel.isSelected().get()
        java.lang.Boolean viewModelIsSelectedGet = null;
        // viewModel.isSelected()
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelIsSelected = null;
        // viewModel.isSelected().get() unboxed
        boolean viewModelIsSelectedGetBoolean = false;
        // viewModel.direction
        com.taltato.earbase.control.entity.ControlRadius viewModelDirection = null;
        // viewModel.name
        java.lang.String viewModelName = null;

        // 0xd is 0x1, 0x4 and 0x8 combined. Example: when isSelected flips, dirtyFlags is 0x1 and
        // 0x1 & 0xd is nonzero, so the value is read again. 0x1 & 0xc is 0, so name and direction
        // are skipped.
        if ((dirtyFlags & 0xdL) != 0) {



                if (viewModel != null) {
                    // read viewModel.isSelected()
                    viewModelIsSelected = viewModel.isSelected();
                }
                // Runs even when viewModelIsSelected is null, which drops the watch on an earlier
                // view model's field so its changes stop rebinding this row.
                updateRegistration(0, viewModelIsSelected);


                if (viewModelIsSelected != null) {
                    // read viewModel.isSelected().get()
                    viewModelIsSelectedGet = viewModelIsSelected.get();
                }


                // safeUnbox maps null to false, so a null view model or an unset field shows the
                // unselected icon.
                viewModelIsSelectedGetBoolean = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsSelectedGet);
        }
        if ((dirtyFlags & 0xcL) != 0) {



                if (viewModel != null) {
                    // read viewModel.direction
                    viewModelDirection = viewModel.getDirection();
                    // read viewModel.name
                    viewModelName = viewModel.getName();
                }
        }
        if ((dirtyFlags & 0xcL) != 0) {

            // With a null view model both adapters receive null.
            com.taltato.base.binding.BindingAdapter.viewRadius(this.mboundView0, viewModelDirection);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, viewModelName);
        }
        if ((dirtyFlags & 0x8L) != 0) {

            // Set only on a full rebind; the listener stays valid because it reads the handler and
            // view model when clicked.
            com.taltato.base.binding.BindingAdapter.onClick(this.mboundView1, mCallback50);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            com.taltato.base.binding.BindingAdapter.playIv(this.mboundView3, viewModelIsSelectedGetBoolean);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // eventHandler
        com.taltato.smart.widgets.news.NewsConfigActivity eventHandler = mEventHandler;
        // viewModel
        com.taltato.smart.widgets.entity.NewsType viewModel = mViewModel;
        // eventHandler.selectType(viewModel)
        if (eventHandler != null) {
            // Passes viewModel even when it is null; a null handler makes the click do nothing. No
            // sourceId check is needed because only one listener exists.
            eventHandler.selectType(viewModel);
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
