/*
 * Sealed result of choosing a stand. Selected is its only case and carries the chosen
 * ApiEnvironment.
 */
package app.stand

import app.config.ApiEnvironment

sealed class StandSelection {
    data class Selected(val standSet: ApiEnvironment) : StandSelection()
}
