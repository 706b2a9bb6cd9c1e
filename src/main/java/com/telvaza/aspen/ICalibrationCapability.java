/*
 * Drives a native calibration session. start registers a callbacks object, userPressedYes and
 * userPressedNo pass answers on, and pause, resume, restartFrequency and stop control the run,
 * while getters read progress, results, status and frequencies. Unlike the other capability
 * wrappers it has no parent, so delete alone frees the native object when owned.
 */
package com.telvaza.aspen;

public class ICalibrationCapability {
  private transient long swigCPtr;
  private transient boolean swigCMemOwn;

  protected ICalibrationCapability(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(ICalibrationCapability obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void swigSetCMemOwn(boolean own) {
    swigCMemOwn = own;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        AspenJNI.delete_ICalibrationCapability(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * Keep this callback alive until stop is called
   */
  private ICalibrationCapabilityCallbacks callbackReference;

  public boolean start(ICalibrationCapabilityCallbacks callbacks) {
    try {
      return AspenJNI.ICalibrationCapability_start(swigCPtr, this,
          ICalibrationCapabilityCallbacks.getCPtr(callbacks), callbacks);
    } finally {
      // The reference is stored in finally, so it is kept even when the native start returns false
      // or throws, and the callbacks object stays reachable until stop.
      callbackReference = callbacks;
    }
  }

  public void stop() {
    AspenJNI.ICalibrationCapability_stop(swigCPtr, this);
    // The reference is cleared only after the native stop returns, so the callbacks stay reachable
    // while stopping.
    callbackReference = null;
  }

  public void userPressedYes() {
    AspenJNI.ICalibrationCapability_userPressedYes(swigCPtr, this);
  }

  public void userPressedNo() {
    AspenJNI.ICalibrationCapability_userPressedNo(swigCPtr, this);
  }

  public long getProgress() {
    return AspenJNI.ICalibrationCapability_getProgress(swigCPtr, this);
  }

  public CalibrationCapabilityProgressData getProgressData() {
    long cPtr = AspenJNI.ICalibrationCapability_getProgressData(swigCPtr, this);
    // A zero pointer from native code becomes null rather than a wrapper; getResult does the same.
    return (cPtr == 0) ? null : new CalibrationCapabilityProgressData(cPtr, true);
  }

  public ICalibrationResult getResult() {
    long cPtr = AspenJNI.ICalibrationCapability_getResult(swigCPtr, this);
    return (cPtr == 0) ? null : new ICalibrationResult(cPtr, true);
  }

  public boolean resume() {
    return AspenJNI.ICalibrationCapability_resume(swigCPtr, this);
  }

  public CalibrationCapabilityStatus getStatus() {
    // The native int is mapped back to the enum through swigToEnum.
    return CalibrationCapabilityStatus
        .swigToEnum(AspenJNI.ICalibrationCapability_getStatus(swigCPtr, this));
  }

  public void pause() {
    AspenJNI.ICalibrationCapability_pause(swigCPtr, this);
  }

  public UintVector getFrequencies() {
    return new UintVector(AspenJNI.ICalibrationCapability_getFrequencies(swigCPtr, this), true);
  }

  public boolean restartFrequency() {
    return AspenJNI.ICalibrationCapability_restartFrequency(swigCPtr, this);
  }

}
