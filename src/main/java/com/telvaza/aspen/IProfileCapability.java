/*
 * Wraps a native personal-sound profile capability through AspenJNI and the derived pointer. It
 * activates, sets, deactivates and clears the remote profile, accepts or rejects an offered
 * profile, and reads or sets a compensation offset. Observer registration is inherited from
 * IObservableProperty, whose handle comes from the upcast pointer passed in the constructor. The
 * static getters return event name strings from native code, and delete() releases the derived
 * handle before the base.
 */
package com.telvaza.aspen;

public class IProfileCapability extends IObservableProperty {
  private transient long swigCPtr;
  private transient boolean swigCMemOwnDerived;

  /**
   * The base is always marked as owner of the upcast handle; only the derived ownership follows
   * cMemoryOwn.
   */
  protected IProfileCapability(long cPtr, boolean cMemoryOwn) {
    super(AspenJNI.IProfileCapability_SWIGSmartPtrUpcast(cPtr), true);
    swigCMemOwnDerived = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(IProfileCapability obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Sets both levels at once, so a transfer of ownership covers both native handles.
   */
  protected void swigSetCMemOwn(boolean own) {
    swigCMemOwnDerived = own;
    super.swigSetCMemOwn(own);
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  /**
   * Clearing the flag before the native delete keeps a later finalize from freeing the same object
   * twice.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwnDerived) {
        swigCMemOwnDerived = false;
        AspenJNI.delete_IProfileCapability(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  @Deprecated(forRemoval = true, since = "0.7.3")
  public boolean activate(String profileId) {
    return AspenJNI.IProfileCapability_activate(swigCPtr, this, profileId);
  }

  public boolean activatePersonalSound() {
    return AspenJNI.IProfileCapability_activatePersonalSound(swigCPtr, this);
  }

  public boolean setRemoteProfile(String id) {
    return AspenJNI.IProfileCapability_setRemoteProfile(swigCPtr, this, id);
  }

  public boolean deactivate() {
    return AspenJNI.IProfileCapability_deactivate(swigCPtr, this);
  }

  public boolean deactivatePersonalSound() {
    return AspenJNI.IProfileCapability_deactivatePersonalSound(swigCPtr, this);
  }

  public boolean clear() {
    return AspenJNI.IProfileCapability_clear(swigCPtr, this);
  }

  public ProfileData getRemoteProfile() {
    long cPtr = AspenJNI.IProfileCapability_getRemoteProfile(swigCPtr, this);
    // A zero pointer comes back as null; otherwise the wrapper owns the native ProfileData and
    // frees it when deleted.
    return (cPtr == 0) ? null : new ProfileData(cPtr, true);
  }

  public boolean processingOn() {
    return AspenJNI.IProfileCapability_processingOn(swigCPtr, this);
  }

  public boolean remoteDeviceInSync() {
    return AspenJNI.IProfileCapability_remoteDeviceInSync(swigCPtr, this);
  }

  public void acceptProfile() {
    AspenJNI.IProfileCapability_acceptProfile(swigCPtr, this);
  }

  public void rejectProfile() {
    AspenJNI.IProfileCapability_rejectProfile(swigCPtr, this);
  }

  /**
   * The offsets cross JNI as signed Java bytes, so each value lies between -128 and 127.
   */
  public byte getMinCompensationOffset() {
    return AspenJNI.IProfileCapability_getMinCompensationOffset(swigCPtr, this);
  }

  public byte getMaxCompensationOffset() {
    return AspenJNI.IProfileCapability_getMaxCompensationOffset(swigCPtr, this);
  }

  /**
   * No range check happens on the Java side; any byte, including one outside the min and max
   * getters, goes straight to native code.
   */
  public void setCompensationOffset(byte offsetValue) {
    AspenJNI.IProfileCapability_setCompensationOffset(swigCPtr, this, offsetValue);
  }

  public byte getCompensationOffset() {
    return AspenJNI.IProfileCapability_getCompensationOffset(swigCPtr, this);
  }

  public PersonalSoundVersion getPsVersion() {
    return PersonalSoundVersion.swigToEnum(AspenJNI.IProfileCapability_getPsVersion(swigCPtr, this));
  }

  public static String getObservableEventNoRemoteProfile() {
    return AspenJNI.IProfileCapability_getObservableEventNoRemoteProfile();
  }

  public static String getObservableEventNewRemoteProfile() {
    return AspenJNI.IProfileCapability_getObservableEventNewRemoteProfile();
  }

  public static String getObservableEventExistingRemoteProfile() {
    return AspenJNI.IProfileCapability_getObservableEventExistingRemoteProfile();
  }

  public static String getObservableEventDifferingExistingRemoteProfile() {
    return AspenJNI.IProfileCapability_getObservableEventDifferingExistingRemoteProfile();
  }

  public static String getObservableEventActivated() {
    return AspenJNI.IProfileCapability_getObservableEventActivated();
  }

  public static String getObservableEventProfileSet() {
    return AspenJNI.IProfileCapability_getObservableEventProfileSet();
  }

  public static String getObservableEventDeactivated() {
    return AspenJNI.IProfileCapability_getObservableEventDeactivated();
  }

  public static String getObservableEventCleared() {
    return AspenJNI.IProfileCapability_getObservableEventCleared();
  }

  public static String getObservableEventCompOffsetChanged() {
    return AspenJNI.IProfileCapability_getObservableEventCompOffsetChanged();
  }

}
