/*
 * Lazily builds shared coroutine scopes per dispatcher; each uses a SupervisorJob, so one failing
 * child does not cancel its siblings or the scope.
 */
package com.taltato.commBase.utils

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

val DEFAULT_SCOPE by lazy { CoroutineScope(Dispatchers.Default + SupervisorJob()) }

val IO_SCOPE by lazy { CoroutineScope(Dispatchers.IO + SupervisorJob()) }

val MAIN_SCOPE by lazy { CoroutineScope(Dispatchers.Main + SupervisorJob()) }

val IMMEDIATE_SCOPE by lazy {
    CoroutineScope(Dispatchers.Main.immediate + SupervisorJob())
}
