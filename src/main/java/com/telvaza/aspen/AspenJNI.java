/*
 * Declares the Java side of a native binding. Every method in the class body except the forwarders
 * at the end is a static native implemented outside the JVM. Native objects are handled as long
 * addresses, and most calls take such an address followed by the Java wrapper object it belongs
 * to, so the call site hands over both. Class initialization runs a native module initializer
 * once, before any other member can be used. The trailing public static forwarders run the other
 * way: each takes a Java callback object and raw ints or longs, wraps addresses or converts int
 * codes to enums, and calls that object's Java method.
 */
package com.telvaza.aspen;

import java.util.List;

/**
 * Package-private, so only classes in com.telvaza.aspen can reach these natives, and every member
 * is static, so no instance is ever created. Each native's name and parameter types must keep
 * matching its native counterpart; renaming one or changing a parameter type breaks that pairing
 * in a way the Java compiler cannot detect.
 */
class AspenJNI {
  /**
   * Uint8Vector natives carry elements as short, which holds every value from 0 to 255, unlike
   * Java's signed byte (-128 to 127): 200 arrives as 200 rather than -56. Each instance native
   * takes the vector's address and its wrapper, and a wrapper passed as an argument stays
   * reachable until the native returns.
   */
  public final static native long new_Uint8Vector__SWIG_0();
  /**
   * Takes an existing Uint8Vector as address plus wrapper and returns a long for a new wrapper to
   * hold; the source wrapper is passed so it cannot be collected while native code reads it.
   */
  public final static native long new_Uint8Vector__SWIG_1(long jarg1, Uint8Vector jarg1_);
  /**
   * Third constructor form: an int and one short element value. The __SWIG_0, __SWIG_1 and
   * __SWIG_2 suffixes keep the three constructor forms apart as separate native names.
   */
  public final static native long new_Uint8Vector__SWIG_2(int jarg1, short jarg2);
  public final static native int Uint8Vector_doSize(long jarg1, Uint8Vector jarg1_);
  /**
   * Indexed access uses an int index. Any bounds check happens outside this class, because these
   * declarations do none. doGet and doSet both hand back a value of the element type.
   */
  public final static native short Uint8Vector_doGet(long jarg1, Uint8Vector jarg1_, int jarg2);
  public final static native short Uint8Vector_doSet(long jarg1, Uint8Vector jarg1_, int jarg2, short jarg3);
  /**
   * Two add forms: __SWIG_0 takes only the value, and __SWIG_1 takes an int position before the
   * value. For IntVector and UintVector, where both arguments are int, swapping position and value
   * still compiles, so keep the order at call sites.
   */
  public final static native void Uint8Vector_doAdd__SWIG_0(long jarg1, Uint8Vector jarg1_, short jarg2);
  public final static native void Uint8Vector_doAdd__SWIG_1(long jarg1, Uint8Vector jarg1_, int jarg2, short jarg3);
  public final static native short Uint8Vector_doRemove(long jarg1, Uint8Vector jarg1_, int jarg2);
  /**
   * Removes a range given by two int bounds. doRemove, by contrast, takes one index and returns a
   * value of the element type.
   */
  public final static native void Uint8Vector_doRemoveRange(long jarg1, Uint8Vector jarg1_, int jarg2, int jarg3);
  /**
   * clear, doCapacity, doReserve and isEmpty take the same address-plus-wrapper pair. doReserve
   * takes an int, and doCapacity returns one.
   */
  public final static native void Uint8Vector_clear(long jarg1, Uint8Vector jarg1_);
  public final static native int Uint8Vector_doCapacity(long jarg1, Uint8Vector jarg1_);
  public final static native void Uint8Vector_doReserve(long jarg1, Uint8Vector jarg1_, int jarg2);
  public final static native boolean Uint8Vector_isEmpty(long jarg1, Uint8Vector jarg1_);
  /**
   * Takes only the address and no wrapper, so it can run even when no live wrapper is held. Every
   * delete_ native below has this single-long shape.
   */
  public final static native void delete_Uint8Vector(long jarg1);
  /**
   * UintVector repeats the Uint8Vector operations with int elements. Its signatures match the
   * IntVector natives further down in everything except the wrapper type, so that wrapper
   * parameter is the only thing that stops the compiler from accepting one vector where the other
   * is expected.
   */
  public final static native long new_UintVector__SWIG_0();
  public final static native long new_UintVector__SWIG_1(long jarg1, UintVector jarg1_);
  public final static native long new_UintVector__SWIG_2(int jarg1, int jarg2);
  public final static native int UintVector_doSize(long jarg1, UintVector jarg1_);
  public final static native int UintVector_doGet(long jarg1, UintVector jarg1_, int jarg2);
  public final static native int UintVector_doSet(long jarg1, UintVector jarg1_, int jarg2, int jarg3);
  public final static native void UintVector_doAdd__SWIG_0(long jarg1, UintVector jarg1_, int jarg2);
  public final static native void UintVector_doAdd__SWIG_1(long jarg1, UintVector jarg1_, int jarg2, int jarg3);
  public final static native int UintVector_doRemove(long jarg1, UintVector jarg1_, int jarg2);
  public final static native void UintVector_doRemoveRange(long jarg1, UintVector jarg1_, int jarg2, int jarg3);
  public final static native void UintVector_clear(long jarg1, UintVector jarg1_);
  public final static native int UintVector_doCapacity(long jarg1, UintVector jarg1_);
  public final static native void UintVector_doReserve(long jarg1, UintVector jarg1_, int jarg2);
  public final static native boolean UintVector_isEmpty(long jarg1, UintVector jarg1_);
  public final static native void delete_UintVector(long jarg1);
  /**
   * FloatVector natives use the same operation set with float elements. ProfileGraph takes two
   * FloatVectors, and FloatMatrix holds FloatVectors as its elements.
   */
  public final static native long new_FloatVector__SWIG_0();
  public final static native long new_FloatVector__SWIG_1(long jarg1, FloatVector jarg1_);
  public final static native long new_FloatVector__SWIG_2(int jarg1, float jarg2);
  public final static native int FloatVector_doSize(long jarg1, FloatVector jarg1_);
  public final static native float FloatVector_doGet(long jarg1, FloatVector jarg1_, int jarg2);
  public final static native float FloatVector_doSet(long jarg1, FloatVector jarg1_, int jarg2, float jarg3);
  public final static native void FloatVector_doAdd__SWIG_0(long jarg1, FloatVector jarg1_, float jarg2);
  public final static native void FloatVector_doAdd__SWIG_1(long jarg1, FloatVector jarg1_, int jarg2, float jarg3);
  public final static native float FloatVector_doRemove(long jarg1, FloatVector jarg1_, int jarg2);
  public final static native void FloatVector_doRemoveRange(long jarg1, FloatVector jarg1_, int jarg2, int jarg3);
  public final static native void FloatVector_clear(long jarg1, FloatVector jarg1_);
  public final static native int FloatVector_doCapacity(long jarg1, FloatVector jarg1_);
  public final static native void FloatVector_doReserve(long jarg1, FloatVector jarg1_, int jarg2);
  public final static native boolean FloatVector_isEmpty(long jarg1, FloatVector jarg1_);
  public final static native void delete_FloatVector(long jarg1);
  /**
   * ByteVector carries elements as Java byte, so values above 127 read back negative: a stored 200
   * appears as -56. Uint8Vector's short elements avoid that wrap. Audiogram's constructor is the
   * ByteVector consumer in this class.
   */
  public final static native long new_ByteVector__SWIG_0();
  public final static native long new_ByteVector__SWIG_1(long jarg1, ByteVector jarg1_);
  public final static native long new_ByteVector__SWIG_2(int jarg1, byte jarg2);
  public final static native int ByteVector_doSize(long jarg1, ByteVector jarg1_);
  public final static native byte ByteVector_doGet(long jarg1, ByteVector jarg1_, int jarg2);
  public final static native byte ByteVector_doSet(long jarg1, ByteVector jarg1_, int jarg2, byte jarg3);
  public final static native void ByteVector_doAdd__SWIG_0(long jarg1, ByteVector jarg1_, byte jarg2);
  public final static native void ByteVector_doAdd__SWIG_1(long jarg1, ByteVector jarg1_, int jarg2, byte jarg3);
  public final static native byte ByteVector_doRemove(long jarg1, ByteVector jarg1_, int jarg2);
  public final static native void ByteVector_doRemoveRange(long jarg1, ByteVector jarg1_, int jarg2, int jarg3);
  public final static native void ByteVector_clear(long jarg1, ByteVector jarg1_);
  public final static native int ByteVector_doCapacity(long jarg1, ByteVector jarg1_);
  public final static native void ByteVector_doReserve(long jarg1, ByteVector jarg1_, int jarg2);
  public final static native boolean ByteVector_isEmpty(long jarg1, ByteVector jarg1_);
  public final static native void delete_ByteVector(long jarg1);
  /**
   * IntVector has signed int elements and the same add, remove, range and capacity operations.
   * IVirtualDeviceService_fillToneGeneratorAudioStreamBuffer is the one native here that takes an
   * IntVector.
   */
  public final static native long new_IntVector__SWIG_0();
  public final static native long new_IntVector__SWIG_1(long jarg1, IntVector jarg1_);
  public final static native long new_IntVector__SWIG_2(int jarg1, int jarg2);
  public final static native int IntVector_doSize(long jarg1, IntVector jarg1_);
  public final static native int IntVector_doGet(long jarg1, IntVector jarg1_, int jarg2);
  public final static native int IntVector_doSet(long jarg1, IntVector jarg1_, int jarg2, int jarg3);
  public final static native void IntVector_doAdd__SWIG_0(long jarg1, IntVector jarg1_, int jarg2);
  public final static native void IntVector_doAdd__SWIG_1(long jarg1, IntVector jarg1_, int jarg2, int jarg3);
  public final static native int IntVector_doRemove(long jarg1, IntVector jarg1_, int jarg2);
  public final static native void IntVector_doRemoveRange(long jarg1, IntVector jarg1_, int jarg2, int jarg3);
  public final static native void IntVector_clear(long jarg1, IntVector jarg1_);
  public final static native int IntVector_doCapacity(long jarg1, IntVector jarg1_);
  public final static native void IntVector_doReserve(long jarg1, IntVector jarg1_, int jarg2);
  public final static native boolean IntVector_isEmpty(long jarg1, IntVector jarg1_);
  public final static native void delete_IntVector(long jarg1);
  /**
   * FloatMatrix is a vector whose elements are FloatVector objects, so element values cross as an
   * address plus a FloatVector wrapper instead of a primitive. setTypeNalNl2 is its only consumer
   * here, and it takes two of them.
   */
  public final static native long new_FloatMatrix__SWIG_0();
  public final static native long new_FloatMatrix__SWIG_1(long jarg1, FloatMatrix jarg1_);
  /**
   * Third constructor form: an int plus one FloatVector element, given as address and wrapper.
   */
  public final static native long new_FloatMatrix__SWIG_2(int jarg1, long jarg2, FloatVector jarg2_);
  public final static native int FloatMatrix_doSize(long jarg1, FloatMatrix jarg1_);
  /**
   * doGet and doRemove return the element as a long rather than a float array, so a caller has to
   * wrap it before use. doSet also returns a long.
   */
  public final static native long FloatMatrix_doGet(long jarg1, FloatMatrix jarg1_, int jarg2);
  public final static native long FloatMatrix_doSet(long jarg1, FloatMatrix jarg1_, int jarg2, long jarg3, FloatVector jarg3_);
  /**
   * Both add forms take the new row as a FloatVector pair. __SWIG_1 puts an int position before
   * it, mirroring the primitive vectors.
   */
  public final static native void FloatMatrix_doAdd__SWIG_0(long jarg1, FloatMatrix jarg1_, long jarg2, FloatVector jarg2_);
  public final static native void FloatMatrix_doAdd__SWIG_1(long jarg1, FloatMatrix jarg1_, int jarg2, long jarg3, FloatVector jarg3_);
  public final static native long FloatMatrix_doRemove(long jarg1, FloatMatrix jarg1_, int jarg2);
  public final static native void FloatMatrix_doRemoveRange(long jarg1, FloatMatrix jarg1_, int jarg2, int jarg3);
  public final static native void FloatMatrix_clear(long jarg1, FloatMatrix jarg1_);
  public final static native int FloatMatrix_doCapacity(long jarg1, FloatMatrix jarg1_);
  public final static native void FloatMatrix_doReserve(long jarg1, FloatMatrix jarg1_, int jarg2);
  public final static native boolean FloatMatrix_isEmpty(long jarg1, FloatMatrix jarg1_);
  public final static native void delete_FloatMatrix(long jarg1);
  /**
   * CalibrationCapabilityProgressData exposes six short fields, each through a _get/_set native
   * pair that reads or writes via the object's address. The fields form three index-and-count
   * pairs: channel, frequency and intensity.
   */
  public final static native short CalibrationCapabilityProgressData_channel_index_get(long jarg1, CalibrationCapabilityProgressData jarg1_);
  public final static native void CalibrationCapabilityProgressData_channel_index_set(long jarg1, CalibrationCapabilityProgressData jarg1_, short jarg2);
  public final static native short CalibrationCapabilityProgressData_channel_count_get(long jarg1, CalibrationCapabilityProgressData jarg1_);
  public final static native void CalibrationCapabilityProgressData_channel_count_set(long jarg1, CalibrationCapabilityProgressData jarg1_, short jarg2);
  public final static native short CalibrationCapabilityProgressData_frequency_index_get(long jarg1, CalibrationCapabilityProgressData jarg1_);
  public final static native void CalibrationCapabilityProgressData_frequency_index_set(long jarg1, CalibrationCapabilityProgressData jarg1_, short jarg2);
  public final static native short CalibrationCapabilityProgressData_frequency_count_get(long jarg1, CalibrationCapabilityProgressData jarg1_);
  public final static native void CalibrationCapabilityProgressData_frequency_count_set(long jarg1, CalibrationCapabilityProgressData jarg1_, short jarg2);
  public final static native short CalibrationCapabilityProgressData_intensity_index_get(long jarg1, CalibrationCapabilityProgressData jarg1_);
  public final static native void CalibrationCapabilityProgressData_intensity_index_set(long jarg1, CalibrationCapabilityProgressData jarg1_, short jarg2);
  public final static native short CalibrationCapabilityProgressData_intensity_count_get(long jarg1, CalibrationCapabilityProgressData jarg1_);
  public final static native void CalibrationCapabilityProgressData_intensity_count_set(long jarg1, CalibrationCapabilityProgressData jarg1_, short jarg2);
  /**
   * Creates a progress record and returns its address. ICalibrationCapability_getProgressData and
   * the tonePlaying forwarder also produce or receive such addresses.
   */
  public final static native long new_CalibrationCapabilityProgressData();
  public final static native void delete_CalibrationCapabilityProgressData(long jarg1);
  /**
   * director_connect exists for four types: IPropertyObserver, ICalibrationCapabilityCallbacks,
   * IDeviceServiceCallbacks and IVirtualDeviceServiceCallbacks. These are also the only types with
   * forwarders at the end of this class. Each one takes the Java object itself, a native address
   * and the two booleans mem_own and weak_global.
   */
  public final static native void IPropertyObserver_director_connect(IPropertyObserver obj, long cptr, boolean mem_own, boolean weak_global);
  /**
   * change_ownership takes the same Java object and address, plus a single boolean named
   * take_or_release.
   */
  public final static native void IPropertyObserver_change_ownership(IPropertyObserver obj, long cptr, boolean take_or_release);
  /**
   * A no-argument constructor that returns an address, one of the four callback-style types built
   * this way.
   */
  public final static native long new_IPropertyObserver();
  /**
   * Calls propertyChanged on the native object with a key and a value string. The opposite
   * direction, native to Java, goes through SwigDirector_IPropertyObserver_propertyChanged at the
   * end of the class.
   */
  public final static native void IPropertyObserver_propertyChanged(long jarg1, IPropertyObserver jarg1_, String jarg2, String jarg3);
  public final static native void delete_IPropertyObserver(long jarg1);
  /**
   * addObserver and removeObserver take the observable and the observer, each as address plus
   * wrapper. The observer's wrapper stays reachable only for the duration of the call, because
   * nothing in this class retains it afterwards.
   */
  public final static native void IObservableProperty_addObserver(long jarg1, IObservableProperty jarg1_, long jarg2, IPropertyObserver jarg2_);
  public final static native void IObservableProperty_removeObserver(long jarg1, IObservableProperty jarg1_, long jarg2, IPropertyObserver jarg2_);
  public final static native void delete_IObservableProperty(long jarg1);
  /**
   * ICalibrationCapabilityCallbacks declares nine callback natives, from tonePlaying through
   * calibrationDowntime, and the forwarders at the end mirror those nine one for one.
   */
  public final static native void ICalibrationCapabilityCallbacks_director_connect(ICalibrationCapabilityCallbacks obj, long cptr, boolean mem_own, boolean weak_global);
  public final static native void ICalibrationCapabilityCallbacks_change_ownership(ICalibrationCapabilityCallbacks obj, long cptr, boolean take_or_release);
  public final static native long new_ICalibrationCapabilityCallbacks();
  /**
   * Passes the progress record as address plus wrapper. The native-to-Java forwarder receives only
   * an address and builds a new wrapper from it.
   */
  public final static native void ICalibrationCapabilityCallbacks_tonePlaying(long jarg1, ICalibrationCapabilityCallbacks jarg1_, long jarg2, CalibrationCapabilityProgressData jarg2_);
  public final static native void ICalibrationCapabilityCallbacks_toneNotPlaying(long jarg1, ICalibrationCapabilityCallbacks jarg1_);
  public final static native void ICalibrationCapabilityCallbacks_frequencyComplete(long jarg1, ICalibrationCapabilityCallbacks jarg1_);
  public final static native void ICalibrationCapabilityCallbacks_channelComplete(long jarg1, ICalibrationCapabilityCallbacks jarg1_);
  public final static native void ICalibrationCapabilityCallbacks_calibrationComplete(long jarg1, ICalibrationCapabilityCallbacks jarg1_);
  /**
   * The abort reason crosses as an int code. The forwarder converts it with
   * CalibrationCapabilityAbortReason.swigToEnum, so the int values and that enum must stay in
   * step.
   */
  public final static native void ICalibrationCapabilityCallbacks_aborted(long jarg1, ICalibrationCapabilityCallbacks jarg1_, int jarg2);
  public final static native void ICalibrationCapabilityCallbacks_interruptedPeerDisconnected(long jarg1, ICalibrationCapabilityCallbacks jarg1_);
  public final static native void ICalibrationCapabilityCallbacks_peerConnected(long jarg1, ICalibrationCapabilityCallbacks jarg1_);
  public final static native void ICalibrationCapabilityCallbacks_calibrationDowntime(long jarg1, ICalibrationCapabilityCallbacks jarg1_);
  public final static native void delete_ICalibrationCapabilityCallbacks(long jarg1);
  /**
   * start takes a callbacks object as address plus wrapper and returns a boolean. Of the control
   * natives that follow, restartFrequency and resume also return booleans, while userPressedNo,
   * userPressedYes, pause and stop return nothing to Java.
   */
  public final static native boolean ICalibrationCapability_start(long jarg1, ICalibrationCapability jarg1_, long jarg2, ICalibrationCapabilityCallbacks jarg2_);
  public final static native void ICalibrationCapability_userPressedNo(long jarg1, ICalibrationCapability jarg1_);
  public final static native void ICalibrationCapability_userPressedYes(long jarg1, ICalibrationCapability jarg1_);
  public final static native boolean ICalibrationCapability_restartFrequency(long jarg1, ICalibrationCapability jarg1_);
  public final static native void ICalibrationCapability_pause(long jarg1, ICalibrationCapability jarg1_);
  public final static native boolean ICalibrationCapability_resume(long jarg1, ICalibrationCapability jarg1_);
  public final static native void ICalibrationCapability_stop(long jarg1, ICalibrationCapability jarg1_);
  /**
   * getStatus returns an int code rather than an enum. getProgress, getProgressData, getResult and
   * getFrequencies all return long, a type this class uses both for addresses and for plain
   * numbers, so the calling wrapper decides how to read it.
   */
  public final static native int ICalibrationCapability_getStatus(long jarg1, ICalibrationCapability jarg1_);
  public final static native long ICalibrationCapability_getProgress(long jarg1, ICalibrationCapability jarg1_);
  public final static native long ICalibrationCapability_getProgressData(long jarg1, ICalibrationCapability jarg1_);
  public final static native long ICalibrationCapability_getResult(long jarg1, ICalibrationCapability jarg1_);
  public final static native long ICalibrationCapability_getFrequencies(long jarg1, ICalibrationCapability jarg1_);
  public final static native void delete_ICalibrationCapability(long jarg1);
  /**
   * ICalibrationResult has a no-argument constructor and getProfile. An ICalibrationResult pair is
   * the last argument of IProfileService_saveProfile.
   */
  public final static native long new_ICalibrationResult();
  public final static native void delete_ICalibrationResult(long jarg1);
  public final static native long ICalibrationResult_getProfile(long jarg1, ICalibrationResult jarg1_);
  /**
   * IDeviceServiceCallbacks carries three callbacks: send, sessionEstablished and
   * sessionTerminated. Three forwarders at the end mirror them.
   */
  public final static native void IDeviceServiceCallbacks_director_connect(IDeviceServiceCallbacks obj, long cptr, boolean mem_own, boolean weak_global);
  public final static native void IDeviceServiceCallbacks_change_ownership(IDeviceServiceCallbacks obj, long cptr, boolean take_or_release);
  public final static native long new_IDeviceServiceCallbacks();
  /**
   * send passes an outgoing byte payload as a Uint8Vector pair, the same element type onRx uses
   * for incoming bytes.
   */
  public final static native void IDeviceServiceCallbacks_send(long jarg1, IDeviceServiceCallbacks jarg1_, long jarg2, Uint8Vector jarg2_);
  public final static native void IDeviceServiceCallbacks_sessionEstablished(long jarg1, IDeviceServiceCallbacks jarg1_);
  /**
   * The termination cause crosses as an int and is turned into
   * IDeviceServiceCallbacks.SessionTerminationCause by the matching forwarder.
   */
  public final static native void IDeviceServiceCallbacks_sessionTerminated(long jarg1, IDeviceServiceCallbacks jarg1_, int jarg2);
  public final static native void delete_IDeviceServiceCallbacks(long jarg1);
  /**
   * onTransportConnect takes the service, a callbacks object as address plus wrapper, and a final
   * long with no wrapper partner. onTransportDisconnect takes no callbacks.
   */
  public final static native void IDeviceService_onTransportConnect(long jarg1, IDeviceService jarg1_, long jarg2, IDeviceServiceCallbacks jarg2_, long jarg3);
  public final static native void IDeviceService_onTransportDisconnect(long jarg1, IDeviceService jarg1_);
  /**
   * onRx hands received bytes to the service as a Uint8Vector pair, mirroring the outward send
   * callback.
   */
  public final static native void IDeviceService_onRx(long jarg1, IDeviceService jarg1_, long jarg2, Uint8Vector jarg2_);
  /**
   * requestSessionClose, supportsSessionClose and isConnectionOk take only the service's address
   * and wrapper. Only the last two return a value.
   */
  public final static native void IDeviceService_requestSessionClose(long jarg1, IDeviceService jarg1_);
  public final static native boolean IDeviceService_supportsSessionClose(long jarg1, IDeviceService jarg1_);
  public final static native boolean IDeviceService_isConnectionOk(long jarg1, IDeviceService jarg1_);
  /**
   * isPrototypeCapabilitySupported, isTuningCapabilitySupported and the thirteen
   * is*CapabilitySupported natives below all return an int code. Java will not accept that int
   * where a boolean is expected, unlike the results of the supports* family.
   */
  public final static native int IDeviceService_isPrototypeCapabilitySupported(long jarg1, IDeviceService jarg1_);
  public final static native int IDeviceService_isTuningCapabilitySupported(long jarg1, IDeviceService jarg1_);
  /**
   * Thirteen capability getters each return a long. Prototype and tuning have int support queries
   * here but no getter.
   */
  public final static native long IDeviceService_getProfileCapability(long jarg1, IDeviceService jarg1_);
  public final static native long IDeviceService_getEqualizerCapability(long jarg1, IDeviceService jarg1_);
  public final static native long IDeviceService_getTelvazaTransparencyCapability(long jarg1, IDeviceService jarg1_);
  public final static native long IDeviceService_getVolumeCapability(long jarg1, IDeviceService jarg1_);
  public final static native long IDeviceService_getBassBoostCapability(long jarg1, IDeviceService jarg1_);
  public final static native long IDeviceService_getDetailEnhancerCapability(long jarg1, IDeviceService jarg1_);
  public final static native long IDeviceService_getDeviceInfoCapability(long jarg1, IDeviceService jarg1_);
  public final static native long IDeviceService_getBatteryCapability(long jarg1, IDeviceService jarg1_);
  public final static native long IDeviceService_getSpatializerCapability(long jarg1, IDeviceService jarg1_);
  public final static native long IDeviceService_getHeadtrackCapability(long jarg1, IDeviceService jarg1_);
  public final static native long IDeviceService_getAudiosphereIrCapability(long jarg1, IDeviceService jarg1_);
  public final static native long IDeviceService_getAncCapability(long jarg1, IDeviceService jarg1_);
  public final static native long IDeviceService_getCalibrationCapability(long jarg1, IDeviceService jarg1_);
  public final static native int IDeviceService_isProfileCapabilitySupported(long jarg1, IDeviceService jarg1_);
  public final static native int IDeviceService_isEqualizerCapabilitySupported(long jarg1, IDeviceService jarg1_);
  public final static native int IDeviceService_isTelvazaTransparencyCapabilitySupported(long jarg1, IDeviceService jarg1_);
  public final static native int IDeviceService_isVolumeCapabilitySupported(long jarg1, IDeviceService jarg1_);
  public final static native int IDeviceService_isBassBoostCapabilitySupported(long jarg1, IDeviceService jarg1_);
  public final static native int IDeviceService_isDetailEnhancerCapabilitySupported(long jarg1, IDeviceService jarg1_);
  public final static native int IDeviceService_isDeviceInfoCapabilitySupported(long jarg1, IDeviceService jarg1_);
  public final static native int IDeviceService_isBatteryCapabilitySupported(long jarg1, IDeviceService jarg1_);
  public final static native int IDeviceService_isSpatializerCapabilitySupported(long jarg1, IDeviceService jarg1_);
  public final static native int IDeviceService_isHeadtrackCapabilitySupported(long jarg1, IDeviceService jarg1_);
  public final static native int IDeviceService_isAudiosphereIrCapabilitySupported(long jarg1, IDeviceService jarg1_);
  public final static native int IDeviceService_isAncCapabilitySupported(long jarg1, IDeviceService jarg1_);
  public final static native int IDeviceService_isCalibrationCapabilitySupported(long jarg1, IDeviceService jarg1_);
  /**
   * Nine boolean supports* natives exist. BassBoost, DetailEnhancer, Headtrack and AudiosphereIr
   * have a getter and an int support query but no boolean form.
   */
  public final static native boolean IDeviceService_supportsProfileCapability(long jarg1, IDeviceService jarg1_);
  public final static native boolean IDeviceService_supportsEqualizerCapability(long jarg1, IDeviceService jarg1_);
  public final static native boolean IDeviceService_supportsTelvazaTransparencyCapability(long jarg1, IDeviceService jarg1_);
  public final static native boolean IDeviceService_supportsVolumeCapability(long jarg1, IDeviceService jarg1_);
  public final static native boolean IDeviceService_supportsDeviceInfoCapability(long jarg1, IDeviceService jarg1_);
  public final static native boolean IDeviceService_supportsBatteryCapability(long jarg1, IDeviceService jarg1_);
  public final static native boolean IDeviceService_supportsSpatializerCapability(long jarg1, IDeviceService jarg1_);
  public final static native boolean IDeviceService_supportsAncCapability(long jarg1, IDeviceService jarg1_);
  public final static native boolean IDeviceService_supportsCalibrationCapability(long jarg1, IDeviceService jarg1_);
  public final static native void delete_IDeviceService(long jarg1);
  /**
   * Audiogram is built from two ByteVectors, each as address plus wrapper, so its channel values
   * enter as signed Java bytes. The left and right channel getters return longs.
   */
  public final static native long new_Audiogram(long jarg1, ByteVector jarg1_, long jarg2, ByteVector jarg2_);
  public final static native long Audiogram_getLeftChannel(long jarg1, Audiogram jarg1_);
  public final static native long Audiogram_getRightChannel(long jarg1, Audiogram jarg1_);
  public final static native void delete_Audiogram(long jarg1);
  /**
   * ProfileGraph is built from two FloatVectors and one UintVector. getFrequencies, getLeft and
   * getRight each return a long.
   */
  public final static native long new_ProfileGraph(long jarg1, FloatVector jarg1_, long jarg2, FloatVector jarg2_, long jarg3, UintVector jarg3_);
  public final static native long ProfileGraph_getFrequencies(long jarg1, ProfileGraph jarg1_);
  public final static native long ProfileGraph_getLeft(long jarg1, ProfileGraph jarg1_);
  public final static native long ProfileGraph_getRight(long jarg1, ProfileGraph jarg1_);
  public final static native void delete_ProfileGraph(long jarg1);
  /**
   * Arguments in order: two strings, an int, jarg4 as a bare long, a ProfileGraph pair, jarg6 as a
   * bare long, and an Audiogram pair. The two bare longs share a type, so a swap between them
   * compiles silently.
   */
  public final static native long new_ProfileData(String jarg1, String jarg2, int jarg3, long jarg4, long jarg5, ProfileGraph jarg5_, long jarg6, long jarg7, Audiogram jarg7_);
  /**
   * getId and getName return strings, and getGender an int. idEquals takes a second ProfileData
   * pair, so a profile comparison made through it happens natively and does not use Java equality
   * of wrapper objects.
   */
  public final static native String ProfileData_getId(long jarg1, ProfileData jarg1_);
  public final static native String ProfileData_getName(long jarg1, ProfileData jarg1_);
  public final static native long ProfileData_getAudiogram(long jarg1, ProfileData jarg1_);
  public final static native long ProfileData_getProfileGraph(long jarg1, ProfileData jarg1_);
  public final static native int ProfileData_getGender(long jarg1, ProfileData jarg1_);
  public final static native long ProfileData_getCreatedTimestamp(long jarg1, ProfileData jarg1_);
  public final static native boolean ProfileData_idEquals(long jarg1, ProfileData jarg1_, long jarg2, ProfileData jarg2_);
  public final static native long ProfileData_getLastUsedTimestamp(long jarg1, ProfileData jarg1_);
  public final static native void delete_ProfileData(long jarg1);
  /**
   * ProfileDataList has three constructors like the vectors (empty, copy, and int plus element).
   * Unlike them, it is traversed through ProfileDataList.Iterator objects instead of doGet and
   * doSet indexes.
   */
  public final static native long new_ProfileDataList__SWIG_0();
  public final static native long new_ProfileDataList__SWIG_1(long jarg1, ProfileDataList jarg1_);
  public final static native long new_ProfileDataList__SWIG_2(int jarg1, long jarg2, ProfileData jarg2_);
  public final static native int ProfileDataList_doSize(long jarg1, ProfileDataList jarg1_);
  /**
   * remove and insert take a position as an iterator address plus wrapper and return a long.
   * insert also takes the ProfileData to place there.
   */
  public final static native long ProfileDataList_remove(long jarg1, ProfileDataList jarg1_, long jarg2, ProfileDataList.Iterator jarg2_);
  public final static native long ProfileDataList_insert(long jarg1, ProfileDataList jarg1_, long jarg2, ProfileDataList.Iterator jarg2_, long jarg3, ProfileData jarg3_);
  /**
   * doHasNext, doNextIndex and doPreviousIndex each take both the list and an iterator, so an
   * iterator is always read against whichever list is passed with it.
   */
  public final static native boolean ProfileDataList_doHasNext(long jarg1, ProfileDataList jarg1_, long jarg2, ProfileDataList.Iterator jarg2_);
  public final static native int ProfileDataList_doNextIndex(long jarg1, ProfileDataList jarg1_, long jarg2, ProfileDataList.Iterator jarg2_);
  public final static native int ProfileDataList_doPreviousIndex(long jarg1, ProfileDataList jarg1_, long jarg2, ProfileDataList.Iterator jarg2_);
  /**
   * begin and end return iterator longs. addFirst, addLast, removeFirst and removeLast change the
   * ends directly, with no iterator.
   */
  public final static native long ProfileDataList_begin(long jarg1, ProfileDataList jarg1_);
  public final static native long ProfileDataList_end(long jarg1, ProfileDataList jarg1_);
  public final static native void ProfileDataList_clear(long jarg1, ProfileDataList jarg1_);
  public final static native void ProfileDataList_addFirst(long jarg1, ProfileDataList jarg1_, long jarg2, ProfileData jarg2_);
  public final static native void ProfileDataList_addLast(long jarg1, ProfileDataList jarg1_, long jarg2, ProfileData jarg2_);
  public final static native void ProfileDataList_removeFirst(long jarg1, ProfileDataList jarg1_);
  public final static native void ProfileDataList_removeLast(long jarg1, ProfileDataList jarg1_);
  public final static native boolean ProfileDataList_isEmpty(long jarg1, ProfileDataList jarg1_);
  public final static native void delete_ProfileDataList(long jarg1);
  /**
   * Iterator natives take only the iterator's address and wrapper. deref, advance, previous and
   * next return longs, and set_unchecked writes a ProfileData pair at the iterator. None of these
   * declarations checks the iterator's position.
   */
  public final static native long ProfileDataList_Iterator_deref_unchecked(long jarg1, ProfileDataList.Iterator jarg1_);
  public final static native long ProfileDataList_Iterator_advance_unchecked(long jarg1, ProfileDataList.Iterator jarg1_, int jarg2);
  public final static native long ProfileDataList_Iterator_previous_unchecked(long jarg1, ProfileDataList.Iterator jarg1_);
  public final static native long ProfileDataList_Iterator_next_unchecked(long jarg1, ProfileDataList.Iterator jarg1_);
  public final static native void ProfileDataList_Iterator_set_unchecked(long jarg1, ProfileDataList.Iterator jarg1_, long jarg2, ProfileData jarg2_);
  public final static native void delete_ProfileDataList_Iterator(long jarg1);
  /**
   * Each *_SWIGSmartPtrUpcast native maps one address to another long and takes no wrapper, so
   * this call does not keep the input's wrapper reachable.
   */
  public final static native long IProfileService_SWIGSmartPtrUpcast(long jarg1);
  /**
   * The getObservableEvent* natives throughout this class are static and take no address, so their
   * result does not depend on any particular service or capability instance.
   */
  public final static native String IProfileService_getObservableEventProfileAdded();
  public final static native String IProfileService_getObservableEventProfileRemoved();
  public final static native String IProfileService_getObservableEventProfileName();
  /**
   * saveProfile takes a name string, a bare long, an int and an ICalibrationResult pair.
   * setProfileName returns a long, and removeProfile takes the profile as address plus wrapper.
   */
  public final static native void IProfileService_saveProfile(long jarg1, IProfileService jarg1_, String jarg2, long jarg3, int jarg4, long jarg5, ICalibrationResult jarg5_);
  public final static native long IProfileService_setProfileName(long jarg1, IProfileService jarg1_, long jarg2, ProfileData jarg2_, String jarg3);
  public final static native void IProfileService_removeProfile(long jarg1, IProfileService jarg1_, long jarg2, ProfileData jarg2_);
  /**
   * getProfiles returns a long for a ProfileDataList, while IEqualizerProfileService_getProfiles
   * returns a Java List directly. numberOfProfiles returns long, whereas ProfileDataList_doSize
   * returns int.
   */
  public final static native long IProfileService_getProfiles(long jarg1, IProfileService jarg1_);
  public final static native long IProfileService_getProfile(long jarg1, IProfileService jarg1_, String jarg2);
  /**
   * exportProfile turns a string argument into a string result. importProfile takes a string and
   * returns a boolean.
   */
  public final static native String IProfileService_exportProfile(long jarg1, IProfileService jarg1_, String jarg2);
  public final static native boolean IProfileService_importProfile(long jarg1, IProfileService jarg1_, String jarg2);
  public final static native long IProfileService_numberOfProfiles(long jarg1, IProfileService jarg1_);
  public final static native void delete_IProfileService(long jarg1);
  public final static native long IProfileCapability_SWIGSmartPtrUpcast(long jarg1);
  /**
   * activate takes a string. activate, clear and deactivate all return boolean, unlike the
   * equalizer's void activate and deactivate.
   */
  public final static native boolean IProfileCapability_activate(long jarg1, IProfileCapability jarg1_, String jarg2);
  public final static native boolean IProfileCapability_clear(long jarg1, IProfileCapability jarg1_);
  public final static native boolean IProfileCapability_deactivate(long jarg1, IProfileCapability jarg1_);
  /**
   * The compensation offset, its minimum and its maximum travel as signed Java bytes (-128 to
   * 127). setCompensationOffset also takes a byte, so no value outside that range can be passed
   * from Java.
   */
  public final static native byte IProfileCapability_getCompensationOffset(long jarg1, IProfileCapability jarg1_);
  public final static native byte IProfileCapability_getMinCompensationOffset(long jarg1, IProfileCapability jarg1_);
  public final static native byte IProfileCapability_getMaxCompensationOffset(long jarg1, IProfileCapability jarg1_);
  public final static native int IProfileCapability_getPsVersion(long jarg1, IProfileCapability jarg1_);
  public final static native boolean IProfileCapability_processingOn(long jarg1, IProfileCapability jarg1_);
  /**
   * getRemoteProfile returns a long, and setRemoteProfile takes a string and returns a boolean.
   * acceptProfile and rejectProfile return nothing to Java.
   */
  public final static native long IProfileCapability_getRemoteProfile(long jarg1, IProfileCapability jarg1_);
  public final static native boolean IProfileCapability_setRemoteProfile(long jarg1, IProfileCapability jarg1_, String jarg2);
  public final static native void IProfileCapability_setCompensationOffset(long jarg1, IProfileCapability jarg1_, byte jarg2);
  public final static native boolean IProfileCapability_activatePersonalSound(long jarg1, IProfileCapability jarg1_);
  public final static native boolean IProfileCapability_deactivatePersonalSound(long jarg1, IProfileCapability jarg1_);
  public final static native void IProfileCapability_rejectProfile(long jarg1, IProfileCapability jarg1_);
  public final static native void IProfileCapability_acceptProfile(long jarg1, IProfileCapability jarg1_);
  public final static native boolean IProfileCapability_remoteDeviceInSync(long jarg1, IProfileCapability jarg1_);
  /**
   * The nine event-name natives for the profile capability are static strings, as with the other
   * capabilities.
   */
  public final static native String IProfileCapability_getObservableEventProfileSet();
  public final static native String IProfileCapability_getObservableEventNewRemoteProfile();
  public final static native String IProfileCapability_getObservableEventExistingRemoteProfile();
  public final static native String IProfileCapability_getObservableEventDifferingExistingRemoteProfile();
  public final static native String IProfileCapability_getObservableEventNoRemoteProfile();
  public final static native String IProfileCapability_getObservableEventActivated();
  public final static native String IProfileCapability_getObservableEventDeactivated();
  public final static native String IProfileCapability_getObservableEventCleared();
  public final static native String IProfileCapability_getObservableEventCompOffsetChanged();
  public final static native void delete_IProfileCapability(long jarg1);
  /**
   * IEqualizerCapability's reset, activate and deactivate return void. set takes an
   * EqualizerConfiguration pair, and getConfiguration returns a long.
   */
  public final static native long IEqualizerCapability_SWIGSmartPtrUpcast(long jarg1);
  public final static native void IEqualizerCapability_reset(long jarg1, IEqualizerCapability jarg1_);
  public final static native void IEqualizerCapability_activate(long jarg1, IEqualizerCapability jarg1_);
  public final static native void IEqualizerCapability_deactivate(long jarg1, IEqualizerCapability jarg1_);
  public final static native void IEqualizerCapability_set(long jarg1, IEqualizerCapability jarg1_, long jarg2, EqualizerConfiguration jarg2_);
  /**
   * save has two forms: __SWIG_0 with no argument and __SWIG_1 with a string.
   */
  public final static native void IEqualizerCapability_save__SWIG_0(long jarg1, IEqualizerCapability jarg1_);
  public final static native void IEqualizerCapability_save__SWIG_1(long jarg1, IEqualizerCapability jarg1_, String jarg2);
  public final static native boolean IEqualizerCapability_isActivated(long jarg1, IEqualizerCapability jarg1_);
  public final static native boolean IEqualizerCapability_remoteDeviceInSync(long jarg1, IEqualizerCapability jarg1_);
  public final static native long IEqualizerCapability_getConfiguration(long jarg1, IEqualizerCapability jarg1_);
  public final static native String IEqualizerCapability_getId(long jarg1, IEqualizerCapability jarg1_);
  public final static native boolean IEqualizerCapability_isBypassed(long jarg1, IEqualizerCapability jarg1_);
  public final static native String IEqualizerCapability_getObservableEventSetConfirmation();
  public final static native String IEqualizerCapability_getObservableEventActivateConfirmation();
  public final static native String IEqualizerCapability_getObservableEventDeactivateConfirmation();
  public final static native String IEqualizerCapability_getObservableEventSaveConfirmation();
  public final static native String IEqualizerCapability_getObservableEventSyncComplete();
  public final static native String IEqualizerCapability_getObservableEventBypassed();
  public final static native String IEqualizerCapability_getObservableEventBypassRemoved();
  public final static native void delete_IEqualizerCapability(long jarg1);
  /**
   * The noise suppressor and feedback suppression toggles return boolean.
   * isTransparencyTypeSupported takes the type as an int code.
   */
  public final static native long ITelvazaTransparencyCapability_SWIGSmartPtrUpcast(long jarg1);
  public final static native boolean ITelvazaTransparencyCapability_activateNoiseSuppressor(long jarg1, ITelvazaTransparencyCapability jarg1_);
  public final static native boolean ITelvazaTransparencyCapability_deactivateNoiseSuppressor(long jarg1, ITelvazaTransparencyCapability jarg1_);
  public final static native boolean ITelvazaTransparencyCapability_isNoiseSuppressorActivated(long jarg1, ITelvazaTransparencyCapability jarg1_);
  public final static native boolean ITelvazaTransparencyCapability_isTransparencyTypeSupported(long jarg1, ITelvazaTransparencyCapability jarg1_, int jarg2);
  /**
   * getMode, getGain, getMinGain, getMaxGain and getCurrentTransparencyType return int, and
   * setGain takes an int.
   */
  public final static native int ITelvazaTransparencyCapability_getMode(long jarg1, ITelvazaTransparencyCapability jarg1_);
  public final static native int ITelvazaTransparencyCapability_getGain(long jarg1, ITelvazaTransparencyCapability jarg1_);
  public final static native int ITelvazaTransparencyCapability_getMinGain(long jarg1, ITelvazaTransparencyCapability jarg1_);
  public final static native int ITelvazaTransparencyCapability_getMaxGain(long jarg1, ITelvazaTransparencyCapability jarg1_);
  public final static native int ITelvazaTransparencyCapability_getCurrentTransparencyType(long jarg1, ITelvazaTransparencyCapability jarg1_);
  public final static native void ITelvazaTransparencyCapability_setGain(long jarg1, ITelvazaTransparencyCapability jarg1_, int jarg2);
  /**
   * Each setType* native starts with an int. setTypeTelvaza adds a string, setTypeNalNl2 adds two
   * FloatMatrix pairs, and setTypeGeneric takes the int alone. None of them returns a value.
   */
  public final static native void ITelvazaTransparencyCapability_setTypeTelvaza(long jarg1, ITelvazaTransparencyCapability jarg1_, int jarg2, String jarg3);
  public final static native void ITelvazaTransparencyCapability_setTypeGeneric(long jarg1, ITelvazaTransparencyCapability jarg1_, int jarg2);
  public final static native void ITelvazaTransparencyCapability_setTypeNalNl2(long jarg1, ITelvazaTransparencyCapability jarg1_, int jarg2, long jarg3, FloatMatrix jarg3_, long jarg4, FloatMatrix jarg4_);
  public final static native boolean ITelvazaTransparencyCapability_remoteDeviceInSync(long jarg1, ITelvazaTransparencyCapability jarg1_);
  public final static native boolean ITelvazaTransparencyCapability_resetExtraApis(long jarg1, ITelvazaTransparencyCapability jarg1_);
  public final static native String ITelvazaTransparencyCapability_getNalNl2Config(long jarg1, ITelvazaTransparencyCapability jarg1_);
  public final static native boolean ITelvazaTransparencyCapability_isFeedbackSuppressionActivated(long jarg1, ITelvazaTransparencyCapability jarg1_);
  public final static native boolean ITelvazaTransparencyCapability_activateFeedbackSuppression(long jarg1, ITelvazaTransparencyCapability jarg1_);
  public final static native boolean ITelvazaTransparencyCapability_deactivateFeedbackSuppression(long jarg1, ITelvazaTransparencyCapability jarg1_);
  /**
   * The noise-suppression-locked-to-gain setting has a setter, a getter and a separate support
   * query, all boolean.
   */
  public final static native boolean ITelvazaTransparencyCapability_setIsNoiseSuppressionLockedToGain(long jarg1, ITelvazaTransparencyCapability jarg1_, boolean jarg2);
  public final static native boolean ITelvazaTransparencyCapability_isNoiseSuppressionLockedToGain(long jarg1, ITelvazaTransparencyCapability jarg1_);
  public final static native boolean ITelvazaTransparencyCapability_isNoiseSuppressionLockedToGainSupported(long jarg1, ITelvazaTransparencyCapability jarg1_);
  public final static native boolean ITelvazaTransparencyCapability_isPersonalizationActivated(long jarg1, ITelvazaTransparencyCapability jarg1_);
  /**
   * getNoiseSuppressorMaxReduction returns a long and setMaxNoiseReduction takes a bare long. This
   * class also uses long for addresses, so the meaning of the value comes from the wrapper that
   * calls these natives.
   */
  public final static native long ITelvazaTransparencyCapability_getNoiseSuppressorMaxReduction(long jarg1, ITelvazaTransparencyCapability jarg1_);
  public final static native boolean ITelvazaTransparencyCapability_setMaxNoiseReduction(long jarg1, ITelvazaTransparencyCapability jarg1_, long jarg2);
  /**
   * The feedback suppression mode is an int code. Its setter returns a boolean, as does reset,
   * which takes a boolean argument.
   */
  public final static native int ITelvazaTransparencyCapability_getFeedbackSuppressionMode(long jarg1, ITelvazaTransparencyCapability jarg1_);
  public final static native boolean ITelvazaTransparencyCapability_setFeedbackSuppressionMode(long jarg1, ITelvazaTransparencyCapability jarg1_, int jarg2);
  public final static native boolean ITelvazaTransparencyCapability_reset(long jarg1, ITelvazaTransparencyCapability jarg1_, boolean jarg2);
  public final static native String ITelvazaTransparencyCapability_getObservableEventSetTypeTelvazaConfirmation();
  public final static native String ITelvazaTransparencyCapability_getObservableEventSetTypeGenericConfirmation();
  public final static native String ITelvazaTransparencyCapability_getObservableEventSetTypeNalNl2Confirmation();
  public final static native String ITelvazaTransparencyCapability_getObservableEventSetTypeAnsi3222014RtsConfirmation();
  public final static native String ITelvazaTransparencyCapability_getObservableEventSetTypeAnsi3222014FogConfirmation();
  public final static native String ITelvazaTransparencyCapability_getObservableEventConfigureConfirmation();
  public final static native String ITelvazaTransparencyCapability_getObservableEventExtraApiSetConfirmation();
  public final static native String ITelvazaTransparencyCapability_getObservableEventSyncComplete();
  public final static native void delete_ITelvazaTransparencyCapability(long jarg1);
  /**
   * Volume limit values cross as short for setVolumeLimit, getVolumeLimit and
   * getMaximumVolumeLimit. enableVolumeLimit and disableVolumeLimit return nothing to Java.
   */
  public final static native long IVolumeCapability_SWIGSmartPtrUpcast(long jarg1);
  public final static native void IVolumeCapability_enableVolumeLimit(long jarg1, IVolumeCapability jarg1_);
  public final static native void IVolumeCapability_disableVolumeLimit(long jarg1, IVolumeCapability jarg1_);
  public final static native void IVolumeCapability_setVolumeLimit(long jarg1, IVolumeCapability jarg1_, short jarg2);
  public final static native short IVolumeCapability_getVolumeLimit(long jarg1, IVolumeCapability jarg1_);
  public final static native short IVolumeCapability_getMaximumVolumeLimit(long jarg1, IVolumeCapability jarg1_);
  public final static native boolean IVolumeCapability_isVolumeLimitEnabled(long jarg1, IVolumeCapability jarg1_);
  public final static native boolean IVolumeCapability_remoteDeviceInSync(long jarg1, IVolumeCapability jarg1_);
  public final static native String IVolumeCapability_getObservableEventSetVolumeLimitConfirmation();
  public final static native String IVolumeCapability_getObservableEventEnableVolumeLimitConfirmation();
  public final static native String IVolumeCapability_getObservableEventDisableVolumeLimitConfirmation();
  public final static native String IVolumeCapability_getObservableEventGetVolumeLimitStatusConfirmation();
  public final static native void delete_IVolumeCapability(long jarg1);
  /**
   * Bass boost strength crosses as a short percentage. activate and deactivate return nothing, and
   * isActivated reads the state back.
   */
  public final static native long IBassBoostCapability_SWIGSmartPtrUpcast(long jarg1);
  public final static native void IBassBoostCapability_activate(long jarg1, IBassBoostCapability jarg1_);
  public final static native void IBassBoostCapability_deactivate(long jarg1, IBassBoostCapability jarg1_);
  public final static native void IBassBoostCapability_setStrengthPercent(long jarg1, IBassBoostCapability jarg1_, short jarg2);
  public final static native boolean IBassBoostCapability_isActivated(long jarg1, IBassBoostCapability jarg1_);
  public final static native short IBassBoostCapability_getStrengthPercent(long jarg1, IBassBoostCapability jarg1_);
  public final static native String IBassBoostCapability_getObservableEventSetConfirmation();
  public final static native String IBassBoostCapability_getObservableEventActivateConfirmation();
  public final static native String IBassBoostCapability_getObservableEventDeactivateConfirmation();
  public final static native void delete_IBassBoostCapability(long jarg1);
  /**
   * The detail enhancer mirrors bass boost, with a short effect percentage and three static
   * confirmation event names.
   */
  public final static native long IDetailEnhancerCapability_SWIGSmartPtrUpcast(long jarg1);
  public final static native void IDetailEnhancerCapability_activate(long jarg1, IDetailEnhancerCapability jarg1_);
  public final static native void IDetailEnhancerCapability_deactivate(long jarg1, IDetailEnhancerCapability jarg1_);
  public final static native void IDetailEnhancerCapability_setEffectPercent(long jarg1, IDetailEnhancerCapability jarg1_, short jarg2);
  public final static native boolean IDetailEnhancerCapability_isActivated(long jarg1, IDetailEnhancerCapability jarg1_);
  public final static native short IDetailEnhancerCapability_getEffectPercent(long jarg1, IDetailEnhancerCapability jarg1_);
  public final static native String IDetailEnhancerCapability_getObservableEventSetConfirmation();
  public final static native String IDetailEnhancerCapability_getObservableEventActivateConfirmation();
  public final static native String IDetailEnhancerCapability_getObservableEventDeactivateConfirmation();
  public final static native void delete_IDetailEnhancerCapability(long jarg1);
  /**
   * Device info exposes a static volume-level event name, a build string, device and volume types
   * as int codes, and the volume level as a signed byte.
   */
  public final static native long IDeviceInfoCapability_SWIGSmartPtrUpcast(long jarg1);
  public final static native String IDeviceInfoCapability_getObservableEventVolumeLevel();
  public final static native String IDeviceInfoCapability_getBuildInfo(long jarg1, IDeviceInfoCapability jarg1_);
  public final static native int IDeviceInfoCapability_getDeviceType(long jarg1, IDeviceInfoCapability jarg1_);
  public final static native int IDeviceInfoCapability_getVolumeType(long jarg1, IDeviceInfoCapability jarg1_);
  public final static native byte IDeviceInfoCapability_getVolumeLevel(long jarg1, IDeviceInfoCapability jarg1_);
  public final static native void delete_IDeviceInfoCapability(long jarg1);
  /**
   * requestBatteryLevel returns nothing and getLevel returns a long. The battery-level event name
   * is static like the others.
   */
  public final static native long IBatteryCapability_SWIGSmartPtrUpcast(long jarg1);
  public final static native void IBatteryCapability_requestBatteryLevel(long jarg1, IBatteryCapability jarg1_);
  public final static native long IBatteryCapability_getLevel(long jarg1, IBatteryCapability jarg1_);
  public final static native String IBatteryCapability_getObservableEventBatteryLevel();
  public final static native void delete_IBatteryCapability(long jarg1);
  /**
   * The spatializer mode is an int code for setMode, getMode and isModeSupported. activate and
   * deactivate return nothing.
   */
  public final static native long ISpatializerCapability_SWIGSmartPtrUpcast(long jarg1);
  public final static native void ISpatializerCapability_activate(long jarg1, ISpatializerCapability jarg1_);
  public final static native void ISpatializerCapability_deactivate(long jarg1, ISpatializerCapability jarg1_);
  public final static native void ISpatializerCapability_setMode(long jarg1, ISpatializerCapability jarg1_, int jarg2);
  public final static native boolean ISpatializerCapability_isActivated(long jarg1, ISpatializerCapability jarg1_);
  public final static native int ISpatializerCapability_getMode(long jarg1, ISpatializerCapability jarg1_);
  public final static native boolean ISpatializerCapability_remoteDeviceInSync(long jarg1, ISpatializerCapability jarg1_);
  public final static native boolean ISpatializerCapability_isModeSupported(long jarg1, ISpatializerCapability jarg1_, int jarg2);
  public final static native String ISpatializerCapability_getObservableEventSetConfirmation();
  public final static native String ISpatializerCapability_getObservableEventActivateConfirmation();
  public final static native String ISpatializerCapability_getObservableEventDeactivateConfirmation();
  public final static native String ISpatializerCapability_getObservableEventSyncComplete();
  public final static native void delete_ISpatializerCapability(long jarg1);
  /**
   * The head-track state is an int code. Support for auto-reset is queried separately from whether
   * auto-reset is active.
   */
  public final static native long IHeadTrackCapability_SWIGSmartPtrUpcast(long jarg1);
  public final static native void IHeadTrackCapability_reset(long jarg1, IHeadTrackCapability jarg1_);
  public final static native boolean IHeadTrackCapability_isAutoResetSupported(long jarg1, IHeadTrackCapability jarg1_);
  public final static native void IHeadTrackCapability_activateAutoReset(long jarg1, IHeadTrackCapability jarg1_);
  public final static native void IHeadTrackCapability_deactivateAutoReset(long jarg1, IHeadTrackCapability jarg1_);
  public final static native boolean IHeadTrackCapability_isAutoResetActive(long jarg1, IHeadTrackCapability jarg1_);
  public final static native void IHeadTrackCapability_setState(long jarg1, IHeadTrackCapability jarg1_, int jarg2);
  public final static native int IHeadTrackCapability_getState(long jarg1, IHeadTrackCapability jarg1_);
  public final static native String IHeadTrackCapability_getObservableEventSetStateConfirmation();
  public final static native String IHeadTrackCapability_getObservableEventResetConfirmation();
  public final static native String IHeadTrackCapability_getObservableEventActivateAutoResetConfirmation();
  public final static native String IHeadTrackCapability_getObservableEventDeactivateAutoResetConfirmation();
  public final static native void delete_IHeadTrackCapability(long jarg1);
  /**
   * AudiosphereIrConfig has a no-argument constructor and a twelve-argument one.
   */
  public final static native long new_AudiosphereIrConfig__SWIG_0();
  /**
   * The argument types run: two shorts, a boolean, an int, then eight shorts. The first four match
   * in type the presence, room id, walls-present and speaker-constellation accessors.
   */
  public final static native long new_AudiosphereIrConfig__SWIG_1(short jarg1, short jarg2, boolean jarg3, int jarg4, short jarg5, short jarg6, short jarg7, short jarg8, short jarg9, short jarg10, short jarg11, short jarg12);
  /**
   * getMaxPresence is static and takes no config instance.
   */
  public final static native short AudiosphereIrConfig_getMaxPresence();
  public final static native short AudiosphereIrConfig_getPresence(long jarg1, AudiosphereIrConfig jarg1_);
  public final static native void AudiosphereIrConfig_setPresence(long jarg1, AudiosphereIrConfig jarg1_, short jarg2);
  public final static native short AudiosphereIrConfig_getRoomId(long jarg1, AudiosphereIrConfig jarg1_);
  public final static native void AudiosphereIrConfig_setRoomId(long jarg1, AudiosphereIrConfig jarg1_, short jarg2);
  public final static native boolean AudiosphereIrConfig_getWallsPresent(long jarg1, AudiosphereIrConfig jarg1_);
  public final static native void AudiosphereIrConfig_setWallsPresent(long jarg1, AudiosphereIrConfig jarg1_, boolean jarg2);
  public final static native int AudiosphereIrConfig_getSpeakerConstellation(long jarg1, AudiosphereIrConfig jarg1_);
  public final static native void AudiosphereIrConfig_setSpeakerConstellation(long jarg1, AudiosphereIrConfig jarg1_, int jarg2);
  /**
   * Speaker angle and gain are read and written per int index.
   * setSpeakerAnglesDerivedFromFrontRight takes a single short and no index.
   */
  public final static native short AudiosphereIrConfig_getSpeakerAngle(long jarg1, AudiosphereIrConfig jarg1_, int jarg2);
  public final static native void AudiosphereIrConfig_setSpeakerAngle(long jarg1, AudiosphereIrConfig jarg1_, int jarg2, short jarg3);
  public final static native void AudiosphereIrConfig_setSpeakerAnglesDerivedFromFrontRight(long jarg1, AudiosphereIrConfig jarg1_, short jarg2);
  public final static native short AudiosphereIrConfig_getSpeakerGain(long jarg1, AudiosphereIrConfig jarg1_, int jarg2);
  public final static native void AudiosphereIrConfig_setSpeakerGain(long jarg1, AudiosphereIrConfig jarg1_, int jarg2, short jarg3);
  public final static native void delete_AudiosphereIrConfig(long jarg1);
  /**
   * setConfig takes an AudiosphereIrConfig pair and getConfig returns a long. activate and
   * deactivate return nothing.
   */
  public final static native long IAudiosphereIrCapability_SWIGSmartPtrUpcast(long jarg1);
  public final static native void IAudiosphereIrCapability_activate(long jarg1, IAudiosphereIrCapability jarg1_);
  public final static native void IAudiosphereIrCapability_deactivate(long jarg1, IAudiosphereIrCapability jarg1_);
  public final static native void IAudiosphereIrCapability_setConfig(long jarg1, IAudiosphereIrCapability jarg1_, long jarg2, AudiosphereIrConfig jarg2_);
  public final static native long IAudiosphereIrCapability_getConfig(long jarg1, IAudiosphereIrCapability jarg1_);
  public final static native boolean IAudiosphereIrCapability_isActive(long jarg1, IAudiosphereIrCapability jarg1_);
  public final static native String IAudiosphereIrCapability_getObservableEventSetConfirmation();
  public final static native String IAudiosphereIrCapability_getObservableEventActivateConfirmation();
  public final static native String IAudiosphereIrCapability_getObservableEventDeactivateConfirmation();
  public final static native void delete_IAudiosphereIrCapability(long jarg1);
  /**
   * The ANC mode is an int code. setAncMode returns a boolean, and isModeSupported takes the same
   * code.
   */
  public final static native long IAncCapability_SWIGSmartPtrUpcast(long jarg1);
  public final static native boolean IAncCapability_setAncMode(long jarg1, IAncCapability jarg1_, int jarg2);
  public final static native int IAncCapability_getAncMode(long jarg1, IAncCapability jarg1_);
  public final static native boolean IAncCapability_isModeSupported(long jarg1, IAncCapability jarg1_, int jarg2);
  public final static native boolean IAncCapability_ancModeInSync(long jarg1, IAncCapability jarg1_);
  public final static native String IAncCapability_getObservableEventSetAncMode();
  public final static native String IAncCapability_getObservableEventReceivedAncMode();
  public final static native void delete_IAncCapability(long jarg1);
  /**
   * Environment is built from four strings and read back through four string getters.
   * AspenManager_init takes an Environment pair.
   */
  public final static native long new_Environment(String jarg1, String jarg2, String jarg3, String jarg4);
  public final static native String Environment_getManufacturer(long jarg1, Environment jarg1_);
  public final static native String Environment_getModel(long jarg1, Environment jarg1_);
  public final static native String Environment_getOs(long jarg1, Environment jarg1_);
  public final static native String Environment_getVersion(long jarg1, Environment jarg1_);
  public final static native void delete_Environment(long jarg1);
  /**
   * EqualizerPos holds two floats, read back by getX and getY, and has a string form.
   */
  public final static native long new_EqualizerPos__SWIG_0();
  public final static native long new_EqualizerPos__SWIG_1(float jarg1, float jarg2);
  public final static native float EqualizerPos_getX(long jarg1, EqualizerPos jarg1_);
  public final static native float EqualizerPos_getY(long jarg1, EqualizerPos jarg1_);
  public final static native String EqualizerPos_toString(long jarg1, EqualizerPos jarg1_);
  public final static native void delete_EqualizerPos(long jarg1);
  /**
   * EqualizerPositions takes a java.util.List<EqualizerPos> and a float. Here a list crosses as a
   * Java object, not as a native vector address like the *Vector types.
   */
  public final static native long new_EqualizerPositions__SWIG_0();
  public final static native long new_EqualizerPositions__SWIG_1(List<EqualizerPos> jarg1, float jarg2);
  public final static native List<EqualizerPos> EqualizerPositions_getPositionHandles(long jarg1, EqualizerPositions jarg1_);
  public final static native float EqualizerPositions_getTiltGainHandle(long jarg1, EqualizerPositions jarg1_);
  public final static native String EqualizerPositions_toString(long jarg1, EqualizerPositions jarg1_);
  public final static native void delete_EqualizerPositions(long jarg1);
  /**
   * createProfile takes a name, an EqualizerConfiguration pair and an EqualizerPositions pair, and
   * returns a long. removeProfile takes an id string and returns a boolean.
   */
  public final static native long IEqualizerProfileService_createProfile(long jarg1, IEqualizerProfileService jarg1_, String jarg2, long jarg3, EqualizerConfiguration jarg3_, long jarg4, EqualizerPositions jarg4_);
  public final static native void IEqualizerProfileService_saveProfile(long jarg1, IEqualizerProfileService jarg1_, long jarg2, EqualizerProfile jarg2_);
  public final static native boolean IEqualizerProfileService_removeProfile(long jarg1, IEqualizerProfileService jarg1_, String jarg2);
  /**
   * getProfiles returns a Java List<EqualizerProfile> directly, while getProfile looks up one
   * profile by string and returns a long.
   */
  public final static native List<EqualizerProfile> IEqualizerProfileService_getProfiles(long jarg1, IEqualizerProfileService jarg1_);
  public final static native long IEqualizerProfileService_getProfile(long jarg1, IEqualizerProfileService jarg1_, String jarg2);
  public final static native void delete_IEqualizerProfileService(long jarg1);
  /**
   * EqualizerConfiguration has nine bands, each with a signed-byte getter and setter.
   */
  public final static native long new_EqualizerConfiguration__SWIG_0();
  /**
   * Takes nine bytes, one per band accessor pair below, each limited to -128 to 127.
   */
  public final static native long new_EqualizerConfiguration__SWIG_1(byte jarg1, byte jarg2, byte jarg3, byte jarg4, byte jarg5, byte jarg6, byte jarg7, byte jarg8, byte jarg9);
  public final static native byte EqualizerConfiguration_get63hz(long jarg1, EqualizerConfiguration jarg1_);
  public final static native void EqualizerConfiguration_set63hz(long jarg1, EqualizerConfiguration jarg1_, byte jarg2);
  public final static native byte EqualizerConfiguration_get125hz(long jarg1, EqualizerConfiguration jarg1_);
  public final static native void EqualizerConfiguration_set125hz(long jarg1, EqualizerConfiguration jarg1_, byte jarg2);
  public final static native byte EqualizerConfiguration_get250hz(long jarg1, EqualizerConfiguration jarg1_);
  public final static native void EqualizerConfiguration_set250hz(long jarg1, EqualizerConfiguration jarg1_, byte jarg2);
  public final static native byte EqualizerConfiguration_get500hz(long jarg1, EqualizerConfiguration jarg1_);
  public final static native void EqualizerConfiguration_set500hz(long jarg1, EqualizerConfiguration jarg1_, byte jarg2);
  public final static native byte EqualizerConfiguration_get1000hz(long jarg1, EqualizerConfiguration jarg1_);
  public final static native void EqualizerConfiguration_set1000hz(long jarg1, EqualizerConfiguration jarg1_, byte jarg2);
  public final static native byte EqualizerConfiguration_get2000hz(long jarg1, EqualizerConfiguration jarg1_);
  public final static native void EqualizerConfiguration_set2000hz(long jarg1, EqualizerConfiguration jarg1_, byte jarg2);
  public final static native byte EqualizerConfiguration_get4000hz(long jarg1, EqualizerConfiguration jarg1_);
  public final static native void EqualizerConfiguration_set4000hz(long jarg1, EqualizerConfiguration jarg1_, byte jarg2);
  public final static native byte EqualizerConfiguration_get8000hz(long jarg1, EqualizerConfiguration jarg1_);
  public final static native void EqualizerConfiguration_set8000hz(long jarg1, EqualizerConfiguration jarg1_, byte jarg2);
  public final static native byte EqualizerConfiguration_get16000hz(long jarg1, EqualizerConfiguration jarg1_);
  public final static native void EqualizerConfiguration_set16000hz(long jarg1, EqualizerConfiguration jarg1_, byte jarg2);
  public final static native void delete_EqualizerConfiguration(long jarg1);
  /**
   * EqualizerProfile takes two strings, a configuration pair and a positions pair.
   * setConfigAndPositions replaces both in a single call.
   */
  public final static native long new_EqualizerProfile(String jarg1, String jarg2, long jarg3, EqualizerConfiguration jarg3_, long jarg4, EqualizerPositions jarg4_);
  public final static native String EqualizerProfile_getId(long jarg1, EqualizerProfile jarg1_);
  public final static native String EqualizerProfile_getName(long jarg1, EqualizerProfile jarg1_);
  public final static native long EqualizerProfile_getConfig(long jarg1, EqualizerProfile jarg1_);
  public final static native long EqualizerProfile_getPositions(long jarg1, EqualizerProfile jarg1_);
  public final static native void EqualizerProfile_setName(long jarg1, EqualizerProfile jarg1_, String jarg2);
  public final static native void EqualizerProfile_setConfigAndPositions(long jarg1, EqualizerProfile jarg1_, long jarg2, EqualizerConfiguration jarg2_, long jarg3, EqualizerPositions jarg3_);
  public final static native void delete_EqualizerProfile(long jarg1);
  /**
   * IVirtualDeviceService has an upcast native and a single operation.
   */
  public final static native long IVirtualDeviceService_SWIGSmartPtrUpcast(long jarg1);
  /**
   * Takes an IntVector pair and returns nothing, so any output from this call has to come back
   * through that vector.
   */
  public final static native void IVirtualDeviceService_fillToneGeneratorAudioStreamBuffer(long jarg1, IVirtualDeviceService jarg1_, long jarg2, IntVector jarg2_);
  public final static native void delete_IVirtualDeviceService(long jarg1);
  /**
   * IVirtualDeviceServiceCallbacks has four callback natives, and four forwarders at the end
   * mirror them.
   */
  public final static native void IVirtualDeviceServiceCallbacks_director_connect(IVirtualDeviceServiceCallbacks obj, long cptr, boolean mem_own, boolean weak_global);
  public final static native void IVirtualDeviceServiceCallbacks_change_ownership(IVirtualDeviceServiceCallbacks obj, long cptr, boolean take_or_release);
  public final static native long new_IVirtualDeviceServiceCallbacks();
  public final static native void IVirtualDeviceServiceCallbacks_startToneGeneratorAudioStream(long jarg1, IVirtualDeviceServiceCallbacks jarg1_, int jarg2);
  public final static native void IVirtualDeviceServiceCallbacks_stopToneGeneratorAudioStream(long jarg1, IVirtualDeviceServiceCallbacks jarg1_);
  /**
   * loadPersistentData takes an int and a bare long and returns a long. storePersistentData takes
   * an int and a Uint8Vector pair.
   */
  public final static native long IVirtualDeviceServiceCallbacks_loadPersistentData(long jarg1, IVirtualDeviceServiceCallbacks jarg1_, int jarg2, long jarg3);
  public final static native void IVirtualDeviceServiceCallbacks_storePersistentData(long jarg1, IVirtualDeviceServiceCallbacks jarg1_, int jarg2, long jarg3, Uint8Vector jarg3_);
  public final static native void delete_IVirtualDeviceServiceCallbacks(long jarg1);
  /**
   * getInstance is static and returns a long. The two init forms are static too and differ only by
   * a trailing extra string. Every other AspenManager native needs an instance address.
   */
  public final static native long AspenManager_getInstance();
  public final static native void AspenManager_init__SWIG_0(String jarg1, long jarg2, Environment jarg2_, String jarg3);
  public final static native void AspenManager_init__SWIG_1(String jarg1, long jarg2, Environment jarg2_, String jarg3, String jarg4);
  public final static native void AspenManager_reset(long jarg1, AspenManager jarg1_);
  /**
   * The profile service and the equalizer profile service each pair with a boolean supports*
   * query. getVersion and getBuild return strings.
   */
  public final static native long AspenManager_getProfileService(long jarg1, AspenManager jarg1_);
  public final static native boolean AspenManager_supportsProfileService(long jarg1, AspenManager jarg1_);
  public final static native long AspenManager_getEqualizerProfileService(long jarg1, AspenManager jarg1_);
  public final static native boolean AspenManager_supportsEqualizerProfileService(long jarg1, AspenManager jarg1_);
  public final static native String AspenManager_getVersion(long jarg1, AspenManager jarg1_);
  public final static native String AspenManager_getBuild(long jarg1, AspenManager jarg1_);
  /**
   * modelIdFromBredrUuid maps a string to an int. audioDeviceSupported accepts either an int
   * (__SWIG_0) or a string (__SWIG_1).
   */
  public final static native int AspenManager_modelIdFromBredrUuid(long jarg1, AspenManager jarg1_, String jarg2);
  public final static native boolean AspenManager_audioDeviceSupported__SWIG_0(long jarg1, AspenManager jarg1_, int jarg2);
  public final static native boolean AspenManager_audioDeviceSupported__SWIG_1(long jarg1, AspenManager jarg1_, String jarg2);
  public final static native long AspenManager_supportedDeviceModelIds(long jarg1, AspenManager jarg1_);
  /**
   * createDeviceService takes an int. createVirtualDeviceService also takes an
   * IVirtualDeviceServiceCallbacks pair, and supportedDeviceModelIds returns a long.
   */
  public final static native long AspenManager_createDeviceService(long jarg1, AspenManager jarg1_, int jarg2);
  public final static native long AspenManager_createVirtualDeviceService(long jarg1, AspenManager jarg1_, int jarg2, long jarg3, IVirtualDeviceServiceCallbacks jarg3_);

