/*
 * Java handle to a native virtual device service, layered on IDeviceService. Its one added call
 * passes an IntVector to the native tone generator buffer fill.
 */
package com.telvaza.aspen;

public class IVirtualDeviceService extends IDeviceService {
  private transient long swigCPtr;
  private transient boolean swigCMemOwnDerived;

  protected IVirtualDeviceService(long cPtr, boolean cMemoryOwn) {
    // The base gets an upcast pointer that it always owns. Ownership of cPtr itself is tracked
    // separately in swigCMemOwnDerived.
    super(AspenJNI.IVirtualDeviceService_SWIGSmartPtrUpcast(cPtr), true);
    swigCMemOwnDerived = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(IVirtualDeviceService obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void swigSetCMemOwn(boolean own) {
    swigCMemOwnDerived = own;
    super.swigSetCMemOwn(own);
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwnDerived) {
        swigCMemOwnDerived = false;
        AspenJNI.delete_IVirtualDeviceService(swigCPtr);
      }
      swigCPtr = 0;
    }
    // Runs after this level has zeroed swigCPtr, so a second delete skips the native delete here.
    super.delete();
  }

  public void fillToneGeneratorAudioStreamBuffer(IntVector data) {
    AspenJNI.IVirtualDeviceService_fillToneGeneratorAudioStreamBuffer(swigCPtr, this, 
        IntVector.getCPtr(data), data);
  }

}
