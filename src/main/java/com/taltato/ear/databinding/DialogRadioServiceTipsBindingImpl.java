/*
 * Concrete binding for dialog_radio_service_tips that wires the cancel and positive views to the
 * event handler through two click callbacks. mapBindings fills six slots. Slot 0 is the root,
 * slots 1 to 3 are the tagged expression views (title, positive, cancel), and slots 4 and 5 are
 * msg and msg_tips found by id. The callbacks carry source ids 1 and 2 and route back into
 * _internalCallbackOnClick, which reads mEventHandler at click time. As a result, changing the
 * handler needs no view update. executeBindings acts only on bit 0x2, which invalidateAll sets and
 * which the initial all-ones value includes. On that bit it attaches the listeners and sets the
 * title line height. A handler change sets only bit 0x1, which executeBindings does not act on.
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
import com.taltato.ear.generated.callback.OnClickListener;

public class DialogRadioServiceTipsBindingImpl extends DialogRadioServiceTipsBinding implements OnClickListener.Listener {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Slots 1 to 3 are taken by views that mapBindings finds through their binding tags, so the
    // views with ids start at slot 4.
    sViewsWithIds.put(R.id.msg, 4);
    sViewsWithIds.put(R.id.msg_tips, 5);
  }
  // views
  @NonNull
  private final LinearLayout mboundView0;
  // listeners
  private final android.view.View.OnClickListener mCallback85;
  private final android.view.View.OnClickListener mCallback86;

  public DialogRadioServiceTipsBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // The value 6 is the array size: the root, three tagged views and two id views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  private DialogRadioServiceTipsBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The casts map slots to parameters in this order: 4 to msg, 5 to msgTips, 3 to tvCancel, 2 to
    // tvPositive and 1 to tvTitle.
    super(bindingComponent, root, 0
        , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
        , (com.taltato.base.wiget.RoundTextView) bindings[2]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    // The tags on the expression views were only lookup markers for mapBindings, so they are
    // cleared once the views are held.
    this.tvCancel.setTag(null);
    this.tvPositive.setTag(null);
    this.tvTitle.setTag(null);
    setRootTag(root);
    // listeners
    mCallback85 = new OnClickListener(this, 1);
    mCallback86 = new OnClickListener(this, 2);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 0x2 is the null flag from the mapping, which covers the bindings that depend on no
        // variable.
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
    // Only BR.eventHandler is known here. Any other id returns false so the caller can see that
    // nothing was set.
    if (BR.eventHandler == variableId) {
      setEventHandler((com.taltato.elekid.control.RadioServiceTermDialog) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  @Override
  public void setEventHandler(@Nullable com.taltato.elekid.control.RadioServiceTermDialog EventHandler) {
    this.mEventHandler = EventHandler;
    synchronized(this) {
      // Bit 0x1 is set, but executeBindings has no branch for it, so the requested rebind leaves
      // the views unchanged.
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
      mDirtyFlags = 0;
    }
    com.taltato.elekid.control.RadioServiceTermDialog eventHandler = mEventHandler;
    // On the first pass, or after invalidateAll, 0x2 is set and the listeners are attached. After
    // only setEventHandler, the flags are 0x1, and 0x1 & 0x2 is 0, so this is skipped.
    if ((dirtyFlags & 0x2L) != 0) {
      // The cancel view gets mCallback86 (source 2) and the positive view gets mCallback85 (source
      // 1).
      com.taltato.base.binding.BindingAdapter.onClick(this.tvCancel, mCallback86);
      com.taltato.base.binding.BindingAdapter.onClick(this.tvPositive, mCallback85);
      // BindingAdapter.textLineHeight applies a fixed value of 24 to the title, and the value does
      // not depend on any variable.
      com.taltato.base.binding.BindingAdapter.textLineHeight(this.tvTitle, 24);
    }
  }
  // callback impls
  @Override
  public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
    // sourceId is the value the OnClickListener was built with, so only 1 and 2 occur, and any
    // other value falls through doing nothing.
    switch(sourceId) {
      case 1: {
        // localize variables for thread safety
        // ctx.eventHandler
        com.taltato.elekid.control.RadioServiceTermDialog eventHandler = mEventHandler;
        // ctx.eventHandler != null
        boolean eventHandlerJavaLangObjectNull = false;



        // A click that arrives before a handler is set, or after it is set to null, is ignored
        // instead of failing.
        eventHandlerJavaLangObjectNull = (eventHandler) != (null);
        if (eventHandlerJavaLangObjectNull) {




          eventHandler.onClickPositive();
        }
        break;
      }
      case 2: {
        // localize variables for thread safety
        // ctx.eventHandler
        com.taltato.elekid.control.RadioServiceTermDialog eventHandler = mEventHandler;
        // ctx.eventHandler != null
        boolean eventHandlerJavaLangObjectNull = false;



        // Same null guard as the positive case, applied to the cancel path.
        eventHandlerJavaLangObjectNull = (eventHandler) != (null);
        if (eventHandlerJavaLangObjectNull) {




          eventHandler.onClickCancel();
        }
        break;
      }
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): eventHandler
      flag 1 (0x2L): null
    flag mapping end*/
}
