package com.telvaza.aspen;

public class IDetailEnhancerCapability extends IObservableProperty {
  private transient long swigCPtr;
  private transient boolean swigCMemOwnDerived;

  /**
   * The base class always owns the upcast handle it is given (true). This class's own flag follows
   * cMemoryOwn, so the two handles are freed separately.
   */
  protected IDetailEnhancerCapability(long cPtr, boolean cMemoryOwn) {
    super(AspenJNI.IDetailEnhancerCapability_SWIGSmartPtrUpcast(cPtr), true);
    swigCMemOwnDerived = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(IDetailEnhancerCapability obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Keeps the derived and base flags in step so neither handle is freed when ownership is given
   * up.
   */
  protected void swigSetCMemOwn(boolean own) {
    swigCMemOwnDerived = own;
    super.swigSetCMemOwn(own);
  }

  @SuppressWarnings({"deprecation", "removal"})
  protected void finalize() {
    delete();
  }

  /**
   * Frees the derived handle first, then always calls super.delete(), even when swigCPtr is
   * already 0, so the base handle is still released.
   */
  @SuppressWarnings("deprecation")
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwnDerived) {
        swigCMemOwnDerived = false;
        AspenJNI.delete_IDetailEnhancerCapability(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  public void activate() {
    AspenJNI.IDetailEnhancerCapability_activate(swigCPtr, this);
  }

  public void deactivate() {
    AspenJNI.IDetailEnhancerCapability_deactivate(swigCPtr, this);
  }

  /**
   * Takes a short because Java has no unsigned 8-bit type. The set confirmation reports the value
   * back as an unsigned 8-bit integer (0..255).
   */
  public void setEffectPercent(short effectPercent) {
    AspenJNI.IDetailEnhancerCapability_setEffectPercent(swigCPtr, this, effectPercent);
  }

  public boolean isActivated() {
    return AspenJNI.IDetailEnhancerCapability_isActivated(swigCPtr, this);
  }

  public short getEffectPercent() {
    return AspenJNI.IDetailEnhancerCapability_getEffectPercent(swigCPtr, this);
  }

/**
   * <p>Event announcing confirmation of DetailEnhancer Activate call.</p><p>Message data consists of boolean status value (true if activated)</p>
   */
  public static String getObservableEventActivateConfirmation() {
    return AspenJNI.IDetailEnhancerCapability_getObservableEventActivateConfirmation();
  }

/**
   * <p>Event announcing confirmation of DetailEnhancer Deactivate call.</p><p>Message data consists of boolean status value (true if deactivated)</p>
   */
  public static String getObservableEventDeactivateConfirmation() {
    return AspenJNI.IDetailEnhancerCapability_getObservableEventDeactivateConfirmation();
  }

/**
   * <p>Event announcing confirmation of DetailEnhancer SetEffectPercent call.</p><p>Message data consists of unsigned 8 bit integer effect percent</p>
   */
  public static String getObservableEventSetConfirmation() {
    return AspenJNI.IDetailEnhancerCapability_getObservableEventSetConfirmation();
  }

}
