/*
 * Renders each AppLookupState onto the status fragment's views: title style, result image, title
 * and subtitle text, and the return and repeat-open buttons. Every branch sets the title, image,
 * both texts, all four return-button properties and repeat-open visibility, so nothing shown leaks
 * over from an earlier state. The when is the expression body with no else, so it must cover every
 * state, and a new AppLookupState subtype will not compile until it gets a branch here.
 */
package ru.telvolin.paysdk.presentation.sbp.status

import androidx.core.view.isVisible
import ru.jalnotro.R
import ru.telvolin.paysdkuikit.granat.button.ButtonLoaderState
import ru.telvolin.paysdkuikit.title.TitleConfig
import sbp.AppLookupState

internal class SbpStateObserver(private val fragment: SBPStatusPayFragment) :
    Function1<AppLookupState, Unit> {

    override fun invoke(state: AppLookupState) = when (state) {
        is AppLookupState.AppFound -> {
            fragment.run {
                // FlagTitleConfig gets true in every branch except Redirect, which passes false.
                titleView.titleType = TitleConfig.FlagTitleConfig(true)
                imageViewResult.setImageResource(R.drawable.mts_pay_ui_img_sbp)
                // inProgress picks between two title and subtitle pairs for the found app.
                textViewTitle.text =
                    if (state.inProgress) getString(R.string.pay_sdk_lewis_spb_status_fragment_title) else
                        getString(R.string.pay_sdk_mts_pay_spb_status_fragment_title)
                textViewSubtitle.text =
                    if (state.inProgress) getString(R.string.pay_sdk_lewis_sbp_fragment_subtitle) else
                        getString(R.string.pay_sdk_mts_pay_sbp_fragment_subtitle)
                // The return button is hidden while inProgress is true and shown otherwise;
                // repeat-open is always shown in this state.
                buttonReturn.isVisible = !state.inProgress
                buttonReturn.isEnabled = true
                buttonReturn.text = getString(R.string.pay_sdk_mts_pay_sbp_fragment_button_bottom_text)
                buttonReturn.loaderState = ButtonLoaderState.DISABLED
                buttonRepeatOpen.isVisible = true
                buttonRepeatOpen.text = getString(R.string.pay_sdk_mts_pay_sbp_fragment_button_open_link_text)
            }
        }
        // TokenCreate uses the subscription texts, and its return-button visibility also follows
        // inProgress.
        AppLookupState.TokenCreate -> {
            fragment.run {
                titleView.titleType = TitleConfig.FlagTitleConfig(true)
                imageViewResult.setImageResource(R.drawable.mts_pay_ui_img_sbp)
                textViewTitle.text = getString(R.string.pay_sdk_mts_pay_sbp_subscription_fragment_title)
                textViewSubtitle.text = getString(R.string.pay_sdk_mts_pay_sbp_subscription_fragment_subtitle)
                buttonReturn.isVisible = !state.inProgress
                buttonReturn.isEnabled = true
                buttonReturn.text = getString(R.string.pay_sdk_mts_pay_sbp_subscription_fragment_button_bottom_text)
                buttonReturn.loaderState = ButtonLoaderState.DISABLED
                buttonRepeatOpen.isVisible = true
                buttonRepeatOpen.text = getString(R.string.pay_sdk_mts_pay_sbp_subscription_fragment_button_open_link_text)
            }
        }
        is AppLookupState.Redirect -> {
            fragment.run {
                titleView.titleType = TitleConfig.FlagTitleConfig(false)
                imageViewResult.setImageResource(R.drawable.mts_pay_ui_img_wait)
                textViewTitle.text = getString(R.string.pay_sdk_mts_pay_sbp_waiting_fragment_title, state.bankName)
                textViewSubtitle.text = getString(R.string.pay_sdk_mts_pay_sbp_waiting_fragment_subtitle)
                buttonReturn.isVisible = true
                buttonReturn.isEnabled = false
                buttonReturn.text = null
                buttonReturn.loaderState = ButtonLoaderState.ENABLED
                // Repeat-open is hidden while waiting, so its text from an earlier state is never
                // seen.
                buttonRepeatOpen.isVisible = false
            }
        }
        // Error screen where only the enabled return button remains.
        AppLookupState.AppNotFound -> {
            fragment.run {
                titleView.titleType = TitleConfig.FlagTitleConfig(true)
                imageViewResult.setImageResource(R.drawable.mts_pay_ui_img_error)
                textViewTitle.text = getString(R.string.pay_sdk_mts_pay_sbp_app_not_found_title)
                textViewSubtitle.text = getString(R.string.pay_sdk_mts_pay_sbp_app_not_found_subtitle)
                buttonReturn.isVisible = true
                buttonReturn.isEnabled = true
                // This branch reuses the subscription button text rather than the one from
                // AppFound.
                buttonReturn.text = getString(R.string.pay_sdk_mts_pay_sbp_subscription_fragment_button_bottom_text)
                buttonReturn.loaderState = ButtonLoaderState.DISABLED
                buttonRepeatOpen.isVisible = false
            }
        }
    }

}
