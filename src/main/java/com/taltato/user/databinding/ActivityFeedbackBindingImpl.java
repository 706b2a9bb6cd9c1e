/*
 * Wires activity_feedback to a FeedbackViewModel: it locates the views, watches the model's
 * captureSummary observable field and writes that field's current text into opBug. A 64-bit
 * dirty-flag mask records what changed. setModel, invalidateAll and the observable callbacks set
 * bits and request a rebind, and executeBindings later consumes the bits and updates the views.
 * The included view_action binding is forwarded at each step (invalidateAll, hasPendingBindings,
 * setLifecycleOwner, executeBindings), so it stays in step with this one.
 */
package com.taltato.user.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.taltato.user.BR;
import com.taltato.user.R;

import androidx.databinding.DataBindingComponent;

public class ActivityFeedbackBindingImpl extends ActivityFeedbackBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // 11 is the number of slots in the bindings array. Slot 0, the root, contains the
        // view_action include, which is mapped to slot 2.
        sIncludes = new ViewDataBinding.IncludedLayouts(11);
        sIncludes.setIncludes(0, 
            new String[] {"view_action"},
            new int[] {2},
            new int[] {com.taltato.user.R.layout.view_action});
        // Views with ids go to slots 3 to 10. Slot 1, opBug, is absent from this map and is found
        // through its binding tag instead.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.feedback_top_title, 3);
        sViewsWithIds.put(R.id.op_idea, 4);
        sViewsWithIds.put(R.id.layout_bug_parent, 5);
        sViewsWithIds.put(R.id.layout_report_bug, 6);
        sViewsWithIds.put(R.id.capture_progress, 7);
        sViewsWithIds.put(R.id.capture_log_done, 8);
        sViewsWithIds.put(R.id.capture_log_fail, 9);
        sViewsWithIds.put(R.id.snack_bar, 10);
    }
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public ActivityFeedbackBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    @SuppressWarnings("unchecked")
    private ActivityFeedbackBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the count of observable slots: 0 for the included action binding and 1 for
        // model.captureSummary, matching the cases in onFieldChange.
        super(bindingComponent, root, 2
            , (com.taltato.user.databinding.ViewActionBinding) bindings[2]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[9]
            , (com.taltato.smart.base.widget.CircleProgressBar) bindings[7]
            , (android.widget.TextView) bindings[3]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.FrameLayout) bindings[6]
            , (com.taltato.smart.base.widget.OptionFeedBackView) bindings[1]
            , (com.taltato.smart.base.widget.OptionFeedBackView) bindings[4]
            , (com.taltato.smart.base.widget.InnerSnackBar) bindings[10]
            );
        // Clears the binding tag now that the view has been mapped into its slot.
        this.opBug.setTag(null);
        // Makes this binding the container of the included action binding.
        setContainedBinding(this.action);
        // initialize root
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Marks the binding for a full refresh so the first executeBindings writes every bound
        // view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites rather than ORs. Bit 3 alone is enough because executeBindings treats
                // it the same as a model change.
                mDirtyFlags = 0x8L;
        }
        action.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The included binding may have work pending even when this binding's own flags are clear.
        if (action.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Case 1 is the field registered by updateRegistration(1, ...) in executeBindings.
        switch (localFieldId) {
            case 0 :
                return onChangeAction((com.taltato.user.databinding.ViewActionBinding) object, fieldId);
            case 1 :
                return onChangeModelCaptureSummary((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeAction(com.taltato.user.databinding.ViewActionBinding Action, int fieldId) {
        // Only a whole-object change (BR._all) sets the flag. Any other property id returns false
        // and triggers nothing.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelCaptureSummary(androidx.databinding.ObservableField<java.lang.String> ModelCaptureSummary, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        action.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Any variable id other than BR.model is rejected by returning false, and the model is
        // left untouched.
        if (BR.model == variableId) {
            setModel((com.taltato.user.feedback.FeedbackViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setModel(com.taltato.user.feedback.FeedbackViewModel Model) {
        this.mModel = Model;
        synchronized(this) {
            // Bit 2 falls inside the 0xe mask, so the next executeBindings rereads captureSummary
            // from the new model.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing the flags under the lock means a change arriving during this
            // pass sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String modelCaptureSummaryGet = null;
        com.taltato.user.feedback.FeedbackViewModel model = mModel;
        androidx.databinding.ObservableField<java.lang.String> modelCaptureSummary = null;

        // 0xe covers bits 1 to 3 (captureSummary, model, invalidate all). If only bit 0 is set,
        // for example dirtyFlags 0x1, then 0x1 & 0xe is 0, so opBug is not touched and only the
        // included binding runs.
        if ((dirtyFlags & 0xeL) != 0) {



                if (model != null) {
                    // read model.captureSummary
                    modelCaptureSummary = model.getCaptureSummary();
                }
                // Moves the slot 1 listener to the current observable field, or drops it when the
                // model or field is null, so later changes reach onChangeModelCaptureSummary.
                updateRegistration(1, modelCaptureSummary);


                if (modelCaptureSummary != null) {
                    // read the value held by model.captureSummary
                    modelCaptureSummaryGet = (java.lang.String) modelCaptureSummary.get();
                }
        }
        if ((dirtyFlags & 0xeL) != 0) {
            // A null model, a null field and a null value all end up showing an empty string.
            this.opBug.setValue(modelCaptureSummaryGet == null ? "" : modelCaptureSummaryGet);
        }
        // Runs the included view_action binding's pending work after this layout's own work.
        executeBindingsOn(action);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): action
        flag 1 (0x2L): model.captureSummary
        flag 2 (0x4L): model
        flag 3 (0x8L): invalidate all
    flag mapping end*/
}
