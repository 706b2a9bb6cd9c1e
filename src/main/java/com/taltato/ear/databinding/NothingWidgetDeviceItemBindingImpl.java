/*
 * Binds a WidgetSelectItem to a six-view row. The views are a name text, left, right and stereo
 * earbud images, and an image for new devices. setData stores the item and marks it dirty. Each
 * observable field inside the item is registered under a local id from 0 to 5, and onFieldChange
 * turns that id into a dirty bit. executeBindings then snapshots and clears the bits, rereads only
 * the fields whose bits are set, and pushes the values to the views through BindingAdapter
 * helpers. Bits 0x1 to 0x20 match local ids 0 to 5, 0x40 is the item itself and 0x80 means
 * everything.
 */
package com.taltato.ear.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.taltato.ear.BR;

public class NothingWidgetDeviceItemBindingImpl extends NothingWidgetDeviceItemBinding  {

    /**
     * Null for both tells mapBindings that this layout has no included layouts and no views that
     * are found only by id.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    /**
     * The count 6 sizes the array that mapBindings fills, and the private constructor reads slots
     * 0 to 5 from it.
     */
    public NothingWidgetDeviceItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private NothingWidgetDeviceItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts fix which widget type each array slot must hold, so a layout change that moves
        // a view to another slot fails here with a ClassCastException.
        super(bindingComponent, root, 6
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[5]
            );
        // Clears each view's tag once mapBindings has located it, before the root is tagged with
        // this binding.
        this.leftImage.setTag(null);
        this.newIv.setTag(null);
        this.rightImage.setTag(null);
        this.rootView.setTag(null);
        this.stereoIv.setTag(null);
        this.widgetDeviceTv.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first executeBindings pushes every value, even before
        // setData is called; with no item, the text and images receive null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Assigns instead of ORing because bit 0x80 is in every mask of executeBindings (0xc0,
        // 0xc1, 0xc2, 0xc4, 0xc8, 0xd4, 0xe0, 0xff), so this one bit forces a full rebind.
        synchronized(this) {
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means executeBindings still has work, whether it came from setData, an
            // observed field change or invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Returns false for any id other than BR.data so the caller knows this binding does not
        // hold that variable; a value of the wrong type fails the cast instead.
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
            // Bit 0x40 is in every mask of executeBindings, so a new item causes all its fields to
            // be reread and the listeners to move to the new item's observables.
            mDirtyFlags |= 0x40L;
        }
        // Announces BR.data to this binding's own observers, then schedules a rebind instead of
        // updating the views at once.
        notifyPropertyChanged(BR.data);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // These local ids are the ones passed to updateRegistration in executeBindings; an id
        // outside 0 to 5 is ignored and returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeDataRightImage((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 1 :
                return onChangeDataDisconnectUrl((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeDataIsNewDevice((androidx.databinding.ObservableBoolean) object, fieldId);
            case 3 :
                return onChangeDataStereoImage((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 4 :
                return onChangeDataIsStereo((androidx.databinding.ObservableBoolean) object, fieldId);
            case 5 :
                return onChangeDataLeftImage((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    /**
     * Only a whole-object change (BR._all) dirties the view, and any other property id returns
     * false with the flags untouched. Ids 1 to 5 below follow the same pattern, each with its own
     * bit: 0x2, 0x4, 0x8, 0x10, 0x20.
     */
    private boolean onChangeDataRightImage(androidx.databinding.ObservableField<java.lang.Integer> DataRightImage, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDataDisconnectUrl(androidx.databinding.ObservableField<java.lang.String> DataDisconnectUrl, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDataIsNewDevice(androidx.databinding.ObservableBoolean DataIsNewDevice, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDataStereoImage(androidx.databinding.ObservableField<java.lang.Integer> DataStereoImage, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDataIsStereo(androidx.databinding.ObservableBoolean DataIsStereo, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDataLeftImage(androidx.databinding.ObservableField<java.lang.Integer> DataLeftImage, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Reading and clearing under the lock means a change that arrives while the views are
        // being updated sets fresh bits in mDirtyFlags for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.taltato.smart.widgets.entity.WidgetSelectItem data = mData;
        java.lang.String dataDisconnectUrlGet$Rawtypes = null;
        androidx.databinding.ObservableField<java.lang.Integer> dataLeftImage = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxDataIsNewDeviceGet = false;
        boolean dataIsStereoBoolean0x1Ternary0x200x100 = false;
        androidx.databinding.ObservableBoolean dataIsStereo = null;
        androidx.databinding.ObservableBoolean dataIsNewDevice = null;
        androidx.databinding.ObservableField<java.lang.Integer> dataRightImage = null;
        androidx.databinding.ObservableField<java.lang.String> dataDisconnectUrl = null;
        java.lang.Integer dataRightImageGet = null;
        androidx.databinding.ObservableField<java.lang.Integer> dataStereoImage = null;
        boolean booleanfalse = false;
        boolean isShowLRComponentData = false;
        java.lang.Integer dataStereoImageGet = null;
        java.lang.String dataName = null;
        java.lang.Integer dataLeftImageGet = null;
        boolean dataIsStereoBoolean0x2 = false;
        boolean dataIsStereoGet = false;

        // 0xff covers every source bit; the isNewDevice block further down sits outside this check
        // and is reached through the branch bits 0x200 and 0x800 set inside it.
        if ((dirtyFlags & 0xffL) != 0) {


            if ((dirtyFlags & 0xc1L) != 0) {
                    if (data != null) {
                        // read data.rightImage
                        dataRightImage = data.getRightImage();
                    }
                    // Called even when the item or field is null, so the registration under id 0
                    // always follows the observable the current item holds and not an earlier one.
                    updateRegistration(0, dataRightImage);


                    if (dataRightImage != null) {
                        // read data.rightImage.get()
                        dataRightImageGet = dataRightImage.get();
                    }
            }
            if ((dirtyFlags & 0xc2L) != 0) {
                    if (data != null) {
                        // read data.disconnectUrl
                        dataDisconnectUrl = data.getDisconnectUrl();
                    }
                    updateRegistration(1, dataDisconnectUrl);


                    if (dataDisconnectUrl != null) {
                        // read data.disconnectUrl.get()
                        dataDisconnectUrlGet$Rawtypes = dataDisconnectUrl.get();
                    }
            }
            if ((dirtyFlags & 0xc4L) != 0) {
                    if (data != null) {
                        // read data.isNewDevice
                        dataIsNewDevice = data.isNewDevice();
                    }
                    updateRegistration(2, dataIsNewDevice);


                    if (dataIsNewDevice != null) {
                        // read data.isNewDevice.get()
                        androidxDatabindingViewDataBindingSafeUnboxDataIsNewDeviceGet = dataIsNewDevice.get();
                    }
            }
            if ((dirtyFlags & 0xc8L) != 0) {
                    if (data != null) {
                        // read data.stereoImage
                        dataStereoImage = data.getStereoImage();
                    }
                    updateRegistration(3, dataStereoImage);


                    if (dataStereoImage != null) {
                        // read data.stereoImage.get()
                        dataStereoImageGet = dataStereoImage.get();
                    }
            }

            // Mask 0xd4 joins isStereo (0x10), isNewDevice (0x4), the item (0x40) and full
            // invalidation (0x80), because the earbud visibility below depends on both booleans.
            if ((dirtyFlags & 0xd4L) != 0) {
                    if (data != null) {
                        // read data.isStereo
                        dataIsStereo = data.isStereo();
                    }
                    updateRegistration(4, dataIsStereo);


                    if (dataIsStereo != null) {
                        // read data.isStereo.get()
                        dataIsStereoGet = dataIsStereo.get();
                    }
                // One bit from each pair is always set: stereo gives 0x800 and 0x100, non-stereo
                // gives 0x400 and 0x200. Either way 0xa00 matches, so the isNewDevice block below
                // runs whenever this block does.
                if((dirtyFlags & 0xd4L) != 0) {
                    if(dataIsStereoGet) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }


                    // read !data.isStereo.get() ? true : false
                    dataIsStereoBoolean0x1Ternary0x200x100 = ((!dataIsStereoGet) ? (true) : (false));
                if((dirtyFlags & 0xd4L) != 0) {
                    if(dataIsStereoBoolean0x1Ternary0x200x100) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }
            }
            if ((dirtyFlags & 0xe0L) != 0) {
                    if (data != null) {
                        // read data.leftImage
                        dataLeftImage = data.getLeftImage();
                    }
                    updateRegistration(5, dataLeftImage);


                    if (dataLeftImage != null) {
                        // read data.leftImage.get()
                        dataLeftImageGet = dataLeftImage.get();
                    }
            }
            if ((dirtyFlags & 0xc0L) != 0) {
                    if (data != null) {
                        // read data.name
                        dataName = data.getName();
                    }
            }
        }
        // the earbud images are only shown while the device is not new
        if ((dirtyFlags & 0xa00L) != 0) {
                // isNewDevice is read again because a change to isStereo alone (bit 0x10) skips
                // the 0xc4 block above, yet the visibility result still needs the current
                // isNewDevice value.
                if (data != null) {
                    // read data.isNewDevice
                    dataIsNewDevice = data.isNewDevice();
                }
                updateRegistration(2, dataIsNewDevice);


                if (dataIsNewDevice != null) {
                    // read data.isNewDevice.get()
                    androidxDatabindingViewDataBindingSafeUnboxDataIsNewDeviceGet = dataIsNewDevice.get();
                }

                // read !data.isNewDevice.get()
                isShowLRComponentData = !androidxDatabindingViewDataBindingSafeUnboxDataIsNewDeviceGet;
        }
        // Worked cases: stereo and not new gives false for left and right and true for stereo; not
        // stereo and not new gives true for left and right and false for stereo; a new device
        // gives false for all three.
        if ((dirtyFlags & 0xd4L) != 0) {
                // read !data.isStereo.get() ? !data.isNewDevice.get() : false
                booleanfalse = ((dataIsStereoBoolean0x1Ternary0x200x100) ? (isShowLRComponentData) : (false));
                // read data.isStereo.get() ? !data.isNewDevice.get() : false
                dataIsStereoBoolean0x2 = ((dataIsStereoGet) ? (isShowLRComponentData) : (false));
        }
        if ((dirtyFlags & 0xd4L) != 0) {

            com.taltato.base.binding.BindingAdapter.invisibleUnless(this.leftImage, booleanfalse);
            com.taltato.base.binding.BindingAdapter.invisibleUnless(this.rightImage, booleanfalse);
            com.taltato.base.binding.BindingAdapter.goneUnless(this.stereoIv, dataIsStereoBoolean0x2);
        }
        if ((dirtyFlags & 0xe0L) != 0) {

            // setGlideImg receives the ObservableField itself, not its unwrapped value, and the
            // same holds for the right and stereo images below.
            com.taltato.base.binding.BindingAdapter.setGlideImg(this.leftImage, dataLeftImage);
        }
        if ((dirtyFlags & 0xc2L) != 0) {

            com.taltato.base.binding.BindingAdapter.setGlideUrl(this.newIv, dataDisconnectUrlGet$Rawtypes);
        }
        if ((dirtyFlags & 0xc4L) != 0) {

            // newIv gets the raw isNewDevice value, the opposite of the flag used for the earbud
            // images; a null item or field yields false.
            com.taltato.base.binding.BindingAdapter.goneUnless(this.newIv, androidxDatabindingViewDataBindingSafeUnboxDataIsNewDeviceGet);
        }
        if ((dirtyFlags & 0xc1L) != 0) {

            com.taltato.base.binding.BindingAdapter.setGlideImg(this.rightImage, dataRightImage);
        }
        if ((dirtyFlags & 0xc8L) != 0) {

            com.taltato.base.binding.BindingAdapter.setGlideImg(this.stereoIv, dataStereoImage);
        }
        if ((dirtyFlags & 0xc0L) != 0) {

            // With no item, dataName stays null and is passed to setText as it is.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.widgetDeviceTv, dataName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
