/*
 * Presents a native list of ProfileData as a java.util sequential List. AbstractSequentialList
 * builds get, set, indexed add and remove on top of listIterator. That iterator walks the native
 * list with owned Iterator handles: pos marks where the next element is read or inserted, and last
 * marks the element most recently returned or inserted. Size, index and has-next checks are native
 * calls made with the current pos. The named add and remove methods for each end call the native
 * side directly, without an iterator.
 */
package com.telvaza.aspen;

import java.util.AbstractSequentialList;
import java.util.Collection;
import java.util.ListIterator;
import java.util.NoSuchElementException;

@SuppressWarnings("unchecked")
public class ProfileDataList extends AbstractSequentialList<ProfileData> {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected ProfileDataList(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(ProfileDataList obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected static long swigRelease(ProfileDataList obj) {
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
        AspenJNI.delete_ProfileDataList(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * Inserts each element of c through one iterator opened at index 0 of the new empty list.
   * Because of the unchecked cast, an element that is not a ProfileData throws ClassCastException
   * when the loop reads it.
   */
  public ProfileDataList(Collection c) {
    this();
    ListIterator<ProfileData> i = listIterator(0);
    for (ProfileData e : (Collection<ProfileData>) c)
      i.add(e);
  }

  @Override
  public int size() {
    return doSize();
  }

  @Override
  public boolean add(ProfileData e) {
    // Always appends at the end and returns true, as List.add requires.
    addLast(e);
    return true;
  }

  @Override
  public ListIterator<ProfileData> listIterator(int index) {
    // init runs right after construction because an anonymous class cannot take constructor
    // arguments. It returns this, so the expression yields the ready iterator.
    return new ListIterator<ProfileData>() {
      private ProfileDataList.Iterator pos;
      private ProfileDataList.Iterator last;

      ListIterator<ProfileData> init(int index) {
        // index == size() is allowed and puts pos at the end; for example, size 3 accepts 0 to 3
        // and rejects 4.
        if (index < 0 || index > size())
          throw new IndexOutOfBoundsException("Index: " + index);
        pos = begin();
        // advance_unchecked has no Java-side range check, which is why the index is checked above
        // first.
        pos = pos.advance_unchecked(index);
        return this;
      }

      @Override
      public void add(ProfileData e) {
        // pos stays where it was, and last becomes the inserted element, so a set or remove right
        // after add acts on it.
        last = insert(pos, e);
      }

      @Override
      public void set(ProfileData e) {
        // last is null until next or previous returns an element, and again after remove.
        if (last == null)
          throw new IllegalStateException();
        last.set_unchecked(e);
      }

      @Override
      public void remove() {
        if (last == null)
          throw new IllegalStateException();
        // pos moves to the element after the removed one (it was last itself after previous); last
        // is cleared so a second remove without a new next or previous throws IllegalStateException.
        pos = ProfileDataList.this.remove(last);
        last = null;
      }

      @Override
      public int previousIndex() {
        return doPreviousIndex(pos);
      }

      @Override
      public int nextIndex() {
        return doNextIndex(pos);
      }

      @Override
      public ProfileData previous() {
        // previous steps pos back and then makes it last, so last and pos name the same element.
        // In next, by contrast, last stays one step behind pos.
        if (previousIndex() < 0)
          throw new NoSuchElementException();
        pos = pos.previous_unchecked();
        last = pos;
        // Each deref yields a new owning ProfileData wrapper, so reading the same element twice
        // gives two distinct Java objects.
        return last.deref_unchecked();
      }

      @Override
      public ProfileData next() {
        if (!hasNext())
          throw new NoSuchElementException();
        // last keeps the handle at the old pos while pos moves past it. next_unchecked returns a
        // new handle, so last and pos are separate objects.
        last = pos;
        pos = pos.next_unchecked();
        return last.deref_unchecked();
      }

      @Override
      public boolean hasPrevious() {
        // Checks for exactly -1, while previous rejects any negative index.
        return previousIndex() != -1;
      }

      @Override
      public boolean hasNext() {
        return doHasNext(pos);
      }
    }.init(index);
  }

  public ProfileDataList() {
    this(AspenJNI.new_ProfileDataList__SWIG_0(), true);
  }

  public ProfileDataList(ProfileDataList other) {
    this(AspenJNI.new_ProfileDataList__SWIG_1(ProfileDataList.getCPtr(other), other), true);
  }

  public boolean isEmpty() {
    return AspenJNI.ProfileDataList_isEmpty(swigCPtr, this);
  }

  public void clear() {
    AspenJNI.ProfileDataList_clear(swigCPtr, this);
  }

  public Iterator remove(Iterator pos) {
    // The native remove returns a new owning Iterator, which the list iterator's remove uses as
    // its next pos.
    return new Iterator(AspenJNI.ProfileDataList_remove(swigCPtr, this, Iterator.getCPtr(pos), pos), true);
  }

  public void removeLast() {
    AspenJNI.ProfileDataList_removeLast(swigCPtr, this);
  }

  public void removeFirst() {
    AspenJNI.ProfileDataList_removeFirst(swigCPtr, this);
  }

  public void addLast(ProfileData value) {
    AspenJNI.ProfileDataList_addLast(swigCPtr, this, ProfileData.getCPtr(value), value);
  }

  public void addFirst(ProfileData value) {
    AspenJNI.ProfileDataList_addFirst(swigCPtr, this, ProfileData.getCPtr(value), value);
  }

  private Iterator begin() {
    return new Iterator(AspenJNI.ProfileDataList_begin(swigCPtr, this), true);
  }

  public Iterator end() {
    return new Iterator(AspenJNI.ProfileDataList_end(swigCPtr, this), true);
  }

  private Iterator insert(Iterator pos, ProfileData value) {
    return new Iterator(AspenJNI.ProfileDataList_insert(swigCPtr, this, Iterator.getCPtr(pos), pos, ProfileData.getCPtr(value), value), true);
  }

  public ProfileDataList(int count, ProfileData value) {
    this(AspenJNI.new_ProfileDataList__SWIG_2(count, ProfileData.getCPtr(value), value), true);
  }

  private int doSize() {
    return AspenJNI.ProfileDataList_doSize(swigCPtr, this);
  }

  private int doPreviousIndex(Iterator pos) {
    return AspenJNI.ProfileDataList_doPreviousIndex(swigCPtr, this, Iterator.getCPtr(pos), pos);
  }

  private int doNextIndex(Iterator pos) {
    return AspenJNI.ProfileDataList_doNextIndex(swigCPtr, this, Iterator.getCPtr(pos), pos);
  }

  private boolean doHasNext(Iterator pos) {
    return AspenJNI.ProfileDataList_doHasNext(swigCPtr, this, Iterator.getCPtr(pos), pos);
  }

  /**
   * Handle to a native list position. Its _unchecked methods do no checks on the Java side, so
   * callers such as listIterator must validate positions first.
   */
  public static class Iterator {
    private transient long swigCPtr;
    protected transient boolean swigCMemOwn;

    protected Iterator(long cPtr, boolean cMemoryOwn) {
      swigCMemOwn = cMemoryOwn;
      swigCPtr = cPtr;
    }

    protected static long getCPtr(Iterator obj) {
      return (obj == null) ? 0 : obj.swigCPtr;
    }

    protected static long swigRelease(Iterator obj) {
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
          AspenJNI.delete_ProfileDataList_Iterator(swigCPtr);
        }
        swigCPtr = 0;
      }
    }

    public void set_unchecked(ProfileData nativeValue) {
      AspenJNI.ProfileDataList_Iterator_set_unchecked(swigCPtr, this, ProfileData.getCPtr(nativeValue), nativeValue);
    }

    public Iterator next_unchecked() {
      return new Iterator(AspenJNI.ProfileDataList_Iterator_next_unchecked(swigCPtr, this), true);
    }

    public Iterator previous_unchecked() {
      return new Iterator(AspenJNI.ProfileDataList_Iterator_previous_unchecked(swigCPtr, this), true);
    }

    public ProfileData deref_unchecked() {
      return new ProfileData(AspenJNI.ProfileDataList_Iterator_deref_unchecked(swigCPtr, this), true);
    }

    public Iterator advance_unchecked(int count) {
      return new Iterator(AspenJNI.ProfileDataList_Iterator_advance_unchecked(swigCPtr, this, count), true);
    }

  }

}
