/*
 * Runs the SDK subscription payment screen: onCreate loads the subscription named by the arguments
 * and emits one navigation event through resultFlow, either the purchase dialog or the benefits
 * screen. Outcomes are reported to the payment result use case, tagged with the order id that
 * onCreate stores. isFinished marks that a branch has already reported, and onCleared uses it to
 * decide whether to send code 1.
 */
package ru.jalnotro.main.feature.subscriptions.sdk.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.domain.price.ChannelFlowHolder
import app.domain.price.setValue
import kotlinx.coroutines.launch
import app.subscription.mapper.asSubscriptionPayArguments
import mm.SdkPayResultUseCase
import mm.SdkPayStartedUseCase
import ru.jalnotro.core.data.entity.OrderSource
import ru.jalnotro.core.domain.handleResponse
import ru.jalnotro.core.entity.ScreenName
import ru.jalnotro.main.feature.subscriptions.flow.pay.entity.PayActionArgument
import ru.jalnotro.main.feature.subscriptions.sdk.presentation.entity.SdkSubscriptionsPayActivityArguments
import ru.jalnotro.sdk.domain.usecase.SdkPayResultUseCaseImpl
import ru.jalnotro.sdk.domain.usecase.SdkPayStartedUseCaseImpl
import ru.jalnotro.subscriptions.domain.usecase.GetSdkSubscriptionUseCaseImpl
import app.sdkpay.SdkPayResult
import app.subscriptions.SubscriptionNavigation
import usecases.GetSdkSubscriptionUseCase

internal class SdkSubscriptionsPayViewModel(
    sdkPayStartedUseCase: SdkPayStartedUseCaseImpl,
    sdkPayResultUseCase: SdkPayResultUseCaseImpl,
    getSdkSubscriptionUseCase: GetSdkSubscriptionUseCaseImpl,
) : ViewModel() {

    val payStartedUseCase: SdkPayStartedUseCase = sdkPayStartedUseCase

    private val payResultUseCase: SdkPayResultUseCase = sdkPayResultUseCase

    private val subscriptionUseCase: GetSdkSubscriptionUseCase = getSdkSubscriptionUseCase

    /**
     * Filled from args.sdkOrderId in onCreate; every result sent after that is tagged with it.
     */
    private var orderId: String = ""

    /**
     * Holds the navigation events that setValue pushes; resultFlow is the flow that collectors of
     * those events read.
     */
    private val resultEvent = ChannelFlowHolder<SubscriptionNavigation>()

    val resultFlow = resultEvent.asFlow()

    /**
     * Set to true before each branch that reports a result; being public, it can also be set from
     * outside.
     */
    var isFinished = false

    /**
     * Wraps the status code and the current orderId into an SdkPayResult, leaving its last two
     * fields empty and null, and passes it to the result use case.
     */
    fun sendPayResult(resultCode: Int) {
        val result = SdkPayResult(orderId, resultCode, "", null)

        payResultUseCase.processResult(result)
    }

    fun onCreate(args: SdkSubscriptionsPayActivityArguments?) {
        // Without arguments nothing can proceed: code 6 is reported, as SdkPayActivity does.
        if (args == null) {
            isFinished = true
            sendPayResult(6)
            resultEvent.setValue(SubscriptionNavigation.ShowSubscriptionBenefits)
            return
        }
        // The SDK order the results are reported for.
        orderId = args.sdkOrderId
        // The lookup runs in viewModelScope, so it is cancelled if the ViewModel is cleared before
        // it finishes.
        viewModelScope.launch {
            val response = subscriptionUseCase.getSdkSubscription(appId = args.appId, subscriptionId = args.subscriptionId)

            response.handleResponse(
                onSuccess = { data ->
                    if (data == null) {
                        isFinished = true
                        sendPayResult(5)
                        resultEvent.setValue(SubscriptionNavigation.ShowSubscriptionBenefits)
                    } else {
                        // The dialog gets pay arguments for a new SDK purchase with no user
                        // account; isFinished stays false here, so onCleared reports code 1 unless
                        // something else sets it.
                        resultEvent.setValue(
                            SubscriptionNavigation.ShowSubscriptionDialog(
                                data.asSubscriptionPayArguments(
                                    source = OrderSource.Sdk,
                                    action = PayActionArgument.NEW,
                                    screenName = ScreenName.SDKPaySubscription,
                                    userAccount = null,
                                )
                            )
                        )
                    }
                },
                onError = {
                    isFinished = true
                    sendPayResult(6)
                    resultEvent.setValue(SubscriptionNavigation.ShowSubscriptionBenefits)
                },
            )
        }
    }

    override fun onCleared() {
        // Reports a result if none was sent yet
        if (!isFinished) {
            sendPayResult(1)
        }

        super.onCleared()
    }
}
