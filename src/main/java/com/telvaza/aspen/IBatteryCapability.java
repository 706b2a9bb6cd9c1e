/*
 * Wraps a native battery capability: requestBatteryLevel and getLevel forward to AspenJNI with the
 * native pointer, and the static getter returns the battery level event name. Pointer ownership
 * and delete follow the pattern in which the parent holds an upcast pointer.
 */
package com.telvaza.aspen;

public class IBatteryCapability extends IObservableProperty {
  private transient long swigCPtr;
  private transient boolean swigCMemOwnDerived;

  protected IBatteryCapability(long cPtr, boolean cMemoryOwn) {
    super(AspenJNI.IBatteryCapability_SWIGSmartPtrUpcast(cPtr), true);
    swigCMemOwnDerived = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(IBatteryCapability obj) {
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
        AspenJNI.delete_IBatteryCapability(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  public void requestBatteryLevel() {
    AspenJNI.IBatteryCapability_requestBatteryLevel(swigCPtr, this);
  }

  public IntVector getLevel() {
    // Each call wraps the returned native vector in a new IntVector with its ownership flag set.
    return new IntVector(AspenJNI.IBatteryCapability_getLevel(swigCPtr, this), true);
  }

  public static String getObservableEventBatteryLevel() {
    return AspenJNI.IBatteryCapability_getObservableEventBatteryLevel();
  }

}
