/*
 * Presents a native int vector as a java.util List of Integer that Java collection code can read
 * and edit in place. The public List methods delegate to private do-methods, each a single
 * AspenJNI call with swigCPtr. The structural changes bump modCount first, so iterators that
 * AbstractList handed out earlier fail fast. Values are unboxed on the way in and boxed on the way
 * out.
 */
package com.telvaza.aspen;

import java.util.AbstractList;
import java.util.RandomAccess;

public class IntVector extends AbstractList<Integer> implements RandomAccess {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected IntVector(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(IntVector obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected static long swigRelease(IntVector obj) {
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
        AspenJNI.delete_IntVector(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public IntVector(int[] elements) {
    this();
    // Reserves room for every element before the adds. An empty array reserves 0 and leaves the
    // vector empty.
    reserve(elements.length);
    for (int element : elements) {
      add(element);
    }
  }

  public IntVector(Iterable<Integer> elements) {
    this();
    // Each element is unboxed to int, so a null in elements throws NullPointerException before
    // anything reaches the native side.
    for (int element : elements) {
      add(element);
    }
  }

  @Override
  public Integer get(int index) {
    return doGet(index);
  }

  @Override
  public Integer set(int index, Integer e) {
    // e is unboxed for doSet, so a null e throws NullPointerException, and the int that comes back
    // is boxed.
    return doSet(index, e);
  }

  @Override
  public boolean add(Integer e) {
    // The count is bumped before the native call, so it rises even if doAdd throws.
    modCount++;
    doAdd(e);
    return true;
  }

  @Override
  public void add(int index, Integer e) {
    modCount++;
    doAdd(index, e);
  }

  @Override
  public Integer remove(int index) {
    modCount++;
    return doRemove(index);
  }

  @Override
  protected void removeRange(int fromIndex, int toIndex) {
    // subList(...).clear() from AbstractList ends here, and the whole range goes to one native
    // call rather than one removal per element.
    modCount++;
    doRemoveRange(fromIndex, toIndex);
  }

  @Override
  public int size() {
    return doSize();
  }

  public int capacity() {
    return doCapacity();
  }

  public void reserve(int n) {
    doReserve(n);
  }

  public IntVector() {
    this(AspenJNI.new_IntVector__SWIG_0(), true);
  }

  public IntVector(IntVector other) {
    this(AspenJNI.new_IntVector__SWIG_1(IntVector.getCPtr(other), other), true);
  }

  public boolean isEmpty() {
    return AspenJNI.IntVector_isEmpty(swigCPtr, this);
  }

  public void clear() {
    AspenJNI.IntVector_clear(swigCPtr, this);
  }

  public IntVector(int count, int value) {
    this(AspenJNI.new_IntVector__SWIG_2(count, value), true);
  }

  private int doCapacity() {
    return AspenJNI.IntVector_doCapacity(swigCPtr, this);
  }

  private void doReserve(int n) {
    AspenJNI.IntVector_doReserve(swigCPtr, this, n);
  }

  private int doSize() {
    return AspenJNI.IntVector_doSize(swigCPtr, this);
  }

  private void doAdd(int x) {
    AspenJNI.IntVector_doAdd__SWIG_0(swigCPtr, this, x);
  }

  private void doAdd(int i, int x) {
    AspenJNI.IntVector_doAdd__SWIG_1(swigCPtr, this, i, x);
  }

  private int doRemove(int i) {
    return AspenJNI.IntVector_doRemove(swigCPtr, this, i);
  }

  private int doGet(int i) {
    return AspenJNI.IntVector_doGet(swigCPtr, this, i);
  }

  private int doSet(int i, int x) {
    return AspenJNI.IntVector_doSet(swigCPtr, this, i, x);
  }

  private void doRemoveRange(int fromIndex, int toIndex) {
    AspenJNI.IntVector_doRemoveRange(swigCPtr, this, fromIndex, toIndex);
  }

}
