@file:JvmName("StepFragmentKt")

package io.mimi.sdk.ux.flow.view

import android.view.ViewGroup
import android.view.ViewStub
import kotlin.reflect.KClass

/**
 * The container's first child must be a ViewStub; it is replaced by the section layout.
 */
internal fun <T : Section> makeSection(cls: KClass<T>, viewParent: ViewGroup): T {
    // Create the section base on the (View) constructor
    val section = cls.java.constructors[0].newInstance(viewParent) as Section

    // Set the parent's Container's first child as stub to inflate the section layout
    val stub = viewParent.getChildAt(0) as ViewStub
    // The layout must be set before inflate, which can run only once per stub.
    stub.layoutResource = section.layoutResId
    stub.inflate()

    @Suppress("UNCHECKED_CAST")
    return section as T
}
