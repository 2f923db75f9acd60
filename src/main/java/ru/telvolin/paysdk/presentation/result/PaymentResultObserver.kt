/*
 * Renders one PaymentResult onto the result fragment's views, rebuilding the changeable parts on
 * every call. It first resets the shared description views, then branches on the result type.
 * Success results are laid out by payment scenario and confirm status, payment errors get a
 * parameter list and a secondary close button, and critical error screens get only a title and
 * subtitle. The success path may also style and show an ad banner and add an auto-payment notice.
 * Last, any button list replaces the button container's content: round buttons when there are
 * several, one ghost button when there is exactly one.
 */
package ru.telvolin.paysdk.presentation.result

import android.graphics.LinearGradient
import android.graphics.Shader
import android.view.Gravity
import android.view.View
import androidx.appcompat.content.res.AppCompatResources
import com.bumptech.glide.Glide
import ru.jalnotro.R
import pay.presentation.util.buildDensityImageUrl
import pay.presentation.util.getErrorMessage
import pay.presentation.util.isNightMode
import pay.presentation.util.replaceSpacesWithNbsp
import app.payment.result.ErrorScreenState
import app.payment.result.PaymentErrorResult
import app.payment.result.PaymentResult
import app.payment.result.PaymentSuccessResult2
import app.view.setDebouncedClickListener
import ru.jalnotro.main.feature.catalog.presentation.adapter.ItemClickListener
import ru.telvolin.paysdk.presentation.model.internal.AutoPaymentStatusType
import ru.telvolin.paysdk.presentation.result.ResultPayFragment.Companion.appendDetail
import ru.telvolin.paysdk.presentation.result.model.ButtonType
import ru.telvolin.paysdkcore.domain.model.PaymentConfirmStatusType
import ru.telvolin.paysdkcore.domain.model.info.PaymentScenarioType
import ru.telvolin.paysdkuikit.MoneyFormatter
import ru.telvolin.paysdkuikit.PaySdkAutoPayResultView
import ru.telvolin.paysdkuikit.PaySdkUIKitMessageView
import ru.telvolin.paysdkuikit.PaySdkRoundButton
import ru.telvolin.paysdkuikit.ext.formatAmount
import ru.telvolin.paysdkuikit.ext.setVisible
import ru.telvolin.paysdkuikit.granat.button.ButtonHeightState
import ru.telvolin.paysdkuikit.granat.button.ButtonTypeState
import ru.telvolin.paysdkuikit.granat.button.PaySdkUiKitButton
import ui.autopayment.AutoPaymentItemDecoration
import ui.autopayment.AutoPaymentParamsAdapter

/**
 * Observer rendering the [PaymentResult] states on the result screen: the success variants per
 * payment scenario (with an optional banner and auto-payment notice), the payment error with its
 * parameter list, or the critical error, followed by the action buttons.
 *
 * @param fragment owning result Fragment.
 */
