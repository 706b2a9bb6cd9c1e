/*
 * Abstract base for session callbacks. Subclasses implement sessionEstablished, sessionTerminated
 * and send. The no-argument constructor creates a native object and then connects it to this Java
 * instance. Ownership can be handed over or taken back with matching change_ownership calls, and
 * delete frees the native side only while owned. SessionTerminationCause turns native integer
 * codes into causes.
 */
package com.telvaza.aspen;

public abstract class IDeviceServiceCallbacks {
  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;

  protected IDeviceServiceCallbacks(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(IDeviceServiceCallbacks obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Null yields 0, and an unowned instance throws RuntimeException. Otherwise the pointer is read
   * and the flag cleared before delete, so delete zeroes the pointer without freeing it, and the
   * caller gets the pointer.
   */
  protected static long swigRelease(IDeviceServiceCallbacks obj) {
    long ptr = 0;
    if (obj != null) {
      if (!obj.swigCMemOwn)
        throw new RuntimeException("Cannot release ownership as memory is not owned");
      ptr = obj.swigCPtr;
      obj.swigCMemOwn = false;
      obj.delete();
    }
    return ptr;
  }

  @SuppressWarnings({"deprecation", "removal"})
  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        AspenJNI.delete_IDeviceServiceCallbacks(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * Clears ownership first so that delete only drops the pointer.
   */
  protected void swigDirectorDisconnect() {
    swigCMemOwn = false;
    delete();
  }

  /**
   * Updates the Java flag, then tells the native side about the same change.
   */
  public void swigReleaseOwnership() {
    swigCMemOwn = false;
    AspenJNI.IDeviceServiceCallbacks_change_ownership(this, swigCPtr, false);
  }

  public void swigTakeOwnership() {
    swigCMemOwn = true;
    AspenJNI.IDeviceServiceCallbacks_change_ownership(this, swigCPtr, true);
  }

  public  IDeviceServiceCallbacks() {
    this(AspenJNI.new_IDeviceServiceCallbacks(), true);
    // Needs swigCPtr, which the chained constructor has just set, so it must come after this(...).
    AspenJNI.IDeviceServiceCallbacks_director_connect(this, swigCPtr, true, true);
  }

  public abstract void sessionEstablished();

  public abstract void sessionTerminated(SessionTerminationCause cause);

  public abstract void send(Uint8Vector data);

  public enum SessionTerminationCause {
    COMMUNICATION_ERROR,
    COMMUNICATION_TIMEOUT,
    AUTHORIZATION_DENIED,
    AUTHORIZATION_TIMEOUT,
    DEVICE_POWERED_OFF,
    NEW_CLIENT_CONNECTED,
    TWS_ROLE_HANDOVER,
    PROTOCOL_VERSION_NOT_SUPPORTED,
    MODEL_ID_MISMATCH,
    ON_FEATURE_MISMATCH,
    SESSION_CLOSED_BY_CLIENT;

    public final int swigValue() {
      return swigValue;
    }

    /**
     * Same lookup as an index first, then a scan. For example, 2 returns AUTHORIZATION_DENIED
     * directly, and 11 finds no match and throws IllegalArgumentException.
     */
    public static SessionTerminationCause swigToEnum(int swigValue) {
      SessionTerminationCause[] swigValues = SessionTerminationCause.class.getEnumConstants();
      if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
        return swigValues[swigValue];
      for (SessionTerminationCause swigEnum : swigValues)
        if (swigEnum.swigValue == swigValue)
          return swigEnum;
      throw new IllegalArgumentException("No enum " + SessionTerminationCause.class + " with value " + swigValue);
    }

    @SuppressWarnings("unused")
    private SessionTerminationCause() {
      // The counter numbers the constants in declaration order, from COMMUNICATION_ERROR as 0 to
      // SESSION_CLOSED_BY_CLIENT as 10.
      this.swigValue = SwigNext.next++;
    }

    @SuppressWarnings("unused")
    private SessionTerminationCause(int swigValue) {
      this.swigValue = swigValue;
      // An explicit value resets the counter, so later constants follow on from it.
      SwigNext.next = swigValue+1;
    }

    @SuppressWarnings("unused")
    private SessionTerminationCause(SessionTerminationCause swigEnum) {
      this.swigValue = swigEnum.swigValue;
      SwigNext.next = this.swigValue+1;
    }

    private final int swigValue;

    private static class SwigNext {
      private static int next = 0;
    }
  }

}
