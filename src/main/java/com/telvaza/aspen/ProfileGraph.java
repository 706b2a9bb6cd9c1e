/*
 * Wraps a native profile graph, reached through the pointer swigCPtr and built from left and right
 * float vectors plus a frequency vector. Each getter hands back a new wrapper around the list
 * returned by AspenJNI. swigCMemOwn decides whether delete passes the pointer to
 * AspenJNI.delete_ProfileGraph, and both swigRelease and finalize go through delete.
 */
package com.telvaza.aspen;

/** Combined left/right lists of points over frequency. */
public class ProfileGraph {
  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;

  protected ProfileGraph(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(ProfileGraph obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Throws if this object does not own its pointer; otherwise it clears ownership first so that
   * delete only zeroes swigCPtr and skips the native delete. It then returns the old pointer to
   * the new owner, and null gives 0.
   */
  protected static long swigRelease(ProfileGraph obj) {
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
        AspenJNI.delete_ProfileGraph(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public ProfileGraph(FloatVector left, FloatVector right, UintVector frequencies) {
    this(AspenJNI.new_ProfileGraph(
            FloatVector.getCPtr(left), left, FloatVector.getCPtr(right), right,
            UintVector.getCPtr(frequencies), frequencies),
        true
    );
  }

  public FloatVector getLeft() {
    // The second argument, true, marks the returned FloatVector as owning the pointer it is given.
    return new FloatVector(AspenJNI.ProfileGraph_getLeft(swigCPtr, this), true);
  }

  public FloatVector getRight() {
    return new FloatVector(AspenJNI.ProfileGraph_getRight(swigCPtr, this), true);
  }

  public UintVector getFrequencies() {
    return new UintVector(AspenJNI.ProfileGraph_getFrequencies(swigCPtr, this), true);
  }

}
