/*
 * Transparency types plus a trailing COUNT, each mapped to an integer for the native layer.
 * Numbering runs 0 to 5, so COUNT's value equals the number of constants before it.
 */
package com.telvaza.aspen;

public enum TelvazaTransparencyType {
  GENERIC,
  TELVAZA,
  NAL_NL2,
  ANSI3_22_2014_FOG,
  ANSI3_22_2014_RTS,
  COUNT;

  public final int swigValue() {
    return swigValue;
  }

  /**
   * Because values 0 to 5 match their positions, lookup resolves by direct index; for example 3
   * gives ANSI3_22_2014_FOG. A value of 6 or higher throws IllegalArgumentException.
   */
  public static TelvazaTransparencyType swigToEnum(int swigValue) {
    TelvazaTransparencyType[] swigValues = TelvazaTransparencyType.class.getEnumConstants();
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (TelvazaTransparencyType swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + TelvazaTransparencyType.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private TelvazaTransparencyType() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private TelvazaTransparencyType(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private TelvazaTransparencyType(TelvazaTransparencyType swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  /**
   * Fixed for each constant at construction and returned by swigValue when a type is passed to
   * native code.
   */
  private final int swigValue;

  private static class SwigNext {
    private static int next = 0;
  }
}
