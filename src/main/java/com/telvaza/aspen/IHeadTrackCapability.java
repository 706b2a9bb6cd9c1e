/*
 * Wraps a native head-tracking capability and forwards state changes, resets and auto-reset
 * control to AspenJNI through the derived pointer. Observer registration goes through the
 * IObservableProperty base, which is built from the upcast pointer. delete() frees this handle
 * first and then the base one, and the static getters fetch event name strings from native code on
 * each call.
 */
package com.telvaza.aspen;

public class IHeadTrackCapability extends IObservableProperty {
  private transient long swigCPtr;
  private transient boolean swigCMemOwnDerived;

  /**
   * The base handle is always marked as owned; cMemoryOwn governs only the derived pointer.
   */
  protected IHeadTrackCapability(long cPtr, boolean cMemoryOwn) {
    super(AspenJNI.IHeadTrackCapability_SWIGSmartPtrUpcast(cPtr), true);
    swigCMemOwnDerived = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(IHeadTrackCapability obj) {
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
   * Guarded by the pointer and the flag, so repeated calls free the derived object at most once;
   * super.delete() always follows.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwnDerived) {
        swigCMemOwnDerived = false;
        AspenJNI.delete_IHeadTrackCapability(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  public void setState(HeadTrackState state) {
    // The enum is passed as its swigValue(), so a null state throws NullPointerException before
    // any native call.
    AspenJNI.IHeadTrackCapability_setState(swigCPtr, this, state.swigValue());
  }

  public HeadTrackState getState() {
    return HeadTrackState.swigToEnum(AspenJNI.IHeadTrackCapability_getState(swigCPtr, this));
  }

  public void reset() {
    AspenJNI.IHeadTrackCapability_reset(swigCPtr, this);
  }

  public void activateAutoReset() {
    AspenJNI.IHeadTrackCapability_activateAutoReset(swigCPtr, this);
  }

  public void deactivateAutoReset() {
    AspenJNI.IHeadTrackCapability_deactivateAutoReset(swigCPtr, this);
  }

  public boolean isAutoResetActive() {
    return AspenJNI.IHeadTrackCapability_isAutoResetActive(swigCPtr, this);
  }

  public boolean isAutoResetSupported() {
    return AspenJNI.IHeadTrackCapability_isAutoResetSupported(swigCPtr, this);
  }

  public static String getObservableEventSetStateConfirmation() {
    return AspenJNI.IHeadTrackCapability_getObservableEventSetStateConfirmation();
  }

  public static String getObservableEventResetConfirmation() {
    return AspenJNI.IHeadTrackCapability_getObservableEventResetConfirmation();
  }

  public static String getObservableEventActivateAutoResetConfirmation() {
    return AspenJNI.IHeadTrackCapability_getObservableEventActivateAutoResetConfirmation();
  }

  public static String getObservableEventDeactivateAutoResetConfirmation() {
    return AspenJNI.IHeadTrackCapability_getObservableEventDeactivateAutoResetConfirmation();
  }

}
