/*
 * Binds an activity layout with a LinearLayout root, a bottom_view LinearLayout and a
 * DeviceDetailItemView held as tipsCl. Setting the view model marks it dirty and asks for a
 * rebind. executeBindings then reads its hasNewFirmware ObservableField and registers it as local
 * field 0, so later changes come back through onFieldChange. It hands the field itself to
 * DeviceDetailItemView.setFirmwareUpdate. The event handler is only stored, since no expression in
 * this class reads it.
 */
package com.taltato.ear.databinding;
import com.taltato.ear.R;
import com.taltato.ear.BR;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.View;
@SuppressWarnings("unchecked")
public class ElekidEarDetailActivityBindingImpl extends ElekidEarDetailActivityBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.bottom_view, 2);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // listeners

    public ElekidEarDetailActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: 0 is the root, 1 the DeviceDetailItemView and 2 the id-only bottom_view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ElekidEarDetailActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field is observed: hasNewFirmware at index 0.
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[2]
            , (com.taltato.base.wiget.DeviceDetailItemView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tipsCl.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the all flag; 0x8 & 0xd = 0x8, so a full invalidate reruns the firmware
                // update binding.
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
        if (BR.eventHandler == variableId) {
            setEventHandler((com.taltato.elekid.detail.EarDetailActivity) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((com.taltato.elekid.detail.EarDetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setEventHandler(@Nullable com.taltato.elekid.detail.EarDetailActivity EventHandler) {
        // No dirty bit is set and no rebind is requested; flag 0x2 lies outside the 0xd mask, so a
        // new handler changes no view.
        this.mEventHandler = EventHandler;
    }
    public void setViewModel(@Nullable com.taltato.elekid.detail.EarDetailViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x4 & 0xd = 0x4, so the next executeBindings rereads hasNewFirmware from the new
            // model and moves the registration to it.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Index 0 matches updateRegistration(0, ...) in executeBindings.
                return onChangeViewModelHasNewFirmware((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelHasNewFirmware(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelHasNewFirmware, int fieldId) {
        // Any other field id returns false and leaves the flags unchanged, so no rebind follows.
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
        com.taltato.elekid.detail.EarDetailViewModel viewModel = mViewModel;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelHasNewFirmware = null;

        // 0xd covers hasNewFirmware (0x1), viewModel (0x4) and all (0x8); for example a changed
        // hasNewFirmware value gives 0x1 & 0xd = 0x1.
        if ((dirtyFlags & 0xdL) != 0) {



                if (viewModel != null) {
                    // read viewModel.hasNewFirmware
                    viewModelHasNewFirmware = viewModel.getHasNewFirmware();
                }
                // Called even when the field is null, so a cleared view model stops listening to
                // the old field.
                updateRegistration(0, viewModelHasNewFirmware);
        }
        // batch finished
        if ((dirtyFlags & 0xdL) != 0) {
            // api target 1

            com.taltato.base.wiget.DeviceDetailItemView.setFirmwareUpdate(this.tipsCl, viewModelHasNewFirmware);
        }
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.hasNewFirmware
        flag 1 (0x2L): eventHandler
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
    //end
}
