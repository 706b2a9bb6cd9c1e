/*
 * Maps native personal sound version numbers to Java constants and back. UNKNOWN, V2 and V3 pass
 * no value, so they take 0, 1 and 2 from the running counter in SwigNext.
 */
package com.telvaza.aspen;

public enum PersonalSoundVersion {
  UNKNOWN,
  V2,
  V3;

  public final int swigValue() {
    return swigValue;
  }

  public static PersonalSoundVersion swigToEnum(int swigValue) {
    PersonalSoundVersion[] swigValues = PersonalSoundVersion.class.getEnumConstants();
    // Fast path: here each value equals its ordinal, so 2 indexes V3 directly. Any other value
    // falls back to a scan, and an unmatched value such as 3 or -1 throws.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (PersonalSoundVersion swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + PersonalSoundVersion.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private PersonalSoundVersion() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private PersonalSoundVersion(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private PersonalSoundVersion(PersonalSoundVersion swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  private static class SwigNext {
    private static int next = 0;
  }
}
