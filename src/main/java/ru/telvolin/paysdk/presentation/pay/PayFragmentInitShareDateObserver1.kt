/*
 * Lays out the amount area for one PaymentItem in two passes. The first when sets the title type
 * and the amount limits or texts for each item kind, and for subscription and payment-info items
 * it also passes the current amount to the view model. The second pass works on payFragmentState:
 * it hides four amount views and then shows again only those that the item kind needs, so a view
 * shown for an earlier item does not stay visible for the next one. Kinds missing from the first
 * when, such as DefaultAmountItem, keep their old texts and title but still get the visibility
 * reset.
 */
package ru.telvolin.paysdk.presentation.pay

import app.payment.AmountConfig
import app.payment.PaymentItem
import title.LogoTitleType
import ru.telvolin.paysdk.presentation.pay.model.SubscriptionType
import ru.telvolin.paysdk.presentation.pay.usecase.SubscriptionTextFormatter
import ru.telvolin.paysdkcore.domain.model.info.PaymentInfoSubscription
import ru.telvolin.paysdkuikit.ext.setVisible

/**
 * Configures the amount, title and related views for the current payment config.
 */
internal class PayFragmentInitShareDateObserver1(private val fragment: PayFragment) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        // Any value that is not a PaymentItem throws ClassCastException here.
        val item = value as PaymentItem
        when (item) {
            is PaymentItem.AmountItem -> {
                // Limits are set on amountView, while the second pass makes editAmountView visible
                // for this kind.
                fragment.amountView.setLimits(item.minAmount, item.maxAmount)
                fragment.titleView.titleType = LogoTitleType()
            }
            is PaymentItem.PlainItem -> {
                fragment.titleView.titleType = LogoTitleType()
                // The card type name is hidden only for PlainItem and CheckedItem, and nothing in
                // this method shows it again.
                fragment.inputCardView.cardTypeNameView.setVisible(false)
            }
            is PaymentItem.TitledItem -> {
                fragment.textViewAmount.text = fragment.buildAmountText(item.amountConfig)
                fragment.titleView.titleType = LogoTitleType()
            }
            is PaymentItem.OptionItem -> {
                // A selected option keeps its old amount text, because the second pass hides the
                // amount container for it instead.
                if (!item.selected) {
                    fragment.textViewAmount.text = fragment.buildAmountText(item.amountConfig)
                }
                fragment.titleView.titleType = LogoTitleType()
            }
            is PaymentItem.SubscriptionItem -> {
                fragment.titleView.titleType = LogoTitleType()
                val amountConfig: AmountConfig = (item as PaymentItem.SubscriptionItem).amountConfig
                fragment.textViewAmount.text = fragment.buildAmountText(amountConfig)
                val paymentInfo: PaymentInfoSubscription? = (item as PaymentItem.SubscriptionItem).paymentInfo
                // With null paymentInfo the description keeps its previous text, but the second
                // pass still makes it visible.
                if (paymentInfo != null) {
                    fragment.textViewAmountDescription.text = SubscriptionTextFormatter.getSubscriptionDescription(
                        fragment.requireContext(),
                        (item as PaymentItem.SubscriptionItem).subscriptionType,
                        paymentInfo
                    )
                }
                // The view model gets currentAmount for every SubscriptionItem, whether or not
                // paymentInfo is present.
                fragment.viewModel.setAmount(amountConfig.currentAmount)
            }
            is PaymentItem.PaymentInfoItem -> {
                fragment.titleView.titleType = LogoTitleType()
                val paymentInfo: PaymentInfoSubscription? = (item as PaymentItem.PaymentInfoItem).paymentInfo
                // Unlike SubscriptionItem, a PaymentInfoItem without paymentInfo updates neither
                // the amount text nor the view model, yet the second pass still shows both text
                // views.
                if (paymentInfo != null) {
                    val amountConfig: AmountConfig = (item as PaymentItem.PaymentInfoItem).amountConfig
                    fragment.textViewAmount.text = fragment.buildAmountText(amountConfig)
                    fragment.viewModel.setAmount(amountConfig.currentAmount)
                    fragment.textViewAmountDescription.text = SubscriptionTextFormatter.getSubscriptionDescription(
                        fragment.requireContext(),
                        SubscriptionType.PLAIN,
                        paymentInfo
                    )
                }
            }
            is PaymentItem.InfoItem -> {
                fragment.titleView.titleType = LogoTitleType()
            }
            is PaymentItem.CheckedItem -> {
                fragment.titleView.titleType = LogoTitleType()
                fragment.textViewAmount.text = fragment.buildAmountText(item.amountConfig)
                fragment.inputCardView.cardTypeNameView.setVisible(false)
            }
            else -> {}
        }

        // Hiding all four views first makes every item start from the same state. For example,
        // switching from a SubscriptionItem to an InfoItem hides both amount texts and shows only
        // the token description.
        with(fragment.payFragmentState) {
            editAmountView.setVisible(false)
            textViewAmount.setVisible(false)
            textViewCreateTokenDescription.setVisible(false)
            textViewAmountDescription.setVisible(false)
            when (item) {
                is PaymentItem.AmountItem -> editAmountView.setVisible(true)
                is PaymentItem.TitledItem -> textViewAmount.setVisible(true)
                is PaymentItem.OptionItem ->
                    if (item.selected) {
                        dividerTopContent.setVisible(false)
                        amountContainer.setVisible(false)
                        titlePayDescription.setVisible(false)
                    } else {
                        textViewAmount.setVisible(true)
                    }
                is PaymentItem.SubscriptionItem -> {
                    textViewAmount.setVisible(true)
                    textViewAmountDescription.setVisible(true)
                }
                is PaymentItem.PaymentInfoItem -> {
                    textViewAmount.setVisible(true)
                    textViewAmountDescription.setVisible(true)
                }
                is PaymentItem.InfoItem -> textViewCreateTokenDescription.setVisible(true)
                is PaymentItem.DefaultAmountItem -> {}
                is PaymentItem.PlainItem -> {
                    // PlainItem also hides refillServiceInfo, while CheckedItem and a selected
                    // OptionItem hide the same three views but leave refillServiceInfo alone.
                    dividerTopContent.setVisible(false)
                    amountContainer.setVisible(false)
                    titlePayDescription.setVisible(false)
                    refillServiceInfo.setVisible(false)
                }
                is PaymentItem.CheckedItem -> {
                    dividerTopContent.setVisible(false)
                    amountContainer.setVisible(false)
                    titlePayDescription.setVisible(false)
                }
            }
        }
    }

}
