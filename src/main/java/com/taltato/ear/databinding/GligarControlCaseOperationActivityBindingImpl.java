/*
 * Keeps a case-operation screen's title icon, title text and left text in step with a
 * ControlViewModel. Its values sit in ObservableFields, and some of them are nested inside the
 * currently selected ControlGestureViewModel. Setters and field-change callbacks only OR bits into
 * mDirtyFlags under the object lock and then ask for a rebind. Later, executeBindings takes and
 * clears those bits, reads only the paths whose bits are set, re-registers listeners on the fields
 * it found, and pushes the values to ivTitle, tvLeft and tvTitle. The flag-mapping comment at the
 * end gives the meaning of each bit, and every mask below is a union of those bits.
 */
package com.taltato.ear.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.taltato.ear.BR;
import com.taltato.ear.R;

public class GligarControlCaseOperationActivityBindingImpl extends GligarControlCaseOperationActivityBinding  {

    /**
     * No layouts are included here, so mapBindings receives null for includes.
     */
    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views found by id get fixed slots 4 to 8 of the bindings array; slots 0 to 3 hold the
        // root and the three views that carry binding expressions.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cl_top, 4);
        sViewsWithIds.put(R.id.iv_left, 5);
        sViewsWithIds.put(R.id.case_lottie, 6);
        sViewsWithIds.put(R.id.ll_operation, 7);
        sViewsWithIds.put(R.id.rv_operation, 8);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // variables
    private long mDirtyFlags = -1L;
    // listeners

    public GligarControlCaseOperationActivityBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 is the size of the bindings array, covering slots 0 to 8 as cast in the private
        // constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private GligarControlCaseOperationActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 is the number of observable slots, matching localFieldIds 0 to 3 in updateRegistration
        // and onFieldChange; the casts must follow the slot numbers set in sViewsWithIds.
        super(bindingComponent, root, 4
            , (com.airbnb.lottie.LottieAnimationView) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            );
        // Tags on the bound views are cleared once mapping is done.
        this.ivTitle.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvLeft.setTag(null);
        this.tvTitle.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only 0x40 is set, but every mask in executeBindings includes it, so the next
                // pass reads and applies every path; the constructor relies on this for the first
                // full bind.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a rebind is still owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Unknown variable ids return false instead of throwing, so a caller can tell that this
        // layout does not declare that variable.
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((com.taltato.gligar.control.ControlViewModel) variable);
        }
        else if (BR.eventHandler == variableId) {
            setEventHandler((com.taltato.gligar.control.ControlCaseOperationActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.taltato.gligar.control.ControlViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x20 is part of every read mask, so a new view model makes the next pass re-read all
            // four observable paths and re-register their listeners.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }
    public void setEventHandler(@Nullable com.taltato.gligar.control.ControlCaseOperationActivity EventHandler) {
        // Only stores the handler: it sets no dirty bit and requests no rebind, and no step in
        // executeBindings reads mEventHandler.
        this.mEventHandler = EventHandler;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration, so slot n must name the same
        // field in both places.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelLeftTextVisible((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelSelectedItemViewModel((androidx.databinding.ObservableField<com.taltato.earbase.control.ControlGestureViewModel>) object, fieldId);
            case 2 :
                return onChangeViewModelSelectedItemViewModelGestureName((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelSelectedItemViewModelGestureIndexTitleRes((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelLeftTextVisible(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelLeftTextVisible, int fieldId) {
        // Only a whole-value change (BR._all, which ObservableField.set reports) marks the path
        // dirty; any other fieldId is ignored and returns false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSelectedItemViewModel(androidx.databinding.ObservableField<com.taltato.earbase.control.ControlGestureViewModel> ViewModelSelectedItemViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSelectedItemViewModelGestureName(androidx.databinding.ObservableField<java.lang.String> ViewModelSelectedItemViewModelGestureName, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSelectedItemViewModelGestureIndexTitleRes(androidx.databinding.ObservableField<java.lang.Integer> ViewModelSelectedItemViewModelGestureIndexTitleRes, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Bits are copied and cleared under the lock, so a change arriving during this pass
            // sets fresh bits and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelSelectedItemViewModelGestureNameGet = null;
        androidx.databinding.ObservableField<com.taltato.earbase.control.ControlGestureViewModel> viewModelSelectedItemViewModel = null;
        java.lang.Integer viewModelSelectedItemViewModelGestureIndexTitleResGet = null;
        java.lang.Boolean viewModelLeftTextVisibleGet = null;
        com.taltato.earbase.control.ControlGestureViewModel viewModelSelectedItemViewModelGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelSelectedItemViewModelGestureName = null;
        androidx.databinding.ObservableField<java.lang.Integer> viewModelSelectedItemViewModelGestureIndexTitleRes = null;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelLeftTextVisible = null;
        // viewModel may be null; then every read below stays null and the views receive null
        // values.
        com.taltato.gligar.control.ControlViewModel viewModel = mViewModel;

        // 0x6f covers the four path bits, the view-model bit 0x20 and the full-invalidate bit
        // 0x40; the event-handler bit 0x10 is left out.
        if ((dirtyFlags & 0x6fL) != 0) {


            if ((dirtyFlags & 0x61L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.leftTextVisible
                        viewModelLeftTextVisible = viewModel.getLeftTextVisible();
                    }
                    // Registration runs even when the field is null, which drops the listener from
                    // a previously bound field in slot 0.
                    updateRegistration(0, viewModelLeftTextVisible);


                    if (viewModelLeftTextVisible != null) {
                        // read viewModel.leftTextVisible.get()
                        viewModelLeftTextVisibleGet = viewModelLeftTextVisible.get();
                    }
            }
            // 0x6e is the union of 0x66 and 0x6a, so the selected item is re-read whenever its own
            // bit or either nested field's bit is set, because both nested reads start from it.
            if ((dirtyFlags & 0x6eL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.selectedItemViewModel
                        viewModelSelectedItemViewModel = viewModel.getSelectedItemViewModel();
                    }
                    updateRegistration(1, viewModelSelectedItemViewModel);


                    if (viewModelSelectedItemViewModel != null) {
                        // read viewModel.selectedItemViewModel.get()
                        viewModelSelectedItemViewModelGet = viewModelSelectedItemViewModel.get();
                    }

                // Example: a gestureName change sets 0x4. Then 0x4 & 0x61 is 0, so leftTextVisible
                // is skipped, while 0x4 & 0x6e and 0x4 & 0x66 are non-zero, so the name is read.
                // 0x4 & 0x6a is 0, so only tvTitle is updated below.
                if ((dirtyFlags & 0x66L) != 0) {

                        if (viewModelSelectedItemViewModelGet != null) {
                            // read viewModel.selectedItemViewModel.get().gestureName
                            viewModelSelectedItemViewModelGestureName = viewModelSelectedItemViewModelGet.getGestureName();
                        }
                        updateRegistration(2, viewModelSelectedItemViewModelGestureName);


                        if (viewModelSelectedItemViewModelGestureName != null) {
                            // read viewModel.selectedItemViewModel.get().gestureName.get()
                            viewModelSelectedItemViewModelGestureNameGet = viewModelSelectedItemViewModelGestureName.get();
                        }
                }
                // Includes 0x2 because a newly selected item brings a new gestureIndexTitleRes
                // field to register in slot 3.
                if ((dirtyFlags & 0x6aL) != 0) {

                        if (viewModelSelectedItemViewModelGet != null) {
                            // read viewModel.selectedItemViewModel.get().gestureIndexTitleRes
                            viewModelSelectedItemViewModelGestureIndexTitleRes = viewModelSelectedItemViewModelGet.getGestureIndexTitleRes();
                        }
                        updateRegistration(3, viewModelSelectedItemViewModelGestureIndexTitleRes);


                        if (viewModelSelectedItemViewModelGestureIndexTitleRes != null) {
                            // read viewModel.selectedItemViewModel.get().gestureIndexTitleRes.get()
                            viewModelSelectedItemViewModelGestureIndexTitleResGet = viewModelSelectedItemViewModelGestureIndexTitleRes.get();
                        }
                }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x6aL) != 0) {
            // api target 1

            com.taltato.base.binding.BindingAdapter.setRes(this.ivTitle, viewModelSelectedItemViewModelGestureIndexTitleResGet);
        }
        // Each view update uses the same mask as its read, so a view is touched only when a bit
        // feeding its value was set.
        if ((dirtyFlags & 0x61L) != 0) {
            // api target 1

            com.taltato.base.binding.BindingAdapter.goneUnless(this.tvLeft, viewModelLeftTextVisibleGet);
        }
        if ((dirtyFlags & 0x66L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, viewModelSelectedItemViewModelGestureNameGet);
        }
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    /* flag mapping
        flag 0 (0x1L): viewModel.leftTextVisible
        flag 1 (0x2L): viewModel.selectedItemViewModel
        flag 2 (0x4L): viewModel.selectedItemViewModel.gestureName
        flag 3 (0x8L): viewModel.selectedItemViewModel.gestureIndexTitleRes
        flag 4 (0x10L): eventHandler
        flag 5 (0x20L): viewModel
        flag 6 (0x40L): null
    flag mapping end*/
    //end
}
