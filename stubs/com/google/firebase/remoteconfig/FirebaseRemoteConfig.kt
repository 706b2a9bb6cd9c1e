// Stand-in for Firebase Remote Config (com.google.firebase:firebase-config, not served by the
// registry here): the calls that global.core.router.GlobalImpl makes. The values live on a
// process-wide config "server" (RemoteConfigServer.publish, what the Firebase console does);
// fetchAndActivate copies them into the active config, at most once per
// minimumFetchIntervalInSeconds; publishing notifies the realtime ConfigUpdateListeners with the
// changed keys. A key never published reads as "" (the library's default for a missing key).
package com.google.firebase.remoteconfig

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.FirebaseException

class FirebaseRemoteConfigValue internal constructor(private val value: String?) {
    fun asString(): String = value ?: ""
    /**
     * Only "true" in any case and "1" read as true; the library also takes t, yes, y and on, and
     * throws on values it reads as neither.
     */
    fun asBoolean(): Boolean = value.equals("true", true) || value == "1"
    /**
     * A value that does not parse gives 0 here and in asDouble; the library throws
     * IllegalArgumentException.
     */
    fun asLong(): Long = value?.toLongOrNull() ?: 0L
    fun asDouble(): Double = value?.toDoubleOrNull() ?: 0.0
}

class FirebaseRemoteConfigSettings internal constructor(val minimumFetchIntervalInSeconds: Long) {
    class Builder {
        var minimumFetchIntervalInSeconds: Long = 12 * 60 * 60L
        fun setMinimumFetchIntervalInSeconds(seconds: Long) = apply { minimumFetchIntervalInSeconds = seconds }
        fun build() = FirebaseRemoteConfigSettings(minimumFetchIntervalInSeconds)
    }
}

class ConfigUpdate(val updatedKeys: Set<String>)

interface ConfigUpdateListener {
    fun onUpdate(configUpdate: ConfigUpdate)
    fun onError(error: FirebaseRemoteConfigException)
}

fun interface ConfigUpdateListenerRegistration {
    fun remove()
}

open class FirebaseRemoteConfigException(message: String, val code: Code = Code.UNKNOWN) : FirebaseException(message) {
    enum class Code { UNKNOWN, CONFIG_UPDATE_STREAM_ERROR, CONFIG_UPDATE_MESSAGE_INVALID, CONFIG_UPDATE_NOT_FETCHED, CONFIG_UPDATE_UNAVAILABLE }
}

/** The config values as the server holds them. */
object RemoteConfigServer {
    private val values = HashMap<String, String>()

    fun publish(newValues: Map<String, String>) {
        val changed = synchronized(values) {
            newValues.filter { values[it.key] != it.value }.keys.also { values.putAll(newValues) }
        }
        if (changed.isNotEmpty()) FirebaseRemoteConfig.getInstance().notifyUpdate(changed)
    }

    internal fun snapshot(): Map<String, String> = synchronized(values) { HashMap(values) }
}

class FirebaseRemoteConfig private constructor() {
    private var settings = FirebaseRemoteConfigSettings.Builder().build()
    private var active: Map<String, String> = emptyMap()
    private var lastFetchMillis = 0L
    private val listeners = mutableListOf<ConfigUpdateListener>()

    fun setConfigSettingsAsync(settings: FirebaseRemoteConfigSettings): Task<Void?> {
        synchronized(this) { this.settings = settings }
        return Tasks.forResult(null)
    }

    /** True when newer values became active. */
    fun fetchAndActivate(): Task<Boolean> = synchronized(this) {
        val now = System.currentTimeMillis()
        if (lastFetchMillis != 0L && now - lastFetchMillis < settings.minimumFetchIntervalInSeconds * 1000) {
            return Tasks.forResult(false)
        }
        lastFetchMillis = now
        val fetched = RemoteConfigServer.snapshot()
        val changed = fetched != active
        active = fetched
        Tasks.forResult(changed)
    }

    fun getValue(key: String): FirebaseRemoteConfigValue = FirebaseRemoteConfigValue(synchronized(this) { active[key] })

    fun getString(key: String): String = getValue(key).asString()

    fun addOnConfigUpdateListener(listener: ConfigUpdateListener): ConfigUpdateListenerRegistration {
        synchronized(listeners) { listeners.add(listener) }
        return ConfigUpdateListenerRegistration { synchronized(listeners) { listeners.remove(listener) } }
    }

    internal fun notifyUpdate(keys: Set<String>) {
        synchronized(this) { lastFetchMillis = 0L }
        synchronized(listeners) { listeners.toList() }.forEach { it.onUpdate(ConfigUpdate(keys)) }
    }

    companion object {
        private val shared by lazy { FirebaseRemoteConfig() }

        @JvmStatic
        fun getInstance(): FirebaseRemoteConfig = shared
    }
}

operator fun FirebaseRemoteConfig.get(key: String): FirebaseRemoteConfigValue = getValue(key)
