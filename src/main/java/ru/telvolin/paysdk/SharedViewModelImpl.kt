/*
 * A view model that exposes two single-delivery events and routes the shared payment data to the
 * repository held by the SDK singleton. Each instance therefore reads and writes the same state.
 * Each reset or apply step replaces that data and then notifies the navigator.
 */
package ru.telvolin.paysdk

import ru.telvolin.paysdk.presentation.model.MTSPayInitOptions
import ru.telvolin.paysdk.presentation.model.internal.SharedData
import ru.telvolin.paysdkuikit.base.PaySdkBaseViewModel
import ru.telvolin.paysdkuikit.ext.SingleLiveEvent

internal class SharedViewModelImpl : PaySdkBaseViewModel(), SharedViewModel {

    override val initOptionsEvent: SingleLiveEvent<MTSPayInitOptions> = SingleLiveEvent()

    override val booleanEvent: SingleLiveEvent<Boolean> = SingleLiveEvent()

    /**
     * This property has no backing field, so the getter and setter read and write the repository
     * directly.
     */
    override var sharedData: SharedData
        get() {
            MTSPaySdk.getInstance()
            return MTSPaySdk.getInstance().shareDataRepository.sharedData
        }
        set(value) {
            MTSPaySdk.getInstance()
            MTSPaySdk.getInstance().shareDataRepository.sharedData = value
        }

    override fun resetRefillOptions() {
        MTSPaySdk.getInstance()
        val refillOptions = MTSPaySdk.getInstance().shareDataRepository.initOptions.refillOptions
        // This clears the service on the stored init options themselves, and is skipped when
        // refillOptions is null.
        refillOptions?.service = null
        sharedData = SharedData()
        MTSPaySdk.getInstance()
        MTSPaySdk.navigator().onSharedDataChanged()
    }

    override fun applyRefillServiceOptions() {
        // Only refillServiceOptions is kept, and every other field returns to its SharedData
        // default.
        sharedData = SharedData(
            refillServiceOptions = sharedData.refillServiceOptions
        )
        MTSPaySdk.getInstance()
        MTSPaySdk.navigator().onSharedDataChanged()
    }
}
