/*
 * Five feedback suppression levels, LEAST through MOST, each paired with the integer exchanged
 * with the native layer. The no-argument constructor numbers them 0 to 4 in declaration order.
 */
package com.telvaza.aspen;

public enum TelvazaTransparencyFeedbackSuppressionMode {
  LEAST,
  LESS,
  NORMAL,
  MORE,
  MOST;

  public final int swigValue() {
    return swigValue;
  }

  /**
   * For NORMAL's value 2 the direct index check succeeds at once. A value outside 0 to 4, such as
   * -1, falls through to the linear scan and then throws IllegalArgumentException.
   */
  public static TelvazaTransparencyFeedbackSuppressionMode swigToEnum(int swigValue) {
    TelvazaTransparencyFeedbackSuppressionMode[] swigValues = TelvazaTransparencyFeedbackSuppressionMode.class.getEnumConstants();
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (TelvazaTransparencyFeedbackSuppressionMode swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + TelvazaTransparencyFeedbackSuppressionMode.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private TelvazaTransparencyFeedbackSuppressionMode() {
    // Takes the shared counter's value and advances it, which is how LEAST gets 0 and MOST gets 4.
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private TelvazaTransparencyFeedbackSuppressionMode(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private TelvazaTransparencyFeedbackSuppressionMode(TelvazaTransparencyFeedbackSuppressionMode swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  private static class SwigNext {
    private static int next = 0;
  }
}
