// Stand-in for a class of the Aspen SDK's Java layer (SWIG-generated over the native libAspen, which no
// registry serves). The tree holds the rest of that layer in src/main/java/com/telvaza/aspen; this is
// one of the vector types it names but lacks, written in the same SWIG form over the AspenJNI entry points.
package com.telvaza.aspen;

import java.util.AbstractList;
import java.util.RandomAccess;

public class FloatMatrix extends AbstractList<FloatVector> implements RandomAccess {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected FloatMatrix(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(FloatMatrix obj) {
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
        AspenJNI.delete_FloatMatrix(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public FloatMatrix() {
    this(AspenJNI.new_FloatMatrix__SWIG_0(), true);
  }

  @Override
  public FloatVector get(int index) {
    return new FloatVector(AspenJNI.FloatMatrix_doGet(swigCPtr, this, index), false);
  }

  @Override
  public FloatVector set(int index, FloatVector e) {
    return new FloatVector(AspenJNI.FloatMatrix_doSet(swigCPtr, this, index, FloatVector.getCPtr(e), e), true);
  }

  @Override
  public boolean add(FloatVector e) {
    modCount++;
    AspenJNI.FloatMatrix_doAdd__SWIG_0(swigCPtr, this, FloatVector.getCPtr(e), e);
    return true;
  }

  @Override
  public void add(int index, FloatVector e) {
    modCount++;
    AspenJNI.FloatMatrix_doAdd__SWIG_1(swigCPtr, this, index, FloatVector.getCPtr(e), e);
  }

  @Override
  public FloatVector remove(int index) {
    modCount++;
    return new FloatVector(AspenJNI.FloatMatrix_doRemove(swigCPtr, this, index), true);
  }

  @Override
  protected void removeRange(int fromIndex, int toIndex) {
    modCount++;
    AspenJNI.FloatMatrix_doRemoveRange(swigCPtr, this, fromIndex, toIndex);
  }

  @Override
  public int size() {
    return AspenJNI.FloatMatrix_doSize(swigCPtr, this);
  }

  public boolean isEmpty() {
    return AspenJNI.FloatMatrix_isEmpty(swigCPtr, this);
  }

  public void clear() {
    AspenJNI.FloatMatrix_clear(swigCPtr, this);
  }
}
