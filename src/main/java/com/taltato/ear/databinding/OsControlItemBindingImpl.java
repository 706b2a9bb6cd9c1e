/*
 * Binds one os_control_item row: an image from viewModel.gestureIndexRes, two texts from
 * gestureName and operationName, and a root click that hands the current view model to the event
 * handler's onClickItem. Setters and observable changes only set bits in mDirtyFlags and request a
 * rebind. executeBindings later takes and clears those bits and updates just the views whose mask
 * they hit. The three ObservableFields are watched through registrations 0 to 2, which
 * onFieldChange maps back to bits 0x1, 0x2 and 0x4.
 */
package com.taltato.ear.databinding;
import com.taltato.ear.R;
import com.taltato.ear.BR;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.View;
@SuppressWarnings("unchecked")
public class OsControlItemBindingImpl extends OsControlItemBinding implements com.taltato.ear.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    public OsControlItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills four slots from the layout's binding tags: the root LinearLayout at 0
        // and its three bound children at 1 to 3. There are no included layouts and no id-only
        // views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private OsControlItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The count 3 reserves one observer slot per watched ObservableField, matching
        // updateRegistration ids 0, 1 and 2.
        super(bindingComponent, root, 3
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        // Ties this binding to the root so a later bind(root) returns it instead of building
        // another.
        setRootTag(root);
        // listeners
        mCallback1 = new com.taltato.ear.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 is part of every mask in executeBindings, so this single bit refreshes
                // every view and attaches the click listener.
                mDirtyFlags = 0x20L;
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
        // Unknown ids return false so the caller can tell the variable belongs to nothing here.
        if (BR.viewModel == variableId) {
            setViewModel((com.taltato.earbase.control.ControlGestureViewModel) variable);
        }
        else if (BR.eventHandler == variableId) {
            setEventHandler((com.taltato.earbase.os.control.OsControlActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.taltato.earbase.control.ControlGestureViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x8 is in all three view masks, so a new view model refreshes the image and both
            // texts and re-registers all three fields.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }
    public void setEventHandler(@Nullable com.taltato.earbase.os.control.OsControlActivity EventHandler) {
        this.mEventHandler = EventHandler;
        synchronized(this) {
            // 0x10 appears in no mask of executeBindings: a new handler changes no view and is
            // only read when a click arrives.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.eventHandler);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Ids match the updateRegistration calls in executeBindings; each cast holds
                // because only that field is registered under that id.
                return onChangeViewModelGestureIndexRes((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 1 :
                return onChangeViewModelGestureName((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelOperationName((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelGestureIndexRes(androidx.databinding.ObservableField<java.lang.Integer> ViewModelGestureIndexRes, int fieldId) {
        // ObservableField.set notifies with BR._all; any other property id returns false and
        // leaves the row untouched.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelGestureName(androidx.databinding.ObservableField<java.lang.String> ViewModelGestureName, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelOperationName(androidx.databinding.ObservableField<java.lang.String> ViewModelOperationName, int fieldId) {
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
        synchronized(this) {
            // Flags are taken and cleared under the lock, so a change landing mid-bind sets fresh
            // bits and causes another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.databinding.ObservableField<java.lang.Integer> viewModelGestureIndexRes = null;
        java.lang.Integer viewModelGestureIndexResGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelGestureName = null;
        java.lang.String viewModelGestureNameGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelOperationName = null;
        java.lang.String viewModelOperationNameGet = null;
        com.taltato.earbase.control.ControlGestureViewModel viewModel = mViewModel;

        // 0x2f is the union of the three view masks; when only 0x10 is set, no field is read.
        if ((dirtyFlags & 0x2fL) != 0) {
            if ((dirtyFlags & 0x29L) != 0) {
                if (viewModel != null) {
                    // read viewModel.gestureIndexRes
                    viewModelGestureIndexRes = viewModel.getGestureIndexRes();
                }
                // Registering null when the view model or field is absent drops the old observer,
                // so a replaced view model stops triggering rebinds.
                updateRegistration(0, viewModelGestureIndexRes);
                if (viewModelGestureIndexRes != null) {
                    viewModelGestureIndexResGet = viewModelGestureIndexRes.get();
                }
            }
            // Example: gestureName.set marks 0x2. Then 0x2 & 0x2a is nonzero while 0x29 and 0x2c
            // give zero, so only mboundView2's text is rebound.
            if ((dirtyFlags & 0x2aL) != 0) {
                if (viewModel != null) {
                    // read viewModel.gestureName
                    viewModelGestureName = viewModel.getGestureName();
                }
                updateRegistration(1, viewModelGestureName);
                if (viewModelGestureName != null) {
                    viewModelGestureNameGet = viewModelGestureName.get();
                }
            }
            if ((dirtyFlags & 0x2cL) != 0) {
                if (viewModel != null) {
                    // read viewModel.operationName
                    viewModelOperationName = viewModel.getOperationName();
                }
                updateRegistration(2, viewModelOperationName);
                if (viewModelOperationName != null) {
                    viewModelOperationNameGet = viewModelOperationName.get();
                }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x20L) != 0) {
            // Set only on a full invalidation; the same mCallback1 serves for the life of the
            // binding.
            this.mboundView0.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x29L) != 0) {
            // A null view model or empty field passes null to setRes.
            com.taltato.base.binding.BindingAdapter.setRes(this.mboundView1, viewModelGestureIndexResGet);
        }
        if ((dirtyFlags & 0x2aL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, viewModelGestureNameGet);
        }
        if ((dirtyFlags & 0x2cL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, viewModelOperationNameGet);
        }
    }
    // Listener Stub Implementations
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        com.taltato.earbase.os.control.OsControlActivity eventHandler = mEventHandler;
        com.taltato.earbase.control.ControlGestureViewModel viewModel = mViewModel;
        // Handler and view model are read at click time. A null handler ignores the click, while a
        // null view model is passed on as is.
        if (eventHandler != null) {
            eventHandler.onClickItem(viewModel);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.gestureIndexRes
        flag 1 (0x2L): viewModel.gestureName
        flag 2 (0x4L): viewModel.operationName
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): eventHandler
        flag 5 (0x20L): null
    flag mapping end*/
    //end
}
