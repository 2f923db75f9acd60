/*
 * Cancels the manager's stats and update-all jobs; a null job is skipped.
 */
package ru.jalnotro.update.domain.manager

internal class UpdateStatsCanceller(
    val manager: UpdatesManager
) {

    suspend operator fun invoke() {
        manager.updateStatsJob?.cancel()
        manager.updateAllJob?.cancel()
    }

}
