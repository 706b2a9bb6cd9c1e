/*
 * Wraps a native bass boost capability by pointer, and each instance method forwards the pointer
 * and this object to a matching AspenJNI call. Ownership follows the same pattern as the other
 * capability wrappers here. The parent is built from an upcast pointer with ownership set, and
 * delete frees the native object only when this wrapper owns it before handing off to the parent's
 * delete. Static getters return native event name strings.
 */
package com.telvaza.aspen;

public class IBassBoostCapability extends IObservableProperty {
  private transient long swigCPtr;
  private transient boolean swigCMemOwnDerived;

  protected IBassBoostCapability(long cPtr, boolean cMemoryOwn) {
    super(AspenJNI.IBassBoostCapability_SWIGSmartPtrUpcast(cPtr), true);
    swigCMemOwnDerived = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(IBassBoostCapability obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void swigSetCMemOwn(boolean own) {
    // Setting the flag on both this class and the parent keeps the two delete steps in agreement.
    swigCMemOwnDerived = own;
    super.swigSetCMemOwn(own);
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwnDerived) {
        swigCMemOwnDerived = false;
        AspenJNI.delete_IBassBoostCapability(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  public void activate() {
    AspenJNI.IBassBoostCapability_activate(swigCPtr, this);
  }

  public void deactivate() {
    AspenJNI.IBassBoostCapability_deactivate(swigCPtr, this);
  }

  public void setStrengthPercent(short strengthToSetInPercentage) {
    // The short percentage goes to native code unchanged; the Java side does no range check.
    AspenJNI.IBassBoostCapability_setStrengthPercent(swigCPtr, this, strengthToSetInPercentage);
  }

  public boolean isActivated() {
    return AspenJNI.IBassBoostCapability_isActivated(swigCPtr, this);
  }

  public short getStrengthPercent() {
    return AspenJNI.IBassBoostCapability_getStrengthPercent(swigCPtr, this);
  }

  public static String getObservableEventActivateConfirmation() {
    return AspenJNI.IBassBoostCapability_getObservableEventActivateConfirmation();
  }

  public static String getObservableEventDeactivateConfirmation() {
    return AspenJNI.IBassBoostCapability_getObservableEventDeactivateConfirmation();
  }

  public static String getObservableEventSetConfirmation() {
    return AspenJNI.IBassBoostCapability_getObservableEventSetConfirmation();
  }

}
