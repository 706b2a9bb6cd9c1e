// Stand-in for a class of the Aspen SDK's Java layer (SWIG-generated over the native libAspen, which no
// registry serves). The tree holds the rest of that layer in src/main/java/com/telvaza/aspen; this is
// one of the class types it names but lacks, written in the same SWIG form over the AspenJNI entry points.
package com.telvaza.aspen;

public class Environment {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected Environment(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(Environment obj) {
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
        AspenJNI.delete_Environment(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public Environment(String manufacturer, String model, String os, String version) {
    this(AspenJNI.new_Environment(manufacturer, model, os, version), true);
  }

  public String getManufacturer() {
    return AspenJNI.Environment_getManufacturer(swigCPtr, this);
  }

  public String getModel() {
    return AspenJNI.Environment_getModel(swigCPtr, this);
  }

  public String getOs() {
    return AspenJNI.Environment_getOs(swigCPtr, this);
  }

  public String getVersion() {
    return AspenJNI.Environment_getVersion(swigCPtr, this);
  }
}
