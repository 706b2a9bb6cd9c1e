/*
 * Concrete binding for dialog_help that maps the inflated views into the superclass fields and
 * runs the dirty-flag cycle, although no expressions are bound. The static sViewsWithIds table
 * tells mapBindings which array slot each view id lands in, and the private constructor casts
 * those slots into the fields. invalidateAll sets bit 0x1 and requests a rebind. executeBindings
 * only takes and clears the flags, because no bindings are written. setVariable ignores its value
 * and returns true for any id.
 */
package com.taltato.ear.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.taltato.ear.R;

public class DialogHelpBindingImpl extends DialogHelpBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Slot 0 is the root LinearLayout, so the ids take slots 1 to 3.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.msg, 1);
    sViewsWithIds.put(R.id.learnMore, 2);
    sViewsWithIds.put(R.id.tv_hint, 3);
  }
  // views
  @NonNull
  private final LinearLayout mboundView0;

  public DialogHelpBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The value 4 is the array size: the root plus the three views that have ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private DialogHelpBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The value 0 means no observable fields are tracked, so onFieldChange never receives anything
    // to react to.
    super(bindingComponent, root, 0
        , (com.taltato.base.wiget.RoundTextView) bindings[2]
        , (android.widget.TextView) bindings[1]
        , (android.widget.TextView) bindings[3]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    // This clears the tag that mapBindings used to locate the root, and setRootTag then stores
    // this binding on the root so that bind can find it again.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 0x1 is the only flag, and the flag mapping labels it null, meaning it has no
        // variable behind it.
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // The field starts with all bits set, so this reports pending work until the first
        // executeBindings clears it.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // No variables exist, so the value is dropped and true is returned for every id.
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // The flags are snapshotted and reset under the lock, so an invalidateAll that arrives
      // during execution sets fresh bits for the next pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): null
    flag mapping end*/
}
