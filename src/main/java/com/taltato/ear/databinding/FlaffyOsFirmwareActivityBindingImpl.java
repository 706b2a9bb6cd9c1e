/*
 * Binds the flaffy_os_firmware_activity layout, whose views are the ConstraintLayout root and the
 * fl_content FrameLayout. No view reads a bound value, so setting the event handler only stores
 * it, and executeBindings only clears the dirty flags.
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

public class FlaffyOsFirmwareActivityBindingImpl extends FlaffyOsFirmwareActivityBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // fl_content has an id but no expression, so it is located by id and placed at binding index
    // 1.
    sViewsWithIds.put(R.id.fl_content, 1);
  }
  // views
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  public FlaffyOsFirmwareActivityBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings fills a 2-slot array, with index 0 for the root and index 1 for fl_content.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }
  private FlaffyOsFirmwareActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // A local field count of 0 means nothing is observed, which is why onFieldChange always
    // returns false.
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
        // 0x2 is the single invalidate bit. Any nonzero value keeps hasPendingBindings true until
        // executeBindings runs.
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
    // Returns false for any other variable id, so callers can tell that this layout has no such
    // variable.
    if (BR.eventHandler == variableId) {
      setEventHandler((com.taltato.ear.flaffy.ota.os.OsFirmwareActivity) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setEventHandler(@Nullable com.taltato.ear.flaffy.ota.os.OsFirmwareActivity EventHandler) {
    // No dirty bit is set and no rebind is requested, because executeBindings reads nothing from
    // the handler.
    this.mEventHandler = EventHandler;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
        // No expressions exist, so a pass consists only of clearing the pending bits.
        mDirtyFlags = 0;
    }
  }
  /**
   * Starts with every bit set. The constructor's invalidateAll then replaces the value with 0x2.
   */
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
