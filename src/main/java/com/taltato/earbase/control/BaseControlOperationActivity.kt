/*
 * Gives the operation pages a count of the rows set to the voice assistant. When the back action
 * leaves none, it clears the ChatGPT choice before the base back handling runs.
 */
package com.taltato.earbase.control

import androidx.databinding.ViewDataBinding
import com.taltato.base.adapter.CommonBindingMoreType
import com.taltato.base.view.BaseActivity

/**
 * Base of the models' gesture operation pages. On leaving, a page whose gestures no longer hold
 * the voice assistant takes the ChatGPT choice off.
 */
abstract class BaseControlOperationActivity<Binding : ViewDataBinding> : BaseActivity<Binding>() {

    /** How many gestures hold the voice assistant operation. */
    open val voiceAssistantCount: Int
        get() = 0

    /** Number of gesture rows of [list] set to the voice assistant. */
    fun checkHasSelectAssistant(list: List<CommonBindingMoreType>): Int {
        return list.count {
            // Rows of other types never count, and a row without options is checked as operation
            // 0.
            it is ControlGestureViewModel && VoiceAssistantUtil.isVoiceAssistant(it.options?.operation ?: 0)
        }
    }

    override fun onBackPressedInner() {
        if (voiceAssistantCount == 0) {
            // The default count is 0, so a subclass that does not override voiceAssistantCount
            // clears the choice on every back action.
            VoiceAssistantUtil.setSelectChatGpt(false)
        }
        super.onBackPressedInner()
    }
}
