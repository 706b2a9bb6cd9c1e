/*
 * Maps the firmware activity's root and content frame and accepts an event handler, but binds
 * nothing to the views. Its dirty flags only record that a pass is pending, and executeBindings
 * just clears them.
 */
package com.taltato.ear.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.taltato.ear.BR;
import com.taltato.ear.R;

public class EarTwoOsFirmwareActivityBindingImpl extends EarTwoOsFirmwareActivityBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new android.util.SparseIntArray();
    // fl_content has an id but no expression, so it gets slot 1 and the root takes slot 0.
    sViewsWithIds.put(R.id.fl_content, 1);
  }

  // views
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  private long mDirtyFlags = -1L;

  public EarTwoOsFirmwareActivityBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }

  private EarTwoOsFirmwareActivityBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.FrameLayout) bindings[1]
        );
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 0x2 marks a pending pass; hasPendingBindings reports true until executeBindings
        // clears it.
        mDirtyFlags = 0x2L;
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
      setEventHandler((com.taltato.ear.two.ota.os.OsFirmwareActivity) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setEventHandler(@Nullable com.taltato.ear.two.ota.os.OsFirmwareActivity EventHandler) {
    // Only stores the handler; no flag is set and no rebind is requested, and executeBindings
    // reads nothing, so no view changes.
    this.mEventHandler = EventHandler;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are registered here, so there are no changes to handle.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
