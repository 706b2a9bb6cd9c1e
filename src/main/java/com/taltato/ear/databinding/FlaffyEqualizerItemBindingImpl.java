/*
 * Binds one equalizer type entry: a LinearLayout whose HighlyAdaptableTextView shows the view
 * model's text, reflects its selected flag and forwards clicks to EqualizerActivity.onClickType.
 * Setters and field-change callbacks only set bits in mDirtyFlags and request a rebind;
 * executeBindings later takes and clears those bits under the lock and updates just the views
 * whose bits are set. Bits are 0x1 text changed, 0x2 selected changed, 0x4 handler set, 0x8 view
 * model set and 0x10 full refresh. Two observer slots, 0 and 1, track the text and selected
 * fields.
 */
package com.taltato.ear.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.taltato.base.binding.BindingAdapter;
import com.taltato.base.wiget.HighlyAdaptableTextView;
import com.taltato.ear.BR;
import com.taltato.ear.flaffy.equalizer.EqualizerActivity;
import com.taltato.ear.generated.callback.OnClickListener;
import com.taltato.earbase.equalizer.viewmodel.EqualizerTypeViewModel;

public class FlaffyEqualizerItemBindingImpl extends FlaffyEqualizerItemBinding implements OnClickListener.Listener {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = null;

  @NonNull
  private final LinearLayout mboundView0;

  @NonNull
  private final HighlyAdaptableTextView mboundView1;

  /**
   * One listener is created and reused; the id 1 given here comes back as sourceId in
   * _internalCallbackOnClick.
   */
  @Nullable
  private final View.OnClickListener mCallback76;

  /**
   * Starts with every bit set; the constructor's invalidateAll then replaces it with the
   * full-refresh bit 0x10.
   */
  private long mDirtyFlags = -1L;

  public FlaffyEqualizerItemBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // mapBindings collects the layout's two bound views, index 0 the root and index 1 the text
    // view.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }

  private FlaffyEqualizerItemBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Two local observable slots: 0 for viewModel.text and 1 for viewModel.selected.
    super(bindingComponent, root, 2
        );
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (HighlyAdaptableTextView) bindings[1];
    this.mboundView1.setTag(null);
    setRootTag(root);
    // listeners
    mCallback76 = new OnClickListener(this, 1);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 0x10 is in every mask in executeBindings, so a full refresh runs all reads and view
        // updates, including the click and size setup that runs only on this bit.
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
    // Returns false for unknown ids so the caller can tell the variable does not belong to this
    // layout.
    if (BR.eventHandler == variableId) {
      setEventHandler((EqualizerActivity) variable);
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
  public void setEventHandler(@Nullable EqualizerActivity EventHandler) {
    this.mEventHandler = EventHandler;
    synchronized(this) {
      // Bit 0x4 passes the outer 0x1f check in executeBindings but matches no view update, since
      // the click callback reads mEventHandler at click time.
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(BR.eventHandler);
    super.requestRebind();
  }

  @Override
  public void setViewModel(@Nullable EqualizerTypeViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      // 0x8 falls in both 0x19 and 0x1a, so a new view model makes both the text and the selected
      // field be read again and re-registered.
      mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // localFieldId is the slot index that executeBindings passed to updateRegistration.
    switch (localFieldId) {
      case 0 :
        return onChangeViewModelText((ObservableField<String>) object, fieldId);
      case 1 :
        return onChangeViewModelSelected((ObservableField<Boolean>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeViewModelText(ObservableField<String> ViewModelText, int fieldId) {
    // Only a whole-field notification (BR._all, as ObservableField.set raises) marks the text
    // dirty; other ids return false and request no rebind.
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelSelected(ObservableField<Boolean> ViewModelSelected, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Snapshotting and clearing under the lock means a change arriving mid-bind sets fresh bits
      // and gets another pass instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    EqualizerActivity eventHandler = mEventHandler;
    Boolean viewModelSelectedGet = null;
    ObservableField<Boolean> viewModelSelected = null;
    EqualizerTypeViewModel viewModel = mViewModel;
    String viewModelTextGet = null;
    ObservableField<String> viewModelText = null;

    if ((dirtyFlags & 0x1fL) != 0) {


      // 0x19 is text changed, new view model or full refresh; a text-only change gives flags 0x1,
      // which passes here but not 0x1a, so selection is left untouched.
      if ((dirtyFlags & 0x19L) != 0) {

          if (viewModel != null) {
            // read viewModel.text
            viewModelText = viewModel.getText();
          }
          // Called even with null so a previous view model's field stops being observed.
          updateRegistration(0, viewModelText);


          if (viewModelText != null) {
            // read viewModel.text.get()
            viewModelTextGet = viewModelText.get();
          }
      }
      if ((dirtyFlags & 0x1aL) != 0) {

          if (viewModel != null) {
            // read viewModel.selected
            viewModelSelected = viewModel.getSelected();
          }
          updateRegistration(1, viewModelSelected);


          if (viewModelSelected != null) {
            // read viewModel.selected.get()
            viewModelSelectedGet = viewModelSelected.get();
          }
      }
    }
    if ((dirtyFlags & 0x1aL) != 0) {

      // A null view model or field leaves viewModelSelectedGet null, and that null is what both
      // views are given.
      BindingAdapter.viewSelected(this.mboundView0, viewModelSelectedGet);
      BindingAdapter.viewSelected(this.mboundView1, viewModelSelectedGet);
    }
    if ((dirtyFlags & 0x10L) != 0) {

      // Listener and size are applied only on a full refresh; the constant 12 is passed as given.
      BindingAdapter.onClick(this.mboundView1, mCallback76);
      BindingAdapter.adapterEqSize(this.mboundView1, 12);
    }
    if ((dirtyFlags & 0x19L) != 0) {

      TextViewBindingAdapter.setText(this.mboundView1, viewModelTextGet);
      // The same text also becomes the view's content description, guarded by the build SDK check.
      if (getBuildSdkInt() >= 4) {
            this.mboundView1.setContentDescription(viewModelTextGet);
      }
    }
  }
  // callback impls
  @Override
  public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
    // Fields are read at click time, so a handler or view model set after the last bind is used;
    // with no handler the click does nothing, while a null view model is still passed on.
    EqualizerActivity eventHandler = mEventHandler;
    EqualizerTypeViewModel viewModel = mViewModel;
    // eventHandler != null
    boolean eventHandlerJavaLangObjectNull = false;



    eventHandlerJavaLangObjectNull = (eventHandler) != (null);
    if (eventHandlerJavaLangObjectNull) {



      eventHandler.onClickType(viewModel);
    }
  }
}
