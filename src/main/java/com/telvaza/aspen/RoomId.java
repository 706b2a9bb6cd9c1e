/*
 * Maps four room identifiers to integer codes for native calls. Each constant takes its code from
 * a counter, so ID_0 through ID_3 get 0 to 3, and swigToEnum turns a code back into a constant.
 */
package com.telvaza.aspen;

public enum RoomId {
  ID_0,
  ID_1,
  ID_2,
  ID_3;

  public final int swigValue() {
    return swigValue;
  }

  public static RoomId swigToEnum(int swigValue) {
    RoomId[] swigValues = RoomId.class.getEnumConstants();
    // This is the fast path, taken when the code equals the array index. Otherwise every constant
    // is scanned, and an unknown code such as 7 or -1 throws.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue) {
      return swigValues[swigValue];
    }

    for (RoomId value : RoomId.class.getEnumConstants()) {
      if (value.swigValue == swigValue) {
        return value;
      }
    }

    throw new IllegalArgumentException("No enum " + RoomId.class + " with value " + swigValue);
  }

  private RoomId() {
    this.swigValue = SwigNext.next++;
  }

  private RoomId(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue + 1;
  }

  private RoomId(RoomId swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue + 1;
  }

  private final int swigValue;

  private static class SwigNext {
    private static int next = 0;
  }
}
