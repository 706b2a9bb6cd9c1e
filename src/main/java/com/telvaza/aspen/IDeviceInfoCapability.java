/*
 * Wraps a native device info capability and reads volume type, volume level, device type and build
 * info through AspenJNI calls. VolumeType turns native integer codes into constants. The
 * IObservableProperty base gets the pointer returned by the upcast call and always owns it, while
 * this class keeps its own ownership flag. delete frees this class's pointer first, then lets the
 * base free its pointer.
 */
package com.telvaza.aspen;

public class IDeviceInfoCapability extends IObservableProperty {
  private transient long swigCPtr;
  private transient boolean swigCMemOwnDerived;

  protected IDeviceInfoCapability(long cPtr, boolean cMemoryOwn) {
    // The base's ownership is passed as true whatever cMemoryOwn is. Only swigSetCMemOwn changes
    // it later.
    super(AspenJNI.IDeviceInfoCapability_SWIGSmartPtrUpcast(cPtr), true);
    swigCMemOwnDerived = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(IDeviceInfoCapability obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Keeps the derived and base ownership flags in step.
   */
  protected void swigSetCMemOwn(boolean own) {
    swigCMemOwnDerived = own;
    super.swigSetCMemOwn(own);
  }

  @SuppressWarnings({"deprecation", "removal"})
  protected void finalize() {
    delete();
  }

  @SuppressWarnings("deprecation")
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwnDerived) {
        swigCMemOwnDerived = false;
        AspenJNI.delete_IDeviceInfoCapability(swigCPtr);
      }
      swigCPtr = 0;
    }
    // Runs even when this pointer is already zero, so the base still gets its own release.
    super.delete();
  }

  public VolumeType getVolumeType() {
    return VolumeType.swigToEnum(AspenJNI.IDeviceInfoCapability_getVolumeType(swigCPtr, this));
  }

  public byte getVolumeLevel() {
    return AspenJNI.IDeviceInfoCapability_getVolumeLevel(swigCPtr, this);
  }

  public DeviceType getDeviceType() {
    return DeviceType.swigToEnum(AspenJNI.IDeviceInfoCapability_getDeviceType(swigCPtr, this));
  }

  public String getBuildInfo() {
    return AspenJNI.IDeviceInfoCapability_getBuildInfo(swigCPtr, this);
  }

/**
   * Observable event triggered on volume level change
   */
  public static String getObservableEventVolumeLevel() {
    return AspenJNI.IDeviceInfoCapability_getObservableEventVolumeLevel();
  }

  public enum VolumeType {
    UNKNOWN,
    DBFS,
    INDEX;

    public final int swigValue() {
      return swigValue;
    }

    /**
     * Tries the value as an array index first, so 1 returns DBFS without a scan. If the constant
     * at that index holds a different value, it scans all constants. If none match, it throws
     * IllegalArgumentException.
     */
    public static VolumeType swigToEnum(int swigValue) {
      VolumeType[] swigValues = VolumeType.class.getEnumConstants();
      if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
        return swigValues[swigValue];
      for (VolumeType swigEnum : swigValues)
        if (swigEnum.swigValue == swigValue)
          return swigEnum;
      throw new IllegalArgumentException("No enum " + VolumeType.class + " with value " + swigValue);
    }

    @SuppressWarnings("unused")
    private VolumeType() {
      // Constants with no argument take the running counter, so UNKNOWN, DBFS and INDEX get 0, 1
      // and 2.
      this.swigValue = SwigNext.next++;
    }

    @SuppressWarnings("unused")
    private VolumeType(int swigValue) {
      this.swigValue = swigValue;
      // An explicit value moves the counter so that later constants continue from it.
      SwigNext.next = swigValue+1;
    }

    @SuppressWarnings("unused")
    private VolumeType(VolumeType swigEnum) {
      this.swigValue = swigEnum.swigValue;
      SwigNext.next = this.swigValue+1;
    }

    private final int swigValue;

    /**
     * The counter lives in a nested class because enum constructors may not read the enum's own
     * non-constant static fields.
     */
    private static class SwigNext {
      private static int next = 0;
    }
  }

}
