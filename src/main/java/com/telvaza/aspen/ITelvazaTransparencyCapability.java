/*
 * Controls a native transparency capability from Java. Most methods hand the native pointer and
 * this object to a matching AspenJNI call and convert enums through swigValue and swigToEnum. The
 * public setTypeNalNl2 works differently: it reads the stored profile, clamps and reshapes both
 * audiograms, and fetches a configuration string from native code. It then passes everything as
 * one parameter map to the reflected gain method, checks the returned map, converts both gain
 * matrices to FloatMatrix, and only then calls the private native overload. Failures on that path
 * are logged, so no exception from it reaches the caller.
 */
package com.telvaza.aspen;

import android.content.Context;
import android.util.Log;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

/**
 * Java handle for a native transparency capability. Besides forwarding to AspenJNI, it builds
 * NAL-NL2 gain matrices in Java through the optional com.telvaza.aspennal.AspenNAL class, which is
 * loaded by reflection.
 */
public class ITelvazaTransparencyCapability extends IObservableProperty {
  /**
   * This pointer is kept for this class's own AspenJNI calls; the parent holds a separately upcast
   * pointer built from it.
   */
  private transient long swigCPtr;
  private transient boolean swigCMemOwnDerived;

  protected ITelvazaTransparencyCapability(long cPtr, boolean cMemoryOwn) {
    super(AspenJNI.ITelvazaTransparencyCapability_SWIGSmartPtrUpcast(cPtr), true);
    swigCMemOwnDerived = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(ITelvazaTransparencyCapability obj) {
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
        // Ownership is dropped before the native delete, and super.delete still runs afterwards
        // even if this pointer was already zero.
        swigCMemOwnDerived = false;
        AspenJNI.delete_ITelvazaTransparencyCapability(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  /**
   * Holds the caller's inputs for the NAL-NL2 path. Experience and tonal language can be changed,
   * but profileId is fixed at construction and is used to look up the stored profile.
   */
  public static class NalNl2Data {

    private boolean hasExperience;
    private boolean isTonalLanguage;
    private String profileId;

    public NalNl2Data(boolean hasExperience, boolean isTonalLanguage, String profileId) {
      this.hasExperience = hasExperience;
      this.isTonalLanguage = isTonalLanguage;
      this.profileId = profileId;
    }

    public boolean hasExperience() {
      return hasExperience;
    }

    public void setExperience(boolean hasExperience) {
      this.hasExperience = hasExperience;
    }

    public boolean isTonalLanguage() {
      return isTonalLanguage;
    }

    public void setTonalLanguage(boolean isTonalLanguage) {
      this.isTonalLanguage = isTonalLanguage;
    }

    public String getProfileId() {
      return profileId;
    }
  }

  // Converter function
  private FloatMatrix convertToFloatMatrix(double[][] input) {
    // Copies the rows in order into FloatVectors, narrowing each double to float; for example
    // {{1.5, 2.25}, {3.0}} gives two vectors, [1.5f, 2.25f] and [3.0f]. An empty array gives an
    // empty matrix, while a null array or row throws NullPointerException.
    FloatMatrix result = new FloatMatrix();
    for (double[] row : input) {
      FloatVector vec = new FloatVector();
      for (double value : row) {
        vec.add((float) value);
      }
      result.add(vec);
    }
    return result;
  }

  private Integer convertAspenGenderToNalNl2Gender(Gender gender) {
    // NON_BINARY and PREFER_NOT_TO_SAY both map to 0, MAN maps to 1 and WOMAN to 2. Any other
    // value throws IllegalArgumentException, and a null gender throws NullPointerException from
    // the switch.
    return switch (gender) {
      case NON_BINARY -> 0;
      case MAN -> 1;
      case WOMAN -> 2;
      case PREFER_NOT_TO_SAY -> 0;
      default -> throw new IllegalArgumentException("Unexpected value: " + gender);
    };
  }

  /**
   * Every exception raised here is caught at the end and only logged, so the caller gets no
   * exception. A null data argument also ends up in that catch.
   */
  public void setTypeNalNl2(TelvazaTransparencyMode mode, NalNl2Data data, Context context) {
    try {
      // 1. Get parameter
      ProfileData profile;
      profile = Aspen.getManager().getProfileService().getProfile(data.profileId);
      if (profile == null) {
        throw new IllegalArgumentException("Profile not found for ID: " + data.profileId);
      }

      // The mode is checked after the profile lookup, so a missing profile is reported first.
      if(mode == null) {
        throw new IllegalArgumentException("No mode set");
      }

      Gender gender = profile.getGender();
      Audiogram audiogram = profile.getAudiogram();
      Integer[] leftAudiogram = new Integer[6];
      Integer[] rightAudiogram = new Integer[6];

      // Each of the first six thresholds per ear is clamped to 0..120, so 130 becomes 120 and -5
      // becomes 0; the right ear repeats the same loop.
      for (int i = 0; i < 6; i++) {
        int leftThreshold = audiogram.getLeftChannel().get(i);
        if (leftThreshold > 120) {
          leftThreshold = 120;
        } else if (leftThreshold < 0) {
          leftThreshold = 0;
        }
        leftAudiogram[i] = leftThreshold;
      }
      for (int i = 0; i < 6; i++) {
        int rightThreshold = audiogram.getRightChannel().get(i);
        if (rightThreshold > 120) {
          rightThreshold = 120;
        } else if (rightThreshold < 0) {
          rightThreshold = 0;
        }
        rightAudiogram[i] = rightThreshold;
      }
      // The six clamped values fill slots 0, 1, 2, 4, 6 and 8 of a nine-slot array, and slots 3, 5
      // and 7 hold 999. For example, left [10, 20, 30, 40, 50, 60] becomes [10, 20, 30, 999, 40,
      // 999, 50, 999, 60].
      Integer[] leftThresholdsAA = new Integer[9];
      Integer[] rightThresholdsAA = new Integer[9];
      leftThresholdsAA[0] = leftAudiogram[0];
      rightThresholdsAA[0] = rightAudiogram[0];
      leftThresholdsAA[1] = leftAudiogram[1];
      rightThresholdsAA[1] = rightAudiogram[1];
      leftThresholdsAA[2] = leftAudiogram[2];
      rightThresholdsAA[2] = rightAudiogram[2];

      leftThresholdsAA[3] = 999;
      rightThresholdsAA[3] = 999;
      leftThresholdsAA[4] = leftAudiogram[3];
      rightThresholdsAA[4] = rightAudiogram[3];

      leftThresholdsAA[5] = 999;
      rightThresholdsAA[5] = 999;
      leftThresholdsAA[6] = leftAudiogram[4];
      rightThresholdsAA[6] = rightAudiogram[4];

      leftThresholdsAA[7] = 999;
      rightThresholdsAA[7] = 999;
      leftThresholdsAA[8] = leftAudiogram[5];
      rightThresholdsAA[8] = rightAudiogram[5];

      // An empty config string stops the method after a log entry, before the reflected class is
      // touched. A null string would throw at equals and be logged by the catch.
      String nalParamsJson = getNalNl2Config();

      if (nalParamsJson.equals("")) {
        // no config => do not activate NalNl2
        Log.e("AspenWrapper", "Attempt to activate NalNl2 on a device without config. Ignoring.");
        return;
      }

      Map<String, Object> parameters = new HashMap<>();
      // hasExperience is stored inverted: true in data becomes 0 and false becomes 1, while
      // isTonal keeps its sense as 1 or 0.
      boolean experience_reversed =
          !data.hasExperience;
      parameters.put("hasExperience", (experience_reversed ? 1 : 0));
      parameters.put("isTonal", (data.isTonalLanguage ? 1 : 0));
      parameters.put("gender", convertAspenGenderToNalNl2Gender(gender));
      parameters.put("leftSamples", leftThresholdsAA);
      parameters.put("rightSamples", rightThresholdsAA);
      parameters.put("nalParamsJson", nalParamsJson);

      Map<String, double[][]> map = getCheckedResult(context, parameters);

      // A missing key yields null here, which makes convertToFloatMatrix throw, so no native call
      // is made.
      double[][] leftDouble = map.get("left_gain_matrix");
      double[][] rightDouble = map.get("right_gain_matrix");
      FloatMatrix left = convertToFloatMatrix(leftDouble);
      FloatMatrix right = convertToFloatMatrix(rightDouble);

      // This call resolves to the private overload that takes two FloatMatrix values and makes the
      // native call.
      setTypeNalNl2(mode, left, right);
    } catch (Exception e) {
      Log.e("AspenWrapper", "Error occurred " + e.getMessage());
    }
  }

  /**
   * Checks the shape of the reflected call's result before an unchecked cast. A missing class or
   * method surfaces as one of the declared checked exceptions, which setTypeNalNl2 logs.
   */
  private Map<String, double[][]> getCheckedResult(Context context, Map<String, Object> parameters)
      throws ClassNotFoundException, NoSuchMethodException, IllegalAccessException,
      InvocationTargetException {
    // Step 1: Load the class using reflection
    Class<?> nalClass =
        this.getClass().getClassLoader().loadClass("com.telvaza.aspennal.AspenNAL");
    // Step 2: Get the method using reflection
    Method method = nalClass.getMethod("getNAL_NL2_Gains", Context.class, Map.class);
    // Step 3: Invoke the method using reflection
    Object result =
        method.invoke(nalClass, context, parameters);

    // Check if the result is a map
    if (!(result instanceof Map)) {
      throw new RuntimeException("The result is not a Map");
    }

    final Map<?, ?> rawMap = (Map<?, ?>) result;

    // Validate keys and values
    boolean keysAreStrings =
        rawMap.keySet().stream().allMatch(key -> key instanceof String);
    // allMatch is true on an empty map, so an empty result passes both checks; a null key or value
    // fails instanceof and is rejected.
    boolean valuesAreFloatArrays = rawMap.values().stream()
        .allMatch(value -> value instanceof double[][]);

    if (!keysAreStrings || !valuesAreFloatArrays) {
      throw new RuntimeException(
          "The map keys are not Strings or the values are not double[][]");
    }

    // If everything is as expected
    @SuppressWarnings("unchecked") final Map<String, double[][]> map =
        (Map<String, double[][]>) rawMap;
    // After these checks each key is a String and each value a double[][], though either gain key
    // may still be absent.
    return map;


  }

  public void setTypeTelvaza(TelvazaTransparencyMode transparencyMode, String profileID) {
    // A null transparencyMode throws NullPointerException at swigValue before any native call; the
    // same holds for the other enum-taking setters below.
    AspenJNI.ITelvazaTransparencyCapability_setTypeTelvaza(swigCPtr, this,
        transparencyMode.swigValue(), profileID);
  }

  private void setTypeNalNl2(TelvazaTransparencyMode transparencyMode, FloatMatrix left_gains,
      FloatMatrix right_gains) {
    // Each matrix is passed both as its native pointer and as the Java object.
    AspenJNI.ITelvazaTransparencyCapability_setTypeNalNl2(swigCPtr, this,
        transparencyMode.swigValue(), FloatMatrix.getCPtr(left_gains), left_gains,
        FloatMatrix.getCPtr(right_gains), right_gains);
  }

  public void setTypeGeneric(TelvazaTransparencyMode transparencyMode) {
    AspenJNI.ITelvazaTransparencyCapability_setTypeGeneric(swigCPtr, this,
        transparencyMode.swigValue());
  }

  public boolean isPersonalizationActivated() {
    return AspenJNI.ITelvazaTransparencyCapability_isPersonalizationActivated(swigCPtr, this);
  }

  public boolean isTransparencyTypeSupported(TelvazaTransparencyType transparencyType) {
    // For NAL_NL2 the answer is false whenever the reflected gain class cannot be loaded, since
    // the Java path needs it; otherwise native code decides.
    if(transparencyType == TelvazaTransparencyType.NAL_NL2){
      try {
        this.getClass().getClassLoader().loadClass("com.telvaza.aspennal.AspenNAL");
      } catch (ClassNotFoundException e) {
        return false;
      }
    }
    return AspenJNI.ITelvazaTransparencyCapability_isTransparencyTypeSupported(swigCPtr, this,
        transparencyType.swigValue());
  }

  public TelvazaTransparencyType getCurrentTransparencyType() {
    return TelvazaTransparencyType.swigToEnum(
        AspenJNI.ITelvazaTransparencyCapability_getCurrentTransparencyType(swigCPtr, this));
  }

  public void setGain(int gain) {
    AspenJNI.ITelvazaTransparencyCapability_setGain(swigCPtr, this, gain);
  }

  public int getGain() {
    return AspenJNI.ITelvazaTransparencyCapability_getGain(swigCPtr, this);
  }

  public int getMaxGain() {
    return AspenJNI.ITelvazaTransparencyCapability_getMaxGain(swigCPtr, this);
  }

  public int getMinGain() {
    return AspenJNI.ITelvazaTransparencyCapability_getMinGain(swigCPtr, this);
  }

  public TelvazaTransparencyMode getMode() {
    return TelvazaTransparencyMode.swigToEnum(
        AspenJNI.ITelvazaTransparencyCapability_getMode(swigCPtr, this));
  }

  private String getNalNl2Config() {
    // Called from setTypeNalNl2, where an empty result disables the NAL-NL2 path.
    return AspenJNI.ITelvazaTransparencyCapability_getNalNl2Config(swigCPtr, this);
  }

  public boolean isNoiseSuppressorActivated() {
    return AspenJNI.ITelvazaTransparencyCapability_isNoiseSuppressorActivated(swigCPtr, this);
  }

  public boolean isFeedbackSuppressionActivated() {
    return AspenJNI.ITelvazaTransparencyCapability_isFeedbackSuppressionActivated(swigCPtr, this);
  }

  public long getNoiseSuppressorMaxReduction() {
    return AspenJNI.ITelvazaTransparencyCapability_getNoiseSuppressorMaxReduction(swigCPtr, this);
  }

  public TelvazaTransparencyFeedbackSuppressionMode getFeedbackSuppressionMode() {
    return TelvazaTransparencyFeedbackSuppressionMode.swigToEnum(
        AspenJNI.ITelvazaTransparencyCapability_getFeedbackSuppressionMode(swigCPtr, this));
  }

  public boolean activateFeedbackSuppression() {
    return AspenJNI.ITelvazaTransparencyCapability_activateFeedbackSuppression(swigCPtr, this);
  }

  public boolean deactivateFeedbackSuppression() {
    return AspenJNI.ITelvazaTransparencyCapability_deactivateFeedbackSuppression(swigCPtr, this);
  }

  public boolean activateNoiseSuppressor() {
    return AspenJNI.ITelvazaTransparencyCapability_activateNoiseSuppressor(swigCPtr, this);
  }

  public boolean deactivateNoiseSuppressor() {
    return AspenJNI.ITelvazaTransparencyCapability_deactivateNoiseSuppressor(swigCPtr, this);
  }

  public boolean setMaxNoiseReduction(long noiseReductionToSet) {
    // The requested reduction is passed as a long with no Java-side range check, and the boolean
    // result comes straight from native code.
    return AspenJNI.ITelvazaTransparencyCapability_setMaxNoiseReduction(swigCPtr, this,
        noiseReductionToSet);
  }

  public boolean setFeedbackSuppressionMode(
      TelvazaTransparencyFeedbackSuppressionMode feedbackSuppressionMode) {
    return AspenJNI.ITelvazaTransparencyCapability_setFeedbackSuppressionMode(swigCPtr, this,
        feedbackSuppressionMode.swigValue());
  }

  public boolean isNoiseSuppressionLockedToGainSupported() {
    return AspenJNI.ITelvazaTransparencyCapability_isNoiseSuppressionLockedToGainSupported(swigCPtr,
        this);
  }

  public boolean setIsNoiseSuppressionLockedToGain(boolean isNoiseSuppressionLockedToGain) {
    return AspenJNI.ITelvazaTransparencyCapability_setIsNoiseSuppressionLockedToGain(swigCPtr, this,
        isNoiseSuppressionLockedToGain);
  }

  public boolean isNoiseSuppressionLockedToGain() {
    return AspenJNI.ITelvazaTransparencyCapability_isNoiseSuppressionLockedToGain(swigCPtr, this);
  }

  public boolean resetExtraApis() {
    return AspenJNI.ITelvazaTransparencyCapability_resetExtraApis(swigCPtr, this);
  }

  public boolean reset(boolean silent) {
    return AspenJNI.ITelvazaTransparencyCapability_reset(swigCPtr, this, silent);
  }

  public boolean remoteDeviceInSync() {
    return AspenJNI.ITelvazaTransparencyCapability_remoteDeviceInSync(swigCPtr, this);
  }

  public static String getObservableEventSyncComplete() {
    // Event name strings come from native code on each call, and none of these getters needs an
    // instance.
    return AspenJNI.ITelvazaTransparencyCapability_getObservableEventSyncComplete();
  }

  public static String getObservableEventSetTypeTelvazaConfirmation() {
    return AspenJNI.ITelvazaTransparencyCapability_getObservableEventSetTypeTelvazaConfirmation();
  }

  public static String getObservableEventSetTypeGenericConfirmation() {
    return AspenJNI.ITelvazaTransparencyCapability_getObservableEventSetTypeGenericConfirmation();
  }

  public static String getObservableEventConfigureConfirmation() {
    return AspenJNI.ITelvazaTransparencyCapability_getObservableEventConfigureConfirmation();
  }

  public static String getObservableEventExtraApiSetConfirmation() {
    return AspenJNI.ITelvazaTransparencyCapability_getObservableEventExtraApiSetConfirmation();
  }

  public static String getObservableEventSetTypeNalNl2Confirmation() {
    return AspenJNI.ITelvazaTransparencyCapability_getObservableEventSetTypeNalNl2Confirmation();
  }

  public static String getObservableEventSetTypeAnsi3222014FogConfirmation() {
    return AspenJNI.ITelvazaTransparencyCapability_getObservableEventSetTypeAnsi3222014FogConfirmation();
  }

  public static String getObservableEventSetTypeAnsi3222014RtsConfirmation() {
    return AspenJNI.ITelvazaTransparencyCapability_getObservableEventSetTypeAnsi3222014RtsConfirmation();
  }

}
