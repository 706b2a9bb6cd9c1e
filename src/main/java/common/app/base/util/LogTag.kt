package common.app.base.util

/** Log tag of an object: its class's simple name. */
val Any.logTag: String
    get() = javaClass.simpleName
