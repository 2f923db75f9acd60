/*
 * Sets up the amount view's info button from a services recommendation, using only its hintAmount
 * field.
 */
package ru.telvolin.paysdk.presentation.pay

import ru.telvolin.paysdkcore.domain.model.simple.sevices.SimpleServicesRecommendation

internal class PayFragmentInitEditTextAmount5(
    private val fragment: PayFragment,
) : (SimpleServicesRecommendation) -> Unit {

    override fun invoke(recommendation: SimpleServicesRecommendation) = with(fragment) {
        amountView.setupInfoButton(recommendation.hintAmount)
    }
}
