/*
 * Declares an abstract database type that exposes a SmartDao, with one shared, nullable instance
 * slot.
 */
package com.taltato.base.manager

import common.app.base.data.SmartDao
import k.t.i

abstract class SmartDatabase : i() {
    abstract fun getDao(): SmartDao

    companion object {
        var instance: SmartDatabase? = null
    }
}
