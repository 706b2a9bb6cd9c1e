/*
 * Java handle to a native volume capability, layered on IObservableProperty. It sets, reads,
 * enables and disables a volume limit and reports whether the remote device is in sync. Each
 * instance method passes swigCPtr to AspenJNI, so a call after delete passes a zero pointer. The
 * static methods need no instance and return strings from the native side whose method names refer
 * to confirmation events.
 */
package com.telvaza.aspen;

public class IVolumeCapability extends IObservableProperty {
  private transient long swigCPtr;
  private transient boolean swigCMemOwnDerived;

  protected IVolumeCapability(long cPtr, boolean cMemoryOwn) {
    // Same two-handle scheme as the other derived wrappers: the base owns the upcast pointer, and
    // only swigCMemOwnDerived decides whether delete frees cPtr.
    super(AspenJNI.IVolumeCapability_SWIGSmartPtrUpcast(cPtr), true);
    swigCMemOwnDerived = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(IVolumeCapability obj) {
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

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwnDerived) {
        swigCMemOwnDerived = false;
        AspenJNI.delete_IVolumeCapability(swigCPtr);
      }
      swigCPtr = 0;
    }
    // Runs last, after this level has zeroed swigCPtr, so repeated delete calls skip the native
    // delete here.
    super.delete();
  }

  /**
   * gain is a signed 16-bit Java short, the same type the two limit getters return.
   */
  public void setVolumeLimit(short gain) {
    AspenJNI.IVolumeCapability_setVolumeLimit(swigCPtr, this, gain);
  }

  public short getVolumeLimit() {
    return AspenJNI.IVolumeCapability_getVolumeLimit(swigCPtr, this);
  }

  public short getMaximumVolumeLimit() {
    return AspenJNI.IVolumeCapability_getMaximumVolumeLimit(swigCPtr, this);
  }

  public void enableVolumeLimit() {
    AspenJNI.IVolumeCapability_enableVolumeLimit(swigCPtr, this);
  }

  public void disableVolumeLimit() {
    AspenJNI.IVolumeCapability_disableVolumeLimit(swigCPtr, this);
  }

  public boolean isVolumeLimitEnabled() {
    return AspenJNI.IVolumeCapability_isVolumeLimitEnabled(swigCPtr, this);
  }

  public boolean remoteDeviceInSync() {
    return AspenJNI.IVolumeCapability_remoteDeviceInSync(swigCPtr, this);
  }

  public static String getObservableEventGetVolumeLimitStatusConfirmation() {
    return AspenJNI.IVolumeCapability_getObservableEventGetVolumeLimitStatusConfirmation();
  }

  public static String getObservableEventEnableVolumeLimitConfirmation() {
    return AspenJNI.IVolumeCapability_getObservableEventEnableVolumeLimitConfirmation();
  }

  public static String getObservableEventDisableVolumeLimitConfirmation() {
    return AspenJNI.IVolumeCapability_getObservableEventDisableVolumeLimitConfirmation();
  }

  public static String getObservableEventSetVolumeLimitConfirmation() {
    return AspenJNI.IVolumeCapability_getObservableEventSetVolumeLimitConfirmation();
  }

}
