/*
 * Presents a native vector as a java.util list of Short, so standard collection code can read and
 * edit it. Every list method forwards to an AspenJNI call with swigCPtr, and values cross as
 * short. swigCMemOwn controls whether delete frees the native vector, and swigRelease passes the
 * pointer on.
 */
package com.telvaza.aspen;

import java.util.AbstractList;
import java.util.RandomAccess;

public class Uint8Vector extends AbstractList<Short> implements RandomAccess {
  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;

  protected Uint8Vector(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(Uint8Vector obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Throws if the pointer is not owned. Otherwise it clears ownership first so the following
   * delete only zeroes swigCPtr, then returns the pointer to the new owner.
   */
  protected static long swigRelease(Uint8Vector obj) {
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

  /**
   * After the first call swigCPtr is 0, so later calls and finalize do nothing.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        AspenJNI.delete_Uint8Vector(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public Uint8Vector(short[] initialElements) {
    this();
    // Requests capacity for the whole array once, before the elements are added one at a time.
    reserve(initialElements.length);

    for (short element : initialElements) {
      add(element);
    }
  }

  public Uint8Vector(Iterable<Short> initialElements) {
    this();
    // A null entry throws NullPointerException when it is unboxed for doAdd. No capacity is
    // reserved here because the count is not known in advance.
    for (Short element : initialElements) {
      add(element);
    }
  }

  public Short get(int index) {
    return doGet(index);
  }

  public Short set(int index, Short e) {
    return doSet(index, e);
  }

  public boolean add(Short e) {
    // Raising modCount on each size change lets AbstractList iterators detect edits made during
    // iteration. set leaves it alone because it does not change the size.
    modCount++;
    doAdd(e);
    return true;
  }

  public void add(int index, Short e) {
    modCount++;
    doAdd(index, e);
  }

  public Short remove(int index) {
    modCount++;
    return doRemove(index);
  }

  /**
   * AbstractList calls this, for example when a subList is cleared, with fromIndex inclusive and
   * toIndex exclusive.
   */
  protected void removeRange(int fromIndex, int toIndex) {
    modCount++;
    doRemoveRange(fromIndex, toIndex);
  }

  public int size() {
    return doSize();
  }

  public int capacity() {
    return doCapacity();
  }

  public void reserve(int n) {
    doReserve(n);
  }

  public Uint8Vector() {
    this(AspenJNI.new_Uint8Vector__SWIG_0(), true);
  }

  public Uint8Vector(Uint8Vector other) {
    this(AspenJNI.new_Uint8Vector__SWIG_1(Uint8Vector.getCPtr(other), other), true);
  }

  public boolean isEmpty() {
    return AspenJNI.Uint8Vector_isEmpty(swigCPtr, this);
  }

  public void clear() {
    AspenJNI.Uint8Vector_clear(swigCPtr, this);
  }

  public Uint8Vector(int count, short value) {
    this(AspenJNI.new_Uint8Vector__SWIG_2(count, value), true);
  }

  private int doCapacity() {
    return AspenJNI.Uint8Vector_doCapacity(swigCPtr, this);
  }

  private void doReserve(int n) {
    AspenJNI.Uint8Vector_doReserve(swigCPtr, this, n);
  }

  private int doSize() {
    return AspenJNI.Uint8Vector_doSize(swigCPtr, this);
  }

  private void doAdd(short value) {
    AspenJNI.Uint8Vector_doAdd__SWIG_0(swigCPtr, this, value);
  }

  private void doAdd(int index, short value) {
    AspenJNI.Uint8Vector_doAdd__SWIG_1(swigCPtr, this, index, value);
  }

  private short doRemove(int index) {
    return AspenJNI.Uint8Vector_doRemove(swigCPtr, this, index);
  }

  private short doGet(int index) {
    return AspenJNI.Uint8Vector_doGet(swigCPtr, this, index);
  }

  private short doSet(int index, short val) {
    return AspenJNI.Uint8Vector_doSet(swigCPtr, this, index, val);
  }

  private void doRemoveRange(int fromIndex, int toIndex) {
    AspenJNI.Uint8Vector_doRemoveRange(swigCPtr, this, fromIndex, toIndex);
  }

}
