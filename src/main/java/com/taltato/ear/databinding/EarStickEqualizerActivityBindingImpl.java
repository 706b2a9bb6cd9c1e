/*
 * Binds the equalizer layout to an EqualizerViewModel. One observable, radarResId, is registered
 * in slot 0 and drives the radar view's style, and a full invalidation also applies fixed sizing
 * and the tips content description. Dirty bits are 0x1 for radarResId, 0x4 for the model and 0x8
 * for a full invalidation. The setters and the field callback set these bits under
 * synchronized(this), and executeBindings consumes them.
 */
package com.taltato.ear.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.taltato.base.wiget.radar.EQDragView;
import com.taltato.ear.BR;
import com.taltato.ear.R;

public class EarStickEqualizerActivityBindingImpl extends EarStickEqualizerActivityBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * v_bottom has no binding expression, so it is found by id into slot 4. Slots 1 to 3 are found
   * through their tags, and slot 0 is the root.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.v_bottom, 4);
  }

  // views
  @NonNull
  private final androidx.core.widget.NestedScrollView mboundView0;

  /**
   * All bits are set until the constructor's invalidateAll narrows them to 0x8.
   */
  private long mDirtyFlags = -1L;

  public EarStickEqualizerActivityBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // The binding array holds five slots, indices 0 to 4.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private EarStickEqualizerActivityBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // There is one local field, radarResId, registered in slot 0 by executeBindings.
    super(bindingComponent, root, 1
        , (RecyclerView) bindings[3]
        , (AppCompatTextView) bindings[1]
        , (View) bindings[4]
        , (EQDragView) bindings[2]
        );
    this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
    this.mboundView0.setTag(null);
    this.rvSound.setTag(null);
    this.tvEqTips.setTag(null);
    this.vRadar.setTag(null);
    setRootTag(root);

    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigns rather than ORs, because 0x8 is part of both masks in executeBindings.
        mDirtyFlags = 0x8L;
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
    if (BR.eventHandler == variableId) {
      setEventHandler((com.taltato.ear.stick.equalizer.EqualizerActivity) variable);
    }
    else if (BR.viewModel == variableId) {
      setViewModel((com.taltato.ear.stick.equalizer.EqualizerViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  /**
   * Only stores the handler. No bit is set and no rebind is requested, and executeBindings never
   * reads mEventHandler.
   */
  public void setEventHandler(@Nullable com.taltato.ear.stick.equalizer.EqualizerActivity EventHandler) {
    this.mEventHandler = EventHandler;
  }

  /**
   * 0x4 falls inside mask 0xd, so a new model makes executeBindings re-read and re-register
   * radarResId.
   */
  public void setViewModel(@Nullable com.taltato.ear.stick.equalizer.EqualizerViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeViewModelRadarResId((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
    }
    return false;
  }

  private boolean onChangeViewModelRadarResId(
      androidx.databinding.ObservableField<java.lang.Integer> ViewModelRadarResId, int fieldId) {
    // Only a whole-value notification marks 0x1 and asks for a rebind.
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // The flags are copied and cleared under the lock, so changes made during binding schedule a
    // new pass.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    com.taltato.ear.stick.equalizer.EqualizerViewModel viewModel = mViewModel;
    androidx.databinding.ObservableField<java.lang.Integer> viewModelRadarResId = null;
    java.lang.Integer viewModelRadarResIdGet = null;

    // 0xd is 0x8, 0x4 and 0x1: a full invalidation, a new model, or radarResId changing. A null
    // model leaves the field null and unregisters slot 0.
    if ((dirtyFlags & 0xdL) != 0) {



      if (viewModel != null) {
        // read viewModel.radarResId
        viewModelRadarResId = viewModel.getRadarResId();
      }
      updateRegistration(0, viewModelRadarResId);


      if (viewModelRadarResId != null) {
        // read viewModel.radarResId.get()
        viewModelRadarResIdGet = viewModelRadarResId.get();
      }
    }
    // Fixed sizing and the description depend on no variable, so they are applied only on a full
    // invalidation.
    if ((dirtyFlags & 0x8L) != 0) {

      // Both views get the same call, with 20 as the fourth argument and null or false for every
      // other option.
      com.taltato.base.binding.BindingAdapter.setHeightAdapt(this.rvSound, null, null, 20, null, null, null, false, null, null, null, null);
      com.taltato.base.binding.BindingAdapter.setHeightAdapt(this.vRadar, null, null, 20, null, null, null, false, null, null, null, null);

      // Set the desc of tvEqTips
      if (getBuildSdkInt() >= 4) {
      // The description is the desc_prefix string formatted with the tips text, and it is guarded
      // to build SDK 4 and above.
      this.tvEqTips.setContentDescription(this.tvEqTips.getResources().getString(R.string.desc_prefix,this.tvEqTips.getResources().getString(R.string.sound_equaliser_tips_cus)));
      }
    }
    if ((dirtyFlags & 0xdL) != 0) {

      // Runs under the same 0xd mask as the read, so the radar style is refreshed whenever
      // radarResId was re-read.
      com.taltato.base.wiget.radar.EQDragView.setRadaStyle(this.vRadar, viewModelRadarResId, null, 0f);
    }
  }
}
