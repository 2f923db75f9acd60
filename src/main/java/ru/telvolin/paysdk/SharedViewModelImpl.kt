package ru.telvolin.paysdk

import ru.telvolin.paysdk.presentation.model.MTSPayInitOptions
import ru.telvolin.paysdk.presentation.model.internal.SharedData
import ru.telvolin.paysdkuikit.base.PaySdkBaseViewModel
import ru.telvolin.paysdkuikit.ext.SingleLiveEvent

internal class SharedViewModelImpl : PaySdkBaseViewModel(), SharedViewModel {

    override val initOptionsEvent: SingleLiveEvent<MTSPayInitOptions> = SingleLiveEvent()

    override val booleanEvent: SingleLiveEvent<Boolean> = SingleLiveEvent()

    /**
     * Stored in the repository, not the view model. Every read and write first ensures the session
     * is initialised.
     */
    override var sharedData: SharedData
        get() {
            PaySdkAnalytics.PaySdkSession.ensureInitialized()
            return PaySdkAnalytics.repository().sharedData
        }
        set(value) {
            PaySdkAnalytics.PaySdkSession.ensureInitialized()
            PaySdkAnalytics.repository().sharedData = value
        }

    override fun resetRefillOptions() {
        PaySdkAnalytics.PaySdkSession.ensureInitialized()
        val refillOptions = PaySdkAnalytics.repository().options.refillOptions
        // Does nothing when refillOptions is null. SharedData is still reset.
        refillOptions?.service = null
        // Reset comes before the navigator call so the listener sees the defaults.
        sharedData = SharedData()
        PaySdkAnalytics.PaySdkSession.ensureInitialized()
        PaySdkAnalytics.navigator().onSharedDataChanged()
    }

    override fun applyRefillServiceOptions() {
        // Keeps only refillServiceOptions. Every other field goes back to its default.
        sharedData = SharedData(
            refillServiceOptions = sharedData.refillServiceOptions
        )
        PaySdkAnalytics.PaySdkSession.ensureInitialized()
        PaySdkAnalytics.navigator().onSharedDataChanged()
    }
}
