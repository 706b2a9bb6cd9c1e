/*
 * List of Byte backed by a native byte vector, so every read, write and size query calls into
 * AspenJNI. The public List mutators bump modCount before delegating to private do-helpers, which
 * lets AbstractList iterators detect concurrent modification. It implements RandomAccess because
 * indexed get goes straight to the native element. Wrappers from the public constructors own the
 * native storage and free it in delete or finalize.
 */
package com.telvaza.aspen;

import java.util.AbstractList;
import java.util.RandomAccess;

public class ByteVector extends AbstractList<Byte> implements RandomAccess {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected ByteVector(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(ByteVector obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected static long swigRelease(ByteVector obj) {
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
        AspenJNI.delete_ByteVector(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * Reserves capacity for data.length elements, then adds them one at a time; an empty array gives
   * an empty vector.
   */
  public ByteVector(byte[] data) {
    this(); reserve(data.length); for (byte val : data) add(val);
  }
  /**
   * Each element is unboxed to byte, so a null element in the iterable throws
   * NullPointerException.
   */
  public ByteVector(Iterable<Byte> iterable) {
    this(); for (byte item : iterable) add(item);
  }
  public Byte get(int index) {
    return doGet(index);
  }
  /**
   * Unboxing e means a null value throws NullPointerException; the return value is the byte
   * reported by the native doSet.
   */
  public Byte set(int index, Byte e) {
    return doSet(index, e);
  }
  @Override
  public boolean add(Byte e) {
    modCount++; doAdd(e); return true;
  }
  public void add(int index, Byte e) {
    modCount++; doAdd(index, e);
  }
  public Byte remove(int index) {
    modCount++; return doRemove(index);
  }
  /**
   * Replaces AbstractList's element-by-element removal with one native range call, which
   * subList(...).clear() reaches.
   */
  protected void removeRange(int fromIndex, int toIndex) {
    modCount++; doRemoveRange(fromIndex, toIndex);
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
  public ByteVector() {
    this(AspenJNI.new_ByteVector__SWIG_0(), true);
  }

  public ByteVector(ByteVector other) {
    this(AspenJNI.new_ByteVector__SWIG_1(ByteVector.getCPtr(other), other), true);
  }

  public boolean isEmpty() {
    return AspenJNI.ByteVector_isEmpty(swigCPtr, this);
  }

  /**
   * clear and isEmpty go straight to the native layer without changing modCount.
   */
  public void clear() {
    AspenJNI.ByteVector_clear(swigCPtr, this);
  }

  /**
   * Builds a native vector of count copies of value; for example (3, 0) gives [0, 0, 0].
   */
  public ByteVector(int count, byte value) {
    this(AspenJNI.new_ByteVector__SWIG_2(count, value), true);
  }

  private int doCapacity() {
    return AspenJNI.ByteVector_doCapacity(swigCPtr, this);
  }

  private void doReserve(int n) {
    AspenJNI.ByteVector_doReserve(swigCPtr, this, n);
  }

  private int doSize() {
    return AspenJNI.ByteVector_doSize(swigCPtr, this);
  }

  private void doAdd(byte x) {
    AspenJNI.ByteVector_doAdd__SWIG_0(swigCPtr, this, x);
  }

  private void doAdd(int index, byte x) {
    AspenJNI.ByteVector_doAdd__SWIG_1(swigCPtr, this, index, x);
  }

  private byte doRemove(int index) {
    return AspenJNI.ByteVector_doRemove(swigCPtr, this, index);
  }

  private byte doGet(int index) {
    return AspenJNI.ByteVector_doGet(swigCPtr, this, index);
  }

  private byte doSet(int index, byte val) {
    return AspenJNI.ByteVector_doSet(swigCPtr, this, index, val);
  }

  private void doRemoveRange(int fromIndex, int toIndex) {
    AspenJNI.ByteVector_doRemoveRange(swigCPtr, this, fromIndex, toIndex);
  }

}
