package app.stand

import app.config.ApiEnvironment

/**
 * Sealed, so a `when` over StandSelection with one branch per shown subtype needs no else branch.
 */
internal sealed class StandSelection {
    data class StandSelected(val standSet: ApiEnvironment) : StandSelection()
}
