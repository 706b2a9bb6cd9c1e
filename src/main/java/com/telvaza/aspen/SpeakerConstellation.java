/*
 * Names two speaker layouts, coded 0 and 1 for native calls, and swigToEnum reverses the mapping.
 */
package com.telvaza.aspen;

public enum SpeakerConstellation {
  FRONT_ONLY,
  FRONT_AND_REAR;

  public final int swigValue() {
    return swigValue;
  }

  public static SpeakerConstellation swigToEnum(int swigValue) {
    // For example, swigToEnum(1) passes the index check and returns FRONT_AND_REAR without
    // scanning.
    SpeakerConstellation[] swigValues = SpeakerConstellation.class.getEnumConstants();
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue) {
      return swigValues[swigValue];
    }

    for (SpeakerConstellation value : SpeakerConstellation.class.getEnumConstants()) {
      if (value.swigValue == swigValue) {
        return value;
      }
    }

    throw new IllegalArgumentException("No enum " + SpeakerConstellation.class + " with value " + swigValue);
  }

  private SpeakerConstellation() {
    this.swigValue = SwigNext.next++;
  }

  /**
   * Sets an explicit code and moves the counter past it. Any constant declared after one built
   * this way then continues from that code plus one rather than from its position.
   */
  private SpeakerConstellation(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue + 1;
  }

  private SpeakerConstellation(SpeakerConstellation swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue + 1;
  }

  private final int swigValue;

  private static class SwigNext {
    private static int next = 0;
  }
}
