/*
 * Binds the flaffy_os_new_firmware_fragment layout to a FirmwareViewModel and an
 * OsNewFirmwareFragment handler. Setters and observable callbacks only set bits in mDirtyFlags and
 * request a rebind. executeBindings later snapshots those bits and re-reads just the values whose
 * bits are set. It then re-registers listeners on the observables it read and writes texts,
 * progress and visibility to the views. Clicks on the install button pass through the mCallback26
 * wrapper into _internalCallbackOnClick, which calls onClickUpdate on the current handler. The
 * methods read and write mDirtyFlags only under synchronized(this).
 */
package com.taltato.ear.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.taltato.ear.BR;
import com.taltato.ear.R;

public class FlaffyOsNewFirmwareFragmentBindingImpl extends FlaffyOsNewFirmwareFragmentBinding implements com.taltato.ear.generated.callback.OnClickListener.Listener {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // nestedScroll has an id but no expression, so it is located by id and placed at binding index
    // 9.
    sViewsWithIds.put(R.id.nestedScroll, 9);
  }
  // views
  @NonNull
  private final android.widget.RelativeLayout mboundView0;
  @NonNull
  private final android.widget.TextView mboundView5;
  @NonNull
  private final android.widget.TextView mboundView6;
  @NonNull
  private final com.taltato.base.wiget.RoundRelativeLayout mboundView7;
  // listeners
  private final android.view.View.OnClickListener mCallback26;

  public FlaffyOsNewFirmwareFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings fills a 10-slot array: 0 the RelativeLayout root, 1 tvVersion, 2 tvSize, 3
    // downloadProgress, 4 updateMsg, 5 and 6 the tips title and content TextViews, 7 the
    // RoundRelativeLayout, 8 btInstall and 9 nestedScroll. The private constructor casts each slot
    // to its view type.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }
  private FlaffyOsNewFirmwareFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // This 10 is the local field count, i.e. ids 0 to 9, which updateRegistration and
    // onFieldChange use for the observed fields.
    super(bindingComponent, root, 10
        , (android.widget.TextView) bindings[8]
        , (android.widget.ProgressBar) bindings[3]
        , (androidx.core.widget.NestedScrollView) bindings[9]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[1]
        , (android.widget.TextView) bindings[4]
        );
    // Clears the binding tags on views found through them. nestedScroll, located by id alone, is
    // left untouched.
    this.btInstall.setTag(null);
    this.downloadProgress.setTag(null);
    this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView5 = (android.widget.TextView) bindings[5];
    this.mboundView5.setTag(null);
    this.mboundView6 = (android.widget.TextView) bindings[6];
    this.mboundView6.setTag(null);
    this.mboundView7 = (com.taltato.base.wiget.RoundRelativeLayout) bindings[7];
    this.mboundView7.setTag(null);
    this.tvSize.setTag(null);
    this.tvVersion.setTag(null);
    this.updateMsg.setTag(null);
    setRootTag(root);
    // listeners
    mCallback26 = new com.taltato.ear.generated.callback.OnClickListener(this, 1);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x1000 is the invalidate-all bit. Every mask in executeBindings includes it, so the next
        // pass rewrites every view, and it is the only bit that attaches the click listener.
        mDirtyFlags = 0x1000L;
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
      setEventHandler((com.taltato.ear.flaffy.ota.os.OsNewFirmwareFragment) variable);
    }
    else if (BR.viewModel == variableId) {
      setViewModel((com.taltato.ear.flaffy.ota.FirmwareViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setEventHandler(@Nullable com.taltato.ear.flaffy.ota.os.OsNewFirmwareFragment EventHandler) {
    this.mEventHandler = EventHandler;
    synchronized(this) {
      // 0x400 falls inside the 0x1440 mask, so a new handler makes the next pass read its
      // configurationChanged field again and re-register it at id 6.
      mDirtyFlags |= 0x400L;
    }
    notifyPropertyChanged(BR.eventHandler);
    super.requestRebind();
  }
  public void setViewModel(@Nullable com.taltato.ear.flaffy.ota.FirmwareViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      // 0x800 is part of every view-model mask, so a new view model re-reads all nine of its
      // fields. For example, 0x800 & 0x1801 = 0x800, which is nonzero.
      mDirtyFlags |= 0x800L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Maps local ids to dirty bits: 0 tipsContent 0x1, 1 newFileStr 0x2, 2 otaFirmware 0x4, 3
    // versionTextShow 0x8, 4 tipsTitle 0x10, 5 tipsVisible 0x20, 6 handler configurationChanged
    // 0x40, 7 progressVisible 0x80, 8 downloadProgress 0x100, 9 updateBtnVisible 0x200. An unknown
    // id returns false, and only a true result leads to a rebind.
    switch (localFieldId) {
      case 0 :
        return onChangeViewModelTipsContent((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
      case 1 :
        return onChangeViewModelNewFileStr((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
      case 2 :
        return onChangeViewModelOtaFirmware((androidx.lifecycle.MutableLiveData<com.taltato.earbase.ota.entity.ServerFirmware>) object, fieldId);
      case 3 :
        return onChangeViewModelVersionTextShow((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
      case 4 :
        return onChangeViewModelTipsTitle((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
      case 5 :
        return onChangeViewModelTipsVisible((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
      case 6 :
        return onChangeEventHandlerConfigurationChanged((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
      case 7 :
        return onChangeViewModelProgressVisible((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
      case 8 :
        return onChangeViewModelDownloadProgress((androidx.databinding.ObservableInt) object, fieldId);
      case 9 :
        return onChangeViewModelUpdateBtnVisible((androidx.databinding.ObservableBoolean) object, fieldId);
    }
    return false;
  }
  private boolean onChangeViewModelTipsContent(androidx.databinding.ObservableField<java.lang.String> ViewModelTipsContent, int fieldId) {
    // Only a whole-value change reported as BR._all sets the bit. Any other property id is ignored
    // and returns false. The nine handlers below follow the same pattern, each with its own bit.
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelNewFileStr(androidx.databinding.ObservableField<java.lang.String> ViewModelNewFileStr, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelOtaFirmware(androidx.lifecycle.MutableLiveData<com.taltato.earbase.ota.entity.ServerFirmware> ViewModelOtaFirmware, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelVersionTextShow(androidx.databinding.ObservableField<java.lang.String> ViewModelVersionTextShow, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelTipsTitle(androidx.databinding.ObservableField<java.lang.String> ViewModelTipsTitle, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x10L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelTipsVisible(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelTipsVisible, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x20L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeEventHandlerConfigurationChanged(androidx.databinding.ObservableField<java.lang.Boolean> EventHandlerConfigurationChanged, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x40L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelProgressVisible(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelProgressVisible, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x80L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelDownloadProgress(androidx.databinding.ObservableInt ViewModelDownloadProgress, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x100L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelUpdateBtnVisible(androidx.databinding.ObservableBoolean ViewModelUpdateBtnVisible, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x200L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Copies and clears the flags in one locked step. A change arriving during this pass therefore
    // sets fresh bits for another pass instead of being lost.
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    // Defaults apply when the view model or a field is missing: progress 0, false for the update
    // button, and null for Strings and Booleans, which are passed on to the setters unchanged.
    int viewModelDownloadProgressGet = 0;
    java.lang.Boolean viewModelProgressVisibleGet = null;
    // The handler and view model are read once into locals, so the whole pass works with one pair
    // even if a setter runs meanwhile.
    com.taltato.ear.flaffy.ota.os.OsNewFirmwareFragment eventHandler = mEventHandler;
    androidx.databinding.ObservableField<java.lang.Boolean> eventHandlerConfigurationChangedGet = null;
    java.lang.String viewModelTipsContentGet = null;
    java.lang.String viewModelNewFileStrGet = null;
    java.lang.String viewModelReleaseNote = null;
    com.taltato.earbase.ota.entity.ServerFirmware viewModelOtaFirmwareGet = null;
    androidx.databinding.ObservableField<java.lang.Boolean> viewModelProgressVisible = null;
    androidx.databinding.ObservableBoolean viewModelUpdateBtnVisible = null;
    java.lang.String viewModelVersionTextShowGet = null;
    androidx.databinding.ObservableField<java.lang.Boolean> viewModelTipsVisible = null;
    androidx.databinding.ObservableInt viewModelDownloadProgress = null;
    com.taltato.ear.flaffy.ota.FirmwareViewModel viewModel = mViewModel;
    androidx.lifecycle.MutableLiveData<com.taltato.earbase.ota.entity.ServerFirmware> viewModelOtaFirmware = null;
    boolean viewModelUpdateBtnVisibleGet = false;
    androidx.databinding.ObservableField<java.lang.String> viewModelTipsTitle = null;
    java.lang.String viewModelTipsTitleGet = null;
    androidx.databinding.ObservableField<java.lang.String> viewModelVersionTextShow = null;
    androidx.databinding.ObservableField<java.lang.String> viewModelNewFileStr = null;
    java.lang.Boolean viewModelTipsVisibleGet = null;
    androidx.databinding.ObservableField<java.lang.String> viewModelTipsContent = null;
    java.lang.Boolean eventHandlerConfigurationChangedGetValue = null;

    // 0x1440 covers invalidate-all, a new handler and a configurationChanged change. With no
    // handler, null is registered at id 6, which drops any earlier listener there.
    if ((dirtyFlags & 0x1440L) != 0) {



            if (eventHandler != null) {
                // read EventHandler.configurationChanged
                eventHandlerConfigurationChangedGet = eventHandler.getConfigurationChanged();
            }
        updateRegistration(6, eventHandlerConfigurationChangedGet);


            if (eventHandlerConfigurationChangedGet != null) {
                // read EventHandler.configurationChanged.get()
                eventHandlerConfigurationChangedGetValue = eventHandlerConfigurationChangedGet.get();
            }
    }
    // 0x1bbf is the union of invalidate-all, the view-model bit and the nine field bits. Each
    // inner block then tests its own mask, so a tipsTitle change (0x10) re-reads only tipsTitle.
    if ((dirtyFlags & 0x1bbfL) != 0) {


        if ((dirtyFlags & 0x1801L) != 0) {

                if (viewModel != null) {
                    // read ViewModel.tipsContent
                    viewModelTipsContent = viewModel.getTipsContent();
                }
                // Registering the field currently held by the view model means that, after a
                // view-model swap, the old field no longer triggers this binding.
                updateRegistration(0, viewModelTipsContent);


                if (viewModelTipsContent != null) {
                    // read ViewModel.tipsContent.get()
                    viewModelTipsContentGet = viewModelTipsContent.get();
                }
        }
        if ((dirtyFlags & 0x1802L) != 0) {

                if (viewModel != null) {
                    // read ViewModel.newFileStr
                    viewModelNewFileStr = viewModel.getNewFileStr();
                }
                updateRegistration(1, viewModelNewFileStr);


                if (viewModelNewFileStr != null) {
                    // read ViewModel.newFileStr.get()
                    viewModelNewFileStrGet = viewModelNewFileStr.get();
                }
        }
        if ((dirtyFlags & 0x1808L) != 0) {

                if (viewModel != null) {
                    // read ViewModel.versionTextShow
                    viewModelVersionTextShow = viewModel.getVersionTextShow();
                }
                updateRegistration(3, viewModelVersionTextShow);


                if (viewModelVersionTextShow != null) {
                    // read ViewModel.versionTextShow.get()
                    viewModelVersionTextShowGet = viewModelVersionTextShow.get();
                }
        }
        if ((dirtyFlags & 0x1810L) != 0) {

                if (viewModel != null) {
                    // read ViewModel.tipsTitle
                    viewModelTipsTitle = viewModel.getTipsTitle();
                }
                updateRegistration(4, viewModelTipsTitle);


                if (viewModelTipsTitle != null) {
                    // read ViewModel.tipsTitle.get()
                    viewModelTipsTitleGet = viewModelTipsTitle.get();
                }
        }
        if ((dirtyFlags & 0x1820L) != 0) {

                if (viewModel != null) {
                    // read ViewModel.tipsVisible
                    viewModelTipsVisible = viewModel.getTipsVisible();
                }
                updateRegistration(5, viewModelTipsVisible);


                if (viewModelTipsVisible != null) {
                    // read ViewModel.tipsVisible.get()
                    viewModelTipsVisibleGet = viewModelTipsVisible.get();
                }
        }
        if ((dirtyFlags & 0x1880L) != 0) {

                if (viewModel != null) {
                    // read ViewModel.progressVisible
                    viewModelProgressVisible = viewModel.getProgressVisible();
                }
                updateRegistration(7, viewModelProgressVisible);


                if (viewModelProgressVisible != null) {
                    // read ViewModel.progressVisible.get()
                    viewModelProgressVisibleGet = viewModelProgressVisible.get();
                }
        }
        if ((dirtyFlags & 0x1900L) != 0) {

                if (viewModel != null) {
                    // read ViewModel.downloadProgress
                    viewModelDownloadProgress = viewModel.getDownloadProgress();
                }
                updateRegistration(8, viewModelDownloadProgress);


                if (viewModelDownloadProgress != null) {
                    // read ViewModel.downloadProgress.get()
                    viewModelDownloadProgressGet = viewModelDownloadProgress.get();
                }
        }
        if ((dirtyFlags & 0x1a00L) != 0) {

                if (viewModel != null) {
                    // read ViewModel.updateBtnVisible
                    viewModelUpdateBtnVisible = viewModel.getUpdateBtnVisible();
                }
                updateRegistration(9, viewModelUpdateBtnVisible);


                if (viewModelUpdateBtnVisible != null) {
                    // read ViewModel.updateBtnVisible.get()
                    viewModelUpdateBtnVisibleGet = viewModelUpdateBtnVisible.get();
                }
        }
        if ((dirtyFlags & 0x1804L) != 0) {

                if (viewModel != null) {
                    // read ViewModel.otaFirmware
                    viewModelOtaFirmware = viewModel.getOtaFirmware();
                }
                // The LiveData is registered with updateLiveDataRegistration rather than
                // updateRegistration. getValue may return null.
                updateLiveDataRegistration(2, viewModelOtaFirmware);


                if (viewModelOtaFirmware != null) {
                    // read ViewModel.otaFirmware.getValue()
                    viewModelOtaFirmwareGet = viewModelOtaFirmware.getValue();
                }


                // With no firmware value, the release note stays null, and null is what
                // updateMsg's setText receives.
                if (viewModelOtaFirmwareGet != null) {
                    // read ViewModel.otaFirmware.getValue().release_note
                    viewModelReleaseNote = viewModelOtaFirmwareGet.getRelease_note();
                }
        }
    }
    // Neither variable affects the click wrapper, so it is attached only on a full invalidation.
    // The handler itself is looked up at click time.
    if ((dirtyFlags & 0x1000L) != 0) {

        com.taltato.base.binding.BindingAdapter.onClick(this.btInstall, mCallback26);
    }
    if ((dirtyFlags & 0x1900L) != 0) {

        // Receives 0 when there is no view model or no downloadProgress field.
        this.downloadProgress.setProgress(viewModelDownloadProgressGet);
    }
    if ((dirtyFlags & 0x1880L) != 0) {

        com.taltato.base.binding.BindingAdapter.goneUnless(this.downloadProgress, viewModelProgressVisibleGet);
    }
    if ((dirtyFlags & 0x1810L) != 0) {

        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, viewModelTipsTitleGet);
    }
    if ((dirtyFlags & 0x1820L) != 0) {

        // The tips title and content views share one visibility value, taken from tipsVisible.
        com.taltato.base.binding.BindingAdapter.goneUnless(this.mboundView5, viewModelTipsVisibleGet);
        com.taltato.base.binding.BindingAdapter.goneUnless(this.mboundView6, viewModelTipsVisibleGet);
    }
    if ((dirtyFlags & 0x1801L) != 0) {

        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, viewModelTipsContentGet);
    }
    if ((dirtyFlags & 0x1a00L) != 0) {

        // Driven by updateBtnVisible, or false when that field or the view model is missing.
        com.taltato.base.binding.BindingAdapter.invisibleUnless(this.mboundView7, viewModelUpdateBtnVisibleGet);
    }
    if ((dirtyFlags & 0x1440L) != 0) {

        // Gets false plus the handler's configurationChanged value, which is null when there is no
        // handler or field.
        com.taltato.base.binding.BindingAdapter.adjustNavigationBar(this.mboundView7, false, eventHandlerConfigurationChangedGetValue);
    }
    if ((dirtyFlags & 0x1802L) != 0) {

        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvSize, viewModelNewFileStrGet);
    }
    if ((dirtyFlags & 0x1808L) != 0) {

        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvVersion, viewModelVersionTextShowGet);
    }
    if ((dirtyFlags & 0x1804L) != 0) {

        // Shows the release note of the current otaFirmware value.
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.updateMsg, viewModelReleaseNote);
    }
  }
  /**
   * sourceId is not checked, since mCallback26 is the only callback and it uses id 1.
   */
  public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
    // localize variables for thread safety
    com.taltato.ear.flaffy.ota.os.OsNewFirmwareFragment eventHandler = mEventHandler;
    // eventHandler != null
    boolean eventHandlerJavaLangObjectNull = false;



    // The handler is read at click time, so one set after binding is used. With none set, the
    // click does nothing.
    eventHandlerJavaLangObjectNull = (eventHandler) != (null);
    if (eventHandlerJavaLangObjectNull) {




        eventHandler.onClickUpdate();
    }
  }
  /**
   * Starts with every bit set. The constructor's invalidateAll then replaces the value with
   * 0x1000.
   */
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
