/*
 * Dialog asking the user to allow ad notifications. On first creation it records the request time
 * and increments the request count through the view model. The view then wires three buttons to
 * listeners that share this instance: close and later only dismiss, while allow saves the setting
 * and sets allowed first. Any dismissal reaches onDismiss, which sends allowed back as a fragment
 * result.
 */
package ru.jalnotro.main.feature.notifications.presentation

import android.content.DialogInterface
import android.content.res.ColorStateList
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.View
import androidx.core.os.bundleOf
import androidx.core.text.parseAsHtml
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import ru.jalnotro.R
import ru.jalnotro.databinding.DialogRequestAdsNotificationPermissionBinding
import ru.jalnotro.views.utils.extensions.asSpannableHtml
import ru.jalnotro.views.utils.extensions.expandBottomSheetOnStart
import ru.jalnotro.views.utils.extensions.getThemeAttributeValue
import ru.jalnotro.views.utils.extensions.setDebounceClickListener

class RequestAdsNotificationPermissionDialog : NotificationsBaseDialog(R.layout.dialog_request_ads_notification_permission) {
    companion object {
        const val DEFAULT_ID = 0
    }

    /**
     * Starts false and only the allow listener sets it to true; onDismiss reads it as the result.
     */
    var allowed: Boolean = false
    val viewModel by viewModels<RequestAdsNotificationPermissionViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Runs only on first creation, so recreation after a configuration change does not
        // record the time or count again.
        if (savedInstanceState == null) {
            viewModel.apply {
                setLastRequestNotificationPermissionUseCase()
                incrementCountRequestNotificationPermissionUseCase()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val vb = DialogRequestAdsNotificationPermissionBinding.bind(view)

        // Parses the HTML string resource into styled text so its links are kept as clickable
        // spans.
        val disclaimerText = getString(R.string.ads_agreement).parseAsHtml().asSpannableHtml()
        vb.tvDisclaimer.text = disclaimerText
        // Without this movement method, taps on the link spans would not open them.
        vb.tvDisclaimer.movementMethod = LinkMovementMethod.getInstance()
        // Context is null when detached, so link coloring is skipped then.
        context?.let {
            vb.tvDisclaimer.setLinkTextColor(
                ColorStateList.valueOf(
                    getThemeAttributeValue(R.attr.colorControlPrimaryActive, it)
                )
            )
        }

        // The 500 ms debounce stops rapid repeated taps from firing a listener twice.
        vb.btnClose.setDebounceClickListener(
            500L,
            onClick = DismissClickListener(this)
        )

        vb.btnLater.setDebounceClickListener(
            500L,
            onClick = LaterClickListener(this)
        )

        vb.btnAllow.setDebounceClickListener(
            500L,
            onClick = RequestAdsClickListener(this)
        )

        expandBottomSheetOnStart()

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onDismiss(dialog: DialogInterface) {
        // Sending the result here rather than in each listener means back presses and outside taps
        // also report the current allowed value.
        setFragmentResult(
            "ru.jalnotro.main.feature.notifications.presentation.REQUEST_CODE_ADS_NOTIFICATION",
            bundleOf("ru.jalnotro.main.feature.notifications.presentation.RESULT_ADS_NOTIFICATION" to allowed)
        )

        super.onDismiss(dialog)
    }
}
