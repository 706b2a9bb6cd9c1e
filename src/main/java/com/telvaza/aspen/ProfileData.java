/*
 * Wraps a native profile record holding a name, id, gender, two timestamps, a profile graph and an
 * audiogram. All of these are fixed by the public constructor and read back through getters.
 * Gender is sent as its swigValue and comes back through Gender.swigToEnum. The two object getters
 * differ in ownership: the graph comes back borrowed and the audiogram owned.
 */
package com.telvaza.aspen;

public class ProfileData {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected ProfileData(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(ProfileData obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected static long swigRelease(ProfileData obj) {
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
        AspenJNI.delete_ProfileData(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public ProfileData(String name, String id, Gender gender, long createdTimestamp, ProfileGraph profileGraph, long lastUsedTimestamp, Audiogram audiogram) {
    // gender is read for its swigValue, so a null gender throws NullPointerException here. The
    // graph and audiogram are passed as raw pointers together with the objects themselves.
    this(AspenJNI.new_ProfileData(name, id, gender.swigValue(), createdTimestamp, ProfileGraph.getCPtr(profileGraph), profileGraph, lastUsedTimestamp, Audiogram.getCPtr(audiogram), audiogram), true);
  }

  public String getName() {
    return AspenJNI.ProfileData_getName(swigCPtr, this);
  }

  public String getId() {
    return AspenJNI.ProfileData_getId(swigCPtr, this);
  }

  public Gender getGender() {
    return Gender.swigToEnum(AspenJNI.ProfileData_getGender(swigCPtr, this));
  }

  public long getCreatedTimestamp() {
    return AspenJNI.ProfileData_getCreatedTimestamp(swigCPtr, this);
  }

  public ProfileGraph getProfileGraph() {
    // The wrapper is made with ownership false, so its delete never frees the native graph it
    // points at.
    return new ProfileGraph(AspenJNI.ProfileData_getProfileGraph(swigCPtr, this), false);
  }

  public boolean idEquals(ProfileData profileData) {
    return AspenJNI.ProfileData_idEquals(swigCPtr, this, ProfileData.getCPtr(profileData), profileData);
  }

  public long getLastUsedTimestamp() {
    return AspenJNI.ProfileData_getLastUsedTimestamp(swigCPtr, this);
  }

  public Audiogram getAudiogram() {
    // The wrapper is made owning, so its delete or finalize frees the native audiogram it
    // receives.
    return new Audiogram(AspenJNI.ProfileData_getAudiogram(swigCPtr, this), true);
  }

}
