package ru.jalnotro.main.feature.onboarding.genresetup.presentation

import androidx.navigation.fragment.findNavController
import app.filters.navigateWithAnimation
import app.navigation3.ifOnDestination
import ru.jalnotro.R
import ru.jalnotro.main.feature.onboarding.genresetup.entity.GenreSetupEvent

/** Once every setup step has run, onboarding gives way to the main screen, as back does. */
class EventObserver(private val fragment: GenreSetupFragment) : (GenreSetupEvent) -> Unit {
    override fun invoke(event: GenreSetupEvent) {
        when (event) {
            GenreSetupEvent.UpdatesFinished ->
                fragment.findNavController().ifOnDestination(R.id.genreSetupFragment)?.navigateWithAnimation(R.id.nav_main)
        }
    }
}
