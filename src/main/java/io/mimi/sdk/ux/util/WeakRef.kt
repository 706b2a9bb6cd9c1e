/*
 * Stores a value behind a java.lang.ref.WeakReference and swaps in a fresh reference on every
 * write.
 */
package io.mimi.sdk.ux.util

import java.lang.ref.WeakReference
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * Property delegate that holds its value weakly, so the owner does not keep it (e.g. an Activity)
 * alive; reads return null once it has been collected.
 */
class WeakRef<T>(initial: T? = null) : ReadWriteProperty<Any?, T?> {

    private var reference = WeakReference(initial)

    override fun getValue(thisRef: Any?, property: KProperty<*>): T? = reference.get()

    /**
     * Assigning null stores an empty reference, so later reads return null, just as they do after
     * collection.
     */
    override fun setValue(thisRef: Any?, property: KProperty<*>, value: T?) {
        reference = WeakReference(value)
    }
}
