/*
 * Concrete binding for the activity layout, which has no binding expressions. It maps the root
 * ConstraintLayout and the FrameLayout and stores the event handler. Its dirty-flag cycle only
 * sets bits and clears them again.
 */
package com.taltato.ear.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.taltato.crobat.ota.os.OsFirmwareActivity;
import com.taltato.ear.BR;
import com.taltato.ear.R;

public class CrobatOsFirmwareActivityBindingImpl extends CrobatOsFirmwareActivityBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Only fl_content needs a field, so it takes slot 1, and slot 0 is the root.
    sViewsWithIds.put(R.id.fl_content, 1);
  }

  @NonNull
  private final ConstraintLayout mboundView0;

  public CrobatOsFirmwareActivityBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }

  private CrobatOsFirmwareActivityBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Zero local fields means nothing is observed, which is why onFieldChange always returns
    // false.
    super(bindingComponent, root, 0
        , (FrameLayout) bindings[1]
        );
    this.mboundView0 = (ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x2 is flag 1, so hasPendingBindings reports true until executeBindings clears it.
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
    // Accepts only BR.eventHandler; any other id returns false.
    if (BR.eventHandler == variableId) {
      setEventHandler((OsFirmwareActivity) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setEventHandler(@Nullable OsFirmwareActivity EventHandler) {
    // Stores the handler without setting a dirty bit or requesting a rebind; executeBindings reads
    // nothing from it.
    this.mEventHandler = EventHandler;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    // No view depends on any variable, so a pass only resets the flags.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;

  /* flag mapping
      flag 0 (0x1L): eventHandler
      flag 1 (0x2L): null
  flag mapping end*/
}
