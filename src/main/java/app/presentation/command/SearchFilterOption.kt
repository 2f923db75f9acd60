package app.presentation.command

/** The filter chips of search results: everything, games only or apps only. */
enum class SearchFilterOption { All, Games, Applications }
