/*
 * Java handle over the native manager: it holds a raw pointer and passes it with every call into
 * AspenJNI. getInstance creates it without memory ownership, so delete only drops the pointer.
 * Service factories wrap returned pointers in owning Java objects, or return null for a zero
 * pointer. The manager also keeps the virtual-device callback referenced from Java until reset
 * clears it.
 */
package com.telvaza.aspen;

public class AspenManager {
  /**
   * Address of the native manager; it is zero after delete, and later calls then pass zero to the
   * native layer.
   */
  private transient long swigCPtr;
  /**
   * True when this wrapper is responsible for the native object; getInstance always sets it false.
   */
  protected transient boolean swigCMemOwn;
  /**
   * Keeps the callback given to createVirtualDeviceService strongly reachable from this manager
   * while native code may invoke it.
   */
  private IVirtualDeviceServiceCallbacks vCallbackReference;

  protected AspenManager(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(AspenManager obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Returns the pointer and disowns the wrapper; it throws if the wrapper was not the owner, and
   * returns 0 for null.
   */
  protected static long swigRelease(AspenManager obj) {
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
   * With ownership set, it clears the flag and throws UnsupportedOperationException without
   * zeroing the pointer, so a second call just zeroes it.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        throw new UnsupportedOperationException("C++ destructor does not have public access");
      }
      swigCPtr = 0;
    }
  }

  protected static void init(String sdkKey, Environment buildEnvironment, String dirPath) {
    AspenJNI.AspenManager_init__SWIG_0(sdkKey, Environment.getCPtr(buildEnvironment), buildEnvironment, dirPath);
  }

  protected static void init(String sdkKey, Environment buildEnvironment, String dirPath, String versionOverride) {
    AspenJNI.AspenManager_init__SWIG_1(sdkKey, Environment.getCPtr(buildEnvironment), buildEnvironment, dirPath, versionOverride);
  }

  /**
   * Returns null when the native side has no instance; the wrapper never owns the native manager.
   */
  protected static AspenManager getInstance() {
    long cPtr = AspenJNI.AspenManager_getInstance();
    return (cPtr == 0) ? null : new AspenManager(cPtr, false);
  }

  public IProfileService getProfileService() {
    long cPtr = AspenJNI.AspenManager_getProfileService(swigCPtr, this);
    return (cPtr == 0) ? null : new IProfileService(cPtr, true);
  }

  public String getVersion() {
    return AspenJNI.AspenManager_getVersion(swigCPtr, this);
  }

  public String getBuild() {
    return AspenJNI.AspenManager_getBuild(swigCPtr, this);
  }

  public boolean supportsProfileService() {
    return AspenJNI.AspenManager_supportsProfileService(swigCPtr, this);
  }

  public IDeviceService createDeviceService(int bredrUuid) {
    long cPtr = AspenJNI.AspenManager_createDeviceService(swigCPtr, this, bredrUuid);
    return (cPtr == 0) ? null : new IDeviceService(cPtr, true);
  }

  /**
   * The callback is stored in the finally block, so it is kept even when the native call throws or
   * returns a zero pointer.
   */
  public IVirtualDeviceService createVirtualDeviceService(int bredrUuid, IVirtualDeviceServiceCallbacks callback) {
    try {
      long cPtr = AspenJNI.AspenManager_createVirtualDeviceService(swigCPtr, this, bredrUuid, IVirtualDeviceServiceCallbacks.getCPtr(callback), callback);
      return (cPtr == 0) ? null : new IVirtualDeviceService(cPtr, true);
    } finally {
      vCallbackReference = callback;
    }
  }

  public boolean audioDeviceSupported(int bredrUuid) {
    return AspenJNI.AspenManager_audioDeviceSupported__SWIG_0(swigCPtr, this, bredrUuid);
  }

  public boolean audioDeviceSupported(String mfiStreamingUuid) {
    return AspenJNI.AspenManager_audioDeviceSupported__SWIG_1(swigCPtr, this, mfiStreamingUuid);
  }

  public int modelIdFromBredrUuid(String uuid) {
    return AspenJNI.AspenManager_modelIdFromBredrUuid(swigCPtr, this, uuid);
  }

  /**
   * Always wraps the result in a new owning UintVector, with no zero-pointer check.
   */
  public UintVector supportedDeviceModelIds() {
    return new UintVector(AspenJNI.AspenManager_supportedDeviceModelIds(swigCPtr, this), true);
  }

  public boolean supportsEqualizerProfileService() {
    return AspenJNI.AspenManager_supportsEqualizerProfileService(swigCPtr, this);
  }

  public IEqualizerProfileService getEqualizerProfileService() {
    long cPtr = AspenJNI.AspenManager_getEqualizerProfileService(swigCPtr, this);
    return (cPtr == 0) ? null : new IEqualizerProfileService(cPtr, true);
  }

  /**
   * Called by Aspen.resetManager; it also drops the stored callback so the Java side no longer
   * holds it.
   */
  protected void reset() {
    AspenJNI.AspenManager_reset(swigCPtr, this);
    vCallbackReference = null;
  }
}
