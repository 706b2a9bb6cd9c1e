/*
 * Gives code typed references to the eight identified child views of a layout whose root is a
 * LinearLayout, with the root itself kept privately. mapBindings fills a nine-slot view array, and
 * the private constructor passes its entries to the superclass. The single variable, data, is
 * accepted through setVariable and stored by setData. There are no observable fields and no view
 * updates, so executeBindings only clears the dirty flags that invalidateAll sets.
 */
package com.taltato.ear.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.taltato.ear.BR;
import com.taltato.ear.R;

public class ActionViewLayoutBindingImpl extends ActionViewLayoutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Each id is paired with the array slot its view lands in after mapBindings. Slot 0 is
        // taken by the root LinearLayout, so the ids start at 1.
        sViewsWithIds.put(R.id.backIv, 1);
        sViewsWithIds.put(R.id.rightIvPatent, 2);
        sViewsWithIds.put(R.id.rightIv2, 3);
        sViewsWithIds.put(R.id.rightIv, 4);
        sViewsWithIds.put(R.id.rightLabel, 5);
        sViewsWithIds.put(R.id.title, 6);
        sViewsWithIds.put(R.id.subtitle, 7);
        sViewsWithIds.put(R.id.os_subtitle, 8);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActionViewLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ActionViewLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the superclass parameter order, not slot order, so each index must
        // agree with sViewsWithIds; for example, the second argument is bindings[8], the
        // os_subtitle view.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (android.widget.TextView) bindings[6]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Field initializers run after super, which leaves mDirtyFlags with every bit set. This
        // call replaces that with 0x2 and schedules a rebind, so hasPendingBindings stays true
        // until executeBindings zeroes the flags.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        if (BR.data == variableId) {
            setData((com.taltato.base.wiget.ActionView) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setData(@Nullable com.taltato.base.wiget.ActionView Data) {
        // Only the reference is stored: no dirty flag is set and no rebind is requested, and
        // executeBindings never reads mData.
        this.mData = Data;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
