package io.mimi.sdk.ux.flow.view

import android.view.View

/**
 * The middle part of a step's screen, between its header and footer sections.
 */
abstract class ContentSection(view: View) : Section(view)
