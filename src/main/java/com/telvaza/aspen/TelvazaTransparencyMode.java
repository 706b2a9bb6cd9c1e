/*
 * Four transparency modes, each mapped to the integer exchanged with the native layer. The shared
 * counter assigns them 0 to 3 in declaration order.
 */
package com.telvaza.aspen;

public enum TelvazaTransparencyMode {
  MUSIC,
  VOICE,
  AMBIENT,
  ANSI3_22_2014;

  public final int swigValue() {
    return swigValue;
  }

  /**
   * Returns the constant whose value matches; for example 2 gives AMBIENT by direct index. An
   * unknown value throws IllegalArgumentException after every constant has been scanned.
   */
  public static TelvazaTransparencyMode swigToEnum(int swigValue) {
    TelvazaTransparencyMode[] swigValues = TelvazaTransparencyMode.class.getEnumConstants();
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (TelvazaTransparencyMode swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + TelvazaTransparencyMode.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private TelvazaTransparencyMode() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private TelvazaTransparencyMode(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  /**
   * Gives this constant the same integer as swigEnum and continues numbering from the next one.
   */
  @SuppressWarnings("unused")
  private TelvazaTransparencyMode(TelvazaTransparencyMode swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  private static class SwigNext {
    private static int next = 0;
  }
}
