/*
 * Holds a native pointer to an equalizer profile service and forwards profile creation, listing,
 * lookup, saving and removal to AspenJNI. Unlike the capability wrappers it has no base class, so
 * delete() releases only this one handle.
 */
package com.telvaza.aspen;

import java.util.List;

public class IEqualizerProfileService {
  private transient long swigCPtr;
  private transient boolean swigCMemOwn;

  protected IEqualizerProfileService(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(IEqualizerProfileService obj) {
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
        AspenJNI.delete_IEqualizerProfileService(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public EqualizerProfile createProfile(String name, EqualizerConfiguration config, EqualizerPositions position) {
    // Each EqualizerProfile built in this class, from createProfile or getProfile, is marked as
    // owner of its native object, so deleting it frees that object.
    return new EqualizerProfile(AspenJNI.IEqualizerProfileService_createProfile(swigCPtr, this, name, EqualizerConfiguration.getCPtr(config), config, EqualizerPositions.getCPtr(position), position), true);
  }

  public List<EqualizerProfile> getProfiles() {
    return AspenJNI.IEqualizerProfileService_getProfiles(swigCPtr, this);
  }

  public EqualizerProfile getProfile(String id) {
    long cPtr = AspenJNI.IEqualizerProfileService_getProfile(swigCPtr, this, id);
    // A zero pointer is returned as null rather than wrapped. Lookup here is by id, while
    // removeProfile takes a name.
    return (cPtr == 0) ? null : new EqualizerProfile(cPtr, true);
  }

  public void saveProfile(EqualizerProfile profile) {
    AspenJNI.IEqualizerProfileService_saveProfile(swigCPtr, this, EqualizerProfile.getCPtr(profile), profile);
  }

  public boolean removeProfile(String name) {
    return AspenJNI.IEqualizerProfileService_removeProfile(swigCPtr, this, name);
  }

}
