/*
 * Java handle over a native configuration with presence, room id, a walls flag, a speaker
 * constellation, and an angle and gain per speaker position. Every getter and setter forwards to
 * AspenJNI with the stored pointer. Enum arguments cross as their integer values, and the
 * constellation comes back through swigToEnum. Objects made by the public constructors own the
 * native object, which delete or finalize frees.
 */
package com.telvaza.aspen;

public class AudiosphereIrConfig {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected AudiosphereIrConfig(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(AudiosphereIrConfig obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Transfers the native pointer out and disowns this wrapper; a non-owner throws, and null
   * returns 0.
   */
  protected static long swigRelease(AudiosphereIrConfig obj) {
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

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  /**
   * Once the pointer is zero, further calls do nothing; native deletion happens only while the
   * wrapper owns the object.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        AspenJNI.delete_AudiosphereIrConfig(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * Creates a native configuration whose starting values are set by the native layer.
   */
  public AudiosphereIrConfig() {
    this(AspenJNI.new_AudiosphereIrConfig__SWIG_0(), true);
  }

  /**
   * The constellation is passed via swigValue, so a null constellation throws NullPointerException
   * before the native call.
   */
  public AudiosphereIrConfig(short presence, short roomId, boolean wallsPresent, SpeakerConstellation speakerConstellation, short frontRightSpeakerAngle, short frontRightSpeakerGain, short frontLeftSpeakerAngle, short frontLeftSpeakerGain, short surroundRightSpeakerAngle, short surroundRightSpeakerGain, short surroundLeftSpeakerAngle, short surroundLeftSpeakerGain) {
    this(AspenJNI.new_AudiosphereIrConfig__SWIG_1(presence, roomId, wallsPresent, speakerConstellation.swigValue(), frontRightSpeakerAngle, frontRightSpeakerGain, frontLeftSpeakerAngle, frontLeftSpeakerGain, surroundRightSpeakerAngle, surroundRightSpeakerGain, surroundLeftSpeakerAngle, surroundLeftSpeakerGain), true);
  }

  public void setPresence(short presence) {
    AspenJNI.AudiosphereIrConfig_setPresence(swigCPtr, this, presence);
  }

  public void setRoomId(short roomId) {
    AspenJNI.AudiosphereIrConfig_setRoomId(swigCPtr, this, roomId);
  }

  public void setWallsPresent(boolean wallsPresent) {
    AspenJNI.AudiosphereIrConfig_setWallsPresent(swigCPtr, this, wallsPresent);
  }

  public void setSpeakerConstellation(SpeakerConstellation speakerConstellation) {
    AspenJNI.AudiosphereIrConfig_setSpeakerConstellation(swigCPtr, this, speakerConstellation.swigValue());
  }

  /**
   * Sets the angle for one speaker position; the position enum is sent as its integer value.
   */
  public void setSpeakerAngle(SpeakerPosition speaker, short angle) {
    AspenJNI.AudiosphereIrConfig_setSpeakerAngle(swigCPtr, this, speaker.swigValue(), angle);
  }

  /**
   * Sends one angle only; how the other speakers' angles follow from it is decided in the native
   * layer.
   */
  public void setSpeakerAnglesDerivedFromFrontRight(short angle) {
    AspenJNI.AudiosphereIrConfig_setSpeakerAnglesDerivedFromFrontRight(swigCPtr, this, angle);
  }

  public void setSpeakerGain(SpeakerPosition speaker, short gain) {
    AspenJNI.AudiosphereIrConfig_setSpeakerGain(swigCPtr, this, speaker.swigValue(), gain);
  }

  public short getPresence() {
    return AspenJNI.AudiosphereIrConfig_getPresence(swigCPtr, this);
  }

  public short getRoomId() {
    return AspenJNI.AudiosphereIrConfig_getRoomId(swigCPtr, this);
  }

  public boolean getWallsPresent() {
    return AspenJNI.AudiosphereIrConfig_getWallsPresent(swigCPtr, this);
  }

  /**
   * The native integer is mapped back through swigToEnum, which throws IllegalArgumentException if
   * it matches no constant.
   */
  public SpeakerConstellation getSpeakerConstellation() {
    return SpeakerConstellation.swigToEnum(AspenJNI.AudiosphereIrConfig_getSpeakerConstellation(swigCPtr, this));
  }

  public short getSpeakerAngle(SpeakerPosition speaker) {
    return AspenJNI.AudiosphereIrConfig_getSpeakerAngle(swigCPtr, this, speaker.swigValue());
  }

  public short getSpeakerGain(SpeakerPosition speaker) {
    return AspenJNI.AudiosphereIrConfig_getSpeakerGain(swigCPtr, this, speaker.swigValue());
  }

  /**
   * Static, so it needs neither an instance nor a native pointer.
   */
  public static short getMaxPresence() {
    return AspenJNI.AudiosphereIrConfig_getMaxPresence();
  }

}
