/*
 * Connects the base_share_dialog views to a ShareDialog handler. The constructor maps the view
 * tree into an array, hands each slot to the base fields and creates one click listener that
 * routes back into _internalCallbackOnClick. State lives in mDirtyFlags: bit 0x1 marks a new
 * handler and bit 0x2 marks a full refresh, and executeBindings reads and clears it under the
 * object lock. A click on nextBt calls onClickShare on whichever handler is current at that
 * moment, so the handler can change without re-wiring the listener.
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
import com.taltato.ear.generated.callback.OnClickListener;

public class BaseShareDialogBindingImpl extends BaseShareDialogBinding implements OnClickListener.Listener {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Views with ids but no expressions take array slots 3 to 7; slots 0, 1 and 2 hold the root,
    // tvShare and nextBt, as the constructor casts show.
    sViewsWithIds.put(R.id.equaliser_share_summary, 3);
    sViewsWithIds.put(R.id.iv_qrcode, 4);
    sViewsWithIds.put(R.id.tv_profile_name, 5);
    sViewsWithIds.put(R.id.tv_author, 6);
    sViewsWithIds.put(R.id.tv_tuned_on, 7);
  }
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
  @NonNull
  private final android.view.View.OnClickListener mCallback44;

  public BaseShareDialogBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 8 is the size of the bindings array, covering slots 0 to 7.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }
  private BaseShareDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // 0 local fields: nothing in this layout is observed, so onFieldChange returns false.
    super(bindingComponent, root, 0
        , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
        , (com.taltato.base.wiget.RoundTextView) bindings[2]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
        );
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    // Tags are cleared once the array is mapped; setRootTag then ties the root view to this
    // binding.
    this.mboundView0.setTag(null);
    this.nextBt.setTag(null);
    this.tvShare.setTag(null);
    setRootTag(root);
    // listeners
    mCallback44 = new OnClickListener(this, 1);
    // Makes the first executeBindings pass wire the click listener and the font.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigns rather than ORs, because bit 0x2 alone redoes every view update; bit 0x1 drives
        // no view.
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
    // Any variable id other than BR.eventHandler returns false and leaves the binding untouched.
    if (BR.eventHandler == variableId) {
      setEventHandler((com.taltato.earbase.equalizer.dialog.ShareDialog) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setEventHandler(@Nullable com.taltato.earbase.equalizer.dialog.ShareDialog eventHandler) {
    this.mEventHandler = eventHandler;
    synchronized(this) {
      // executeBindings does not test bit 0x1, so a new handler triggers a rebind pass that
      // changes no view; the listener reads mEventHandler at click time instead.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.eventHandler);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      // Copying and then clearing under the lock means changes made while binding set fresh bits
      // for the next pass.
      mDirtyFlags = 0;
    }
    com.taltato.earbase.equalizer.dialog.ShareDialog eventHandler = mEventHandler;
    // True on the first pass and after invalidateAll; for example, dirtyFlags 0x1 after
    // setEventHandler alone skips both calls.
    if ((dirtyFlags & 0x2L) != 0) {
      com.taltato.base.binding.BindingAdapter.onClick(this.nextBt, mCallback44);
      com.taltato.base.binding.BindingAdapter.ndotFont57(this.tvShare, true);
    }
  }
  // Listener Stub Implementations
  public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
    // localize variables for thread safety
    com.taltato.earbase.equalizer.dialog.ShareDialog eventHandler = mEventHandler;
    // eventHandler != null
    boolean eventHandlerJavaLangObjectNull = false;



    // With no handler set, a click does nothing.
    eventHandlerJavaLangObjectNull = (eventHandler) != (null);
    if (eventHandlerJavaLangObjectNull) {



      eventHandler.onClickShare();
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): eventHandler
      flag 1 (0x2L): null
    flag mapping end*/
}
