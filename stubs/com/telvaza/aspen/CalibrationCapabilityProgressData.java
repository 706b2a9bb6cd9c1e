// Stand-in for a class of the Aspen SDK's Java layer (SWIG-generated over the native libAspen, which no
// registry serves). The tree holds the rest of that layer in src/main/java/com/telvaza/aspen; this is
// one of the class types it names but lacks, written in the same SWIG form over the AspenJNI entry points.
package com.telvaza.aspen;

public class CalibrationCapabilityProgressData {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected CalibrationCapabilityProgressData(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(CalibrationCapabilityProgressData obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        AspenJNI.delete_CalibrationCapabilityProgressData(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public CalibrationCapabilityProgressData() {
    this(AspenJNI.new_CalibrationCapabilityProgressData(), true);
  }

  public void setChannel_index(short value) {
    AspenJNI.CalibrationCapabilityProgressData_channel_index_set(swigCPtr, this, value);
  }

  public short getChannel_index() {
    return AspenJNI.CalibrationCapabilityProgressData_channel_index_get(swigCPtr, this);
  }

  public void setChannel_count(short value) {
    AspenJNI.CalibrationCapabilityProgressData_channel_count_set(swigCPtr, this, value);
  }

  public short getChannel_count() {
    return AspenJNI.CalibrationCapabilityProgressData_channel_count_get(swigCPtr, this);
  }

  public void setFrequency_index(short value) {
    AspenJNI.CalibrationCapabilityProgressData_frequency_index_set(swigCPtr, this, value);
  }

  public short getFrequency_index() {
    return AspenJNI.CalibrationCapabilityProgressData_frequency_index_get(swigCPtr, this);
  }

  public void setFrequency_count(short value) {
    AspenJNI.CalibrationCapabilityProgressData_frequency_count_set(swigCPtr, this, value);
  }

  public short getFrequency_count() {
    return AspenJNI.CalibrationCapabilityProgressData_frequency_count_get(swigCPtr, this);
  }

  public void setIntensity_index(short value) {
    AspenJNI.CalibrationCapabilityProgressData_intensity_index_set(swigCPtr, this, value);
  }

  public short getIntensity_index() {
    return AspenJNI.CalibrationCapabilityProgressData_intensity_index_get(swigCPtr, this);
  }

  public void setIntensity_count(short value) {
    AspenJNI.CalibrationCapabilityProgressData_intensity_count_set(swigCPtr, this, value);
  }

  public short getIntensity_count() {
    return AspenJNI.CalibrationCapabilityProgressData_intensity_count_get(swigCPtr, this);
  }
}
