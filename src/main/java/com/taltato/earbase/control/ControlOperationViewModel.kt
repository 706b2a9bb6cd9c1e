/*
 * Holds the bindable UI state for one gesture-operation list item, seeded in init from the name
 * and resource pair and from VoiceAssistantUtil's install, version and ChatGpt checks. convertAnc
 * maps a noise control code (10, 20, 21, 22) onto three mode flags: transparency, noise
 * cancellation and off. toTransparency, toNoiseCancellation and toOff compute the code that
 * toggling one flag would produce, without changing any flag. The voice assistant visibility and
 * ChatGpt/default selection are refreshed whenever convertAnc or selectedOperation runs.
 */
package com.taltato.earbase.control

import androidx.databinding.ObservableField
import com.taltato.base.util.AppGlobals
import com.taltato.ear.R
import com.taltato.earbase.control.entity.ControlRadius

/**
 * operation is the current operation code and is reassigned only by convertAnc when changeVisible
 * is true; gestureOperation is copied into operationName and operationRes once, in init.
 */
class ControlOperationViewModel(
    var operation: Int,
    gestureOperation: Pair<String?, Int>,
    var button: Int? = 1,
    var isFirst: Boolean? = false
) {

    var operationRes = ObservableField(0)
    var operationName = ObservableField("")
    var selected = ObservableField(true)
    var enable = ObservableField(true)
    /**
     * True only when button is 9 and isFirst is true, so a null for either gives false; it is
     * evaluated once at construction and does not follow later changes to button or isFirst.
     */
    var callEnable = ObservableField(button != null && button == 9 && isFirst == true)
    var itemSelectRadioVisible = ObservableField(true)
    var itemDesc = ObservableField("")

    /**
     * Each noise code selects exactly two or three modes: 10 selects all three, 20 leaves
     * transparency out, 21 leaves noise cancellation out and 22 leaves off out.
     */
    var transSelected = ObservableField(false)
    var noiseCancellationSelected = ObservableField(false)
    var offSelected = ObservableField(false)

    var noiseControlVisible = ObservableField(false)

    //ChatGpt 语音助手
    var voiceAssistantVisible = ObservableField(false)
    var voiceAssistantEnable = ObservableField(false)
    var voiceAssistantChatGptSelected = ObservableField(false)
    var voiceAssistantDefaultSelected = ObservableField(true)
    var chatGptUnableText = ObservableField("")

    //NothingNews 提示
    val newsPromptVisibility = ObservableField(false)
    val newsPromptName = ObservableField("")
    var direction: ControlRadius = ControlRadius.CENTER
    val isMagicGesture = ObservableField(false)
    val isCallGesture = ObservableField(false)

    val nothingRadioPromptVisibility = ObservableField(false)

    // Essential Space 控制
    val essentialSpacePromptVisibility = ObservableField(false)

    init {
        operationName.set(gestureOperation.first)
        operationRes.set(gestureOperation.second)

        // chatGptUnableText explains why ChatGpt is unavailable (not installed, or a version that
        // needs updating) and is left empty when the string cannot be loaded because
        // AppGlobals.get() is null.
        if (VoiceAssistantUtil.isInstall()) {
            if (VoiceAssistantUtil.isVersionSupport()) {
                voiceAssistantEnable.set(true)
            } else {
                AppGlobals.get()?.let { chatGptUnableText.set(it.getString(R.string.need_update)) }
            }
        } else {
            AppGlobals.get()?.let { chatGptUnableText.set(it.getString(R.string.not_install)) }
        }
        setSelectChatGpt(VoiceAssistantUtil.isSelectChatGpt())

    }

    /**
     * Returns true and rewrites the three mode flags only for the four noise codes; changeVisible
     * additionally stores the code and shows the noise control panel.
     */
    fun convertAnc(operation: Int, changeVisible: Boolean): Boolean {
        adjustVoiceAssistantVisible(operation)
        when (operation) {
            10 -> {
                if (changeVisible) {
                    this.operation = operation
                    noiseControlVisible.set(true)
                }
                offSelected.set(true)
                transSelected.set(true)
                noiseCancellationSelected.set(true)
                return true
            }

            20 -> {
                if (changeVisible) {
                    this.operation = operation
                    noiseControlVisible.set(true)
                }
                offSelected.set(true)
                transSelected.set(false)
                noiseCancellationSelected.set(true)
                return true
            }

            21 -> {
                if (changeVisible) {
                    this.operation = operation
                    noiseControlVisible.set(true)
                }
                offSelected.set(true)
                transSelected.set(true)
                noiseCancellationSelected.set(false)
                return true
            }

            22 -> {
                if (changeVisible) {
                    this.operation = operation
                    noiseControlVisible.set(true)
                }
                offSelected.set(false)
                transSelected.set(true)
                noiseCancellationSelected.set(true)
                return true
            }

            else -> {
                if (changeVisible) {
                    // Leaving the noise panel while operation is 10 stores 22 instead; 20, 21 and
                    // 22 are kept as they are, and the mode flags are not changed.
                    if (this.operation == 10) {
                        this.operation = 22
                    }
                    noiseControlVisible.set(false)
                }
            }
        }

        return false
    }

    fun setSelectChatGpt(isSelectChatGpt: Boolean) {
        // ChatGpt counts as selected only when VoiceAssistantUtil.isGptEnable() is true, and the
        // default option is always its opposite, so exactly one of the two radio states is true.
        val selectEnable = VoiceAssistantUtil.isGptEnable() && isSelectChatGpt
        voiceAssistantChatGptSelected.set(selectEnable)
        voiceAssistantDefaultSelected.set(selectEnable.not())
    }

    /**
     * The stored ChatGpt choice is reloaded only when the section becomes visible; hiding it
     * leaves both selection flags as they were.
     */
    private fun adjustVoiceAssistantVisible(visible: Boolean) {
        voiceAssistantVisible.set(visible)
        if (visible) {
            setSelectChatGpt(VoiceAssistantUtil.isSelectChatGpt())
        }
    }

    private fun adjustVoiceAssistantVisible(operation: Int) {
        adjustVoiceAssistantVisible(VoiceAssistantUtil.isNeedShowChatGptOperation(operation))
    }

    fun selectedOperation(isSelected : Boolean) {
        // The voice assistant section shows only for a selected item whose stored operation passes
        // isNeedShowChatGptOperation.
        adjustVoiceAssistantVisible(isSelected && VoiceAssistantUtil.isNeedShowChatGptOperation(operation))
        when(isSelected) {
            true -> {
                // A selected item's description is its name followed by the select_live_desc
                // string; an unselected item shows the name alone.
                itemDesc.set(operationName.get()+AppGlobals.get()?.getString(R.string.select_live_desc))
                selected.set(true)
            }
            false -> {
                itemDesc.set(operationName.get())
                selected.set(false)
            }
        }
    }

    /**
     * Returns the code that toggling transparency would give. Example: with noise cancellation and
     * off selected but transparency not, it returns 10; with all three selected, it returns 20.
     */
    fun toTransparency() : Int {
        if (transSelected.get() == true) {
            if (noiseCancellationSelected.get() == true && offSelected.get() == true) {
                return 20
            }
        } else {
            if (noiseCancellationSelected.get() == true && offSelected.get() == true) {
                return 10
            } else if (noiseCancellationSelected.get() == true && offSelected.get() == false) {
                return 22
            } else if (noiseCancellationSelected.get() == false && offSelected.get() == true) {
                return 21
            }

        }

        // 0 means the toggle is refused, for example when removing transparency would leave only
        // one mode selected.
        return 0
    }

    /**
     * Mirrors toTransparency for noise cancellation: removing it from 10 gives 21, and adding it
     * to transparency only gives 22 or to off only gives 20.
     */
    fun toNoiseCancellation() : Int {
        if (noiseCancellationSelected.get() == true) {
            if (transSelected.get() == true && offSelected.get() == true) {
                return 21
            }
        } else {
            if (transSelected.get() == true && offSelected.get() == true) {
                return 10
            } else if (transSelected.get() == true && offSelected.get() == false) {
                return 22
            } else if (transSelected.get() == false && offSelected.get() == true) {
                return 20
            }

        }

        return 0
    }

    /**
     * Mirrors toTransparency for off: removing it from 10 gives 22, and adding it to noise
     * cancellation only gives 20 or to transparency only gives 21; it returns 0 in the other
     * cases.
     */
    fun toOff() : Int {
        if (offSelected.get() == true) {
            if (noiseCancellationSelected.get() == true && transSelected.get() == true) {
                return 22
            }
        } else {
            if (noiseCancellationSelected.get() == true && transSelected.get() == true) {
                return 10
            } else if (noiseCancellationSelected.get() == true && transSelected.get() == false) {
                return 20
            } else if (noiseCancellationSelected.get() == false && transSelected.get() == true) {
                return 21
            }

        }

        return 0
    }

    // 10, 20, 21 and 22 are the noise control operations
    fun isNoiseOperation(operation: Int) : Boolean {
        // These are the same four codes for which convertAnc returns true.
        return when (operation) {
            10,
            20,
            21,
            22 -> true
            else -> false
        }
    }

    /**
     * Only code 11 counts as the voice assistant operation.
     */
    fun isVoiceAssistant(operation: Int): Boolean {
        return operation == 11
    }
}
