/*
 * Binds a ControlViewModel and a ControlOperationActivity to the control operation layout by
 * keeping a bitmask of dirty flags. Each setter and each observable-field callback ORs in one bit
 * and asks for a rebind. executeBindings takes and clears the mask under the object lock and
 * re-reads only the values behind set bits. It then moves its listeners to the current observable
 * fields and writes the results to the views through two BindingAdapter calls. The view model's
 * controlRes feeds ivRight, and the handler's configurationChanged feeds the adaptable constraint
 * layout.
 */
package com.taltato.ear.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.taltato.ear.BR;
import com.taltato.ear.R;

public class ElekidControlOperationActivityBindingImpl extends ElekidControlOperationActivityBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static  {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Views at indices 3 to 5 are found by id; indices 0 to 2 are found by their binding tags,
    // which the constructor then clears.
    sViewsWithIds.put(R.id.earName, 3);
    sViewsWithIds.put(R.id.iv_right_shadow, 4);
    sViewsWithIds.put(R.id.rv_operation, 5);
  }

  // views
  @NonNull
  private final LinearLayout mboundView0;
  @NonNull
  private final com.taltato.base.wiget.HighlyAdaptableConstraintLayout mboundView1;

  public ElekidControlOperationActivityBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // mapBindings walks the root's view tree and fills an array of 6 slots, one per bound or
    // id-listed view.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  private ElekidControlOperationActivityBindingImpl(DataBindingComponent bindingComponent,
      View root, Object[] bindings) {
    // The 2 observable slots are slot 0, which watches viewModel.controlRes, and slot 1, which
    // watches eventHandler.configurationChanged; they match the cases in onFieldChange.
    super(bindingComponent, root, 2
      , (android.widget.TextView) bindings[3]
      , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
      , (android.widget.ImageView) bindings[4]
      , (androidx.recyclerview.widget.RecyclerView) bindings[5]
      );
    this.ivRight.setTag(null);
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (com.taltato.base.wiget.HighlyAdaptableConstraintLayout) bindings[1];
    this.mboundView1.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 0x10 means a full refresh and belongs to both masks tested in executeBindings, 0x16
        // and 0x19, so both branches run.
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
    // Ids this layout does not declare return false, so a caller binding by BR id can tell the
    // variable was not applied.
    boolean variableSet = true;
    if (BR.eventHandler == variableId) {
      setEventHandler((com.taltato.elekid.control.ControlOperationActivity) variable);
    }
    else if (BR.viewModel == variableId) {
      setViewModel((com.taltato.elekid.control.ControlViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setEventHandler(@Nullable com.taltato.elekid.control.ControlOperationActivity EventHandler) {
    this.mEventHandler = EventHandler;
    synchronized(this) {
      // Bit 0x4 makes executeBindings read configurationChanged from the new handler and move the
      // slot 1 listener onto it.
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(BR.eventHandler);
    super.requestRebind();
  }
  public void setViewModel(@Nullable com.taltato.elekid.control.ControlViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      // Bit 0x8 makes executeBindings read controlRes from the new view model and move the slot 0
      // listener onto it.
      mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // localFieldId is the slot given to updateRegistration in executeBindings; returning true asks
    // ViewDataBinding for a rebind.
    switch (localFieldId) {
        case 0 :
            return onChangeViewModelControlRes((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
        case 1 :
            return onChangeEventHandlerConfigurationChanged((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeViewModelControlRes(androidx.databinding.ObservableField<java.lang.Integer> ViewModelControlRes, int fieldId) {
    // An ObservableField reports set() with BR._all, so that id marks bit 0x1; any other id is
    // ignored.
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
        }
      return true;
    }
    return false;
  }
  private boolean onChangeEventHandlerConfigurationChanged(androidx.databinding.ObservableField<java.lang.Boolean> EventHandlerConfigurationChanged, int fieldId) {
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
    // Swapping the mask to zero under the lock means a change arriving during this pass sets fresh
    // bits and triggers another rebind instead of being lost.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.Boolean eventHandlerConfigurationChangedGet = null;
    com.taltato.elekid.control.ControlOperationActivity eventHandler = mEventHandler;
    androidx.databinding.ObservableField<java.lang.Boolean> eventHandlerConfigurationChanged = null;
    java.lang.Integer viewModelControlResGet = null;
    com.taltato.elekid.control.ControlViewModel viewModel = mViewModel;
    androidx.databinding.ObservableField<java.lang.Integer> viewModelControlRes = null;

    // 0x16 covers a full refresh, a new handler and a configurationChanged change. For example,
    // setEventHandler alone leaves 0x4: 0x4 & 0x16 is nonzero and 0x4 & 0x19 is zero, so only
    // mboundView1 is refreshed.
    if ((dirtyFlags & 0x16L) != 0) {



        if (eventHandler != null) {
          // read eventHandler.configurationChanged
          eventHandlerConfigurationChanged = eventHandler.getConfigurationChanged();
        }
        // Runs even when the field is null, so a listener left on a previous handler's field is
        // removed.
        updateRegistration(1, eventHandlerConfigurationChanged);


        if (eventHandlerConfigurationChanged != null) {
          // read eventHandler.configurationChanged.get()
          eventHandlerConfigurationChangedGet = eventHandlerConfigurationChanged.get();
        }
    }
    // 0x19 covers a full refresh, a new view model and a controlRes change; setViewModel alone
    // leaves 0x8, which only this branch and the ivRight update match.
    if ((dirtyFlags & 0x19L) != 0) {



        if (viewModel != null) {
          // read viewModel.controlRes
          viewModelControlRes = viewModel.getControlRes();
        }
        // Like slot 1, this re-registers even with null, so slot 0 always follows the current view
        // model's field.
        updateRegistration(0, viewModelControlRes);


        if (viewModelControlRes != null) {
          // read viewModel.controlRes.get()
          viewModelControlResGet = viewModelControlRes.get();
        }
    }
    if ((dirtyFlags & 0x19L) != 0) {

      // When viewModel or its controlRes is null, setRes receives null.
      com.taltato.base.binding.BindingAdapter.setRes(this.ivRight, viewModelControlResGet);
    }
    if ((dirtyFlags & 0x16L) != 0) {

      // When eventHandler or its configurationChanged is null, freshHighlyView receives null.
      com.taltato.base.binding.BindingAdapter.freshHighlyView(this.mboundView1, eventHandlerConfigurationChangedGet);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): viewModel.controlRes
      flag 1 (0x2L): eventHandler.configurationChanged
      flag 2 (0x4L): eventHandler
      flag 3 (0x8L): viewModel
      flag 4 (0x10L): null
    flag mapping end*/
}
