/*
 * Java side of a native property observer. Subclasses override propertyChanged, and the director
 * link made in the public constructor lets native code call back into that override. Ownership of
 * the native object can move between Java and native code through swigRelease,
 * swigReleaseOwnership and swigTakeOwnership.
 */
package com.telvaza.aspen;

public class IPropertyObserver {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected IPropertyObserver(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(IPropertyObserver obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Hands the raw pointer to the caller. It throws if this wrapper does not own the pointer;
   * otherwise it clears ownership so delete() only zeroes the handle. A null argument gives 0.
   */
  protected static long swigRelease(IPropertyObserver obj) {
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
        AspenJNI.delete_IPropertyObserver(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public IPropertyObserver() {
    this(AspenJNI.new_IPropertyObserver(), true);
    AspenJNI.IPropertyObserver_director_connect(this, swigCPtr, true, true);
  }

  protected void swigDirectorDisconnect() {
    // Ownership is dropped first, so delete() detaches the wrapper without freeing the native
    // object.
    swigCMemOwn = false;
    delete();
  }

  public void swigReleaseOwnership() {
    swigCMemOwn = false;
    AspenJNI.IPropertyObserver_change_ownership(this, swigCPtr, false);
  }

  public void swigTakeOwnership() {
    swigCMemOwn = true;
    AspenJNI.IPropertyObserver_change_ownership(this, swigCPtr, true);
  }

  public void propertyChanged(String propertyName, String value) {
    AspenJNI.IPropertyObserver_propertyChanged(swigCPtr, this, propertyName, value);
  }

}
