/*
 * Pushes a BaseFirmwareViewModel into the check-update views: the current version text, the
 * new-update text, a content description for the version block, and whether the progress views
 * show. Four ObservableFields on the model are watched through updateRegistration slots 0 to 3,
 * and onFieldChange turns a notification from any of them into a bit in mDirtyFlags. setViewModel
 * sets bit 0x10 and invalidateAll sets bit 0x20. executeBindings swaps out the mask, reads again
 * only the fields whose bits are set, and applies each value to its view. The progress animation
 * starts only on a full refresh.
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

public class BaseCheckUpdateFragmentBindingImpl extends BaseCheckUpdateFragmentBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // The Guideline and both round views are found by id and placed in slots 7 to 9. Slots 0 to 6
    // come from tagged views.
    sViewsWithIds.put(R.id.center, 7);
    sViewsWithIds.put(R.id.whiteRound, 8);
    sViewsWithIds.put(R.id.redRound, 9);
  }

  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
  /**
   * Every bit starts set, so the binding reports pending work until executeBindings first clears
   * the mask.
   */
  private long mDirtyFlags = -1L;

  public BaseCheckUpdateFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // The array has ten slots: the root layout at 0, currentVersion 1, updateNew 2, versionDes 3,
    // progressRl 4, progress 5, tvContent 6, then the three views found by id.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }

  private BaseCheckUpdateFragmentBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The 4 matches the four watched fields handled in onFieldChange.
    super(bindingComponent, root, 4
        , (androidx.constraintlayout.widget.Guideline) bindings[7]
        , (android.widget.TextView) bindings[1]
        , (android.widget.RelativeLayout) bindings[5]
        , (android.widget.RelativeLayout) bindings[4]
        , (com.taltato.base.wiget.RoundTextView) bindings[9]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[2]
        , (android.widget.RelativeLayout) bindings[3]
        , (com.taltato.base.wiget.RoundTextView) bindings[8]
        );
    this.currentVersion.setTag(null);
    // The root ConstraintLayout has no field in the parent class, so it is kept here, where its
    // tag can be cleared.
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.progress.setTag(null);
    this.progressRl.setTag(null);
    this.tvContent.setTag(null);
    this.updateNew.setTag(null);
    this.versionDes.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Setting exactly 0x20 still refreshes every value, because each read and apply mask
        // includes it. It is also the only bit that starts the progress animation.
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
    if (BR.viewModel == variableId) {
      setViewModel((com.taltato.earbase.ota.BaseFirmwareViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable com.taltato.earbase.ota.BaseFirmwareViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      // 0x10 makes all four fields be read again from the new model. Without 0x20, the progress
      // animation is left alone.
      mDirtyFlags |= 0x10L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Slot numbers match the updateRegistration calls in executeBindings. Each handler ORs in its
    // own bit: 0x1, 0x2, 0x4 or 0x8.
    switch (localFieldId) {
      case 0 :
        return onChangeViewModelUpdateNewText((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
      case 1 :
        return onChangeViewModelIsCheckProgress((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
      case 2 :
        return onChangeViewModelCurrentVersionText((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
      case 3 :
        return onChangeViewModelVersionDesc((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
    }
    return false;
  }

  private boolean onChangeViewModelUpdateNewText(
      androidx.databinding.ObservableField<java.lang.String> ViewModelUpdateNewText, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeViewModelIsCheckProgress(
      androidx.databinding.ObservableField<java.lang.Boolean> ViewModelIsCheckProgress,
      int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeViewModelCurrentVersionText(
      androidx.databinding.ObservableField<java.lang.String> ViewModelCurrentVersionText,
      int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeViewModelVersionDesc(
      androidx.databinding.ObservableField<java.lang.String> ViewModelVersionDesc, int fieldId) {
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
      dirtyFlags = mDirtyFlags;
      // The mask is taken and zeroed together under the lock, so a notification that arrives
      // mid-pass sets bits for a later pass.
      mDirtyFlags = 0;
    }
    java.lang.String viewModelVersionDescGet = null;
    java.lang.String viewModelUpdateNewTextGet = null;
    java.lang.String viewModelCurrentVersionTextGet = null;
    androidx.databinding.ObservableField<java.lang.String> viewModelUpdateNewText = null;
    androidx.databinding.ObservableField<java.lang.Boolean> viewModelIsCheckProgress = null;
    java.lang.Boolean viewModelIsCheckProgressGet = null;
    androidx.databinding.ObservableField<java.lang.String> viewModelVersionDesc = null;
    com.taltato.earbase.ota.BaseFirmwareViewModel viewModel = mViewModel;
    androidx.databinding.ObservableField<java.lang.String> viewModelCurrentVersionText = null;

    if ((dirtyFlags & 0x3fL) != 0) {


        // Example: a change to updateNewText sets 0x1. 0x1 & 0x31 is nonzero, while 0x32, 0x34 and
        // 0x38 do not match it, so only this field is read again.
        if ((dirtyFlags & 0x31L) != 0) {
            // read viewModel != null ? viewModel.updateNewText : null
            viewModelUpdateNewText = (viewModel != null) ? viewModel.getUpdateNewText() : null;

            updateRegistration(0, viewModelUpdateNewText);


            if (viewModelUpdateNewText != null) {
                // read viewModel.updateNewText.get()
                viewModelUpdateNewTextGet = viewModelUpdateNewText.get();
            }
        }
        if ((dirtyFlags & 0x32L) != 0) {
            // read viewModel != null ? viewModel.isCheckProgress : null
            viewModelIsCheckProgress = (viewModel != null) ? viewModel.isCheckProgress() : null;

            // Points slot 1 at the current field and unregisters the old one, so a model that has
            // been swapped out no longer drives rebinds.
            updateRegistration(1, viewModelIsCheckProgress);


            // The value stays a boxed Boolean and may be null. It is passed on without conversion.
            if (viewModelIsCheckProgress != null) {
                // read viewModel.isCheckProgress.get()
                viewModelIsCheckProgressGet = viewModelIsCheckProgress.get();
            }
        }
        if ((dirtyFlags & 0x34L) != 0) {
            // read viewModel != null ? viewModel.currentVersionText : null
            viewModelCurrentVersionText = (viewModel != null) ? viewModel.getCurrentVersionText() : null;

            updateRegistration(2, viewModelCurrentVersionText);


            if (viewModelCurrentVersionText != null) {
                // read viewModel.currentVersionText.get()
                viewModelCurrentVersionTextGet = viewModelCurrentVersionText.get();
            }
        }
        if ((dirtyFlags & 0x38L) != 0) {
            // read viewModel != null ? viewModel.versionDesc : null
            viewModelVersionDesc = (viewModel != null) ? viewModel.getVersionDesc() : null;

            updateRegistration(3, viewModelVersionDesc);


            if (viewModelVersionDesc != null) {
                // read viewModel.versionDesc.get()
                viewModelVersionDescGet = viewModelVersionDesc.get();
            }
        }
    }
    if ((dirtyFlags & 0x34L) != 0) {

        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.currentVersion, viewModelCurrentVersionTextGet);
    }
    if ((dirtyFlags & 0x20L) != 0) {

        // Gated by 0x20 alone, so it runs on invalidateAll, including the call in the constructor,
        // but not on setViewModel or on field changes.
        com.taltato.earbase.ota.BaseCheckUpdateFragment.startProgressAnimation(this.progress, true);
    }
    if ((dirtyFlags & 0x32L) != 0) {

        // Both views follow the same Boolean, so progressRl and tvContent are shown or hidden
        // together.
        com.taltato.base.binding.BindingAdapter.goneUnless(this.progressRl, viewModelIsCheckProgressGet);
        com.taltato.base.binding.BindingAdapter.goneUnless(this.tvContent, viewModelIsCheckProgressGet);
    }
    if ((dirtyFlags & 0x31L) != 0) {

        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.updateNew, viewModelUpdateNewTextGet);
    }
    if ((dirtyFlags & 0x38L) != 0) {

        // versionDesc is set as the content description used for accessibility, not as visible
        // text, and only when the build SDK check passes.
        if (getBuildSdkInt() >= 4) {
            this.versionDes.setContentDescription(viewModelVersionDescGet);
        }
    }
  }
  /* flag mapping
      flag 0 (0x1L): viewModel.updateNewText
      flag 1 (0x2L): viewModel.isCheckProgress
      flag 2 (0x4L): viewModel.currentVersionText
      flag 3 (0x8L): viewModel.versionDesc
      flag 4 (0x10L): viewModel
      flag 5 (0x20L): null
    flag mapping end*/
}
