/*
 * Screen state made of a selected position and suggestion lists for base URL, client id and
 * redirect URL.
 */
package app.stand

data class StandSelectorUIState(
    val selectedPosition: Int,
    val baseUrlSuggestions: List<String>,
    val clientIdSuggestions: List<String>,
    val redirectUrlSuggestions: List<String>,
)
