package com.telvaza.aspen;

/**
 * Native device service. It takes inbound bytes through onRx and hands out capability wrappers.
 */
public class IDeviceService {
  /**
   * Keeps the callbacks reachable while the native side may still call them. If they were
   * collected, their finalizer would delete the owned native director.
   */
  private IDeviceServiceCallbacks callbackReference;
  private transient long swigCPtr;
  private transient boolean swigCMemOwn;

  protected IDeviceService(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(IDeviceService obj) {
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
        AspenJNI.delete_IDeviceService(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * The finally block stores the callbacks even if the native call throws. Null is passed to the
   * native side as pointer 0.
   */
  public void onTransportConnect(IDeviceServiceCallbacks deviceCallbacks, long deviceHandle) {
    try {
      AspenJNI.IDeviceService_onTransportConnect(swigCPtr, this, IDeviceServiceCallbacks.getCPtr(deviceCallbacks), deviceCallbacks, deviceHandle);
    } finally {
        callbackReference = deviceCallbacks;
    }
  }

  /**
   * The reference is cleared only after the native disconnect returns. If that call throws, the
   * callbacks stay reachable.
   */
  public void onTransportDisconnect() {
    AspenJNI.IDeviceService_onTransportDisconnect(swigCPtr, this);
      callbackReference = null;
  }

  /**
   * Passes both the pointer and the object, so the vector stays reachable for the whole native
   * call.
   */
  public void onRx(Uint8Vector data) {
    AspenJNI.IDeviceService_onRx(swigCPtr, this, Uint8Vector.getCPtr(data), data);
  }

  /** <p>Checks if the connected device supports <code>CalibrationCapability</code></p><p> <b>Hint: </b>In order to receive a shared pointer to a <code>CalibrationCapability</code>, call <code>getCalibrationCapability()</code></p><p><b>Note:</b> This function will return false when <code>isCalibrationCapabilitySupported</code> returns: <code>AVAILABILITY_UNKNOWN</code></p> */
  @Deprecated(forRemoval=true, since="1.14.0")
  public boolean supportsCalibrationCapability() {
    return AspenJNI.IDeviceService_supportsCalibrationCapability(swigCPtr, this);
  }

  /** <p>Checks if the connected device supports <code>CalibrationCapability</code></p><p> <b>Hint: </b>In order to receive a shared pointer to a <code>CalibrationCapability</code>, call <code>getCalibrationCapability()</code></p> */
  public CapabilitySupportStatus isCalibrationCapabilitySupported() {
    return CapabilitySupportStatus.swigToEnum(AspenJNI.IDeviceService_isCalibrationCapabilitySupported(swigCPtr, this));
  }

  /** Retrieves Calibration Capability / Returns NULL if capability is not supported or caller does not meet the necessary requirements required to access capability */
  public ICalibrationCapability getCalibrationCapability() {
    // Each call makes a new wrapper that owns its handle (true). Two calls give two distinct
    // objects, each freeing its own handle. A native 0 becomes null, so callers must check for
    // null.
    long cPtr = AspenJNI.IDeviceService_getCalibrationCapability(swigCPtr, this);
    return (cPtr == 0) ? null : new ICalibrationCapability(cPtr, true);
  }

  /** <p>Returns true if the connected device supports <code>ProfileCapability</code></p><p> <b>Hint: </b>In order to receive a shared pointer to a <code>ProfileCapability</code>, call <code>getProfileCapability()</code></p><p><b>Note:</b> This function will return false when <code>isProfileCapabilitySupported</code> returns: <code>AVAILABILITY_UNKNOWN</code></p> */
  @Deprecated(forRemoval=true, since="1.14.0")
  public boolean supportsProfileCapability() {
    return AspenJNI.IDeviceService_supportsProfileCapability(swigCPtr, this);
  }

  /** <p>Returns the support status of <code>ProfileCapability</code> on the connected device</p><p> <b>Hint: </b>In order to receive a shared pointer to a <code>ProfileCapability</code>, call <code>getProfileCapability()</code></p> */
  public CapabilitySupportStatus isProfileCapabilitySupported() {
    return CapabilitySupportStatus.swigToEnum(AspenJNI.IDeviceService_isProfileCapabilitySupported(swigCPtr, this));
  }

  /** Retrieves Profile Capability / Returns NULL if capability is not supported or not yet resolved */
  public IProfileCapability getProfileCapability() {
    // Returns null until the capability is supported and resolved. Every call makes a new owning
    // wrapper.
    long cPtr = AspenJNI.IDeviceService_getProfileCapability(swigCPtr, this);
    return (cPtr == 0) ? null : new IProfileCapability(cPtr, true);
  }

  /** <p>Returns true if the connected device supports <code>BatteryCapability</code></p><p> <b>Hint: </b>In order to receive a shared pointer to a <code>BatteryCapability</code>, call <code>getBatteryCapability()</code></p><p><b>Note:</b> This function will return false when <code>isBatteryCapabilitySupported</code> returns: <code>AVAILABILITY_UNKNOWN</code></p> */
  @Deprecated(forRemoval=true, since="1.14.0")
  public boolean supportsBatteryCapability() {
    return AspenJNI.IDeviceService_supportsBatteryCapability(swigCPtr, this);
  }

  /** <p>Returns the support status of <code>BatteryCapability</code> on the connected device</p><p> <b>Hint: </b>In order to receive a shared pointer to a <code>BatteryCapability</code>, call <code>getBatteryCapability()</code></p> */
  public CapabilitySupportStatus isBatteryCapabilitySupported() {
    return CapabilitySupportStatus.swigToEnum(AspenJNI.IDeviceService_isBatteryCapabilitySupported(swigCPtr, this));
  }

  /** Retrieves Battery Capability / Returns NULL if capability is not supported or not yet resolved */
  public IBatteryCapability getBatteryCapability() {
    long cPtr = AspenJNI.IDeviceService_getBatteryCapability(swigCPtr, this);
    // Same pattern: a native 0 gives null, otherwise a fresh wrapper that frees its handle on
    // delete().
    return (cPtr == 0) ? null : new IBatteryCapability(cPtr, true);
  }

  /** <p>Returns true if the connected device supports Anc Capability</p>
   * <p> <b>Hint: </b>In order to receive a shared pointer to a AncCapability, call <code>getAncCapability()</code></p>
   *<p><b>Note:</b> This function will return false when <code>isAncCapabilitySupported</code> returns: <code>AVAILABILITY_UNKNOWN</code></p>
   */
  @Deprecated(forRemoval=true, since="1.14.0")
  public boolean supportsAncCapability() {
    return AspenJNI.IDeviceService_supportsAncCapability(swigCPtr, this);
  }

  /** <p>Returns the support status of Anc Capability on the connected device</p>
   * <p> <b>Hint: </b>In order to receive a shared pointer to a AncCapability, call <code>getAncCapability()</code></p>
   */
  public CapabilitySupportStatus isAncCapabilitySupported() {
    return CapabilitySupportStatus.swigToEnum(AspenJNI.IDeviceService_isAncCapabilitySupported(swigCPtr, this));
  }

  /** Retrieves ANC Capability / Returns NULL if capability is not supported or not yet resolved */
  public IAncCapability getAncCapability() {
    long cPtr = AspenJNI.IDeviceService_getAncCapability(swigCPtr, this);
    // Returns null while support is unknown or absent. Check isAncCapabilitySupported() before
    // relying on a result.
    return (cPtr == 0) ? null : new IAncCapability(cPtr, true);
  }

  /** <p>Returns true if the connected device supports IEqualizerCapability</p>
   * <p> <b>Hint: </b>In order to receive a shared pointer to a IEqualizerCapability, call <code>getEqualizerCapability()</code></p> *<p><b>Note:</b> This function will return false when <code>isEqualizerCapabilitySupported</code> returns: <code>AVAILABILITY_UNKNOWN</code></p>
   */
  @Deprecated(forRemoval=true, since="1.14.0")
  public boolean supportsEqualizerCapability() {
    return AspenJNI.IDeviceService_supportsEqualizerCapability(swigCPtr, this);
  }

  /** <p>Returns the support status of IEqualizerCapability on the connected device</p>
   * <p> <b>Hint: </b>In order to receive a shared pointer to a IEqualizerCapability, call <code>getEqualizerCapability()</code></p>
   */
  public CapabilitySupportStatus isEqualizerCapabilitySupported() {
    return CapabilitySupportStatus.swigToEnum(AspenJNI.IDeviceService_isEqualizerCapabilitySupported(swigCPtr, this));
  }

  /** Retrieves Equalizer Capability / Returns NULL if capability is not available */
  public IEqualizerCapability getEqualizerCapability() {
    long cPtr = AspenJNI.IDeviceService_getEqualizerCapability(swigCPtr, this);
    // Null when unavailable. The wrapper owns its handle, so call delete() to release it early
    // instead of waiting for finalization.
    return (cPtr == 0) ? null : new IEqualizerCapability(cPtr, true);
  }

  /** <p> <b>Note:</b> This function will return false when <code>isDeviceInfoCapabilitySupported</code> returns: <code>AVAILABILITY_UNKNOWN</code></p>*/
  @Deprecated(forRemoval=true, since="1.14.0")
  public boolean supportsDeviceInfoCapability() {
    return AspenJNI.IDeviceService_supportsDeviceInfoCapability(swigCPtr, this);
  }

  public CapabilitySupportStatus isDeviceInfoCapabilitySupported() {
    return CapabilitySupportStatus.swigToEnum(AspenJNI.IDeviceService_isDeviceInfoCapabilitySupported(swigCPtr, this));
  }

  public IDeviceInfoCapability getDeviceInfoCapability() {
    long cPtr = AspenJNI.IDeviceService_getDeviceInfoCapability(swigCPtr, this);
    // Null when unavailable. The wrapper's base part (IObservableProperty) always owns its upcast
    // handle.
    return (cPtr == 0) ? null : new IDeviceInfoCapability(cPtr, true);
  }

  /** <p> <b>Note:</b> This function will return false when <code>isSpatializerCapabilitySupported</code> returns: <code>AVAILABILITY_UNKNOWN</code></p>*/
  @Deprecated(forRemoval=true, since="1.14.0")
  public boolean supportsSpatializerCapability() {
    return AspenJNI.IDeviceService_supportsSpatializerCapability(swigCPtr, this);
  }

  public CapabilitySupportStatus isSpatializerCapabilitySupported() {
    return CapabilitySupportStatus.swigToEnum(AspenJNI.IDeviceService_isSpatializerCapabilitySupported(swigCPtr, this));
  }

  public ISpatializerCapability getSpatializerCapability() {
    long cPtr = AspenJNI.IDeviceService_getSpatializerCapability(swigCPtr, this);
    // Null when unavailable. Every call makes a new owning wrapper.
    return (cPtr == 0) ? null : new ISpatializerCapability(cPtr, true);
  }

/** Returns Tuning capability status */
  public CapabilitySupportStatus isTuningCapabilitySupported() {
    return CapabilitySupportStatus.swigToEnum(AspenJNI.IDeviceService_isTuningCapabilitySupported(swigCPtr, this));
  }

/** Returns Prototype capability status */
  public CapabilitySupportStatus isPrototypeCapabilitySupported() {
    return CapabilitySupportStatus.swigToEnum(AspenJNI.IDeviceService_isPrototypeCapabilitySupported(swigCPtr, this));
  }

  /** <p>Checks if the connected device supports <code>TelvazaTransparencyCapability</code></p><p> <b>Hint: </b>In order to receive a shared pointer to a <code>TelvazaTransparencyCapability</code>, call <code>getTelvazaTransparencyCapability()</code></p><p><b>Note:</b> This function will return false when <code>isTelvazaTransparencyCapabilitySupported</code> returns: <code>AVAILABILITY_UNKNOWN</code></p> */
  @Deprecated(forRemoval=true, since="1.14.0")
  public boolean supportsTelvazaTransparencyCapability() {
    return AspenJNI.IDeviceService_supportsTelvazaTransparencyCapability(swigCPtr, this);
  }

  /** <p>Checks if the connected device supports <code>TelvazaTransparencyCapability</code></p><p> <b>Hint: </b>In order to receive a shared pointer to a <code>TelvazaTransparencyCapability</code>, call <code>getTelvazaTransparencyCapability()</code></p> */
  public CapabilitySupportStatus isTelvazaTransparencyCapabilitySupported() {
    return CapabilitySupportStatus.swigToEnum(AspenJNI.IDeviceService_isTelvazaTransparencyCapabilitySupported(swigCPtr, this));
  }

  /** Returns Transparency Capability */
  public ITelvazaTransparencyCapability getTelvazaTransparencyCapability() {
    long cPtr = AspenJNI.IDeviceService_getTelvazaTransparencyCapability(swigCPtr, this);
    // Null when unavailable. Each call yields a separate owning wrapper around the native handle.
    return (cPtr == 0) ? null : new ITelvazaTransparencyCapability(cPtr, true);
  }

  /** <p>Returns true if the connected device supports IVolumeCapability</p>
   * <p> <b>Hint: </b>In order to receive a shared pointer to a IVolumeCapability, call <code>getVolumeCapability()</code></p>
   */
  @Deprecated(forRemoval=true, since="1.14.0")
  public boolean supportsVolumeCapability() {
    return AspenJNI.IDeviceService_supportsVolumeCapability(swigCPtr, this);
  }

  /** <p>Returns the support status of IVolumeCapability on the connected device</p>
   * <p> <b>Hint: </b>In order to receive a shared pointer to a IVolumeCapability, call <code>getVolumeCapability()</code></p>
   */
  public CapabilitySupportStatus isVolumeCapabilitySupported() {
    return CapabilitySupportStatus.swigToEnum(AspenJNI.IDeviceService_isVolumeCapabilitySupported(swigCPtr, this));
  }

  /** Returns Volume Capability */
  public IVolumeCapability getVolumeCapability() {
    long cPtr = AspenJNI.IDeviceService_getVolumeCapability(swigCPtr, this);
    // Null when unavailable. A new owning wrapper is made on every call.
    return (cPtr == 0) ? null : new IVolumeCapability(cPtr, true);
  }

/** Returns BassBoost Capability Support Status*/
  public CapabilitySupportStatus isBassBoostCapabilitySupported() {
    return CapabilitySupportStatus.swigToEnum(AspenJNI.IDeviceService_isBassBoostCapabilitySupported(swigCPtr, this));
  }

/** Returns BassBoost Capability */
  public IBassBoostCapability getBassBoostCapability() {
    long cPtr = AspenJNI.IDeviceService_getBassBoostCapability(swigCPtr, this);
    return (cPtr == 0) ? null : new IBassBoostCapability(cPtr, true);
  }

/** Returns DetailEnhancer Capability Support Status*/
  public CapabilitySupportStatus isDetailEnhancerCapabilitySupported() {
    return CapabilitySupportStatus.swigToEnum(AspenJNI.IDeviceService_isDetailEnhancerCapabilitySupported(swigCPtr, this));
  }

/** Returns DetailEnhancer Capability */
  public IDetailEnhancerCapability getDetailEnhancerCapability() {
    long cPtr = AspenJNI.IDeviceService_getDetailEnhancerCapability(swigCPtr, this);
    // Null when unavailable. The returned wrapper frees both its derived and base handles in
    // delete().
    return (cPtr == 0) ? null : new IDetailEnhancerCapability(cPtr, true);
  }

/** Returns AudiosphereIr Capability Support Status*/
  public CapabilitySupportStatus isAudiosphereIrCapabilitySupported() {
    return CapabilitySupportStatus.swigToEnum(AspenJNI.IDeviceService_isAudiosphereIrCapabilitySupported(swigCPtr, this));
  }

/** Returns AudiosphereIr Capability */
  public IAudiosphereIrCapability getAudiosphereIrCapability() {
    long cPtr = AspenJNI.IDeviceService_getAudiosphereIrCapability(swigCPtr, this);
    // Null when unavailable. Every call makes a new owning wrapper.
    return (cPtr == 0) ? null : new IAudiosphereIrCapability(cPtr, true);
  }

/** Returns HeadTrack Capability Support Status*/
  public CapabilitySupportStatus isHeadtrackCapabilitySupported() {
    return CapabilitySupportStatus.swigToEnum(AspenJNI.IDeviceService_isHeadtrackCapabilitySupported(swigCPtr, this));
  }

/** Returns HeadTrack Capability */
  public IHeadTrackCapability getHeadtrackCapability() {
    long cPtr = AspenJNI.IDeviceService_getHeadtrackCapability(swigCPtr, this);
    // Null when unavailable. Every call makes a new owning wrapper.
    return (cPtr == 0) ? null : new IHeadTrackCapability(cPtr, true);
  }

/**
   * Returns false when session is confirmed to be lost. Can return true with no session established
   */
  public boolean isConnectionOk() {
    return AspenJNI.IDeviceService_isConnectionOk(swigCPtr, this);
  }

/** Returns true if the connected device supports closing the session */
  public boolean supportsSessionClose() {
    return AspenJNI.IDeviceService_supportsSessionClose(swigCPtr, this);
  }

/** Use this to cleanly close the communication interface between Aspen SDK and the associated device. The actual closing of the interface occurs asynchronously */
  public void requestSessionClose() {
    // Forwarded whether or not supportsSessionClose() is true. Returns before the interface is
    // actually closed.
    AspenJNI.IDeviceService_requestSessionClose(swigCPtr, this);
  }

}
