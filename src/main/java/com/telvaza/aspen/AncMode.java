/*
 * Four modes, each paired with the integer exchanged with the native layer. Every constant uses
 * the no-argument constructor, so the shared counter numbers them 0 to 3 in declaration order.
 */
package com.telvaza.aspen;

public enum AncMode {
  UNDEFINED,
  OFF,
  ON,
  TRANSPARENCY;

  public final int swigValue() {
    return swigValue;
  }

  /**
   * The fast path indexes the constants array when the value equals its position; for example 1
   * gives OFF directly. Otherwise it scans every constant and throws IllegalArgumentException for
   * an unknown value such as 7.
   */
  public static AncMode swigToEnum(int swigValue) {
    AncMode[] swigValues = AncMode.class.getEnumConstants();
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (AncMode swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + AncMode.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private AncMode() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private AncMode(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private AncMode(AncMode swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  /**
   * Counter for the next implicit value; the explicit-value constructors reset it to one past
   * their value so later constants continue from there.
   */
  private static class SwigNext {
    private static int next = 0;
  }
}
