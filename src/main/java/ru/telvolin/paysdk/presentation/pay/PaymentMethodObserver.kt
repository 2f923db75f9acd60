/*
 * Renders a PaymentMethodState on PayFragment. It chooses between the new card form and the saved
 * payment tool view, and fills the tool view with a title, subtitle, balance and icon built from
 * the selected tool. It may also show a tooltip under that view. The NEW_CARD type of the selected
 * tool decides which view is shown, and isActive decides whether the user can change the tool.
 * Each call sets visibility again from the state, so the last state passed wins.
 */
package ru.telvolin.paysdk.presentation.pay

import ru.telvolin.design.TooltipGravity

import app.payment.PaymentMethodState
import pay.presentation.util.isSbpToken
import ru.jalnotro.R
import ru.jalnotro.main.feature.search.presentation.adapter.ClickDispatcher
import ru.telvolin.paysdk.util.StringUtils
import ru.telvolin.paysdkcore.domain.model.PaymentMethodType
import ru.telvolin.paysdkuikit.PaymentToolInfo
import ru.telvolin.paysdkuikit.ext.formatBalance
import ru.telvolin.paysdkuikit.ext.setVisible
import ru.telvolin.paysdkuikit.granat.tooltip.PopupTooltip

/**
 * Вотчер, который запускает необходимые действия для вью, показываемой, если у клиента есть
 * сохраненные способы оплаты
 */
internal class PaymentMethodObserver(
    private val fragment: PayFragment
) : Function1<PaymentMethodState, Unit> {

    override fun invoke(methodState: PaymentMethodState) {
        setVisible(fragment.buttonPayContainer, true)
        // The two views are mutually exclusive: NEW_CARD shows inputCardView and hides
        // paymentToolView, and any other type does the opposite.
        val supportNewCardPayment = methodState.paymentMethodTool.cardType == PaymentMethodType.NEW_CARD
        setVisible(fragment.paymentToolView, !supportNewCardPayment)
        fragment.paymentToolView.setChangeHidden(methodState.isActive)
        fragment.inputCardView.apply {
            setVisible(this, supportNewCardPayment)
            val cardView = this
            changeButton.apply {
                // While the state is active, both change controls are hidden, and the click
                // listener is attached only when the button is shown.
                setVisible(this, !methodState.isActive)
                if (!methodState.isActive) setOnClickListener(ClickDispatcher(cardView, 1))
            }
        }
        if (!supportNewCardPayment) {
            fragment.paymentToolView.setPaymentToolInfo(
                with(methodState.paymentMethodTool) {
                    // An SBP token without a subtitle gets the string resource, a subtitle equal
                    // to the title is dropped, and any other subtitle is kept. For example, title
                    // "Visa" with subTitle "Visa" gives null, so the same text is not shown twice.
                    val toolSubTitle = if (isSbpToken && subTitle.isNullOrEmpty()) {
                        fragment.getString(R.string.mts_pay_ui_sbp_token_subtitle)
                    } else if (subTitle != title) {
                        subTitle
                    } else {
                        null
                    }
                    // This is null when the tool has no balance or no amount, so no balance is
                    // passed.
                    val toolBalance = balance?.amount?.formatBalance()
                    // The raw url goes through StringUtils.buildImageUrl with the night mode path
                    // and density resources, and a missing url gives a null image.
                    val toolImageUrl = imageUrl?.let {
                        StringUtils.buildImageUrl(
                            it,
                            fragment.getString(R.string.pay_sdk_mts_pay_night_mode_path_image),
                            fragment.getString(R.string.pay_sdk_mts_pay_density_image_type)
                        )
                    }
                    when (cardType) {
                        PaymentMethodType.NEW_CARD -> {
                            val title = fragment.getString(R.string.pay_sdk_mts_pay_payment_tool_new_card)
                            PaymentToolInfo(
                                title = title,
                                subTitle = toolSubTitle,
                                imageUrl = toolImageUrl,
                                resIconId = R.drawable.pay_sdk_mts_pay_ic_new_card
                            )
                        }
                        // SBP ignores the tool's own subtitle, balance and image, and uses fixed
                        // resources with the SBP icon.
                        PaymentMethodType.SBP -> {
                            val title = fragment.getString(R.string.pay_sdk_mts_pay_spb_title)
                            val subTitle = fragment.getString(R.string.pay_sdk_mts_pay_spb_subtitle)
                            PaymentToolInfo(
                                title = title,
                                subTitle = subTitle,
                                resIconId = R.drawable.pay_sdk_mts_pay_ic_sbp_lewis
                            )
                        }
                        else -> {
                            // Every other type keeps its own title plus the derived subtitle,
                            // balance and image, and uses the generic card icon.
                            PaymentToolInfo(
                                title = title,
                                subTitle = toolSubTitle,
                                balance = toolBalance,
                                imageUrl = toolImageUrl,
                                isSbpToken = isSbpToken,
                                resIconId = R.drawable.pay_sdk_mts_pay_ic_unknown_credit_card
                            )
                        }
                    }
                }
            )
            val toolTipText = methodState.paymentMethodTool.toolTipText
            // The tooltip appears only when the tool has non-empty text and isToolTipShowed is
            // false, and only then is onPaymentStart called.
            if (!toolTipText.isNullOrEmpty() && !methodState.paymentMethodTool.isToolTipShowed) {
                val tooltipBuilder = PopupTooltip.Builder(fragment.paymentToolView.cell)
                tooltipBuilder.text = toolTipText
                tooltipBuilder.gravity = TooltipGravity.BOTTOM
                PopupTooltip(tooltipBuilder).show()
                fragment.viewModel.onPaymentStart()
            }
        }
    }
}
