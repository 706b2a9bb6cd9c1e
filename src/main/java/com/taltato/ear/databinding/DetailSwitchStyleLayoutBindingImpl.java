/*
 * Binds detail_switch_style_layout only to locate its views; it declares no variables and observes
 * nothing, so its binding pass has nothing to write. The constructor maps six views, passes them
 * to the abstract base and schedules one rebind, after which executeBindings just clears the dirty
 * flags.
 */
package com.taltato.ear.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.taltato.base.wiget.SwitchClickCompat;
import com.taltato.ear.R;

public class DetailSwitchStyleLayoutBindingImpl extends DetailSwitchStyleLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The five child views are found by id at indices 1 to 5, and index 0 holds the root
        // layout, which is why mapBindings is asked for 6 slots.
        sViewsWithIds.put(R.id.center, 1);
        sViewsWithIds.put(R.id.title, 2);
        sViewsWithIds.put(R.id.switch_view, 3);
        sViewsWithIds.put(R.id.msg, 4);
        sViewsWithIds.put(R.id.under_text, 5);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    public DetailSwitchStyleLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private DetailSwitchStyleLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable slots, so onFieldChange has no field to react to.
        super(bindingComponent, root, 0
            , (View) bindings[1]
            , (TextView) bindings[4]
            , (ConstraintLayout) bindings[0]
            , (SwitchClickCompat) bindings[3]
            , (TextView) bindings[2]
            , (AppCompatTextView) bindings[5]
            );
        // Only the root carries a binding tag to clear, since the other views were found by id.
        this.switchStyle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets a single pending bit, so hasPendingBindings reports true until
                // executeBindings runs.
                mDirtyFlags = 0x1L;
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
    public boolean setVariable(int variableId, Object variable) {
        // Returns true for every id without storing anything, as the layout declares no variables.
        boolean variableSet = true;
        return variableSet;
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags is the whole pass, since no view depends on bound data.
            mDirtyFlags = 0;
        }
    }
}
