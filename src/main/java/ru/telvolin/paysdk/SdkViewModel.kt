/*
 * Routes the payment flow's shared data, navigation and session restarts through the repository
 * held by the MTSPaySdk singleton. setSharedData stores the data and also copies any refill
 * service it carries into the repository's init options. onSubmitClicked resets the data and posts
 * the next start options through the navigation event. clearSharedState and onBackPressed reset
 * the data and call showSimpleInit on the session.
 */
package ru.telvolin.paysdk

import ru.telvolin.paysdkuikit.base.PaySdkBaseViewModel
import ru.telvolin.paysdk.contracts.MTSPayInitOptions
import ru.telvolin.paysdk.presentation.model.internal.SharedData
import ru.telvolin.paysdkuikit.ext.SingleLiveEvent

/**
 * Holds no state of its own. Every read and write goes through MTSPaySdk.getInstance().shareDataRepository.
 */
internal class SdkViewModel :
    PaySdkBaseViewModel(),
    SharedDataHolder {

    /**
     * Carries the options built in onSubmitClicked; a posted null means the Lewis options held no
     * refill options.
     */
    private val initOptionsEvent = SingleLiveEvent<MTSPayInitOptions?>()
    private val resultEvent = SingleLiveEvent<Boolean>()

    override fun getNavigationEvent(): SingleLiveEvent<MTSPayInitOptions?> = initOptionsEvent

    override fun getCloseEvent(): SingleLiveEvent<Boolean> = resultEvent

    override fun getSharedData(): SharedData {
        MTSPaySdk.getInstance()
        return MTSPaySdk.getInstance().shareDataRepository.getSharedData()
    }

    override fun setSharedData(sharedData: SharedData) {
        MTSPaySdk.getInstance()
        with(MTSPaySdk.getInstance().shareDataRepository) {
            setSharedData(sharedData)
            val refillService = sharedData.refillServiceOptions
            // A null service leaves the stored one untouched, so resetting data here never clears
            // a chosen service; onBackPressed clears it separately.
            if (refillService != null) {
                // The service is dropped silently when the init options have no refillOptions.
                initOptions.refillOptions?.service = refillService
            }
        }
    }

    // Resets the shared data but keeps the selected refill service, then restarts the session
    override fun clearSharedState() {
        // The kept refillServiceOptions goes through setSharedData, so a non-null service is also
        // written back into the init options.
        setSharedData(SharedData(refillServiceOptions = getSharedData().refillServiceOptions))
        MTSPaySdk.getInstance()
        MTSPaySdk.getInstance().getSession().showSimpleInit()
    }

    override fun onSubmitClicked() {
        MTSPaySdk.getInstance()
        val initOptions = MTSPaySdk.getInstance().shareDataRepository.initOptions
        val lewisOptions = initOptions.lewisOptions
        val refillOptions = lewisOptions?.refillOptions
        val clearLewisOptions =
            if (lewisOptions != null && refillOptions != null) {
                MTSPaySdk.getInstance()
                // Copies the top-level settings, swaps in the Lewis refill options and drops
                // lewisOptions, so the next start runs as a plain refill.
                MTSPayInitOptions.withRefillOptions(
                    MTSPaySdk.getInstance().shareDataRepository.initOptions,
                    refillOptions,
                )
            } else {
                null
            }
        // Shared data is reset before the event is posted, so observers reacting to navigation
        // find it already empty.
        setSharedData(SharedData())
        getNavigationEvent().setValue(clearLewisOptions)
    }

    override fun onBackPressed() {
        MTSPaySdk.getInstance()
        // setSharedData only overwrites the service when the new data carries one, so the service
        // is cleared here before the reset.
        MTSPaySdk.getInstance().shareDataRepository.initOptions.refillOptions?.service = null
        setSharedData(SharedData())
        MTSPaySdk.getInstance()
        MTSPaySdk.getInstance().getSession().showSimpleInit()
    }
}
