/*
 * A fluent holder that screens and adapters fill with a layout id and binding variables before
 * inflating.
 */
package com.taltato.base.view

/**
 * What a screen, dialog or list item inflates: its layout and the data-binding variables
 * (variable id, value) set on the inflated binding.
 */
open class BaseConfig {
    /**
     * The JvmName keeps the property's generated setter apart on the JVM from the fluent
     * setLayoutId below.
     */
    @set:JvmName("assignLayoutId")
    var layoutId: Int = 0

    /**
     * Pairs keep their insertion order, and a variable id added twice stays in the list twice.
     */
    val variables: ArrayList<Pair<Int, Any>> = ArrayList()

    open fun setLayoutId(layoutId: Int): BaseConfig {
        this.layoutId = layoutId
        return this
    }

    fun setLayoutId(layout: () -> Int): BaseConfig = setLayoutId(layout())

    open fun addVariable(variableId: Int, value: Any): BaseConfig {
        variables.add(Pair(variableId, value))
        return this
    }

    companion object {
        /** Debug build: set by the application at start. */
        @JvmStatic
        var isDebug: Boolean = false
    }
}
