/*
 * Names four speaker positions, front and rear on each side, coded 0 to 3 in declaration order.
 * swigValue gives the code and swigToEnum returns the constant for a code.
 */
package com.telvaza.aspen;

public enum SpeakerPosition {
  FRONT_LEFT,
  FRONT_RIGHT,
  REAR_LEFT,
  REAR_RIGHT;

  public final int swigValue() {
    return swigValue;
  }

  public static SpeakerPosition swigToEnum(int swigValue) {
    SpeakerPosition[] swigValues = SpeakerPosition.class.getEnumConstants();
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue) {
      return swigValues[swigValue];
    }

    // Reached only when the code is out of range or its slot holds a different code. It matches on
    // the stored code rather than on the position.
    for (SpeakerPosition value : SpeakerPosition.class.getEnumConstants()) {
      if (value.swigValue == swigValue) {
        return value;
      }
    }

    throw new IllegalArgumentException("No enum " + SpeakerPosition.class + " with value " + swigValue);
  }

  private SpeakerPosition() {
    this.swigValue = SwigNext.next++;
  }

  private SpeakerPosition(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue + 1;
  }

  private SpeakerPosition(SpeakerPosition swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue + 1;
  }

  private final int swigValue;

  private static class SwigNext {
    private static int next = 0;
  }
}
