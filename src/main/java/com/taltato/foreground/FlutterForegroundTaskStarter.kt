package com.taltato.foreground

/**
 * Define the startup logic of [ForegroundService].
 *
 * If the [DEVELOPER] option is used, the foreground service will start and execute a callback defined by [FlutterForegroundTask.setOnStartListener].
 * If the [SYSTEM] option is used, the foreground service will start without executing any callbacks.
 *
 */
enum class FlutterForegroundTaskStarter {
    /**
     * The foreground service will start and execute a callback defined by [FlutterForegroundTask.setOnStartListener].
     */
    DEVELOPER,

    /**
     * The foreground service will start without executing any callbacks, and will start when [FlutterForegroundTask.startService] is called.
     */
    SYSTEM,
}
