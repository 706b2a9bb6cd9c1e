// Stand-in for a class of the Aspen SDK's Java layer (SWIG-generated over the native libAspen, which no
// registry serves). The tree holds the rest of that layer in src/main/java/com/telvaza/aspen; this is
// one of the enum types it names but lacks, written in the same SWIG form over the AspenJNI entry points.
package com.telvaza.aspen;

// Only the constants that the app names are listed, numbered in order from 0.
public enum Gender {
  NON_BINARY,
  MAN,
  WOMAN,
  PREFER_NOT_TO_SAY;

  public final int swigValue() {
    return ordinal();
  }

  public static Gender swigToEnum(int swigValue) {
    for (Gender swigEnum : Gender.class.getEnumConstants())
      if (swigEnum.ordinal() == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + Gender.class + " with value " + swigValue);
  }
}
