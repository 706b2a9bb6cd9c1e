// Stand-in for a class of the Aspen SDK's Java layer (SWIG-generated over the native libAspen, which no
// registry serves). The tree holds the rest of that layer in src/main/java/com/telvaza/aspen; this is
// one of the class types it names but lacks, written in the same SWIG form over the AspenJNI entry points.
package com.telvaza.aspen;

public class EqualizerPos {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected EqualizerPos(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(EqualizerPos obj) {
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
        AspenJNI.delete_EqualizerPos(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public EqualizerPos() {
    this(AspenJNI.new_EqualizerPos__SWIG_0(), true);
  }

  public EqualizerPos(float x, float y) {
    this(AspenJNI.new_EqualizerPos__SWIG_1(x, y), true);
  }

  public float getX() {
    return AspenJNI.EqualizerPos_getX(swigCPtr, this);
  }

  public float getY() {
    return AspenJNI.EqualizerPos_getY(swigCPtr, this);
  }

  public String toString() {
    return AspenJNI.EqualizerPos_toString(swigCPtr, this);
  }
}
