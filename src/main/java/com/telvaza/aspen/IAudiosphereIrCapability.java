/*
 * Wraps a native IR capability object held by pointer, and each instance method passes that
 * pointer and this object to a matching AspenJNI call. The constructor gives the parent a pointer
 * upcast from the same handle, while this class keeps its own pointer and ownership flag. delete
 * frees the native object only when this wrapper owns it, clears the pointer, then lets the parent
 * release its share. Static getters return event name strings from native code.
 */
package com.telvaza.aspen;

public class IAudiosphereIrCapability extends IObservableProperty {
  private transient long swigCPtr;
  private transient boolean swigCMemOwnDerived;

  protected IAudiosphereIrCapability(long cPtr, boolean cMemoryOwn) {
    // The parent always receives ownership of the upcast pointer, whatever cMemoryOwn says.
    super(AspenJNI.IAudiosphereIrCapability_SWIGSmartPtrUpcast(cPtr), true);
    swigCMemOwnDerived = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(IAudiosphereIrCapability obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void swigSetCMemOwn(boolean own) {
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
        AspenJNI.delete_IAudiosphereIrCapability(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  public void activate() {
    AspenJNI.IAudiosphereIrCapability_activate(swigCPtr, this);
  }

  public void deactivate() {
    AspenJNI.IAudiosphereIrCapability_deactivate(swigCPtr, this);
  }

  public boolean isActive() {
    return AspenJNI.IAudiosphereIrCapability_isActive(swigCPtr, this);
  }

  public void setConfig(AudiosphereIrConfig newConfig) {
    AspenJNI.IAudiosphereIrCapability_setConfig(swigCPtr, this,
        AudiosphereIrConfig.getCPtr(newConfig), newConfig);
  }

  public AudiosphereIrConfig getConfig() {
    // The config is wrapped with its ownership flag set, so each call returns a new Java wrapper.
    return new AudiosphereIrConfig(AspenJNI.IAudiosphereIrCapability_getConfig(swigCPtr, this),
        true);
  }

  public static String getObservableEventActivateConfirmation() {
    return AspenJNI.IAudiosphereIrCapability_getObservableEventActivateConfirmation();
  }

  public static String getObservableEventDeactivateConfirmation() {
    return AspenJNI.IAudiosphereIrCapability_getObservableEventDeactivateConfirmation();
  }

  public static String getObservableEventSetConfirmation() {
    return AspenJNI.IAudiosphereIrCapability_getObservableEventSetConfirmation();
  }

}
