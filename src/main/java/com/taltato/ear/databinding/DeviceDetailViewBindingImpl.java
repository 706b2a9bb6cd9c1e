/*
 * Concrete binding for device_detail_view, whose root ConstraintLayout holds three included
 * layouts; their bindings are created while the view tree is mapped. It has no variables of its
 * own. It observes each child binding as a local field and tracks what needs refreshing in
 * mDirtyFlags, with one bit per child plus one bit for a full refresh. invalidateAll,
 * hasPendingBindings, setLifecycleOwner and executeBindings each also act on all three children,
 * so a call here covers the whole tree.
 */
package com.taltato.ear.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.taltato.ear.BR;
import com.taltato.ear.R;

public class DeviceDetailViewBindingImpl extends DeviceDetailViewBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are four binding slots. Slot 0 is the root, which includes the default, arrow and
        // switch layouts at slots 1, 2 and 3.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0,
                new String[] {"detail_default_style_layout", "detail_arrow_style_layout", "detail_switch_style_layout"},
                new int[] {1, 2, 3},
                new int[] {R.layout.detail_default_style_layout, R.layout.detail_arrow_style_layout,
                        R.layout.detail_switch_style_layout});
        sViewsWithIds = null;
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public DeviceDetailViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private DeviceDetailViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The three local fields, ids 0 to 2, are the default, arrow and switch child bindings.
        // The array order is different: default is at slot 1 and arrow is at slot 2.
        super(bindingComponent, root, 3
            , (com.taltato.ear.databinding.DetailArrowStyleLayoutBinding) bindings[2]
            , (com.taltato.ear.databinding.DetailDefaultStyleLayoutBinding) bindings[1]
            , (com.taltato.ear.databinding.DetailSwitchStyleLayoutBinding) bindings[3]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Drops the layout tag that mapBindings used to find the root; setRootTag below then links
        // the root to this binding.
        this.mboundView0.setTag(null);
        setContainedBinding(this.arrowStyle);
        setContainedBinding(this.defaultStyle);
        setContainedBinding(this.switchStyle);
        setRootTag(root);
        // This runs after the mDirtyFlags initializer, so the all-ones starting value is replaced
        // by the full-refresh bit 0x8 alone.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x8 is the full-refresh flag. The child bits stay clear because each child
                // is invalidated directly below.
                mDirtyFlags = 0x8L;
        }
        defaultStyle.invalidateAll();
        arrowStyle.invalidateAll();
        switchStyle.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Work is pending if any bit is set here or if any child still has work; the checks
            // stop at the first hit.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (defaultStyle.hasPendingBindings()) {
            return true;
        }
        if (arrowStyle.hasPendingBindings()) {
            return true;
        }
        if (switchStyle.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variable is stored: every id returns true and has no effect.
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passed on to each child so that their own observers follow the same lifecycle.
        defaultStyle.setLifecycleOwner(lifecycleOwner);
        arrowStyle.setLifecycleOwner(lifecycleOwner);
        switchStyle.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local ids 0, 1 and 2 map to defaultStyle, arrowStyle and switchStyle; any other id
        // returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeDefaultStyle((com.taltato.ear.databinding.DetailDefaultStyleLayoutBinding) object, fieldId);
            case 1 :
                return onChangeArrowStyle((com.taltato.ear.databinding.DetailArrowStyleLayoutBinding) object, fieldId);
            case 2 :
                return onChangeSwitchStyle((com.taltato.ear.databinding.DetailSwitchStyleLayoutBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeDefaultStyle(com.taltato.ear.databinding.DetailDefaultStyleLayoutBinding DefaultStyle, int fieldId) {
        // Only a whole-object change (BR._all) marks the child dirty; any other field id returns
        // false. For example, arrowStyle notifying BR._all sets bit 0x2 and returns true, so a
        // rebind follows.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeArrowStyle(com.taltato.ear.databinding.DetailArrowStyleLayoutBinding ArrowStyle, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSwitchStyle(com.taltato.ear.databinding.DetailSwitchStyleLayoutBinding SwitchStyle, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The flags are cleared without being inspected. Each child is then passed to
            // executeBindingsOn in the order default, arrow, switch.
            mDirtyFlags = 0;
        }
        executeBindingsOn(defaultStyle);
        executeBindingsOn(arrowStyle);
        executeBindingsOn(switchStyle);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): defaultStyle
        flag 1 (0x2L): arrowStyle
        flag 2 (0x4L): switchStyle
        flag 3 (0x8L): null
    flag mapping end*/
}
