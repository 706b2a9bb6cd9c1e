/*
 * Keeps the check-update fragment's views in step with three ObservableFields on
 * FirmwareViewModel, using a bit set of dirty flags to redo only the work that changed.
 * setViewModel and the change callbacks from onFieldChange set flags and request a rebind;
 * executeBindings then takes and clears the flags, reads the needed fields, re-registers listeners
 * on them and pushes text and visibility into the views. The flag map at the end of the class ties
 * each bit to its source, and invalidateAll sets the top bit so a full pass covers every
 * expression.
 */
package com.taltato.ear.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.taltato.ear.BR;
import com.taltato.ear.R;
import com.taltato.ear.two.ota.FirmwareViewModel;

public class EarTwoOsCheckUpdateFragmentBindingImpl extends EarTwoOsCheckUpdateFragmentBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Views with ids but no binding expression still get slots in the bindings array: the center
    // guideline in slot 5 and version_des in slot 6.
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.center, 5);
    sViewsWithIds.put(R.id.version_des, 6);
  }

  // views
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  /**
   * Starts at -1 so every bit counts as dirty until the constructor's invalidateAll replaces it.
   */
  private long mDirtyFlags = -1L;

  public EarTwoOsCheckUpdateFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Seven slots: the root in 0, four bound views in 1 to 4, and the two id-only views in 5 and
    // 6.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  private EarTwoOsCheckUpdateFragmentBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The 3 is the number of observable fields this binding registers, ids 0 to 2 in
    // onFieldChange.
    super(bindingComponent, root, 3
        , (androidx.constraintlayout.widget.Guideline) bindings[5]
        , (android.widget.TextView) bindings[3]
        , (android.widget.ProgressBar) bindings[1]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[4]
        , (android.widget.RelativeLayout) bindings[6]
        );
    // Bound views have their tags cleared after mapping, so the tags used to find them do not stay
    // on the views.
    this.currentVersion.setTag(null);
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.progressRl.setTag(null);
    this.tvContent.setTag(null);
    this.updateNew.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Flag 4 is set by no other path; it falls inside all three masks 0x19, 0x1a and 0x1c, so
        // the next pass refreshes every view.
        mDirtyFlags = 0x10L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Checked under the same lock that guards every write, so a flag set on another thread is
      // seen.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Any variable id other than viewModel is rejected, and the false return lets the caller know
    // it was not applied.
    if (BR.viewModel == variableId) {
      setViewModel((com.taltato.ear.two.ota.FirmwareViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setViewModel(@Nullable com.taltato.ear.two.ota.FirmwareViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      // Flag 3 (0x8) is in all three masks, so a new model rereads every field and moves the
      // listeners to its ObservableFields.
      mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        // The local field ids 0, 1 and 2 match the ids given to updateRegistration in
        // executeBindings, so each change lands on its own flag.
        return onChangeViewModelUpdateNewText((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
      case 1 :
        return onChangeViewModelIsCheckProgress((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
      case 2 :
        return onChangeViewModelCurrentVersionText((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeViewModelUpdateNewText(androidx.databinding.ObservableField<java.lang.String> ViewModelUpdateNewText, int fieldId) {
    // Only a whole-object change of the field marks it dirty; any other fieldId is ignored and
    // false is returned.
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelIsCheckProgress(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelIsCheckProgress, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelCurrentVersionText(androidx.databinding.ObservableField<java.lang.String> ViewModelCurrentVersionText, int fieldId) {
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
    // Flags are copied and cleared under the lock, so a change arriving during the pass sets fresh
    // bits for the next pass instead of being lost.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String viewModelUpdateNewTextGet = null;
    java.lang.String viewModelCurrentVersionTextGet = null;
    androidx.databinding.ObservableField<java.lang.Boolean> viewModelIsCheckProgress = null;
    java.lang.Boolean viewModelIsCheckProgressGet = null;
    FirmwareViewModel viewModel = mViewModel;
    androidx.databinding.ObservableField<java.lang.String> viewModelCurrentVersionText = null;
    androidx.databinding.ObservableField<java.lang.String> viewModelUpdateNewText = null;

    // 0x1f is the union of all five flags; when none is set, nothing is read.
    if ((dirtyFlags & 0x1fL) != 0) {


      if ((dirtyFlags & 0x19L) != 0) {
        // read viewModel.updateNewText
        viewModelUpdateNewText = (viewModel != null) ? viewModel.getUpdateNewText() : null;
        // Registering with the current field moves the listener from the previous model's field;
        // with a null model the field is null and no new listener is added.
        updateRegistration(0, viewModelUpdateNewText);


        if (viewModelUpdateNewText != null) {
          // read viewModel.updateNewText.get()
          viewModelUpdateNewTextGet = viewModelUpdateNewText.get();
        }
      }
      if ((dirtyFlags & 0x1aL) != 0) {

            // Example: a change to isCheckProgress sets 0x2 only; 0x2 & 0x1a is nonzero, while 0x2
            // & 0x19 and 0x2 & 0x1c are zero, so only the progress views are updated.
            if (viewModel != null) {
              // read viewModel.isCheckProgress
              viewModelIsCheckProgress = viewModel.isCheckProgress();
            }
        updateRegistration(1, viewModelIsCheckProgress);


        if (viewModelIsCheckProgress != null) {
          // read viewModel.isCheckProgress.get()
          viewModelIsCheckProgressGet = viewModelIsCheckProgress.get();
        }
      }
      if ((dirtyFlags & 0x1cL) != 0) {

            if (viewModel != null) {
              // read viewModel.currentVersionText
              viewModelCurrentVersionText = viewModel.getCurrentVersionText();
            }
        updateRegistration(2, viewModelCurrentVersionText);


        if (viewModelCurrentVersionText != null) {
          // read viewModel.currentVersionText.get()
          viewModelCurrentVersionTextGet = viewModelCurrentVersionText.get();
        }
      }
    }
    if ((dirtyFlags & 0x1cL) != 0) {

      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.currentVersion, viewModelCurrentVersionTextGet);
    }
    if ((dirtyFlags & 0x1aL) != 0) {

      // The Boolean may be null when the model or field is missing, and both views get the same
      // value.
      com.taltato.base.binding.BindingAdapter.goneUnless(this.progressRl, viewModelIsCheckProgressGet);
      com.taltato.base.binding.BindingAdapter.goneUnless(this.tvContent, viewModelIsCheckProgressGet);
    }
    if ((dirtyFlags & 0x19L) != 0) {

      // The text may be null when there is no model or the field holds no value.
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.updateNew, viewModelUpdateNewTextGet);
    }
  }
  /* flag mapping
      flag 0 (0x1L): viewModel.updateNewText
      flag 1 (0x2L): viewModel.isCheckProgress
      flag 2 (0x4L): viewModel.currentVersionText
      flag 3 (0x8L): viewModel
      flag 4 (0x10L): null
    flag mapping end*/
}
