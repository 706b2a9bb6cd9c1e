/*
 * Renders a ToastSnakeBarViewModel onto the snackBar TextView: its text, visibility and background
 * each come from an ObservableField on the model. The long mask mDirtyFlags records what has
 * changed. setViewModel, invalidateAll and the three field-change handlers set bits in it under a
 * lock. executeBindings takes the mask, clears it, and then reads and applies only the values
 * whose bits are set. updateRegistration links each watched field to a slot number, and
 * onFieldChange maps that slot back to a bit, which carries a model change through to a rebind.
 */
package com.taltato.ear.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.taltato.ear.BR;
import com.taltato.ear.R;

public class BaseActivityBindingImpl extends BaseActivityBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Slots 0 and 1 of the bindings array are filled from tagged views. These two layouts are
    // found by id and placed in slots 2 and 3.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.content_view, 2);
    sViewsWithIds.put(R.id.ll_cover, 3);
  }

  /**
   * Every bit starts set, so hasPendingBindings reports true even before the constructor's
   * invalidateAll narrows the mask to 0x10.
   */
  private long mDirtyFlags = -1L;

  public BaseActivityBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The array has four slots: the root FrameLayout at 0, snackBar at 1, then the two layouts
    // found by id.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private BaseActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 3 is the number of observable fields this binding watches, matching slots 0 to 2 in
    // onFieldChange.
    super(bindingComponent, root, 3
        , (androidx.appcompat.widget.LinearLayoutCompat) bindings[2]
        , (androidx.appcompat.widget.LinearLayoutCompat) bindings[3]
        , (android.widget.FrameLayout) bindings[0]
        , (android.widget.TextView) bindings[1]
        );
    // Drops the tags used to locate these two views during mapping, now that their references are
    // held.
    this.rootView.setTag(null);
    this.snackBar.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // This assigns the mask instead of OR-ing into it. 0x10 on its own is enough, because
        // every read and apply test in executeBindings includes that bit.
        mDirtyFlags = 0x10L;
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
    if (BR.viewModel == variableId) {
      setViewModel((com.taltato.base.toast.ToastSnakeBarViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable com.taltato.base.toast.ToastSnakeBarViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      // Bit 0x8 marks a new model. All three read blocks in executeBindings test it, so every
      // value is read again from the new model.
      mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        // A handler returns true only when it set a bit, which tells the library a rebind is due.
        // Unknown slots fall through and return false.
        return onChangeViewModelSnackBarText((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
      case 1 :
        return onChangeViewModelSnackBarVisible((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
      case 2 :
        return onChangeViewModelSnackBarBg((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
    }
    return false;
  }

  private boolean onChangeViewModelSnackBarText(androidx.databinding.ObservableField<java.lang.String> ViewModelSnackBarText, int fieldId) {
    // Only whole-value notifications count, that is BR._all, which ObservableField.set sends. Any
    // other field id is ignored.
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelSnackBarVisible(androidx.databinding.ObservableField<java.lang.Integer> ViewModelSnackBarVisible, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelSnackBarBg(androidx.databinding.ObservableField<java.lang.Integer> ViewModelSnackBarBg, int fieldId) {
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
      // Copying and clearing the mask in one locked step means a change that arrives during
      // binding sets fresh bits for the next pass instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String viewModelSnackBarTextGet = null;
    androidx.databinding.ObservableField<java.lang.String> viewModelSnackBarText = null;
    androidx.databinding.ObservableField<java.lang.Integer> viewModelSnackBarVisible = null;
    com.taltato.base.toast.ToastSnakeBarViewModel viewModel = mViewModel;
    int viewModelSnackBarVisibleGet = 0;
    java.lang.Integer viewModelSnackBarBgGet = null;
    androidx.databinding.ObservableField<java.lang.Integer> viewModelSnackBarBg = null;

    if ((dirtyFlags & 0x1fL) != 0) {


        // 0x19 is the text bit 0x1 plus the model bit 0x8 and the full-refresh bit 0x10. For
        // example, after setViewModel the mask is 0x8, and 0x8 & 0x19 is nonzero, so the text is
        // read again.
        if ((dirtyFlags & 0x19L) != 0) {
            // read viewModel != null ? viewModel.snackBarText : null
            viewModelSnackBarText = (viewModel != null) ? viewModel.getSnackBarText() : null;

            // Moves the slot-0 listener onto the current field, or drops it when the field is
            // null, so a field from a replaced model no longer causes rebinds.
            updateRegistration(0, viewModelSnackBarText);


            if (viewModelSnackBarText != null) {
                // read viewModel.snackBarText.get()
                viewModelSnackBarTextGet = viewModelSnackBarText.get();
            }
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            // read viewModel != null ? viewModel.snackBarVisible : null
            viewModelSnackBarVisible = (viewModel != null) ? viewModel.getSnackBarVisible() : null;

            updateRegistration(1, viewModelSnackBarVisible);


            if (viewModelSnackBarVisible != null) {
                // read viewModel.snackBarVisible.get()
                viewModelSnackBarVisibleGet = ViewDataBinding.safeUnbox(viewModelSnackBarVisible.get());
            }
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            // read viewModel != null ? viewModel.snackBarBg : null
            viewModelSnackBarBg = (viewModel != null) ? viewModel.getSnackBarBg() : null;

            updateRegistration(2, viewModelSnackBarBg);


            if (viewModelSnackBarBg != null) {
                // read viewModel.snackBarBg.get()
                viewModelSnackBarBgGet = viewModelSnackBarBg.get();
            }
        }
    }
    if ((dirtyFlags & 0x19L) != 0) {

        // Each apply uses the same mask as its read, so the local holds a value just read, or null
        // when the model or field is missing.
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.snackBar, viewModelSnackBarTextGet);
    }
    if ((dirtyFlags & 0x1aL) != 0) {

        this.snackBar.setVisibility(viewModelSnackBarVisibleGet);
    }
    if ((dirtyFlags & 0x1cL) != 0) {

        // Passes the ObservableField object itself, which is null when there is no model.
        com.taltato.base.binding.BindingAdapter.srcBackground(this.snackBar, viewModelSnackBarBg);
    }
  }
  /* flag mapping
      flag 0 (0x1L): viewModel.snackBarText
      flag 1 (0x2L): viewModel.snackBarVisible
      flag 2 (0x4L): viewModel.snackBarBg
      flag 3 (0x8L): viewModel
      flag 4 (0x10L): null
    flag mapping end*/
}
