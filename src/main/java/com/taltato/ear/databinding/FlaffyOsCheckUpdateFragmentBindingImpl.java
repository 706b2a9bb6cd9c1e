/*
 * Binds the firmware update-check screen: three observable fields of FirmwareViewModel, the update
 * text, the current version text and a check-in-progress flag, drive updateNew, currentVersion and
 * the visibility of progressRl and tvContent. Setting the view model or a field change sets a bit
 * in mDirtyFlags and requests a rebind; executeBindings takes and clears the bits under the lock,
 * re-registers observers for affected fields and refreshes only the matching views. Bits are 0x1
 * update text, 0x2 progress flag, 0x4 version text, 0x8 new view model and 0x10 full refresh.
 */
package com.taltato.ear.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.taltato.base.binding.BindingAdapter;
import com.taltato.ear.BR;
import com.taltato.ear.R;
import com.taltato.ear.flaffy.ota.FirmwareViewModel;

public class FlaffyOsCheckUpdateFragmentBindingImpl extends FlaffyOsCheckUpdateFragmentBinding  {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.center, 5);
    sViewsWithIds.put(R.id.version_des, 6);
  }

  @NonNull
  private final ConstraintLayout mboundView0;

  private long mDirtyFlags = -1L;

  public FlaffyOsCheckUpdateFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Seven slots: 0 root, 1 progressRl, 2 tvContent, 3 currentVersion, 4 updateNew, 5 center, 6
    // versionDes.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  private FlaffyOsCheckUpdateFragmentBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Three local observable slots: 0 update text, 1 progress flag, 2 version text; the casts rely
    // on the index order above.
    super(bindingComponent, root, 3
        , (Guideline) bindings[5]
        , (TextView) bindings[3]
        , (ProgressBar) bindings[1]
        , (TextView) bindings[2]
        , (TextView) bindings[4]
        , (RelativeLayout) bindings[6]
        );
    // Tags are cleared only on views that carry expressions; center and versionDes are matched by
    // id and left alone.
    this.currentVersion.setTag(null);
    this.mboundView0 = (ConstraintLayout) bindings[0];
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
        // Bit 0x10 is in every mask in executeBindings, so the first bind reads all three fields
        // and sets every view.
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
    // Returns false for ids this layout does not declare.
    if (BR.viewModel == variableId) {
      setViewModel((FirmwareViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable FirmwareViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      // 0x8 falls in 0x19, 0x1a and 0x1c, so a new view model refreshes all three fields and their
      // views.
      mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // localFieldId matches the slot passed to updateRegistration in executeBindings.
    switch (localFieldId) {
      case 0 :
        return onChangeViewModelUpdateNewText((ObservableField<String>) object, fieldId);
      case 1 :
        return onChangeViewModelIsCheckProgress((ObservableField<Boolean>) object, fieldId);
      case 2 :
        return onChangeViewModelCurrentVersionText((ObservableField<String>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeViewModelUpdateNewText(ObservableField<String> ViewModelUpdateNewText, int fieldId) {
    // Only a whole-field notification (BR._all, as ObservableField.set raises) counts; other ids
    // return false and request no rebind.
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelIsCheckProgress(ObservableField<Boolean> ViewModelIsCheckProgress, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelCurrentVersionText(ObservableField<String> ViewModelCurrentVersionText, int fieldId) {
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
      // Clearing inside the lock means changes during the bind set new bits and cause another
      // pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    String viewModelUpdateNewTextGet = null;
    ObservableField<String> viewModelUpdateNewText = null;
    FirmwareViewModel viewModel = mViewModel;
    Boolean viewModelIsCheckProgressGet = null;
    ObservableField<Boolean> viewModelIsCheckProgress = null;
    String viewModelCurrentVersionTextGet = null;
    ObservableField<String> viewModelCurrentVersionText = null;

    if ((dirtyFlags & 0x1fL) != 0) {


      // 0x19 is update text, new view model or full refresh; for example flags 0x1 pass here but
      // fail 0x1a and 0x1c, so only updateNew is rewritten.
      if ((dirtyFlags & 0x19L) != 0) {

          if (viewModel != null) {
            // read viewModel.updateNewText
            viewModelUpdateNewText = viewModel.getUpdateNewText();
          }
          // Called even with null so a replaced view model's field is no longer observed.
          updateRegistration(0, viewModelUpdateNewText);


          if (viewModelUpdateNewText != null) {
            // read viewModel.updateNewText.get()
            viewModelUpdateNewTextGet = viewModelUpdateNewText.get();
          }
      }
      if ((dirtyFlags & 0x1aL) != 0) {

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
      // 0x1c is version text, new view model or full refresh.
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

      TextViewBindingAdapter.setText(this.currentVersion, viewModelCurrentVersionTextGet);
    }
    if ((dirtyFlags & 0x1aL) != 0) {

      // A null view model or field leaves the flag null, and both views get that same value, so
      // they are always shown or hidden together.
      BindingAdapter.goneUnless(this.progressRl, viewModelIsCheckProgressGet);
      BindingAdapter.goneUnless(this.tvContent, viewModelIsCheckProgressGet);
    }
    if ((dirtyFlags & 0x19L) != 0) {

      // Runs for the same bits that read the update text above, so the value written is never
      // stale from a skipped read.
      TextViewBindingAdapter.setText(this.updateNew, viewModelUpdateNewTextGet);
    }
  }
}
