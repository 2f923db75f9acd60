package ru.jalnotro.main.feature.search.presentation

/**
 * What the search screen shows: the start page (Home), hints while typing (Brief) or the results
 * of a submitted query (Full).
 */
sealed class SearchQuery(open val text: String) {
    data class Home(override val text: String = "") : SearchQuery(text)
    data class Brief(override val text: String) : SearchQuery(text)
    data class Full(override val text: String) : SearchQuery(text)
}
