package ru.jalnotro.main.feature.onboarding.genresetup.entity

/**
 * Setup progress in percent and the index of the step reached.
 */
data class GenreSetupState(
    val progress: Int,
    val current: Int
)
