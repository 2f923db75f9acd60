package ru.telvolin.paysdk

import ru.telvolin.paysdkuikit.base.PaySdkBaseViewModel
import ru.telvolin.paysdk.contracts.MTSPayInitOptions
import ru.telvolin.paysdk.presentation.model.internal.SharedData
import ru.telvolin.paysdkuikit.ext.SingleLiveEvent

/**
 * Holds no state of its own. Every read and write goes through MTSPaySdk.shareDataRepository,
 * after ensureInitialized.
 */
class SdkViewModel :
    PaySdkBaseViewModel(),
    SharedDataAccessor {

    private val initOptionsEvent = SingleLiveEvent<MTSPayInitOptions?>()
    private val resultEvent = SingleLiveEvent<Boolean>()

    override val navigationEvent: SingleLiveEvent<MTSPayInitOptions?>
        get() = initOptionsEvent

    override val closeEvent: SingleLiveEvent<Boolean>
        get() = resultEvent

    override val sharedData: SharedData
        get() {
            MTSPaySdk.ensureInitialized()
            return MTSPaySdk.shareDataRepository.getSharedData()
        }

    override fun setSharedData(sharedData: SharedData) {
        MTSPaySdk.ensureInitialized()
        with(MTSPaySdk.shareDataRepository) {
            setSharedData(sharedData)
            // A null service leaves the one already set on refillOptions unchanged. In this class
            // only onBackPressed clears it.
            val refillService = sharedData.refillServiceOptions
            if (refillService != null) {
                initOptions.refillOptions?.setService(refillService)
            }
        }
    }

    // Resets the shared data but keeps the selected refill service, then restarts the session
    override fun clearSharedState() {
        setSharedData(SharedData(refillServiceOptions = sharedData.refillServiceOptions))
        MTSPaySdk.ensureInitialized()
        MTSPaySdk.session.restart()
    }

    override fun onSubmitClicked() {
        MTSPaySdk.ensureInitialized()
        val initOptions = MTSPaySdk.shareDataRepository.initOptions
        val lewisOptions = initOptions.lewisOptions
        val refillOptions = lewisOptions?.refillOptions
        // If both lewisOptions and its refillOptions are set, navigation gets init options rebuilt
        // around those refill options without lewisOptions. Otherwise it gets null.
        val clearLewisOptions =
            if (lewisOptions != null && refillOptions != null) {
                MTSPaySdk.ensureInitialized()
                MTSPayInitOptions.withRefillOptions(
                    MTSPaySdk.shareDataRepository.initOptions,
                    refillOptions,
                )
            } else {
                null
            }
        setSharedData(SharedData())
        navigationEvent.setValue(clearLewisOptions)
    }

    override fun onBackPressed() {
        MTSPaySdk.ensureInitialized()
        // setSharedData never clears the service itself, so it is reset here before the shared
        // data.
        MTSPaySdk.shareDataRepository.initOptions.refillOptions?.setService(null)
        setSharedData(SharedData())
        MTSPaySdk.ensureInitialized()
        MTSPaySdk.session.restart()
    }
}
