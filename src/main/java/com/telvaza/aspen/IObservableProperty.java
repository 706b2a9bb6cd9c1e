package com.telvaza.aspen;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Interface describes functionality for classes that can have interested clients/observers. Such Clients can register with this object using this interface to receive notifications. */
public class IObservableProperty {
  private transient long swigCPtr;
  private transient boolean swigCMemOwn;

  protected IObservableProperty(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  /**
   * Strong references keep each registered observer reachable, so its finalize cannot delete it
   * while registered. Copy-on-write keeps iteration stable while observers are added or removed.
   */
  private List<IPropertyObserver> observers = new CopyOnWriteArrayList<IPropertyObserver>();

  protected static long getCPtr(IObservableProperty obj) {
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
        AspenJNI.delete_IObservableProperty(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /** Attaches passed observer to this instance. \param[in] observer Reference to observer for attachment. */
  public void addObserver(IPropertyObserver observer) {
    // Native registration runs first; if it throws, the observer is not kept. Adding the same
    // observer twice stores it twice.
    AspenJNI.IObservableProperty_addObserver(swigCPtr, this, IPropertyObserver.getCPtr(observer), observer);
    observers.add(observer);
  }

  /** Detaches passed observer from this instance. \param[in] observer Reference to observer for detachment. */
  public void removeObserver(IPropertyObserver observer) {
    AspenJNI.IObservableProperty_removeObserver(swigCPtr, this, IPropertyObserver.getCPtr(observer), observer);
    // The list's remove drops only the first matching entry.
    observers.remove(observer);
  }

}
