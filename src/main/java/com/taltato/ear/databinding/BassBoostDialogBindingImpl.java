/*
 * Keeps the bass boost dialog views in step with a BassBoostViewModel. Three observable fields
 * reached through the model (controller.seekBarProgress, titleName and
 * controller.bassViewModel.summary) are registered as local fields 0 to 2. When one reports a
 * change, onFieldChange sets its dirty bit and a rebind is scheduled. executeBindings takes and
 * clears mDirtyFlags under the lock, rereads only the chains whose bits are set and re-registers
 * the current observables. It then pushes the values into tvAnc, bassBoostSeekbar and
 * bassBoostLevelTest. Bit 0x8 marks a new model; bit 0x10 marks a full refresh that also applies
 * the font to tvAnc.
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

public class BassBoostDialogBindingImpl extends BassBoostDialogBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Views without expressions take slots 4 to 6; slots 1 to 3 hold tvAnc, bassBoostSeekbar and
    // bassBoostLevelTest, as the constructor casts show.
    sViewsWithIds.put(R.id.tv_bass_boost_summary, 4);
    sViewsWithIds.put(R.id.ll_tab, 5);
    sViewsWithIds.put(R.id.bassBoostLevel, 6);
  }
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  public BassBoostDialogBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 7 array slots, with slot 0 the root ConstraintLayout.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }
  private BassBoostDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // 3 local fields, matching the registration ids 0, 1 and 2 used in executeBindings.
    super(bindingComponent, root, 3
        , (android.widget.RelativeLayout) bindings[6]
        , (android.widget.TextView) bindings[3]
        , (android.widget.SeekBar) bindings[2]
        , (com.taltato.earbase.anc.NoiseControlView) bindings[5]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
        , (android.widget.TextView) bindings[4]
        );
    this.bassBoostLevelTest.setTag(null);
    this.bassBoostSeekbar.setTag(null);
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.tvAnc.setTag(null);
    setRootTag(root);
    // Sets bit 0x10 so the first pass binds every view.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x10 alone is enough because every mask tested in executeBindings includes it: 0x1f,
        // 0x1a, 0x1d, 0x19, 0x1c and 0x10.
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
      setViewModel((com.taltato.os.device.bluetooth.components.bassboost.BassBoostViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable com.taltato.os.device.bluetooth.components.bassboost.BassBoostViewModel viewModel) {
    this.mViewModel = viewModel;
    synchronized(this) {
      // 0x8 is part of every chain mask, so a new model rereads all three fields. Re-registering
      // them moves the listeners off the old model's fields.
      mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // localFieldId is the index given to updateRegistration; any other index returns false.
    switch (localFieldId) {
      case 0 :
        return onChangeViewModelControllerSeekBarProgress((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
      case 1 :
        return onChangeViewModelTitleName((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
      case 2 :
        return onChangeViewModelControllerBassViewModelSummary((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeViewModelControllerSeekBarProgress(androidx.databinding.ObservableField<java.lang.Integer> ViewModelControllerSeekBarProgress, int fieldId) {
    // Only BR._all, which ObservableField sends on set, marks the field dirty. Returning true lets
    // the library schedule a rebind.
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelTitleName(androidx.databinding.ObservableField<java.lang.String> ViewModelTitleName, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelControllerBassViewModelSummary(androidx.databinding.ObservableField<java.lang.String> ViewModelControllerBassViewModelSummary, int fieldId) {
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
    int viewModelControllerSeekBarProgressGet = 0;
    java.lang.Integer viewModelControllerSeekBarProgress = null;
    java.lang.String viewModelTitleNameGet = null;
    androidx.databinding.ObservableField<java.lang.String> viewModelControllerBassViewModelSummary = null;
    androidx.databinding.ObservableField<java.lang.Integer> viewModelControllerSeekBarProgressJavaLangObjectNull = null;
    com.taltato.os.device.bluetooth.components.bassboost.os.UltraBassComponents viewModelController = null;
    com.taltato.os.device.bluetooth.adapter.SwitchItemGapViewModel viewModelControllerBassViewModel = null;
    java.lang.String viewModelControllerBassViewModelSummaryGet = null;
    androidx.databinding.ObservableField<java.lang.String> viewModelTitleName = null;

    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    com.taltato.os.device.bluetooth.components.bassboost.BassBoostViewModel viewModel = mViewModel;
    // 0x1f is the union of all five bits; with none set, nothing is read.
    if ((dirtyFlags & 0x1fL) != 0) {


      // 0x1a = titleName (0x2) | model (0x8) | refresh (0x10).
      if ((dirtyFlags & 0x1aL) != 0) {

          if (viewModel != null) {
            // read viewModel.titleName
            viewModelTitleName = viewModel.getTitleName();
          }
        // Registering even a null field releases the listener on any field observed before.
        updateRegistration(1, viewModelTitleName);


        if (viewModelTitleName != null) {
          // read viewModel.titleName.get()
          viewModelTitleNameGet = viewModelTitleName.get();
        }
      }
      // 0x1d joins both controller chains (0x1 and 0x4) with 0x8 and 0x10, so the controller is
      // read once for both.
      if ((dirtyFlags & 0x1dL) != 0) {

          if (viewModel != null) {
            // read viewModel.controller
            viewModelController = viewModel.getController();
          }


        // 0x19 = seekBarProgress | model | refresh. A progress change alone gives 0x1: it passes
        // 0x1f, 0x1d and 0x19 but fails 0x1a and 0x1c, so only the seek bar updates.
        if ((dirtyFlags & 0x19L) != 0) {

            if (viewModelController != null) {
              // read viewModel.controller.seekBarProgress
              viewModelControllerSeekBarProgressJavaLangObjectNull = viewModelController.getSeekBarProgress();
            }
          updateRegistration(0, viewModelControllerSeekBarProgressJavaLangObjectNull);


          if (viewModelControllerSeekBarProgressJavaLangObjectNull != null) {
            // read viewModel.controller.seekBarProgress.get()
            viewModelControllerSeekBarProgress = viewModelControllerSeekBarProgressJavaLangObjectNull.get();
          }
          // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.controller.seekBarProgress.get())
          viewModelControllerSeekBarProgressGet = androidx.databinding.ViewDataBinding.safeUnbox(viewModelControllerSeekBarProgress);
        }
        // 0x1c = summary (0x4) | model | refresh.
        if ((dirtyFlags & 0x1cL) != 0) {

            if (viewModelController != null) {
              // read viewModel.controller.bassViewModel
              viewModelControllerBassViewModel = viewModelController.getBassViewModel();
            }


            if (viewModelControllerBassViewModel != null) {
              // read viewModel.controller.bassViewModel.summary
              viewModelControllerBassViewModelSummary = viewModelControllerBassViewModel.getSummary();
            }
          updateRegistration(2, viewModelControllerBassViewModelSummary);


          if (viewModelControllerBassViewModelSummary != null) {
            // read viewModel.controller.bassViewModel.summary.get()
            viewModelControllerBassViewModelSummaryGet = viewModelControllerBassViewModelSummary.get();
          }
        }
      }
    }
    // The summary text is null when any link in the model.controller.bassViewModel.summary chain
    // is null.
    if ((dirtyFlags & 0x1cL) != 0) {

      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.bassBoostLevelTest, viewModelControllerBassViewModelSummaryGet);
    }
    if ((dirtyFlags & 0x19L) != 0) {

      com.taltato.base.binding.BindingAdapter.progressAnimation(this.bassBoostSeekbar, viewModelControllerSeekBarProgressGet);
    }
    if ((dirtyFlags & 0x1aL) != 0) {

      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvAnc, viewModelTitleNameGet);
    }
    // Only a full refresh reapplies the font, so it runs on the first pass and after
    // invalidateAll, not on model or field changes.
    if ((dirtyFlags & 0x10L) != 0) {

      com.taltato.base.binding.BindingAdapter.ndotFont57(this.tvAnc, true);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): viewModel.controller.seekBarProgress
      flag 1 (0x2L): viewModel.titleName
      flag 2 (0x4L): viewModel.controller.bassViewModel.summary
      flag 3 (0x8L): viewModel
      flag 4 (0x10L): null
    flag mapping end*/
}
