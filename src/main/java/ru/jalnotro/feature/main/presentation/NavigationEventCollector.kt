package ru.jalnotro.feature.main.presentation

import androidx.core.os.bundleOf
import androidx.navigation.findNavController
import app.navigation4.NavigationEvent
import kotlinx.coroutines.flow.FlowCollector
import ru.jalnotro.R

class NavigationEventCollector constructor(private val activity: MainActivity) :
    FlowCollector<NavigationEvent> {
    override suspend fun emit(value: NavigationEvent) {
        when (value) {
            is NavigationEvent.Back -> {
                // Resetting the graph first leaves criticalUpdateFragment with no earlier screens
                // to go back to.
                val navController = activity.findNavController(R.id.nav_container)

                // Сначала удаляем всё до начала графа
                navController.setGraph(navController.navInflater.inflate(R.navigation.nav_root), null)

                // Затем переходим на нужный фрагмент
                navController.navigate(R.id.criticalUpdateFragment)
            }

            is NavigationEvent.Close -> {
                val navController = activity.findNavController(R.id.nav_container)
                // If nav_main is already in the back stack, Close does nothing.
                val mainTab = navController.currentBackStack.value.firstOrNull { it.destination.id == R.id.nav_main }

                // Only reset to the main tab when it is not already in the back stack
                if (mainTab == null) {
                    // Сначала удаляем всё до начала графа
                    navController.setGraph(navController.navInflater.inflate(R.navigation.nav_root), null)

                    // Затем переходим на нужный фрагмент
                    navController.navigate(R.id.nav_main)
                }
            }

            is NavigationEvent.Finish -> {
                // Finish pushes the wizard on top of the current stack without clearing it.
                activity.findNavController(R.id.nav_container)
                    .navigate(R.id.nav_rtk_wizard)
            }

            is NavigationEvent.ShowRtkCollection -> {
                // The receiver must read its arguments under the "args" key.
                activity.findNavController(R.id.nav_container).navigate(
                    R.id.nav_article,
                    bundleOf("args" to value.args)
                )
            }

            is NavigationEvent.NavigateDeeplink -> {
                // The "deeplink" key and "ru.jalnotro.core.deeplink" must match what the receiving
                // side reads.
                activity.supportFragmentManager.setFragmentResult(
                    "ru.jalnotro.core.deeplink",
                    bundleOf("deeplink" to value.deeplink)
                )
            }
        }
    }
}
