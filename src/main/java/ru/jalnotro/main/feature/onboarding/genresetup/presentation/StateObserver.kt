package ru.jalnotro.main.feature.onboarding.genresetup.presentation

import ru.jalnotro.main.feature.onboarding.genresetup.entity.GenreSetupState

/** Shows the setup's progress (in percent) on the loader's animation. */
class StateObserver(private val fragment: GenreSetupFragment) : (GenreSetupState) -> Unit {
    override fun invoke(state: GenreSetupState) {
        fragment.binding?.lavLoader?.progress = state.progress / 100f
    }
}
