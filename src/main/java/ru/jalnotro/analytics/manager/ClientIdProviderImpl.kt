/*
 * Supplies a persisted numeric client identifier. getClientId reads it from the DataStore. When it
 * is absent, it reads again under the mutex so concurrent first callers reuse one stored value,
 * and only if it is still absent calls generateValue, which builds and saves a new one. Everything
 * runs in runBlocking, so callers wait for the DataStore read and write.
 */
package ru.jalnotro.analytics.manager

import androidx.datastore.core.DataStore
import app.model2.UserPreferences
import java.util.Locale
import java.util.Random
import kotlin.math.pow
import kotlin.math.truncate
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class ClientIdProviderImpl(
    private val dataStore: DataStore<UserPreferences>,
) : ClientIdProvider {

    private val mutex = Mutex()

    override fun getClientId(): String {
        return runBlocking {
            val value = getStoredValue()
                ?: mutex.withLock {
                    getStoredValue() ?: generateValue()
                }
            // A stored value that is not purely numeric is replaced with a new one
            if (value.all { it in '0'..'9' }.not()) {
                return@runBlocking generateValue()
            } else {
                value
            }
        }
    }

    private suspend fun getStoredValue(): String? {
        // Only the first emitted preferences are read, and an empty clientId counts as no value.
        return dataStore.data.first().clientId.takeIf { it.isNotEmpty() }
    }

    // Random number below 10^10 followed by the current Unix time in seconds; the result is persisted
    private fun generateValue(): String {
        val millis = System.currentTimeMillis()
        // No zero padding is applied: a draw of 0.05 gives 500000000, so the prefix may have fewer
        // than ten digits.
        val first = String.format(
            locale = Locale.ENGLISH,
            "%.0f",
            truncate(Random().nextDouble() * 10.0.pow(10.0)),
        )
        val second = String.format(
            locale = Locale.ENGLISH,
            "%.0f",
            truncate(millis / 1000.0),
        )
        return "$first$second"
            .also { value ->
                runBlocking {
                    dataStore.updateData {
                        it.toBuilder().apply { setClientId(value) }.build()
                    }
                }
            }
    }
}
