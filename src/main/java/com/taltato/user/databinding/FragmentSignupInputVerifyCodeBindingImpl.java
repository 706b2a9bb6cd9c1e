/*
 * Binds the verification code screen to a VerifyCodeViewMode: a countdown text, plus the
 * clickability and color of the send-again text, along with an included action binding. Observable
 * changes reach onFieldChange, which sets a bit in mDirtyFlags. executeBindings then reads only
 * the affected view model fields, moves its listeners onto the current observables and writes the
 * matching views. It finishes with the included binding's own pass.
 */
package com.taltato.user.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;

import com.taltato.user.BR;
import com.taltato.user.R;
import com.taltato.user.core.signup.VerifyCodeViewMode;
import com.taltato.base.wiget.verify.VerifyCodeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.lifecycle.LifecycleOwner;

public class FragmentSignupInputVerifyCodeBindingImpl extends FragmentSignupInputVerifyCodeBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final FrameLayout mboundView1;
    @NonNull
    private final TextView mboundView3;
    /**
     * Bits of pending work: 0x1 included action, 0x2 time, 0x4 sentAgain, 0x8 sendTextColor, 0x10
     * view model replaced, 0x20 full invalidate.
     */
    private long mDirtyFlags = -1L;

    static {
        // Nine slots: slot 1, a FrameLayout, includes view_action into slot 4, and slots 5 to 8
        // are found by id. The rest are the root, tvSendAgain in slot 2 and the time TextView in
        // slot 3.
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(1,
                new String[]{"view_action"},
                new int[]{4},
                new int[]{R.layout.view_action});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.sign_up_progress, 5);
        sViewsWithIds.put(R.id.ll_verify_top, 6);
        sViewsWithIds.put(R.id.ll_verify_input, 7);
        sViewsWithIds.put(R.id.vc_code_view, 8);
    }

    public FragmentSignupInputVerifyCodeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private FragmentSignupInputVerifyCodeBindingImpl(DataBindingComponent bindingComponent,
                                                     @NonNull View root,
                                                     Object[] bindings) {
        // Slot 2 becomes tvSendAgain and slot 3 the private time TextView; the four observable
        // slots match onFieldChange cases 0 to 3.
        super(bindingComponent, root, 4,
                (ViewActionBinding) bindings[4],
                (LinearLayout) bindings[7],
                (LinearLayout) bindings[6],
                (ProgressBar) bindings[5],
                (TextView) bindings[2],
                (VerifyCodeLayout) bindings[8]);
        setContainedBinding(this.action);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (FrameLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.tvSendAgain.setTag(null);
        setRootTag(root);
        // The first pass fills all views, since invalidateAll leaves 0x20, which every read mask
        // includes.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x20L;
        }
        action.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (action.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((VerifyCodeViewMode) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        action.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void setViewModel(@Nullable VerifyCodeViewMode ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            // 0x10 makes the next pass re-read all three fields from the new view model, or fall
            // back to defaults when it is null.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Case numbers are the slots given to updateRegistration: 1 time, 2 sentAgain, 3
        // sendTextColor, while 0 is the included action binding.
        switch (localFieldId) {
            case 0:
                return onChangeAction((ViewActionBinding) object, fieldId);
            case 1:
                return onChangeViewModelTime((ObservableField) object, fieldId);
            case 2:
                return onChangeViewModelSentAgain((ObservableBoolean) object, fieldId);
            case 3:
                return onChangeViewModelSendTextColor((ObservableInt) object, fieldId);
        }
        return false;
    }

    private boolean onChangeAction(ViewActionBinding Action, int fieldId) {
        // Only whole-object notifications (BR._all) set a bit; other field ids return false and
        // schedule nothing.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelTime(ObservableField<String> ViewModelTime, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelSentAgain(ObservableBoolean ViewModelSentAgain, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelSendTextColor(ObservableInt ViewModelSendTextColor, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Snapshot then clear under the lock, so a change raised during this pass sets new bits
        // and triggers another pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelTimeGet = null;
        int viewModelSendTextColorGet = 0;
        boolean viewModelSentAgainGet = false;
        VerifyCodeViewMode viewModel = mViewModel;

        // 0x3e leaves out only the action's 0x1, so a change in the included binding alone reads
        // nothing from the view model.
        if ((dirtyFlags & 0x3eL) != 0) {
            // Example: the countdown observable fires and sets 0x2. 0x2 & 0x32 is nonzero, while
            // 0x2 & 0x34 and 0x2 & 0x38 are 0, so only the time is re-read and only the time
            // TextView is rewritten.
            if ((dirtyFlags & 0x32L) != 0) {
                ObservableField viewModelTime = null;
                if (viewModel != null) {
                    // read viewModel.time
                    viewModelTime = viewModel.getTime();
                }
                // Re-points slot 1's listener at the current observable, or removes it when there
                // is none, so later changes keep reaching onFieldChange.
                updateRegistration(1, viewModelTime);
                if (viewModelTime != null) {
                    viewModelTimeGet = (String) viewModelTime.get();
                }
            }
            if ((dirtyFlags & 0x34L) != 0) {
                ObservableBoolean viewModelSentAgain = null;
                if (viewModel != null) {
                    // read viewModel.sentAgain
                    viewModelSentAgain = viewModel.getSentAgain();
                }
                updateRegistration(2, viewModelSentAgain);
                if (viewModelSentAgain != null) {
                    viewModelSentAgainGet = viewModelSentAgain.get();
                }
            }
            if ((dirtyFlags & 0x38L) != 0) {
                ObservableInt viewModelSendTextColor = null;
                if (viewModel != null) {
                    // read viewModel.sendTextColor
                    viewModelSendTextColor = viewModel.getSendTextColor();
                }
                updateRegistration(3, viewModelSendTextColor);
                if (viewModelSendTextColor != null) {
                    viewModelSendTextColorGet = viewModelSendTextColor.get();
                }
            }
        }
        // Each write uses the same mask as its read, so views whose source did not change are left
        // alone.
        if ((dirtyFlags & 0x32L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, viewModelTimeGet);
        }
        if ((dirtyFlags & 0x34L) != 0) {
            // With no view model sentAgain defaults to false, so the send-again text is not
            // clickable.
            this.tvSendAgain.setClickable(viewModelSentAgainGet);
        }
        if ((dirtyFlags & 0x38L) != 0) {
            // The value is used as a color int; with no view model it is 0, which as ARGB is fully
            // transparent.
            this.tvSendAgain.setTextColor(viewModelSendTextColorGet);
        }
        // The included action binding runs its own pending work every pass, independent of the
        // bits above.
        ViewDataBinding.executeBindingsOn(action);
    }
}
