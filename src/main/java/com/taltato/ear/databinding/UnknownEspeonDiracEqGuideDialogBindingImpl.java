/*
 * Binds a guide dialog layout whose only bound behaviour is a click on secondText, which calls
 * onClickPositive on the UnknownDiracEQGuideDialog set as event handler. The view model can be set
 * but is only stored: it marks nothing dirty, and no view reads it. executeBindings attaches the
 * click callback only on a full refresh. The callback looks up the handler when the click occurs,
 * so the handler may be set before or after binding.
 */
package com.taltato.ear.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.taltato.ear.R;

public class UnknownEspeonDiracEqGuideDialogBindingImpl extends UnknownEspeonDiracEqGuideDialogBinding implements com.taltato.ear.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps id-only views to binding slots 2 to 4 for mapBindings; slots 0 (root) and 1
        // (secondText) are not in this map.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.content_view, 2);
        sViewsWithIds.put(R.id.tv_title, 3);
        sViewsWithIds.put(R.id.tv_summary, 4);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // OnClickListener
    private final android.view.View.OnClickListener mCallback1;
    private long mDirtyFlags = -1L;

    public UnknownEspeonDiracEqGuideDialogBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: the root, secondText and the three id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private UnknownEspeonDiracEqGuideDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No observable fields are registered, which is why onFieldChange always returns false.
        super(bindingComponent, root, 0
            , (com.taltato.base.wiget.RoundLinearLayout) bindings[2]
            , (com.taltato.base.wiget.RoundTextView) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.secondText.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new com.taltato.ear.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 is the only bit executeBindings checks; 0x1 from setEventHandler is cleared
            // without any effect.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (com.taltato.ear.BR.eventHandler == variableId) {
            setEventHandler((com.taltato.earbase.unknown.UnknownDiracEQGuideDialog) variable);
        }
        else if (com.taltato.ear.BR.viewModel == variableId) {
            setViewModel((com.taltato.earbase.unknown.UnknownSimpleActivityViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setEventHandler(@Nullable com.taltato.earbase.unknown.UnknownDiracEQGuideDialog EventHandler) {
        this.mEventHandler = EventHandler;
        synchronized(this) {
            // Requests a rebind, but executeBindings ignores 0x1; the new handler is used at the
            // next click because the callback reads mEventHandler then.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(com.taltato.ear.BR.eventHandler);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.taltato.earbase.unknown.UnknownSimpleActivityViewModel ViewModel) {
        // Sets no dirty bit and requests no rebind, since no binding expression reads the view
        // model.
        this.mViewModel = ViewModel;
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
        com.taltato.earbase.unknown.UnknownDiracEQGuideDialog eventHandler = mEventHandler;
        if ((dirtyFlags & 0x4L) != 0) {

            // Runs only after construction or a later invalidateAll.
            com.taltato.base.binding.BindingAdapter.onClick(this.secondText, (android.view.View.OnClickListener)mCallback1);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        com.taltato.earbase.unknown.UnknownDiracEQGuideDialog eventHandler = mEventHandler;
        // eventHandler != null
        boolean eventHandlerJavaLangObjectNull = false;



        eventHandlerJavaLangObjectNull = (eventHandler) != (null);
        if (eventHandlerJavaLangObjectNull) {




            // The source id and the clicked view are both ignored.
            eventHandler.onClickPositive();
        }
    }
}
