// Stand-in for a class of the Aspen SDK's Java layer (SWIG-generated over the native libAspen, which no
// registry serves). The tree holds the rest of that layer in src/main/java/com/telvaza/aspen; this is
// one of the class types it names but lacks, written in the same SWIG form over the AspenJNI entry points.
package com.telvaza.aspen;

public class EqualizerConfiguration {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected EqualizerConfiguration(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(EqualizerConfiguration obj) {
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
        AspenJNI.delete_EqualizerConfiguration(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public EqualizerConfiguration() {
    this(AspenJNI.new_EqualizerConfiguration__SWIG_0(), true);
  }

  public EqualizerConfiguration(byte g63hz, byte g125hz, byte g250hz, byte g500hz, byte g1000hz, byte g2000hz, byte g4000hz, byte g8000hz, byte g16000hz) {
    this(AspenJNI.new_EqualizerConfiguration__SWIG_1(g63hz, g125hz, g250hz, g500hz, g1000hz, g2000hz, g4000hz, g8000hz, g16000hz), true);
  }

  public byte get63hz() {
    return AspenJNI.EqualizerConfiguration_get63hz(swigCPtr, this);
  }

  public void set63hz(byte value) {
    AspenJNI.EqualizerConfiguration_set63hz(swigCPtr, this, value);
  }

  public byte get125hz() {
    return AspenJNI.EqualizerConfiguration_get125hz(swigCPtr, this);
  }

  public void set125hz(byte value) {
    AspenJNI.EqualizerConfiguration_set125hz(swigCPtr, this, value);
  }

  public byte get250hz() {
    return AspenJNI.EqualizerConfiguration_get250hz(swigCPtr, this);
  }

  public void set250hz(byte value) {
    AspenJNI.EqualizerConfiguration_set250hz(swigCPtr, this, value);
  }

  public byte get500hz() {
    return AspenJNI.EqualizerConfiguration_get500hz(swigCPtr, this);
  }

  public void set500hz(byte value) {
    AspenJNI.EqualizerConfiguration_set500hz(swigCPtr, this, value);
  }

  public byte get1000hz() {
    return AspenJNI.EqualizerConfiguration_get1000hz(swigCPtr, this);
  }

  public void set1000hz(byte value) {
    AspenJNI.EqualizerConfiguration_set1000hz(swigCPtr, this, value);
  }

  public byte get2000hz() {
    return AspenJNI.EqualizerConfiguration_get2000hz(swigCPtr, this);
  }

  public void set2000hz(byte value) {
    AspenJNI.EqualizerConfiguration_set2000hz(swigCPtr, this, value);
  }

  public byte get4000hz() {
    return AspenJNI.EqualizerConfiguration_get4000hz(swigCPtr, this);
  }

  public void set4000hz(byte value) {
    AspenJNI.EqualizerConfiguration_set4000hz(swigCPtr, this, value);
  }

  public byte get8000hz() {
    return AspenJNI.EqualizerConfiguration_get8000hz(swigCPtr, this);
  }

  public void set8000hz(byte value) {
    AspenJNI.EqualizerConfiguration_set8000hz(swigCPtr, this, value);
  }

  public byte get16000hz() {
    return AspenJNI.EqualizerConfiguration_get16000hz(swigCPtr, this);
  }

  public void set16000hz(byte value) {
    AspenJNI.EqualizerConfiguration_set16000hz(swigCPtr, this, value);
  }
}
