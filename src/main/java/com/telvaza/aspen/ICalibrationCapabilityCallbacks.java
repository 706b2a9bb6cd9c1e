package com.telvaza.aspen;

/** Procedure callbacks
  * ****************************************************************************
  * Called by MeasurementProcedure to asynchronously trigger subsequent steps in the procedure.
  * ****************************************************************************
  */
public abstract class ICalibrationCapabilityCallbacks {
  /**
   * True while this wrapper must free the native object. delete() clears it before freeing, so the
   * native delete runs at most once.
   */
  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;

  protected ICalibrationCapabilityCallbacks(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(ICalibrationCapabilityCallbacks obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Hands the native pointer to the caller and leaves this wrapper at 0, so it never frees that
   * pointer again. Throws if the memory was not owned; null gives 0.
   */
  protected static long swigRelease(ICalibrationCapabilityCallbacks obj) {
    long ptr = 0;
    if (obj != null) {
      if (!obj.swigCMemOwn)
        throw new RuntimeException("Cannot release ownership as memory is not owned");
      ptr = obj.swigCPtr;
      obj.swigCMemOwn = false;
      obj.delete();
    }
    return ptr;
  }

  /**
   * Backstop only: it runs delete() if the caller never did, at an unpredictable time.
   */
  @SuppressWarnings({"deprecation", "removal"})
  protected void finalize() {
    delete();
  }

  /**
   * Synchronized so an explicit call and the finalizer cannot both pass the checks and free twice.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        AspenJNI.delete_ICalibrationCapabilityCallbacks(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * Ownership is cleared first, so delete() only zeroes the pointer and never frees the native
   * side.
   */
  protected void swigDirectorDisconnect() {
    swigCMemOwn = false;
    delete();
  }

  public void swigReleaseOwnership() {
    swigCMemOwn = false;
    AspenJNI.ICalibrationCapabilityCallbacks_change_ownership(this, swigCPtr, false);
  }

  public void swigTakeOwnership() {
    swigCMemOwn = true;
    AspenJNI.ICalibrationCapabilityCallbacks_change_ownership(this, swigCPtr, true);
  }

  /**
   * The director connect must follow this(...) because it needs swigCPtr. It routes native calls
   * of the abstract methods below to the Java subclass.
   */
  public  ICalibrationCapabilityCallbacks() {
    this(AspenJNI.new_ICalibrationCapabilityCallbacks(), true);
    AspenJNI.ICalibrationCapabilityCallbacks_director_connect(this, swigCPtr, true, true);
  }

/**
   * Called when procedure starts
   */
  public abstract void tonePlaying(CalibrationCapabilityProgressData progress);

/**
   * Called when procedure requires stop of a running tone
   */
  public abstract void toneNotPlaying();

/**
   * Called during procedure upon completion of one frequency step
   */
  public abstract void frequencyComplete();

/**
   * Called during procedure upon completion of one channel
   */
  public abstract void channelComplete();

/**
   * Called when procedure was aborted
   */
  public abstract void aborted(CalibrationCapabilityAbortReason reason);

/**
   * Called when procedure was completed
   */
  public abstract void calibrationComplete();

/**
   * Calibration service did report a downtime
   */
  public abstract void calibrationDowntime();

/**
   * Calibration procedure was interrupted by peer disconnect and cannot be continued
   */
  public abstract void interruptedPeerDisconnected();

/**
   * Called when a (new) peer connects
   */
  public abstract void peerConnected();

}
