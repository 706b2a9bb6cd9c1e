/*
 * Concrete binding for device_item that copies a WidgetSelectItem onto the row's check box, two
 * image views and name label. The item is set through setData. Four observable fields of it (thumb
 * image, checked, circle and not-circle) are registered as local fields 0 to 3, so a change in one
 * of them sets its own dirty bit through onFieldChange. executeBindings then reads only the values
 * whose bits, or the item or full-refresh bit, are set, and pushes each one to the views it
 * drives. mDirtyFlags holds this state: bits 0x1 to 0x8 for the observables, 0x10 for a new item
 * and 0x20 for a full refresh.
 */
package com.taltato.ear.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.taltato.ear.BR;
import com.taltato.ear.R;

public class DeviceItemBindingImpl extends DeviceItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are no included layouts. deviceIvRelative has no binding expression and is found
        // by its id, at slot 5 of the six-slot array.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.deviceIvRelative, 5);
    }

    public DeviceItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private DeviceItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 0 to 4 are the tagged views: root, device image, circle image, name text and check
        // box. The four local fields hold the item's observables.
        super(bindingComponent, root, 4
            , (com.taltato.base.wiget.MyCheckBox) bindings[4]
            , (com.taltato.base.wiget.RoundRelativeLayout) bindings[5]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[3]
            );
        // Clears the tags that mapBindings used to find these views. deviceIvRelative was found by
        // id, so it is left as it is.
        this.checkDeviceBox.setTag(null);
        this.rootView.setTag(null);
        this.widgetCircle.setTag(null);
        this.widgetDeviceIv.setTag(null);
        this.widgetDeviceTv.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x20 alone is enough, because every mask in executeBindings includes it; the
                // next pass therefore re-reads all values.
                mDirtyFlags = 0x20L;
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
        // Only BR.data is accepted. Any other id leaves the binding unchanged and returns false.
        if (BR.data == variableId) {
            setData((com.taltato.smart.widgets.entity.WidgetSelectItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setData(@Nullable com.taltato.smart.widgets.entity.WidgetSelectItem Data) {
        this.mData = Data;
        synchronized(this) {
            // Bit 0x10 is in every value mask, so a new item refreshes all views and moves the
            // observable registrations to the new item's fields.
            mDirtyFlags |= 0x10L;
        }
        // Listeners of this binding are told about the new item before the rebind is scheduled.
        notifyPropertyChanged(BR.data);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local ids follow the registration order in executeBindings: 0 thumbImage, 1 isChecked, 2
        // isCircle, 3 isNotCircle. Any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeDataThumbImage((androidx.databinding.ObservableInt) object, fieldId);
            case 1 :
                return onChangeDataIsChecked((androidx.databinding.ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeDataIsCircle((androidx.databinding.ObservableBoolean) object, fieldId);
            case 3 :
                return onChangeDataIsNotCircle((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeDataThumbImage(androidx.databinding.ObservableInt DataThumbImage, int fieldId) {
        // Observable primitives report their changes as BR._all, so thumbImage.set(...) ends up
        // here and sets bit 0x1. Other field ids are ignored.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDataIsChecked(androidx.databinding.ObservableBoolean DataIsChecked, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDataIsCircle(androidx.databinding.ObservableBoolean DataIsCircle, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDataIsNotCircle(androidx.databinding.ObservableBoolean DataIsNotCircle, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared under the lock, so a change that arrives during
            // this pass sets fresh bits for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String dataName = null;
        // The field is read once, so the whole pass works on a single item.
        com.taltato.smart.widgets.entity.WidgetSelectItem data = mData;
        boolean dataIsChecked = false;
        boolean dataIsCircle = false;
        androidx.databinding.ObservableInt dataThumbImage = null;
        int dataThumbImageGet = 0;
        boolean dataIsNotCircle = false;
        androidx.databinding.ObservableBoolean dataIsNotCircle1 = null;
        androidx.databinding.ObservableBoolean dataIsChecked2 = null;
        androidx.databinding.ObservableBoolean dataIsCircle1 = null;

        // Worked example: after data.isChecked().set(true), only bit 0x2 is set. 0x2 & 0x32 is
        // non-zero, so only isChecked is read and only the check box is updated. The 0x31, 0x34,
        // 0x30 and 0x38 blocks are all skipped.
        if ((dirtyFlags & 0x3fL) != 0) {


            if ((dirtyFlags & 0x31L) != 0) {

                    if (data != null) {
                        // read data.thumbImage
                        dataThumbImage = data.getThumbImage();
                    }
                    // Registering the current observable, even a null one, replaces whatever slot
                    // 0 held before, so an item that was swapped out stops triggering this
                    // binding.
                    updateRegistration(0, dataThumbImage);


                    // With no item, or no observable, the resource stays 0, and that 0 is still
                    // passed to both image views.
                    if (dataThumbImage != null) {
                        // read data.thumbImage.get()
                        dataThumbImageGet = dataThumbImage.get();
                    }
            }
            if ((dirtyFlags & 0x32L) != 0) {

                    if (data != null) {
                        // read data.isChecked
                        dataIsChecked2 = data.isChecked();
                    }
                    updateRegistration(1, dataIsChecked2);


                    if (dataIsChecked2 != null) {
                        // read data.isChecked.get()
                        dataIsChecked = dataIsChecked2.get();
                    }
            }
            if ((dirtyFlags & 0x34L) != 0) {

                    if (data != null) {
                        // read data.isCircle
                        dataIsCircle1 = data.isCircle();
                    }
                    updateRegistration(2, dataIsCircle1);


                    if (dataIsCircle1 != null) {
                        // read data.isCircle.get()
                        dataIsCircle = dataIsCircle1.get();
                    }
            }
            // The name is a plain value and is not observed, so it is re-read only for a new item
            // or a full refresh.
            if ((dirtyFlags & 0x30L) != 0) {



                        if (data != null) {
                            // read data.getName()
                            dataName = data.getName();
                        }
            }
            if ((dirtyFlags & 0x38L) != 0) {

                    if (data != null) {
                        // read data.isNotCircle
                        dataIsNotCircle1 = data.isNotCircle();
                    }
                    updateRegistration(3, dataIsNotCircle1);


                    if (dataIsNotCircle1 != null) {
                        // read data.isNotCircle.get()
                        dataIsNotCircle = dataIsNotCircle1.get();
                    }
            }
        }
        if ((dirtyFlags & 0x32L) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.checkDeviceBox, dataIsChecked);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            // Both image views get the same resource below. Their visibility is driven separately,
            // by isCircle here and by isNotCircle further down, both through goneUnless.
            com.taltato.base.binding.BindingAdapter.goneUnless(this.widgetCircle, dataIsCircle);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            com.taltato.base.binding.BindingAdapter.setRes(this.widgetCircle, dataThumbImageGet);
            com.taltato.base.binding.BindingAdapter.setRes(this.widgetDeviceIv, dataThumbImageGet);
        }
        if ((dirtyFlags & 0x38L) != 0) {

            com.taltato.base.binding.BindingAdapter.goneUnless(this.widgetDeviceIv, dataIsNotCircle);
        }
        if ((dirtyFlags & 0x30L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.widgetDeviceTv, dataName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): data.thumbImage
        flag 1 (0x2L): data.isChecked
        flag 2 (0x4L): data.isCircle
        flag 3 (0x8L): data.isNotCircle
        flag 4 (0x10L): data
        flag 5 (0x20L): null
    flag mapping end*/
}
