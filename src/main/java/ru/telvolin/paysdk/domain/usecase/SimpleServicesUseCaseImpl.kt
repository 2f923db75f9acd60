/*
 * Manages refill-service state in the shared session store. payService loads services from the
 * core repository, marks the scenario as REFILL and records the service id on error.
 * startServicePayment and retryServicePayment store the chosen service's description and params.
 * The first formats a bill, the second formats a phone, and each writes that value into the refill
 * options. clearServiceState undoes these fields. Each setRefillOptions call replaces the options
 * with a new object holding one field.
 */
package ru.telvolin.paysdk.domain.usecase

import io.reactivex.Single
import pay.presentation.util.isCustomRefill
import repository.PaySdkCoreRepository
import ru.telvolin.paysdk.contracts.MTSPayRefillServiceOptions
import ru.telvolin.paysdk.presentation.pay.model.RefillServiceDescriptionInfo
import ru.telvolin.paysdkcore.data.repository.PaySdkCoreRepositoryImpl
import ru.telvolin.paysdkcore.domain.model.info.PaymentScenarioType
import ru.telvolin.paysdkcore.domain.model.simple.sevices.PaymentSimpleServices
import ru.telvolin.paysdkcore.domain.model.simple.sevices.SimpleServiceParams
import ru.telvolin.paysdkcore.utils.ext.paySdkDoOnErrorEx
import ru.telvolin.paysdkuikit.ext.getServiceIcon
import ru.telvolin.paysdkuikit.ext.formatBill
import ru.telvolin.paysdkuikit.ext.formatPhone
import app.pay.PaySessionStore

internal class SimpleServicesUseCaseImpl(
    shareDataRepository: PaySessionStore,
    paySdkCoreRepository: PaySdkCoreRepositoryImpl
) : SimpleServiceUseCase {
    private val paySdkCoreRepository: PaySdkCoreRepository = paySdkCoreRepository
    internal val shareDataRepository: PaySessionStore = shareDataRepository

    override fun payService(
        sessionId: String?,
        servicesParams: Map<String, String>
    ): Single<PaymentSimpleServices> {
        // A null sessionId falls back to the store's own session id.
        return paySdkCoreRepository.simpleInitServices(sessionId ?: shareDataRepository.sessionId, servicesParams)
            .doOnSubscribe {
                // This runs on every subscription, so each resubscribe sets the scenario to REFILL
                // again.
                SimpleServicesLoadingStarted(this).invoke(it)
                shareDataRepository.sharedData.scenarioType = PaymentScenarioType.REFILL
            }
            .paySdkDoOnErrorEx {
                // On error, the phone from the init refill options is written back as the only
                // field of fresh refill options.
                setServiceError(getServiceId())
            }
    }

    /**
     * This nulls the service description, loaded services, tools data and auto-payments, and
     * clears the preset flag.
     */
    override fun clearServiceState() {
        with(shareDataRepository) {
            sharedData.apply {
                serviceDescriptionInfo = null
                initPaymentServices = null
                isPresettedServise = false
                paymentToolsFlowData = null
                availableAutoPayments = null
            }
            // The refill options are reset to a default-constructed instance.
            setRefillOptions(MTSPayRefillServiceOptions())
        }
    }

    override fun getSimpleServices(): PaymentSimpleServices {
        // When nothing is loaded, an empty list is returned without being stored.
        return shareDataRepository.sharedData.initPaymentServices ?: PaymentSimpleServices(emptyList())
    }

    override fun getServiceId(): String {
        return shareDataRepository.initOptions.refillOptions?.service?.phone.orEmpty()
    }

    // Accepted lengths: 9, or 11 through 13 characters
    override fun isServiceAvailable(id: String?): Boolean {
        // A 9-character id gives true, 10 characters give false, 12 characters give true, and null
        // gives false in both tests.
        return id?.length == 9 ||
                id?.length in 11..13
    }

    override fun setSimpleServices(services: PaymentSimpleServices) {
        shareDataRepository.sharedData.initPaymentServices = services
    }

    override fun startServicePayment(
        servicesParams: SimpleServiceParams,
        bill: String,
        description: String?,
        amount: String?,
        paymentClick: Boolean
    ) {
        // This replaces the refill options with ones holding only the bill, which drops any phone
        // that was set earlier.
        setServiceStatus(bill)
        shareDataRepository.sharedData.apply {
            // The description falls back to the service name. The last flag is true unless
            // simpleRefillInit is a custom refill.
            serviceDescriptionInfo = RefillServiceDescriptionInfo(
                description ?: servicesParams.name,
                bill.formatBill(),
                amount,
                getServiceIcon(servicesParams.name),
                servicesParams.balance?.amount,
                !simpleRefillInit.isCustomRefill()
            )
            this.payDetails = bill.formatBill()
            this.servicesParams = servicesParams
            // The paymentClick flag is stored as backToInputFragment.
            this.backToInputFragment = paymentClick
        }
    }

    override fun setServiceError(phone: String) {
        // Because fresh options are built here, a bill set earlier by setServiceStatus is lost,
        // and the reverse holds too.
        shareDataRepository.setRefillOptions(MTSPayRefillServiceOptions(phone = phone))
    }

    override fun setServiceStatus(bill: String) {
        shareDataRepository.setRefillOptions(MTSPayRefillServiceOptions(bill = bill))
    }

    override fun getServiceName(): String {
        // The bill from the init options is returned only if its length passes isServiceAvailable.
        // A 10-character bill, for example, gives an empty string.
        return shareDataRepository.initOptions.refillOptions?.service?.bill.orEmpty()
            .takeIf { isServiceAvailable(it) }.orEmpty()
    }

    override fun retryServicePayment(
        servicesParams: SimpleServiceParams,
        phone: String,
        serviceName: String?,
        amount: String?,
        profileAvatar: Boolean
    ) {
        // This mirrors startServicePayment but records and formats the phone instead of the bill.
        setServiceError(phone)
        shareDataRepository.sharedData.apply {
            serviceDescriptionInfo = RefillServiceDescriptionInfo(
                serviceName ?: servicesParams.name,
                phone.formatPhone(),
                amount,
                getServiceIcon(servicesParams.name),
                servicesParams.balance?.amount,
                !simpleRefillInit.isCustomRefill()
            )
            payDetails = phone.formatPhone()
            this.servicesParams = servicesParams
            // The profileAvatar flag is stored as backToInputFragment.
            this.backToInputFragment = profileAvatar
        }
    }
}
