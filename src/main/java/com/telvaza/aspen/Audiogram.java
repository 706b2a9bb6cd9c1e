/*
 * Java handle over a native audiogram built from left and right byte channels. An instance made
 * with the public constructor owns its native memory, which delete or finalize frees once. Each
 * channel getter returns a new owning ByteVector produced by the native layer.
 */
package com.telvaza.aspen;

public class Audiogram {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected Audiogram(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(Audiogram obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Hands the native pointer to the caller and disowns this wrapper; a non-owner throws, and null
   * gives 0.
   */
  protected static long swigRelease(Audiogram obj) {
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

  /**
   * Repeated calls do nothing once the pointer is zero, and native memory is freed only if this
   * wrapper owned it.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        AspenJNI.delete_Audiogram(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * A null channel vector is passed as pointer 0.
   */
  public Audiogram(ByteVector leftAudiogram, ByteVector rightAudiogram) {
    this(AspenJNI.new_Audiogram(ByteVector.getCPtr(leftAudiogram), leftAudiogram, ByteVector.getCPtr(rightAudiogram), rightAudiogram), true);
  }

  public ByteVector getLeftChannel() {
    return new ByteVector(AspenJNI.Audiogram_getLeftChannel(swigCPtr, this), true);
  }

  public ByteVector getRightChannel() {
    return new ByteVector(AspenJNI.Audiogram_getRightChannel(swigCPtr, this), true);
  }

}
