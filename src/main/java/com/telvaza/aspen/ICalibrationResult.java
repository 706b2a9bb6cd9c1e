/*
 * Wraps a native calibration result by pointer and exposes its profile. delete frees the native
 * object at most once, and only while this wrapper owns it; finalize falls back on delete.
 */
package com.telvaza.aspen;

public class ICalibrationResult {
  private transient long swigCPtr;
  private transient boolean swigCMemOwn;

  protected ICalibrationResult(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(ICalibrationResult obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void swigSetCMemOwn(boolean own) {
    swigCMemOwn = own;
  }

  @SuppressWarnings({"deprecation", "removal"})
  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        // The flag is cleared before the native call, and the pointer is zeroed afterwards. A
        // second delete, such as the one from finalize, therefore does nothing.
        AspenJNI.delete_ICalibrationResult(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public ICalibrationResult() {
    this(AspenJNI.new_ICalibrationResult(), true);
  }

  public ProfileData getProfile() {
    long cPtr = AspenJNI.ICalibrationResult_getProfile(swigCPtr, this);
    // A zero pointer becomes null. Otherwise the new ProfileData is marked as owning its native
    // object.
    return (cPtr == 0) ? null : new ProfileData(cPtr, true);
  }

}
