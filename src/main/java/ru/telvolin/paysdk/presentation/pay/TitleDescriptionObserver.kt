/*
 * Fills the service info view from a refill service description. It makes the view visible and
 * sets the title, subtitle and left image, plus an edit icon on the right whose visibility follows
 * isShowEditIcon. A non-null balance is shown as a caption with a color chosen by its size. A
 * negative balance also inserts a rounded-up debt amount at the front of the prepared amounts list
 * and calls the view model's onDone.
 */
package ru.telvolin.paysdk.presentation.pay

import android.view.View
import java.math.BigDecimal
import java.math.RoundingMode
import ru.jalnotro.R
import ru.telvolin.paysdk.presentation.pay.model.RefillServiceDescriptionInfo
import ru.telvolin.paysdkuikit.ext.formatAmount

internal class TitleDescriptionObserver(
    private val fragment: PayFragment
) : (RefillServiceDescriptionInfo) -> Unit {

    override fun invoke(info: RefillServiceDescriptionInfo) {
        info.run {
            with(fragment.serviceInfoView) {
                visibility = View.VISIBLE
                setTitle(title)
                setSubtitle(subTitle)
                loadLeftImage(leftImageResourceId = imageUrlResId, leftImageUrl = imageUrl)
                setRightResourceImage(R.drawable.pay_sdk_mts_pay_ic_edit)
                setRightIconVisibility(isShowEditIcon)
            }
            balance?.let { value ->
                if (value < BigDecimal.ZERO) {
                    // A debt is offered as the first prepared amount, raised by one percent and rounded up
                    val debt = value.negate()
                    // For a balance of -250.50, the debt is 250.50 and one percent is 2.505, so
                    // the sum 253.005 rounds up to 254. Dividing by 100 always terminates, so
                    // divide needs no MathContext here.
                    val customAmount = debt.add(
                        debt.multiply(BigDecimal.ONE).divide(BigDecimal(100))
                    ).setScale(0, RoundingMode.CEILING).toInt()
                    val amountsAdapter = fragment.recyclerViewPreparedAmounts.amountsAdapter
                    // The flag lets only the first negative balance insert an amount; a later debt
                    // leaves the amount already inserted unchanged.
                    if (!amountsAdapter.hasCustomAmount) {
                        amountsAdapter.hasCustomAmount = true
                        amountsAdapter.amounts.add(0, customAmount)
                        amountsAdapter.notifyDataSetChanged()
                    }
                    // onDone runs on every negative balance, even when no amount was inserted.
                    fragment.viewModel.onDone()
                }
                fragment.serviceInfoView.setCaption(value.formatAmount())
                // Balances up to and including 10 get the negative color: 10 is shown as negative
                // and 10.01 as secondary.
                fragment.serviceInfoView.setBalanceColorResource(
                    if (value <= BigDecimal.TEN) R.color.pay_sdk_mts_pay_text_negative
                    else R.color.pay_sdk_mts_pay_text_secondary
                )
            }
        }
    }

}
