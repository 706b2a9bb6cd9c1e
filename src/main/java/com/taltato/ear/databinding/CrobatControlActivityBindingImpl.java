/*
 * Connects the crobat control screen to a ControlViewModel and a ControlActivity event handler,
 * observing one field on each: the view model's controlRes feeds an image through setGlideImg, and
 * the handler's configurationChanged refreshes two HighlyAdaptableConstraintLayout containers.
 * Setters and observable changes set bits in mDirtyFlags under this object's lock; executeBindings
 * takes and clears them, re-registers the affected observables and updates only the views whose
 * masks match. Bits: 0x1 controlRes, 0x2 configurationChanged, 0x4 eventHandler, 0x8 viewModel,
 * 0x10 full invalidation.
 */
package com.taltato.ear.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.taltato.ear.BR;
import com.taltato.ear.R;

public class CrobatControlActivityBindingImpl extends CrobatControlActivityBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
      sIncludes = null;
      // Four views with no expressions are found by id at slots 4 to 7; slots 0 to 3 come from the
      // layout's binding tags.
      sViewsWithIds = new android.util.SparseIntArray();
      sViewsWithIds.put(R.id.earName, 4);
      sViewsWithIds.put(R.id.iv_right_shadow, 5);
      sViewsWithIds.put(R.id.control_toolbar, 6);
      sViewsWithIds.put(R.id.rv_control, 7);
  }
  // views
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
  @NonNull
  private final com.taltato.base.wiget.HighlyAdaptableConstraintLayout mboundView1;
  @NonNull
  private final com.taltato.base.wiget.HighlyAdaptableConstraintLayout mboundView2;

  public CrobatControlActivityBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // mapBindings fills an 8-slot array that the private constructor unpacks.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }
  private CrobatControlActivityBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // 2 is the number of observable slots: 0 for controlRes and 1 for configurationChanged.
    super(bindingComponent, root, 2
        , (android.widget.LinearLayout) bindings[6]
        , (android.widget.TextView) bindings[4]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
        , (android.widget.ImageView) bindings[5]
        , (androidx.recyclerview.widget.RecyclerView) bindings[7]
        );
    this.ivRight.setTag(null);
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (com.taltato.base.wiget.HighlyAdaptableConstraintLayout) bindings[1];
    this.mboundView1.setTag(null);
    this.mboundView2 = (com.taltato.base.wiget.HighlyAdaptableConstraintLayout) bindings[2];
    this.mboundView2.setTag(null);
    setRootTag(root);
    // Replaces the all-ones start value of mDirtyFlags with 0x10, which both masks in
    // executeBindings contain, so the first pass sets every bound view.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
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
    if (BR.eventHandler == variableId) {
      setEventHandler((com.taltato.crobat.control.ControlActivity) variable);
    }
    else if (BR.viewModel == variableId) {
      setViewModel((com.taltato.crobat.control.ControlViewModel) variable);
    }
    else {
      variableSet = false;
    }
        return variableSet;
  }

  /**
   * The handler supplies an observable here, so bit 0x4 is part of mask 0x16 and a new handler
   * re-reads configurationChanged and moves the slot 1 listener onto it.
   */
  public void setEventHandler(@Nullable com.taltato.crobat.control.ControlActivity EventHandler) {
    this.mEventHandler = EventHandler;
    synchronized(this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(BR.eventHandler);
    super.requestRebind();
  }
  /**
   * Bit 0x8 is part of mask 0x19, so a new or null view model re-reads controlRes and re-registers
   * slot 0.
   */
  public void setViewModel(@Nullable com.taltato.crobat.control.ControlViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Slot numbers must match the updateRegistration ids in executeBindings: 0 is the view model's
    // field, 1 the handler's; any other id returns false.
    switch (localFieldId) {
      case 0 :
        return onChangeViewModelControlRes((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
      case 1 :
        return onChangeEventHandlerConfigurationChanged((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeViewModelControlRes(
      androidx.databinding.ObservableField<java.lang.Integer> ViewModelControlRes, int fieldId) {
    // Only a BR._all change marks 0x1 and schedules a rebind; any other property id is ignored.
    // The handler's configurationChanged method does the same with 0x2.
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeEventHandlerConfigurationChanged(
      androidx.databinding.ObservableField<java.lang.Boolean> EventHandlerConfigurationChanged,
      int fieldId) {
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
    // Copy-and-clear under the lock lets a change made during the pass schedule another pass
    // instead of being lost.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.Boolean eventHandlerConfigurationChangedGet = null;
    androidx.databinding.ObservableField<java.lang.Integer> viewModelControlRes = null;
    androidx.databinding.ObservableField<java.lang.Boolean> eventHandlerConfigurationChanged = null;
    java.lang.Integer viewModelControlResGet = null;
    com.taltato.crobat.control.ControlActivity eventHandler = mEventHandler;
    com.taltato.crobat.control.ControlViewModel viewModel = mViewModel;

    // 0x16 is 0x10, 0x4 and 0x2: full invalidation, a new handler or a configurationChanged
    // change; e.g. setViewModel alone gives 0x8, which fails this test and leaves the handler's
    // observable alone.
    if ((dirtyFlags & 0x16L) != 0) {

      if (eventHandler != null) {
        // read eventHandler.configurationChanged
        eventHandlerConfigurationChanged = eventHandler.getConfigurationChanged();
      }
      updateRegistration(1, eventHandlerConfigurationChanged);


      if (eventHandlerConfigurationChanged != null) {
        // read eventHandler.configurationChanged.get()
        eventHandlerConfigurationChangedGet = eventHandlerConfigurationChanged.get();
      }
    }
    // 0x19 is 0x10, 0x8 and 0x1: full invalidation, a new view model or a controlRes change.
    if ((dirtyFlags & 0x19L) != 0) {

      if (viewModel != null) {
        // read viewModel.controlRes
        viewModelControlRes = viewModel.getControlRes();
      }
      updateRegistration(0, viewModelControlRes);


      if (viewModelControlRes != null) {
        // read viewModel.controlRes.get()
        viewModelControlResGet = viewModelControlRes.get();
      }
    }
    // batch finished
    if ((dirtyFlags & 0x19L) != 0) {

      // Receives the ObservableField itself, which is null when no view model is set or it returns
      // no field.
      com.taltato.base.binding.BindingAdapter.setGlideImg(this.ivRight, viewModelControlRes);
    }
    if ((dirtyFlags & 0x16L) != 0) {

      // The Boolean is null when there is no handler, no field or no value, and both containers
      // get the same value.
      com.taltato.base.binding.BindingAdapter.freshHighlyView(this.mboundView1, (java.lang.Boolean) eventHandlerConfigurationChangedGet);
      com.taltato.base.binding.BindingAdapter.freshHighlyView(this.mboundView2, (java.lang.Boolean) eventHandlerConfigurationChangedGet);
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
