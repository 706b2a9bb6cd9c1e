/*
 * Wraps a native spatializer capability and forwards activation, mode selection and mode-support
 * checks to AspenJNI through the derived pointer. Observers attach through the IObservableProperty
 * base, which is built from the upcast pointer. delete() frees the derived handle and then the
 * base, and the static getters return event name strings from native code.
 */
package com.telvaza.aspen;

public class ISpatializerCapability extends IObservableProperty {
  private transient long swigCPtr;
  private transient boolean swigCMemOwnDerived;

  /**
   * The base is always marked as owner of its upcast handle; cMemoryOwn governs only the derived
   * pointer.
   */
  protected ISpatializerCapability(long cPtr, boolean cMemoryOwn) {
    super(AspenJNI.ISpatializerCapability_SWIGSmartPtrUpcast(cPtr), true);
    swigCMemOwnDerived = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(ISpatializerCapability obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void swigSetCMemOwn(boolean own) {
    swigCMemOwnDerived = own;
    super.swigSetCMemOwn(own);
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  /**
   * Guarded by the pointer and the flag, so the native object is freed at most once, even if
   * finalize follows an explicit call.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwnDerived) {
        swigCMemOwnDerived = false;
        AspenJNI.delete_ISpatializerCapability(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  public void activate() {
    AspenJNI.ISpatializerCapability_activate(swigCPtr, this);
  }

  public void deactivate() {
    AspenJNI.ISpatializerCapability_deactivate(swigCPtr, this);
  }

  public void setMode(SpatializerMode mode) {
    // A null mode throws NullPointerException at swigValue() before any native call; the same
    // holds for isModeSupported.
    AspenJNI.ISpatializerCapability_setMode(swigCPtr, this, mode.swigValue());
  }

  public boolean isActivated() {
    return AspenJNI.ISpatializerCapability_isActivated(swigCPtr, this);
  }

  public boolean remoteDeviceInSync() {
    return AspenJNI.ISpatializerCapability_remoteDeviceInSync(swigCPtr, this);
  }

  public SpatializerMode getMode() {
    return SpatializerMode.swigToEnum(AspenJNI.ISpatializerCapability_getMode(swigCPtr, this));
  }

  public boolean isModeSupported(SpatializerMode mode) {
    return AspenJNI.ISpatializerCapability_isModeSupported(swigCPtr, this, mode.swigValue());
  }

  public static String getObservableEventSyncComplete() {
    return AspenJNI.ISpatializerCapability_getObservableEventSyncComplete();
  }

  public static String getObservableEventActivateConfirmation() {
    return AspenJNI.ISpatializerCapability_getObservableEventActivateConfirmation();
  }

  public static String getObservableEventDeactivateConfirmation() {
    return AspenJNI.ISpatializerCapability_getObservableEventDeactivateConfirmation();
  }

  public static String getObservableEventSetConfirmation() {
    return AspenJNI.ISpatializerCapability_getObservableEventSetConfirmation();
  }

}
