// Stand-in for a class of the Aspen SDK's Java layer (SWIG-generated over the native libAspen, which no
// registry serves). The tree holds the rest of that layer in src/main/java/com/telvaza/aspen; this is
// one of the class types it names but lacks, written in the same SWIG form over the AspenJNI entry points.
package com.telvaza.aspen;

import java.util.List;

public class EqualizerPositions {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected EqualizerPositions(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(EqualizerPositions obj) {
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
        AspenJNI.delete_EqualizerPositions(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public EqualizerPositions() {
    this(AspenJNI.new_EqualizerPositions__SWIG_0(), true);
  }

  public EqualizerPositions(List<EqualizerPos> positionHandles, float tiltGainHandle) {
    this(AspenJNI.new_EqualizerPositions__SWIG_1(positionHandles, tiltGainHandle), true);
  }

  public List<EqualizerPos> getPositionHandles() {
    return AspenJNI.EqualizerPositions_getPositionHandles(swigCPtr, this);
  }

  public float getTiltGainHandle() {
    return AspenJNI.EqualizerPositions_getTiltGainHandle(swigCPtr, this);
  }

  public String toString() {
    return AspenJNI.EqualizerPositions_toString(swigCPtr, this);
  }
}
