/*
 * Keeps an equalizer row (a root LinearLayout, an icon ImageView and a label TextView) in step
 * with its view model. Setters and observable changes only set bits in mDirtyFlags and request a
 * rebind. executeBindings later takes and clears those bits under the lock, reads only the view
 * model properties whose bits are set, and pushes them into the views. updateRegistration
 * subscribes to the text, selected and iconVisible fields so that their changes reach
 * onFieldChange. A click on the root goes through _internalCallbackOnClick to the handler's
 * onClickType.
 */
package com.taltato.ear.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.taltato.ear.BR;
import com.taltato.earbase.equalizer.viewmodel.EqualizerTypeViewModel;
import com.taltato.earbase.os.equalizer.OsEqualizerActivity;

public class OsEqualizerItemBindingImpl extends OsEqualizerItemBinding implements com.taltato.ear.generated.callback.OnClickListener.Listener {

    /**
     * Both are null, so mapBindings finds the three views only by their binding tags and looks
     * none up by id.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    // listeners
    private final android.view.View.OnClickListener mCallback155;

    public OsEqualizerItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 3 asks mapBindings for a three-slot array: index 0 is the root layout, 1 the icon
        // and 2 the label.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private OsEqualizerItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 3 matches the three observable fields that executeBindings
        // registers under ids 0, 1 and 2.
        super(bindingComponent, root, 3
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the binding marker from each view once the view has been mapped.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        // Stores this binding on the root view so that DataBindingUtil can later return it for
        // that view.
        setRootTag(root);
        // listeners
        mCallback155 = new com.taltato.ear.generated.callback.OnClickListener(this, 1);
        // Leaves only flag 0x20 set, so the first executeBindings fills every view and attaches
        // the click listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of ORing, because every mask tested in executeBindings includes
                // 0x20, so that bit alone forces a full pass.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until the first executeBindings clears the flags, and again
            // after any setter call or observed change.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for any id other than BR.eventHandler and BR.viewModel. A value of the
        // wrong type for a matching id throws ClassCastException at the cast.
        boolean variableSet = true;
        if (BR.eventHandler == variableId) {
            setEventHandler((OsEqualizerActivity) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((EqualizerTypeViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setEventHandler(@Nullable OsEqualizerActivity EventHandler) {
        this.mEventHandler = EventHandler;
        synchronized(this) {
            // Bit 0x8 is in none of the masks executeBindings tests, so a new handler changes no
            // view. Clicks still reach it, because the callback reads mEventHandler when it fires.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.eventHandler);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable EqualizerTypeViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x10 falls inside the 0x30, 0x31, 0x32 and 0x34 masks, so a new view model
            // re-reads every property and moves all three registrations to its fields.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the id that was passed to updateRegistration (0 for text, 1 for
        // selected, 2 for iconVisible); any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelText((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelSelected((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModelIconVisible((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelText(androidx.databinding.ObservableField<java.lang.String> ViewModelText, int fieldId) {
        switch (fieldId) {
            // Marks the text dirty only when fieldId equals BR._all; returning true tells the base
            // class that a rebind is needed.
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelSelected(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelSelected, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelIconVisible(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelIconVisible, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copies and then clears the flags under the lock, so a change that arrives while the
        // views update sets fresh bits and gets another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        OsEqualizerActivity eventHandler = mEventHandler;
        EqualizerTypeViewModel viewModel = mViewModel;
        androidx.databinding.ObservableField<java.lang.String> viewModelText = null;
        java.lang.String viewModelTextGet = null;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelSelected = null;
        java.lang.Boolean viewModelSelectedGet = null;
        int viewModelIconResId = 0;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelIconVisible = null;
        java.lang.Boolean viewModelIconVisibleGet = null;

        // 0x37 covers every bit except 0x8, so a change of only the event handler skips all reads.
        if ((dirtyFlags & 0x37L) != 0) {


            // The icon id is a plain int, not an observable, so it is re-read only on a new view
            // model or a full rebind; a null view model leaves it at 0.
            if ((dirtyFlags & 0x30L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.iconResId
                        viewModelIconResId = viewModel.getIconResId();
                    }
            }
            // Example: if only the text field fires, dirtyFlags is 0x1, so only this block and the
            // matching 0x31 block below run; the icon, selection and visibility are left
            // untouched.
            if ((dirtyFlags & 0x31L) != 0) {


                    // read viewModel.text
                    viewModelText = (viewModel != null) ? viewModel.getText() : null;

                    // Replaces whatever was registered under id 0, so a field from an earlier view
                    // model stops notifying; a null argument only unregisters.
                    updateRegistration(0, viewModelText);

                    if (viewModelText != null) {
                        viewModelTextGet = viewModelText.get();
                    }
            }
            if ((dirtyFlags & 0x32L) != 0) {


                    // read viewModel.selected
                    viewModelSelected = (viewModel != null) ? viewModel.getSelected() : null;

                    updateRegistration(1, viewModelSelected);

                    if (viewModelSelected != null) {
                        viewModelSelectedGet = viewModelSelected.get();
                    }
            }
            if ((dirtyFlags & 0x34L) != 0) {


                    // read viewModel.iconVisible
                    viewModelIconVisible = (viewModel != null) ? viewModel.getIconVisible() : null;

                    updateRegistration(2, viewModelIconVisible);

                    if (viewModelIconVisible != null) {
                        viewModelIconVisibleGet = viewModelIconVisible.get();
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x32L) != 0) {

            // The same Boolean goes to the row, the icon and the label; it is null when the view
            // model or its selected field is null.
            com.taltato.base.binding.BindingAdapter.viewSelected(this.mboundView0, viewModelSelectedGet);
            com.taltato.base.binding.BindingAdapter.viewSelected(this.mboundView1, viewModelSelectedGet);
            com.taltato.base.binding.BindingAdapter.viewSelected(this.mboundView2, viewModelSelectedGet);
        }
        if ((dirtyFlags & 0x20L) != 0) {

            // Runs only while 0x20 is set, that is on the first pass or after invalidateAll,
            // because the listener object never changes.
            com.taltato.base.binding.BindingAdapter.onClick(this.mboundView0, mCallback155);
        }
        if ((dirtyFlags & 0x30L) != 0) {

            // With a null view model this passes Integer 0.
            com.taltato.base.binding.BindingAdapter.setGlideRes(this.mboundView1, java.lang.Integer.valueOf(viewModelIconResId));
        }
        if ((dirtyFlags & 0x34L) != 0) {

            com.taltato.base.binding.BindingAdapter.goneUnless(this.mboundView1, viewModelIconVisibleGet);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            // The label text doubles as the icon's content description, set only when
            // getBuildSdkInt() reports 4 or higher.
            if(getBuildSdkInt() >= 4) {
                this.mboundView1.setContentDescription(viewModelTextGet);
            }
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, viewModelTextGet);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        OsEqualizerActivity eventHandler = mEventHandler;
        // Both fields are read once into locals, so the null check and the call use the same
        // handler even if a setter runs in between.
        EqualizerTypeViewModel viewModel = mViewModel;
        // eventHandler != null
        boolean eventHandlerJavaLangObjectNull = false;
        // eventHandler
        OsEqualizerActivity eventHandler_1 = null;



        eventHandler_1 = eventHandler;
        // eventHandler != null
        eventHandlerJavaLangObjectNull = (eventHandler_1) != (null);
        if (eventHandlerJavaLangObjectNull) {




            // sourceId is never consulted because this binding creates only callback 1; the view
            // model passed here may be null.
            eventHandler_1.onClickType(viewModel);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.text
        flag 1 (0x2L): viewModel.selected
        flag 2 (0x4L): viewModel.iconVisible
        flag 3 (0x8L): eventHandler
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): null
    flag mapping end*/
}
