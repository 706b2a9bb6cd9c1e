/*
 * Wraps a native profile store through AspenJNI and the derived pointer. It saves calibration
 * results as named profiles and lists, looks up, renames, removes, exports and imports them. It
 * extends IObservableProperty, so observers attach through the base handle made from the upcast
 * pointer, and the static getters return event name strings from native code. delete() frees this
 * handle before the base one.
 */
package com.telvaza.aspen;

public class IProfileService extends IObservableProperty {
  private transient long swigCPtr;
  private transient boolean swigCMemOwnDerived;

  /**
   * Base ownership is always true; only the derived pointer's ownership follows cMemoryOwn.
   */
  protected IProfileService(long cPtr, boolean cMemoryOwn) {
    super(AspenJNI.IProfileService_SWIGSmartPtrUpcast(cPtr), true);
    swigCMemOwnDerived = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(IProfileService obj) {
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
        AspenJNI.delete_IProfileService(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  public static String getObservableEventProfileName() {
    return AspenJNI.IProfileService_getObservableEventProfileName();
  }

  public static String getObservableEventProfileAdded() {
    return AspenJNI.IProfileService_getObservableEventProfileAdded();
  }

  public static String getObservableEventProfileRemoved() {
    return AspenJNI.IProfileService_getObservableEventProfileRemoved();
  }

  public void removeProfile(ProfileData data) {
    AspenJNI.IProfileService_removeProfile(swigCPtr, this, ProfileData.getCPtr(data), data);
  }

  public void saveProfile(String profileName, long treatmentId, Gender gender, ICalibrationResult calibrationResult) {
    // Gender crosses as its swigValue(), so a null gender throws NullPointerException before the
    // native call. The calibration result is passed both as its pointer and as the Java object.
    AspenJNI.IProfileService_saveProfile(swigCPtr, this, profileName, treatmentId, gender.swigValue(), ICalibrationResult.getCPtr(calibrationResult), calibrationResult);
  }

  public ProfileDataList getProfiles() {
    // The returned list wrapper owns its native list.
    return new ProfileDataList(AspenJNI.IProfileService_getProfiles(swigCPtr, this), true);
  }

  public ProfileData getProfile(String name) {
    long cPtr = AspenJNI.IProfileService_getProfile(swigCPtr, this, name);
    return (cPtr == 0) ? null : new ProfileData(cPtr, true);
  }

  public long numberOfProfiles() {
    return AspenJNI.IProfileService_numberOfProfiles(swigCPtr, this);
  }

  public ProfileData setProfileName(ProfileData profileData, String newName) {
    // The renamed profile comes back as a new owning wrapper, or as null when native code returns
    // a zero pointer. This code does not update the profileData argument.
    long cPtr = AspenJNI.IProfileService_setProfileName(swigCPtr, this, ProfileData.getCPtr(profileData), profileData, newName);
    return (cPtr == 0) ? null : new ProfileData(cPtr, true);
  }

  public String exportProfile(String id) {
    return AspenJNI.IProfileService_exportProfile(swigCPtr, this, id);
  }

  public boolean importProfile(String profile) {
    return AspenJNI.IProfileService_importProfile(swigCPtr, this, profile);
  }

}
