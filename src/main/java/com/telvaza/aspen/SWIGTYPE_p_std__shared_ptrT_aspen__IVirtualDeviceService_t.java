/*
 * Holds a native pointer as an opaque handle with no ownership flag and no delete, so this object
 * never passes its pointer on for freeing. The futureUse argument is ignored, and swigRelease
 * returns the pointer without changing anything.
 */
package com.telvaza.aspen;

public class SWIGTYPE_p_std__shared_ptrT_aspen__IVirtualDeviceService_t {
  private transient long swigCPtr;

  protected SWIGTYPE_p_std__shared_ptrT_aspen__IVirtualDeviceService_t(long cPtr, boolean futureUse) {
    swigCPtr = cPtr;
  }

  protected SWIGTYPE_p_std__shared_ptrT_aspen__IVirtualDeviceService_t() {
    swigCPtr = 0;
  }

  protected static long getCPtr(SWIGTYPE_p_std__shared_ptrT_aspen__IVirtualDeviceService_t obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected static long swigRelease(SWIGTYPE_p_std__shared_ptrT_aspen__IVirtualDeviceService_t obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

}
