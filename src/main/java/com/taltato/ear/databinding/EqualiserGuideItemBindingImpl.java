/*
 * Pushes an EqGuideItem's image, title and message into the item layout. setData stores the item,
 * sets a dirty bit and requests a rebind. executeBindings then reads the three values and hands
 * them to the image adapter and TextViewBindingAdapter.setText. mDirtyFlags is the only state
 * shared between the setter and the bind pass, and it is accessed under the object's lock.
 */
package com.taltato.ear.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.taltato.ear.BR;

public class EqualiserGuideItemBindingImpl extends EqualiserGuideItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No views are looked up by id: all four slots come from the layout's binding tags, for
        // the 4 slots requested below.
        sViewsWithIds = null;
    }
    /**
     * Every bit is set at first, so hasPendingBindings is true until invalidateAll sets the flags
     * to 0x2. Bit 0x1 marks new data and 0x2 a full rebind.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public EqualiserGuideItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private EqualiserGuideItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 is title, slot 2 is image and slot 3 is msg; the arguments follow the
        // constructor's parameter order instead.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            );
        this.image.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.msg.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        // Schedules a first pass with flag 0x2, so the views are bound even if setData is never
        // called.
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
        // Only the data id is accepted. Any other id returns false, and a value of another type
        // fails the cast.
        if (BR.data == variableId) {
            setData((com.taltato.earbase.equalizer.dialog.EqualiserGuideDialog.EqGuideItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setData(@Nullable com.taltato.earbase.equalizer.dialog.EqualiserGuideDialog.EqGuideItem Data) {
        this.mData = Data;
        synchronized(this) {
            // Unlike the dialog bindings, bit 0x1 here does change views, because the bind mask
            // below is 0x3.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.data);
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
            // Snapshot and clear under the lock, so data set by another thread during the pass
            // raises the flag again for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String dataTitle = null;
        com.taltato.earbase.equalizer.dialog.EqualiserGuideDialog.EqGuideItem data = mData;
        int dataImage = 0;
        java.lang.String dataMsg = null;

        // Matches new data (0x1), a full rebind (0x2) or both. For example, after setData alone
        // the flags are 0x1 and 0x1 & 0x3 is non-zero, so all three values are re-read.
        if ((dirtyFlags & 0x3L) != 0) {



                // When data is null the defaults remain: image 0 and null title and message.
                if (data != null) {
                    // read data.image
                    dataImage = data.getImage();
                    // read data.title
                    dataTitle = data.getTitle();
                    // read data.msg
                    dataMsg = data.getMsg();
                }
        }
        // Same mask as above, so all three views are rewritten together, even values that did not
        // change.
        if ((dirtyFlags & 0x3L) != 0) {

            com.taltato.base.binding.BindingAdapter.setGlideImgInt(this.image, dataImage);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.msg, dataMsg);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, dataTitle);
        }
    }
    /* flag mapping
        flag 0 (0x1L): data
        flag 1 (0x2L): null
    flag mapping end*/
}
