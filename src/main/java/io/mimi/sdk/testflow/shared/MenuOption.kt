/*
 * Maps each menu choice to the view id of its option, one id per constant.
 */
package io.mimi.sdk.testflow.shared

import androidx.annotation.IdRes
import io.mimi.sdk.testflow.R

internal enum class MenuOption(@IdRes val resId: Int) {
    RESUME(R.id.resumeOption),
    PRACTICE_AGAIN(R.id.practiceAgainOption),
    RESTART_TEST(R.id.restartOption),
    SKIP_EAR(R.id.skipOption),
    EXIT(R.id.exitOption),
}
