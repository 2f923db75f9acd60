/*
 * Posts a fragment result under the navigate key, carrying the APlus screen. Any listener
 * registered for that key on this FragmentManager receives it.
 */
package app.filters

import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import ru.jalnotro.main.common.presentation.entity.HomeNavigation

internal fun FragmentManager.navigateToAPlus() {
  val result = bundleOf(
    "ru.jalnotro.main.common.presentation.entity.HomeNavigation.NAVIGATE_SCREEN" to HomeNavigation.Screen.APlus
  )
  setFragmentResult("ru.jalnotro.main.common.presentation.entity.HomeNavigation.NAVIGATE", result)
}
