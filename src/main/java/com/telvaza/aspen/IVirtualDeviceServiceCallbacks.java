/*
 * Base for Java code that answers calls from native code. The public constructor makes a native
 * object and connects it back to this instance. After that, native code can call the four abstract
 * methods to load and store persistent data by id and to start or stop a tone generator stream.
 * Ownership of the native object lives in swigCMemOwn and is switched by the release and take
 * methods.
 */
package com.telvaza.aspen;

public abstract class IVirtualDeviceServiceCallbacks {
  private transient long swigCPtr;

  protected transient boolean swigCMemOwn;

  protected IVirtualDeviceServiceCallbacks(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(IVirtualDeviceServiceCallbacks obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Hands the raw pointer to a native owner and is allowed only while this wrapper owns it.
   * Ownership is cleared before delete, so delete only zeroes swigCPtr and frees nothing. A null
   * obj returns 0.
   */
  protected static long swigRelease(IVirtualDeviceServiceCallbacks obj) {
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

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        AspenJNI.delete_IVirtualDeviceServiceCallbacks(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  protected void swigDirectorDisconnect() {
    swigCMemOwn = false;
    delete();
  }

  /**
   * Changes the Java flag and tells the native side in the same step, so the two never disagree
   * after this call.
   */
  public void swigReleaseOwnership() {
    swigCMemOwn = false;
    AspenJNI.IVirtualDeviceServiceCallbacks_change_ownership(this, swigCPtr, false);
  }

  public void swigTakeOwnership() {
    swigCMemOwn = true;
    AspenJNI.IVirtualDeviceServiceCallbacks_change_ownership(this, swigCPtr, true);
  }

  public IVirtualDeviceServiceCallbacks() {
    this(AspenJNI.new_IVirtualDeviceServiceCallbacks(), true);
    AspenJNI.IVirtualDeviceServiceCallbacks_director_connect(this, swigCPtr, true, true);
  }

  public abstract Uint8Vector loadPersistentData(int id, long size);

  public abstract void storePersistentData(int id, Uint8Vector data);

  public abstract void startToneGeneratorAudioStream(int frequency);

  public abstract void stopToneGeneratorAudioStream();

}
