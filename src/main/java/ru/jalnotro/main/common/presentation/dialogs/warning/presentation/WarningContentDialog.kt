/*
 * Shows a warning dialog whose content is drawn with Compose. Its view is a ComposeView that wraps
 * the warning route in the app theme and feeds it the warning content from the navigation
 * arguments. The route's button closes the dialog by popping the back stack. Once the view exists,
 * the bottom sheet is expanded on start.
 */
package ru.jalnotro.main.common.presentation.dialogs.warning.presentation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.jalnotro.compose.core.theme.JalnoTroTheme
import ru.jalnotro.views.utils.extensions.expandBottomSheetOnStart

class WarningContentDialog : BaseWarningDialog() {

    private val args by navArgs<WarningContentDialogArgs>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // No view is created when the fragment has no context.
        val context = context ?: return null
        return ComposeView(context).apply {
            setContent {
                JalnoTroTheme {
                    WarningContentDialogRoute(
                        warningContent = args.args.warningContent,
                        buttonClicked = {
                            findNavController().popBackStack()
                        }
                    )
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        expandBottomSheetOnStart()
    }
}
