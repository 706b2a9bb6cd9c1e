// Stand-in for a class of the Aspen SDK's Java layer (SWIG-generated over the native libAspen, which no
// registry serves). The tree holds the rest of that layer in src/main/java/com/telvaza/aspen; this is
// one of the vector types it names but lacks, written in the same SWIG form over the AspenJNI entry points.
package com.telvaza.aspen;

import java.util.AbstractList;
import java.util.RandomAccess;

public class UintVector extends AbstractList<Integer> implements RandomAccess {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected UintVector(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(UintVector obj) {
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
        AspenJNI.delete_UintVector(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public UintVector() {
    this(AspenJNI.new_UintVector__SWIG_0(), true);
  }

  @Override
  public Integer get(int index) {
    return AspenJNI.UintVector_doGet(swigCPtr, this, index);
  }

  @Override
  public Integer set(int index, Integer e) {
    return AspenJNI.UintVector_doSet(swigCPtr, this, index, e);
  }

  @Override
  public boolean add(Integer e) {
    modCount++;
    AspenJNI.UintVector_doAdd__SWIG_0(swigCPtr, this, e);
    return true;
  }

  @Override
  public void add(int index, Integer e) {
    modCount++;
    AspenJNI.UintVector_doAdd__SWIG_1(swigCPtr, this, index, e);
  }

  @Override
  public Integer remove(int index) {
    modCount++;
    return AspenJNI.UintVector_doRemove(swigCPtr, this, index);
  }

  @Override
  protected void removeRange(int fromIndex, int toIndex) {
    modCount++;
    AspenJNI.UintVector_doRemoveRange(swigCPtr, this, fromIndex, toIndex);
  }

  @Override
  public int size() {
    return AspenJNI.UintVector_doSize(swigCPtr, this);
  }

  public boolean isEmpty() {
    return AspenJNI.UintVector_isEmpty(swigCPtr, this);
  }

  public void clear() {
    AspenJNI.UintVector_clear(swigCPtr, this);
  }
}