internal class PaymentResultObserver(
    private val fragment: ResultPayFragment
) : (PaymentResult) -> Unit {

    /**
     * Every branch sets the image and title, but the subtitle, both descriptions and the support
     * container are written only by some branches. The resets first hide content that an earlier
     * result may have shown.
     */
    override fun invoke(toBeObserved: PaymentResult) {
        // Inside with(fragment), getString and requireContext resolve on the fragment, so it must
        // be attached when a result arrives.
        with(fragment) {
            // Drops views added by an earlier call, such as the auto-payment notice or the error
            // parameter view, so repeated results do not stack them.
            supportDescriptionContainer.removeAllViews()
            supportDescriptionContainer.setVisible(false)
            textViewDescription.setVisible(false)
            textViewDescription2.setVisible(false)
            // The subtitle starts visible because the error branch may have set it to View.GONE on
            // a previous call.
            textViewSubTitle.setVisible(true)
            when (toBeObserved) {
                is PaymentSuccessResult2 -> {
                    val localPaymentConfig = toBeObserved.scenarioType
                    val orderId = toBeObserved.code
                    val description = toBeObserved.secondaryText
                    val title = toBeObserved.primaryText
                    val status = toBeObserved.paymentStatus

                    // The scenario picks the layout: card token creation, payment token creation
                    // and REFILL_LEWIS have their own branches, and every other scenario shares
                    // the last one.
                    when (localPaymentConfig) {
                        // Card token creation shows success whatever the confirm status is.
                        PaymentScenarioType.CARD_TOKEN_CREATE -> {
                            fragment.imageView.setImageResource(R.drawable.mts_pay_ui_img_success)
                            fragment.textViewTitle.setText(R.string.pay_sdk_mts_pay_result_create_token_title_save)
                            // appendDetail is a ResultPayFragment companion helper that receives
                            // the scenario here, while the error branch passes null instead.
                            fragment.textViewSubTitle.text = appendDetail(
                                title,
                                description?.replaceSpacesWithNbsp(),
                                localPaymentConfig
                            )

                            // Only this branch, the non-auto-pay token branch, the REFILL_LEWIS
                            // branch and the generic branch fill the first description; the reset
                            // keeps it hidden elsewhere.
                            fragment.textViewDescription.text =
                                fragment.buildResultDetails(toBeObserved)
                            fragment.textViewDescription.setVisible(true)
                        }

                        PaymentScenarioType.PAYMENT_TOKEN_CREATE -> {
                            // Only EXECUTED renders anything. Any other status leaves the image,
                            // title and subtitle text as an earlier call set them, with the
                            // descriptions hidden by the resets.
                            when (status) {
                                PaymentConfirmStatusType.EXECUTED
                                -> {
                                    fragment.imageView.setImageResource(R.drawable.mts_pay_ui_img_success)
                                    // autoPay is a nullable Boolean, and the when below treats
                                    // null the same as false.
                                    val autoPay = toBeObserved.autoPay
                                    when (autoPay) {
                                        true -> {
                                            fragment.textViewTitle.setText(R.string.pay_sdk_mts_pay_result_create_token_title_save)
                                            // With auto-pay on, the subtitle is a formatted string
                                            // built from title and orderId. The cashback variant
                                            // is chosen by resultCashbackInfo.isCashback, and the
                                            // description stays hidden.
                                            fragment.textViewSubTitle.text = getString(
                                                if (toBeObserved.resultCashbackInfo.isCashback)
                                                    R.string.pay_sdk_mts_pay_result_create_token_details_cashback
                                                else
                                                    R.string.pay_sdk_mts_pay_result_create_token_details,
                                                title,
                                                orderId,
                                            )
                                        }

                                        // Without auto-pay, this is a plain success: the generic
                                        // title, the built result details and the combined
                                        // subtitle.
                                        false, null -> {
                                            fragment.textViewTitle.setText(R.string.pay_sdk_mts_pay_result_title_success)
                                            fragment.textViewDescription.text =
                                                fragment.buildResultDetails(toBeObserved)
                                            fragment.textViewSubTitle.text = appendDetail(
                                                title,
                                                description?.replaceSpacesWithNbsp(),
                                                localPaymentConfig
                                            )

                                            fragment.textViewDescription.setVisible(true)
                                        }
                                    }
                                }

                                else -> {}
                            }
                        }

                        // REFILL_LEWIS shows primaryText directly, without appendDetail. It has no
                        // banner or auto-payment handling, so the banner keeps its previous
                        // visibility.
                        PaymentScenarioType.REFILL_LEWIS -> {
                            fragment.imageView.setImageResource(R.drawable.mts_pay_ui_img_success)
                            fragment.textViewTitle.setText(R.string.pay_sdk_lewis_result_title_success)

                            fragment.textViewSubTitle.text = title
                            fragment.textViewDescription.text =
                                fragment.buildResultDetails(toBeObserved)
                            fragment.textViewDescription.setVisible(true)
                        }

                        else -> {
                            // Outside EXECUTED, the image and title keep whatever an earlier call
                            // set, while the subtitle, banner and descriptions below are still
                            // updated.
                            when (status) {
                                PaymentConfirmStatusType.EXECUTED
                                -> {
                                    fragment.imageView.setImageResource(R.drawable.mts_pay_ui_img_success)
                                    fragment.textViewTitle.setText(R.string.pay_sdk_mts_pay_result_title_success)
                                }

                                else -> {}
                            }
                            fragment.textViewSubTitle.text = appendDetail(
                                title, description?.replaceSpacesWithNbsp(), localPaymentConfig
                            )

                            // extraInfo carries the auto-payment ActionState. It drives both the
                            // notice added to the support container and the choice of description
                            // text further down.
                            val autoPaymentState = toBeObserved.extraInfo

                            autoPaymentState?.let { actionState ->
                                actionState.status?.let { paymentStatusType ->
                                    when (paymentStatusType) {
                                        // A failed registration makes the support container
                                        // visible and adds a centred info message showing the
                                        // connect button text. The reset at the start of the next
                                        // call removes it again.
                                        AutoPaymentStatusType.REGISTER_ERROR -> {
                                            fragment.supportDescriptionContainer.setVisible(true)

                                            val autoPaySuccessView =
                                                PaySdkUIKitMessageView(requireContext()).apply {
                                                    setButtonText(getString(R.string.pay_sdk_mts_pay_result_auto_payment_connect))
                                                    setDrawableLeft(R.drawable.pay_sdk_mts_pay_ic_toast_info2)

                                                    messageText.gravity = Gravity.CENTER
                                                }
                                            fragment.supportDescriptionContainer.addView(autoPaySuccessView)
                                        }

                                        else -> {}
                                    }
                                }
                            }

                            // A successful registration replaces the usual details with the
                            // auto-pay wording, built from the amount formatted by MoneyFormatter
                            // and orderId; summ stays null when amount is null. Any other status
                            // leaves descriptionMessage null, so the built details are used
                            // instead.
                            val descriptionMessage =
                                if (autoPaymentState?.status == AutoPaymentStatusType.REGISTER_SUCCESS) {
                                    val summ = toBeObserved.amount?.let { MoneyFormatter.formatAmount(it) }

                                    fragment.getString(
                                        R.string.pay_sdk_refill_pay_details_with_auto_pay, summ, orderId
                                    )
                                } else {
                                    null
                                }

                            // A present banner is styled, shown and then reported through
                            // showBanner on each delivery. Without one, the run block hides the
                            // banner view.
                            toBeObserved.banner?.let { banner ->
                                with(fragment) {
                                    val isNightMode = fragment.isNightMode

                                    val darkTheme = banner.darkTheme
                                    // Night mode prefers the dark theme's values and falls back to
                                    // the light ones. For example, at night with
                                    // darkTheme.fontColor null, the title uses banner.fontColor.
                                    // The subtitle colour has no such fallback: at night a missing
                                    // dark value gives null, and the setter further down is
                                    // skipped.
                                    val titleTextColor = (if (isNightMode) darkTheme?.fontColor else null) ?: banner.fontColor
                                    val subtitleTextColor = if (!isNightMode) banner.fontColorSubtitle else darkTheme?.fontColorSubtitle
                                    val colorBackground = (if (isNightMode) darkTheme?.colorBg else null) ?: banner.colorBg
                                    val imageBackground = (if (isNightMode) darkTheme?.customBg else null) ?: banner.customBg

                                    val backgroundUrl = imageBackground?.imageUrl
                                    val gradientColors = imageBackground?.gradient

                                    // The background colour is always applied first. An image URL
                                    // then wins over a gradient, and the gradient is used only
                                    // when there is no image URL and the gradient has colours.
                                    bannerAD.apply {
                                        setBackgroundColor(colorBackground)
                                        if (backgroundUrl != null) {
                                            // When buildDensityImageUrl returns null, nothing is
                                            // loaded, but the gradient has already been disabled.
                                            val densityImageUrl = requireContext().buildDensityImageUrl(backgroundUrl)
                                            gradientEnabled = false
                                            if (densityImageUrl != null) {
                                                // Glide.with(this) ties the request to the banner
                                                // view, and the image goes into the banner's
                                                // background Glide target.
                                                Glide.with(this)
                                                    .load(densityImageUrl)
                                                    .fitCenter()
                                                    .into(this.imageBgGlideTarget)
                                            }
                                        } else {
                                            gradientColors?.let { gradient ->
                                                gradient.colors?.let { colors ->
                                                    val positions = gradient.positions
                                                    val startX = gradient.startX
                                                    val startY = gradient.startY
                                                    val endX = gradient.endX
                                                    val endY = gradient.endY
                                                    // Copies the gradient parameters onto the overlay,
                                                    // then builds the shader from the overlay's own
                                                    // fields. For example, startX 0.2 and endX 0.8 with
                                                    // equal Y values give a horizontal gradient from 20
                                                    // px to 80 px. CLAMP repeats the end colours beyond
                                                    // that span.
                                                    gradientEnabled = true
                                                    gradientOverlay.colors = colors
                                                    gradientOverlay.positions = positions
                                                    gradientOverlay.startX = startX
                                                    gradientOverlay.startY = startY
                                                    gradientOverlay.endX = endX
                                                    gradientOverlay.endY = endY
                                                    // Gradient coordinates are stored as fractions of 100 px.
                                                    val shader = LinearGradient(
                                                        gradientOverlay.startX * 100.0F,
                                                        gradientOverlay.startY * 100.0F,
                                                        gradientOverlay.endX * 100.0F,
                                                        gradientOverlay.endY * 100.0F,
                                                        gradientOverlay.colors,
                                                        gradientOverlay.positions,
                                                        Shader.TileMode.CLAMP
                                                    )
                                                    gradientOverlay.gradient = shader
                                                    // Applies the overlay's matrix to the shader's
                                                    // coordinate space, then hands the shader to the
                                                    // overlay's paint so the overlay draws with it.
                                                    shader.setLocalMatrix(gradientOverlay.matrix)
                                                    gradientOverlay.paint.shader = gradientOverlay.gradient
                                                }
                                            }
                                        }

                                        setButtonCloseVisibility(false)

                                        // The title colour is always set, since it falls back to
                                        // banner.fontColor. The subtitle colour is set only when
                                        // it resolved to a value.
                                        setTitle(banner.title)
                                        setSubtitle(banner.subtitle)

                                        setTitleColor(titleTextColor)
                                        subtitleTextColor?.let { setSubtitleColor(subtitleTextColor) }

                                        val bannerImageUrl = banner.imageUrl
                                        // A null or empty density URL sets hasImage false and
                                        // hides the right image view. The Glide load runs only for
                                        // a non-null URL. When banner.imageUrl itself is null,
                                        // hasImage and the image view are left as they were.
                                        if (bannerImageUrl != null) {
                                            val imageUrl = requireContext().buildDensityImageUrl(bannerImageUrl)
                                            hasImage = !imageUrl.isNullOrEmpty()
                                            updateMinHeight()

                                            rightImageView.setVisible(hasImage)

                                            if (imageUrl != null) {
                                                Glide.with(rightImageView)
                                                    .load(imageUrl)
                                                    .fitCenter()
                                                    .into(imageBinder)
                                            }
                                        }
                                        // Without button text, the action button keeps its
                                        // existing label.
                                        val buttonText = banner.button?.text
                                        if (buttonText != null) {
                                            setButtonText(buttonText)
                                        }

                                        // A tap on the banner body and a tap on its action button
                                        // go to separate listeners, each holding this banner. The
                                        // close listener only hides this view.
                                        setOnClickListener(ResultBannerClickListener(fragment, banner))
                                        onButtonActionClick = BannerActionClickListener(fragment, banner)
                                        onButtonCloseClick = BannerCloseClickListener(this)
                                        setVisible(true)
                                    }
                                }
                                fragment.viewModel.showBanner(banner)
                            } ?: run {
                                fragment.bannerAD.setVisible(false)
                            }

                            // The auto-pay success wording takes priority over the built result
                            // details. Either way, the first description is shown.
                            fragment.textViewDescription.text =
                                descriptionMessage ?: fragment.buildResultDetails(toBeObserved)
                            fragment.textViewDescription.setVisible(true)

                            // The second description appears only while the payment is
                            // IN_PROGRESS. Otherwise its text is cleared and it is hidden.
                            val progressDescription = if (status == PaymentConfirmStatusType.IN_PROGRESS) {
                                getString(R.string.pay_sdk_mts_pay_result_in_progress_description)
                            } else {
                                null
                            }
                            fragment.textViewDescription2.text = progressDescription
                            fragment.textViewDescription2.setVisible(!progressDescription.isNullOrEmpty())
                        }
                    }
                }

                is PaymentErrorResult -> {
                    // Payment error: the image is always the error image, and REFILL_LEWIS gets
                    // its own error title string.
                    fragment.imageView.setImageResource(R.drawable.mts_pay_ui_img_error)
                    val errorTextResId =
                        when (toBeObserved.scenarioType) {
                            PaymentScenarioType.REFILL_LEWIS -> R.string.pay_sdk_lewis_pay_error
                            else -> R.string.pay_sdk_refill_pay_error
                        }
                    fragment.textViewTitle.setText(errorTextResId)

                    // The subtitle needs both texts to be non-empty. Otherwise it is set to GONE,
                    // which the reset at the top undoes on the next call.
                    if (!toBeObserved.primaryText.isNullOrEmpty()
                        && !toBeObserved.secondaryText.isNullOrEmpty()
                    ) {
                        fragment.textViewSubTitle.text = appendDetail(
                            toBeObserved.primaryText,
                            toBeObserved.secondaryText?.replaceSpacesWithNbsp(),
                            null,
                        )
                    } else {
                        fragment.textViewSubTitle.visibility = View.GONE
                    }

                    // The details need both an amount and a non-empty code. For example, an amount
                    // with a null code hides the description. The setVisible call below uses the
                    // same condition.
                    if (toBeObserved.amount != null && !toBeObserved.code.isNullOrEmpty()) {
                        fragment.textViewDescription.text = getString(
                            R.string.pay_sdk_mts_pay_result_details,
                            toBeObserved.amount?.formatAmount(),
                            toBeObserved.code
                        )

                    } else fragment.textViewDescription.visibility = View.GONE

                    fragment.textViewDescription.setVisible(
                        toBeObserved.amount != null && !toBeObserved.code.isNullOrEmpty()
                    )

                    // The second description is always made visible here. Its text is the error's
                    // message, or null when there is no error.
                    fragment.textViewDescription2.text =
                        toBeObserved.error?.getErrorMessage()
                    fragment.textViewDescription2.setVisible(true)

                    // The support container is shown only for a non-empty errorViewData, but the
                    // parameter view is added to it in every case.
                    val errorViewData = toBeObserved.errorViewData
                    fragment.supportDescriptionContainer.setVisible(errorViewData.isNotEmpty())

                    val paramsAdapter = AutoPaymentParamsAdapter(errorViewData)
                    val autoPayResultView = PaySdkAutoPayResultView(requireContext()).apply {
                        setTitle(R.string.pay_sdk_mts_pay_result_description_error_params_title)
                        recyclerView.apply {
                            adapter = paramsAdapter
                            addItemDecoration(AutoPaymentItemDecoration())
                        }
                        // ConfigErrorPayScreenListener ignores its input, so the parameter view's
                        // own button does nothing.
                        onButtonClicked = ConfigErrorPayScreenListener
                    }
                    fragment.supportDescriptionContainer.addView(autoPayResultView)

                    // The fragment's bottom button is relabelled as close and switched to the
                    // secondary style.
                    fragment.buttonBottom.text =
                        requireContext().getString(R.string.pay_sdk_refill_button_result_screen_close)

                    fragment.buttonBottom.typeState = ButtonTypeState.SECONDARY
                }

                is ErrorScreenState -> {
                    // Critical error: only the image, title and subtitle change. The subtitle
                    // shows the error's message, or a generic description when error is null.
                    fragment.imageView.setImageResource(R.drawable.mts_pay_ui_img_error)
                    fragment.textViewTitle.setText(R.string.pay_sdk_refill_critical_error_title)
                    toBeObserved.error?.let { error ->
                        fragment.textViewSubTitle.text = error.getErrorMessage()
                    } ?: fragment.textViewSubTitle.setText(R.string.pay_sdk_refill_pay_error_description)
                }
            }

            // A null button list leaves the container and its buttons untouched. An empty list
            // clears the container and hides it.
            val buttonsToBeObserved = toBeObserved.buttons
            if (buttonsToBeObserved != null) {
                fragment.buttonContainer.removeAllViews()
                fragment.buttonContainer.setVisible(buttonsToBeObserved.isNotEmpty())
                // Two or more buttons become round buttons in list order; for example, three types
                // give three round buttons. Only CALL_SUPPORT shows its counter view.
                if (buttonsToBeObserved.size > 1) { // Больше одной кнопки: круглые кнопки
                    for (button in buttonsToBeObserved) {
                        val actionButton = PaySdkRoundButton(requireContext())
                        when (button) {
                            ButtonType.CALL_SUPPORT -> actionButton.counterView.setVisible(true)
                            else -> actionButton.counterView.setVisible(false)
                        }
                        actionButton.textView.setText(button.titleRes)
                        actionButton.iconButton.drawable = (
                            AppCompatResources.getDrawable(actionButton.context, button.iconRes)
                        )
                        actionButton.setButtonColor(R.color.pay_sdk_mts_pay_controls_tertiary_active)
                        // ConfigButtonsClickListener reads this ButtonType tag to report the tap
                        // to the view model. A view without such a tag is ignored.
                        actionButton.tag = button
                        fragment.buttonContainer.addView(actionButton)
                        actionButton.onButtonClicked = ConfigButtonsClickListener(fragment)
                    }
                } else if (buttonsToBeObserved.size == 1) { // Ровно одна кнопка: обычная кнопка
                    val button = buttonsToBeObserved.first()
                    val actionButton = PaySdkUiKitButton(requireContext()).apply {
                        typeState = ButtonTypeState.GHOST
                        text = getString(button.titleRes).replace("\n", " ")
                        leftDrawable = AppCompatResources.getDrawable(requireContext(), button.iconRes)
                        heightState = ButtonHeightState.MEDIUM
                        tag = button
                    }
                    fragment.buttonContainer.addView(actionButton)
                    // The single button is tagged like the round ones, but its taps go through a
                    // debounced ItemClickListener instead of ConfigButtonsClickListener.
                    actionButton.setDebouncedClickListener(ItemClickListener(fragment, 1))
                }
            }
        }
    }
}
