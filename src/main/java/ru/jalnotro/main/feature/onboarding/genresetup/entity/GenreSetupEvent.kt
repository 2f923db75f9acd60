package ru.jalnotro.main.feature.onboarding.genresetup.entity

sealed interface GenreSetupEvent {
    /** Every setup step has run. */
    data object UpdatesFinished : GenreSetupEvent
}
