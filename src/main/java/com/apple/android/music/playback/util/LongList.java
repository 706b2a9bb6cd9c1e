/*
 * Growable list of primitive longs backed by an array, which avoids boxing. size counts the live
 * elements, and slots at or beyond it are unused. Capacity grows by about half when needed. equals
 * and hashCode look only at live elements, so two lists with the same contents but different
 * capacities are equal.
 */
package com.apple.android.music.playback.util;

import java.util.Arrays;

public final class LongList {
    /**
     * Shared zero-length array used by the no-argument constructor; ensureCapacity recognizes it
     * by identity and jumps straight to 10 slots.
     */
    private static final long[] EMPTY = new long[0];
    private long[] elements;
    private int size;

    public LongList() {
        this.elements = EMPTY;
        this.size = 0;
    }

    public LongList(int initialCapacity) {
        this.elements = new long[initialCapacity];
        this.size = 0;
    }

    public void add(long element) {
        ensureCapacity(this.size + 1);
        this.elements[this.size++] = element;
    }

    public void insert(int index, long element) {
        if (index < 0 || index > this.size) {
            throw new IndexOutOfBoundsException();
        }
        ensureCapacity(this.size + 1);
        // Shifts the elements from index onward one slot to the right; inserting at size moves
        // nothing and appends.
        System.arraycopy(this.elements, index, this.elements, index + 1, this.size - index);
        this.elements[index] = element;
        this.size++;
    }

    public long removeAt(int index) {
        if (index < 0 || index >= this.size) {
            throw new IndexOutOfBoundsException();
        }
        long element = this.elements[index];
        // Number of elements after index; removing the last element gives 0 and skips the copy.
        int numMoved = (this.size - index) - 1;
        if (numMoved > 0) {
            System.arraycopy(this.elements, index + 1, this.elements, index, numMoved);
        }
        this.size--;
        return element;
    }

    public long get(int index) {
        if (index < 0 || index >= this.size) {
            throw new IndexOutOfBoundsException();
        }
        return this.elements[index];
    }

    public int size() {
        return this.size;
    }

    public void clear() {
        // Only resets the count; old values stay in the array until later adds overwrite them.
        this.size = 0;
    }

    public int indexOf(long value) {
        for (int i = 0; i < this.size; i++) {
            if (this.elements[i] == value) {
                return i;
            }
        }
        return -1;
    }

    public void ensureCapacity(int minCapacity) {
        // The first growth of a default list allocates at least 10 slots; for example, one add to
        // an empty list gives capacity 10, not 1.
        if (this.elements == EMPTY && minCapacity < 10) {
            minCapacity = 10;
        }
        if (minCapacity - this.elements.length > 0) {
            int length = this.elements.length;
            // Grows by 1.5 times, so 10 becomes 15 and 15 becomes 22; if that is still below
            // minCapacity, minCapacity is used instead.
            int newCapacity = length + (length >> 1);
            if (newCapacity - minCapacity < 0) {
                newCapacity = minCapacity;
            }
            // Growth is capped just below Integer.MAX_VALUE.
            this.elements = Arrays.copyOf(this.elements, newCapacity - 2147483639 > 0 ? 2147483639 : newCapacity);
        }
    }

    @Override
    public int hashCode() {
        int result = 1;
        for (int i = 0; i < this.size; i++) {
            long element = this.elements[i];
            // Same formula as Arrays.hashCode(long[]) over the live elements; for example, a list
            // holding only 1L hashes to 1*31 + 1 = 32.
            result = (result * 31) + ((int) (element ^ (element >>> 32)));
        }
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LongList)) {
            return false;
        }
        LongList other = (LongList) obj;
        if (this.size != other.size) {
            return false;
        }
        // Compares only the first size slots and ignores spare capacity.
        long[] otherElements = other.elements;
        for (int i = 0; i < this.size; i++) {
            if (this.elements[i] != otherElements[i]) {
                return false;
            }
        }
        return true;
    }
}
