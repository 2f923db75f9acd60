package usecases

import kotlinx.coroutines.flow.Flow

/**
 * Whether the app shows its night theme, as it changes.
 */
interface NightModeSource {
    fun observeNightMode(): Flow<Boolean>
}