  /**
   * Private, so only the static initializer below calls it.
   */
  private final static native void swig_module_init();
  static {
    // Runs once, at class initialization, which the JVM completes before any other static method
    // here can run, so module setup precedes every other native. This class never loads a library
    // itself. If the native symbol is missing, initialization throws an error, and later uses of
    // the class fail with NoClassDefFoundError.
    swig_module_init();
  }
  /**
   * Forwarders are public static and have no Java caller in this class. Each takes the Java
   * callback object as self and calls the matching method on it, so anything that method throws
   * propagates out of the forwarder.
   */
  public static void SwigDirector_IPropertyObserver_propertyChanged(IPropertyObserver self, String key, String value) {
    self.propertyChanged(key, value);
  }
  /**
   * Each call builds a new CalibrationCapabilityProgressData around the incoming address, passing
   * true as the second argument. Two callbacks therefore never share a wrapper object, even for
   * the same address, so compare progress by field values rather than by ==.
   */
  public static void SwigDirector_ICalibrationCapabilityCallbacks_tonePlaying(ICalibrationCapabilityCallbacks self, long jarg1) {
    self.tonePlaying(new CalibrationCapabilityProgressData(jarg1, true));
  }
  /**
   * Argument-free forwarders such as this one carry no data and only signal the event.
   */
  public static void SwigDirector_ICalibrationCapabilityCallbacks_toneNotPlaying(ICalibrationCapabilityCallbacks self) {
    self.toneNotPlaying();
  }
  public static void SwigDirector_ICalibrationCapabilityCallbacks_frequencyComplete(ICalibrationCapabilityCallbacks self) {
    self.frequencyComplete();
  }
  public static void SwigDirector_ICalibrationCapabilityCallbacks_channelComplete(ICalibrationCapabilityCallbacks self) {
    self.channelComplete();
  }
  public static void SwigDirector_ICalibrationCapabilityCallbacks_calibrationComplete(ICalibrationCapabilityCallbacks self) {
    self.calibrationComplete();
  }
  /**
   * The int reason becomes a CalibrationCapabilityAbortReason through swigToEnum before the Java
   * method sees it.
   */
  public static void SwigDirector_ICalibrationCapabilityCallbacks_aborted(ICalibrationCapabilityCallbacks self, int reason) {
    self.aborted(CalibrationCapabilityAbortReason.swigToEnum(reason));
  }
  public static void SwigDirector_ICalibrationCapabilityCallbacks_interruptedPeerDisconnected(ICalibrationCapabilityCallbacks self) {
    self.interruptedPeerDisconnected();
  }
  public static void SwigDirector_ICalibrationCapabilityCallbacks_peerConnected(ICalibrationCapabilityCallbacks self) {
    self.peerConnected();
  }
  public static void SwigDirector_ICalibrationCapabilityCallbacks_calibrationDowntime(ICalibrationCapabilityCallbacks self) {
    self.calibrationDowntime();
  }
  /**
   * Like tonePlaying, this wraps the address in a new Uint8Vector with true, so the Java send
   * method gets a fresh wrapper on each call.
   */
  public static void SwigDirector_IDeviceServiceCallbacks_send(IDeviceServiceCallbacks self, long jarg1) {
    self.send(new Uint8Vector(jarg1, true));
  }
  public static void SwigDirector_IDeviceServiceCallbacks_sessionEstablished(IDeviceServiceCallbacks self) {
    self.sessionEstablished();
  }
  /**
   * The cause goes through the nested IDeviceServiceCallbacks.SessionTerminationCause.swigToEnum,
   * unlike the top-level abort reason enum.
   */
  public static void SwigDirector_IDeviceServiceCallbacks_sessionTerminated(IDeviceServiceCallbacks self, int cause) {
    self.sessionTerminated(IDeviceServiceCallbacks.SessionTerminationCause.swigToEnum(cause));
  }
  /**
   * index passes through unchanged, and the payload address is wrapped as a new Uint8Vector with
   * true.
   */
  public static void SwigDirector_IVirtualDeviceServiceCallbacks_storePersistentData(IVirtualDeviceServiceCallbacks self, int index, long jarg1) {
    self.storePersistentData(index, new Uint8Vector(jarg1, true));
  }
  /**
   * Here the direction of data reverses: the Java method returns a Uint8Vector, and only its
   * address, taken with Uint8Vector.getCPtr, goes back. jarg1 passes through as a plain long.
   * Nothing in this method keeps a reference to the returned wrapper after the address is taken.
   */
  public static long SwigDirector_IVirtualDeviceServiceCallbacks_loadPersistentData(IVirtualDeviceServiceCallbacks self, int index, long jarg1) {
    return Uint8Vector.getCPtr(self.loadPersistentData(index, jarg1));
  }
  /**
   * sampleRate passes straight through as an int.
   */
  public static void SwigDirector_IVirtualDeviceServiceCallbacks_startToneGeneratorAudioStream(IVirtualDeviceServiceCallbacks self, int sampleRate) {
    self.startToneGeneratorAudioStream(sampleRate);
  }
  /**
   * Last of the four forwarders for IVirtualDeviceServiceCallbacks, matching the four natives
   * declared for that type.
   */
  public static void SwigDirector_IVirtualDeviceServiceCallbacks_stopToneGeneratorAudioStream(IVirtualDeviceServiceCallbacks self) {
    self.stopToneGeneratorAudioStream();
  }
}
