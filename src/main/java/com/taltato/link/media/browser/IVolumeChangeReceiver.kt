/*
 * A base type with no-op register and unRegister hooks for subclasses to override.
 */
package com.taltato.link.media.browser

abstract class IVolumeChangeReceiver {
    open fun register() {}
    open fun unRegister() {}
}
