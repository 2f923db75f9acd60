/*
 * The navigation effects a screen can emit: none, launching an Intent, opening app details with
 * arguments, or closing the screen.
 */
package app.ui.effect

import android.content.Intent
import ru.jalnotro.main.feature.details.domain.entity.DetailsFragmentArguments

sealed interface NavigationEffect {

    object NoEffect:NavigationEffect
    data class OpenIntent(val intent:Intent):NavigationEffect
    data class ShowAppDetails(val args:DetailsFragmentArguments):NavigationEffect
    object CloseScreen:NavigationEffect
}
