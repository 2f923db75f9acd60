/*
 * Navigates with slide animations and pops the back stack up to and including nav_root by default.
 * Passing options replaces all of these defaults at once.
 */
package app.filters

import android.os.Bundle
import androidx.annotation.IdRes
import androidx.navigation.NavController
import androidx.navigation.NavOptions
import ru.jalnotro.R

internal fun NavController.navigateWithAnimation(
  @IdRes destinationId: Int,
  args: Bundle? = null,
  options: NavOptions = NavOptions.Builder().apply {
    setEnterAnim(R.anim.translate_enter_anim)
    setExitAnim(R.anim.translate_exit_anim)
    setPopUpTo(R.id.nav_root, inclusive = true, saveState = false)
  }.build()
) = navigate(destinationId, args, options)
