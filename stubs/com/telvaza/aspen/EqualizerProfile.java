// Stand-in for a class of the Aspen SDK's Java layer (SWIG-generated over the native libAspen, which no
// registry serves). The tree holds the rest of that layer in src/main/java/com/telvaza/aspen; this is
// one of the class types it names but lacks, written in the same SWIG form over the AspenJNI entry points.
package com.telvaza.aspen;

public class EqualizerProfile {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected EqualizerProfile(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(EqualizerProfile obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        AspenJNI.delete_EqualizerProfile(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public EqualizerProfile(String id, String name, EqualizerConfiguration config, EqualizerPositions positions) {
    this(AspenJNI.new_EqualizerProfile(id, name, EqualizerConfiguration.getCPtr(config), config, EqualizerPositions.getCPtr(positions), positions), true);
  }

  public String getId() {
    return AspenJNI.EqualizerProfile_getId(swigCPtr, this);
  }

  public String getName() {
    return AspenJNI.EqualizerProfile_getName(swigCPtr, this);
  }

  public EqualizerConfiguration getConfig() {
    return new EqualizerConfiguration(AspenJNI.EqualizerProfile_getConfig(swigCPtr, this), false);
  }

  public EqualizerPositions getPositions() {
    return new EqualizerPositions(AspenJNI.EqualizerProfile_getPositions(swigCPtr, this), false);
  }

  public void setName(String name) {
    AspenJNI.EqualizerProfile_setName(swigCPtr, this, name);
  }

  public void setConfigAndPositions(EqualizerConfiguration config, EqualizerPositions positions) {
    AspenJNI.EqualizerProfile_setConfigAndPositions(swigCPtr, this, EqualizerConfiguration.getCPtr(config), config, EqualizerPositions.getCPtr(positions), positions);
  }
}
