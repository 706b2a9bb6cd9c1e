/*
 * Configures a SimpleStep. The default footer handler returns FlowLocation.Next, and a null
 * handler disables the button.
 */
package io.mimi.sdk.ux.flow

data class SimpleStepData(
    val toolbarData: ToolbarData? = null,
    val headerText: String = "",
    val footerText: String = "",
    val showHeader: Boolean = true,
    val footerButtonOnTap: (() -> FlowLocation)? = { FlowLocation.Next }
)
