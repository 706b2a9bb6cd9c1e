/*
 * Builds a flow step from SimpleStepData, with a title header and a button footer. After the base
 * setup, it fills the header text and visibility, then wires the footer button to jump the
 * coordinator to the location returned by the tap handler.
 */
package io.mimi.sdk.ux.flow

import android.app.Activity
import io.mimi.sdk.ux.flow.view.FooterSection
import io.mimi.sdk.ux.flow.view.HeaderSection
import io.mimi.sdk.ux.flow.view.Section
import kotlin.reflect.KClass

/**
 * Simple step that has a header and text button.
 */
open class SimpleStep(private val data: SimpleStepData) : Step(data.toolbarData) {
    override val headerSectionCls: KClass<out Section>? = TitleHeaderSection::class

    override val footerSectionCls: KClass<out Section>? = ButtonFooterSection::class

    override fun onCreate(
        activity: Activity,
        header: Section?,
        content: Section?,
        footer: Section?
    ) {
        // Must run first because it sets flowCoordinator, which the footer click handler later
        // uses.
        super.onCreate(activity, header, content, footer)

        header.let {
            if (it is HeaderSection) {
                it.setTitle(data.headerText)
                it.setHeaderVisibility(data.showHeader)
            }
        }

        footer.let {
            if (it is FooterSection) {
                it.setTitle(data.footerText)
                // With the default handler the button is enabled and a tap moves to
                // FlowLocation.Next, while a null handler leaves it disabled.
                it.setEnableButton(data.footerButtonOnTap != null)
                it.onClick {
                    val location = data.footerButtonOnTap?.invoke()
                    location?.let {
                        flowCoordinator.jumpTo(it)
                    }
                }
            }
        }
    }

    override fun toString(): String {
        return data.toString()
    }
}
