/*
 * Wraps a native equalizer capability object behind a Java handle and forwards each call to
 * AspenJNI with the stored pointer. The object holds two native handles: the derived pointer here
 * and the upcast pointer kept by IObservableProperty. Observer registration goes through the base
 * handle, while the equalizer calls use the derived one. delete() tears down the derived handle
 * first and the base second, and the static getters fetch event name strings from native code on
 * each call.
 */
package com.telvaza.aspen;

public class IEqualizerCapability extends IObservableProperty {
  private transient long swigCPtr;
  private transient boolean swigCMemOwnDerived;

  /**
   * The base receives the upcast pointer and is always marked as its owner, whatever cMemoryOwn
   * says; only the derived pointer's ownership follows the argument.
   */
  protected IEqualizerCapability(long cPtr, boolean cMemoryOwn) {
    super(AspenJNI.IEqualizerCapability_SWIGSmartPtrUpcast(cPtr), true);
    swigCMemOwnDerived = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(IEqualizerCapability obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Keeps both flags in step, so handing off ownership also stops the base from freeing its
   * handle.
   */
  protected void swigSetCMemOwn(boolean own) {
    swigCMemOwnDerived = own;
    super.swigSetCMemOwn(own);
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  /**
   * The flag is cleared before the native delete and the pointer is then zeroed, so a second call,
   * such as finalize after an explicit delete, does nothing at this level. super.delete() still
   * runs each time and releases the base handle under its own guard.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwnDerived) {
        swigCMemOwnDerived = false;
        AspenJNI.delete_IEqualizerCapability(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  public void activate() {
    AspenJNI.IEqualizerCapability_activate(swigCPtr, this);
  }

  public void deactivate() {
    AspenJNI.IEqualizerCapability_deactivate(swigCPtr, this);
  }

  public void set(EqualizerConfiguration config) {
    AspenJNI.IEqualizerCapability_set(swigCPtr, this, EqualizerConfiguration.getCPtr(config), config);
  }

  public void reset() {
    AspenJNI.IEqualizerCapability_reset(swigCPtr, this);
  }

  public boolean isActivated() {
    return AspenJNI.IEqualizerCapability_isActivated(swigCPtr, this);
  }

  public boolean remoteDeviceInSync() {
    return AspenJNI.IEqualizerCapability_remoteDeviceInSync(swigCPtr, this);
  }

  public void save() {
    AspenJNI.IEqualizerCapability_save__SWIG_0(swigCPtr, this);
  }

  public void save(String name) {
    AspenJNI.IEqualizerCapability_save__SWIG_1(swigCPtr, this, name);
  }

  public EqualizerConfiguration getConfiguration() {
    // The returned wrapper is marked as owner of its native configuration, so deleting or
    // finalizing it frees that object.
    return new EqualizerConfiguration(AspenJNI.IEqualizerCapability_getConfiguration(swigCPtr, this), true);
  }

  public String getId() {
    return AspenJNI.IEqualizerCapability_getId(swigCPtr, this);
  }

  public boolean isBypassed() {
    return AspenJNI.IEqualizerCapability_isBypassed(swigCPtr, this);
  }

  public static String getObservableEventSyncComplete() {
    return AspenJNI.IEqualizerCapability_getObservableEventSyncComplete();
  }

  public static String getObservableEventActivateConfirmation() {
    return AspenJNI.IEqualizerCapability_getObservableEventActivateConfirmation();
  }

  public static String getObservableEventDeactivateConfirmation() {
    return AspenJNI.IEqualizerCapability_getObservableEventDeactivateConfirmation();
  }

  public static String getObservableEventSaveConfirmation() {
    return AspenJNI.IEqualizerCapability_getObservableEventSaveConfirmation();
  }

  public static String getObservableEventSetConfirmation() {
    return AspenJNI.IEqualizerCapability_getObservableEventSetConfirmation();
  }

  public static String getObservableEventBypassed() {
    return AspenJNI.IEqualizerCapability_getObservableEventBypassed();
  }

  public static String getObservableEventBypassRemoved() {
    return AspenJNI.IEqualizerCapability_getObservableEventBypassRemoved();
  }

}
