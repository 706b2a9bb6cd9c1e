// Stand-in for a class of the Aspen SDK's Java layer (SWIG-generated over the native libAspen, which no
// registry serves). The tree holds the rest of that layer in src/main/java/com/telvaza/aspen; this is
// one of the class types it names but lacks, written in the same SWIG form over the AspenJNI entry points.
package com.telvaza.aspen;

public class IAncCapability extends IObservableProperty {
  private transient long swigCPtr;
  private transient boolean swigCMemOwnDerived;

  protected IAncCapability(long cPtr, boolean cMemoryOwn) {
    super(AspenJNI.IAncCapability_SWIGSmartPtrUpcast(cPtr), true);
    swigCMemOwnDerived = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(IAncCapability obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwnDerived) {
        swigCMemOwnDerived = false;
        AspenJNI.delete_IAncCapability(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  public boolean setAncMode(AncMode mode) {
    return AspenJNI.IAncCapability_setAncMode(swigCPtr, this, mode.swigValue());
  }

  public AncMode getAncMode() {
    return AncMode.swigToEnum(AspenJNI.IAncCapability_getAncMode(swigCPtr, this));
  }

  public boolean isModeSupported(AncMode mode) {
    return AspenJNI.IAncCapability_isModeSupported(swigCPtr, this, mode.swigValue());
  }

  public boolean ancModeInSync() {
    return AspenJNI.IAncCapability_ancModeInSync(swigCPtr, this);
  }

  public static String getObservableEventSetAncMode() {
    return AspenJNI.IAncCapability_getObservableEventSetAncMode();
  }

  public static String getObservableEventReceivedAncMode() {
    return AspenJNI.IAncCapability_getObservableEventReceivedAncMode();
  }
}
