package ru.jalnotro.main.feature.onboarding.genreselector.entity

sealed interface GenreSelectorEvent {
    /** The chosen genres are saved: on to setting them up. */
    data object NavigateToFilters : GenreSelectorEvent
}
