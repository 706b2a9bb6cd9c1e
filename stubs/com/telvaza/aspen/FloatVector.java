// Stand-in for a class of the Aspen SDK's Java layer (SWIG-generated over the native libAspen, which no
// registry serves). The tree holds the rest of that layer in src/main/java/com/telvaza/aspen; this is
// one of the vector types it names but lacks, written in the same SWIG form over the AspenJNI entry points.
package com.telvaza.aspen;

import java.util.AbstractList;
import java.util.RandomAccess;

public class FloatVector extends AbstractList<Float> implements RandomAccess {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected FloatVector(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(FloatVector obj) {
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
        AspenJNI.delete_FloatVector(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public FloatVector() {
    this(AspenJNI.new_FloatVector__SWIG_0(), true);
  }

  @Override
  public Float get(int index) {
    return AspenJNI.FloatVector_doGet(swigCPtr, this, index);
  }

  @Override
  public Float set(int index, Float e) {
    return AspenJNI.FloatVector_doSet(swigCPtr, this, index, e);
  }

  @Override
  public boolean add(Float e) {
    modCount++;
    AspenJNI.FloatVector_doAdd__SWIG_0(swigCPtr, this, e);
    return true;
  }

  @Override
  public void add(int index, Float e) {
    modCount++;
    AspenJNI.FloatVector_doAdd__SWIG_1(swigCPtr, this, index, e);
  }

  @Override
  public Float remove(int index) {
    modCount++;
    return AspenJNI.FloatVector_doRemove(swigCPtr, this, index);
  }

  @Override
  protected void removeRange(int fromIndex, int toIndex) {
    modCount++;
    AspenJNI.FloatVector_doRemoveRange(swigCPtr, this, fromIndex, toIndex);
  }

  @Override
  public int size() {
    return AspenJNI.FloatVector_doSize(swigCPtr, this);
  }

  public boolean isEmpty() {
    return AspenJNI.FloatVector_isEmpty(swigCPtr, this);
  }

  public void clear() {
    AspenJNI.FloatVector_clear(swigCPtr, this);
  }
}
