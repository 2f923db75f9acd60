// Stand-in for Firebase Remote Config (com.google.firebase:firebase-config), which Maven Central
// does not serve. There is no backend to reach: a fetch fails as the real one does offline, so
// nothing is activated and reads give the SDK's defaults (false, "", 0, no values), unless the host
// publishes the app's values (-Dstubs.remoteconfig=FILE, a JSON object of strings): then a fetch
// activates them.
package com.google.firebase.remoteconfig

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.gson.JsonParser
import java.io.File
import java.io.IOException

class FirebaseRemoteConfig private constructor() {
    @Volatile
    private var activated = emptyMap<String, FirebaseRemoteConfigValue>()

    @Volatile
    var configSettings = FirebaseRemoteConfigSettings(FirebaseRemoteConfigSettings.Builder())
        private set

    fun setConfigSettingsAsync(settings: FirebaseRemoteConfigSettings): Task<Void?> {
        configSettings = settings
        return Tasks.forResult(null)
    }

    fun fetchAndActivate(): Task<Boolean> {
        val published = System.getProperty("stubs.remoteconfig")
            ?: return Tasks.forException(IOException("Remote Config backend is not reachable"))
        activated = JsonParser.parseString(File(published).readText()).asJsonObject.entrySet()
            .associate { (key, value) -> key to FirebaseRemoteConfigValue(value.asString) }
        return Tasks.forResult(true)
    }

    fun getAll(): Map<String, FirebaseRemoteConfigValue> = activated

    fun getString(key: String): String = activated[key]?.asString() ?: ""

    fun getBoolean(key: String): Boolean = getString(key).lowercase() in setOf("1", "true", "t", "yes", "y", "on")

    fun getLong(key: String): Long = getString(key).toLongOrNull() ?: 0L

    companion object {
        private val instance = FirebaseRemoteConfig()

        @JvmStatic
        fun getInstance(): FirebaseRemoteConfig = instance
    }
}

class FirebaseRemoteConfigValue(private val value: String) {
    fun asString(): String = value
}

class FirebaseRemoteConfigSettings(builder: Builder) {
    val minimumFetchIntervalInSeconds: Long = builder.minimumFetchIntervalInSeconds

    class Builder {
        /** 12 hours unless set, as the real SDK has it. */
        var minimumFetchIntervalInSeconds: Long = 43200L

        fun build() = FirebaseRemoteConfigSettings(this)
    }
}
