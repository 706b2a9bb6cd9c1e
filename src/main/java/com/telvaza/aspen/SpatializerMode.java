/*
 * Lists four spatializer modes with the integer codes 0 to 3, which the counter in SwigNext
 * assigns in declaration order. swigToEnum maps a code back to its constant or throws
 * IllegalArgumentException.
 */
package com.telvaza.aspen;

public enum SpatializerMode {
  SPATIALIZER_MODE_SUBTLE,
  SPATIALIZER_MODE_ROOM,
  SPATIALIZER_MODE_SUBTLE_PLUS,
  SPATIALIZER_MODE_ROOM_PLUS;

  public final int swigValue() {
    return swigValue;
  }

  public static SpatializerMode swigToEnum(int swigValue) {
    SpatializerMode[] swigValues = SpatializerMode.class.getEnumConstants();
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue) {
      return swigValues[swigValue];
    }

    for (SpatializerMode value : SpatializerMode.class.getEnumConstants()) {
      if (value.swigValue == swigValue) {
        return value;
      }
    }

    throw new IllegalArgumentException("No enum " + SpatializerMode.class + " with value " + swigValue);
  }

  private SpatializerMode() {
    this.swigValue = SwigNext.next++;
  }

  private SpatializerMode(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue + 1;
  }

  private SpatializerMode(SpatializerMode swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue + 1;
  }

  private final int swigValue;

  /**
   * The counter sits in a nested class because an enum constructor may not read the enum's own
   * non-constant static fields. The holder class is initialized on its first use, during
   * construction of the first constant.
   */
  private static class SwigNext {
    private static int next = 0;
  }
}
