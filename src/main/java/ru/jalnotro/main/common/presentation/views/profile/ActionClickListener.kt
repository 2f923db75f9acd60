/*
 * Routes a view tap to one of two actions by casting the untyped target and argument to the types
 * each kind expects. Kind 0 needs a ProfileBarViewModel and a ScreenName, and any other kind needs
 * a PaySdkUiKitSnackbar and a no-argument function. A mismatched pair fails with
 * ClassCastException only on click, not at construction.
 */
package ru.jalnotro.main.common.presentation.views.profile

import android.view.View
import app.domain.price.setValue
import ru.jalnotro.core.entity.ScreenName
import ru.telvolin.paysdkuikit.PaySdkUiKitSnackbar

/**
 * Click listener whose behaviour is chosen by [kind]: 0 records a tap on the profile icon,
 * any other value dismisses a snackbar and runs its action.
 */
public class ActionClickListener : View.OnClickListener {

    public constructor(kind: Int, target: Any, argument: Any) {
        this.kind = kind
        this.target = target
        this.argument = argument
    }

    override fun onClick(v: View?) {
        when (kind) {
            0 -> {
                val profileBarViewModel = target as ProfileBarViewModel
                val screenName = argument as ScreenName
                profileBarViewModel.recordItemTapEventUseCase.trackItemTap(
                    screenName = screenName,
                    category = "profil",
                    product = null,
                    result = "icon",
                )
                // Emits the open-profile holder into tapEvents, which ProfileViewDelegate collects
                // through tapEventFlow to run its callback.
                profileBarViewModel.tapEvents setValue ProfileHolder.Companion.INSTANCE
            }
            else -> {
                val onClickAction = argument as () -> Unit
                val snackBar = target as PaySdkUiKitSnackbar
                // If materialSnackbar is null the dismiss is skipped, but the action still runs.
                snackBar.materialSnackbar?.dismiss()
                onClickAction()
            }
        }
    }

    private val kind: Int

    private val target: Any

    private val argument: Any
}
