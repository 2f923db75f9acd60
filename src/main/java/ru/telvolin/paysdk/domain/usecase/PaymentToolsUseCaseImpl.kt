/*
 * Loads the session's payment methods and keeps their selection state in the PaySessionStore's
 * PaymentToolsFlowData. observeTools fetches the list for the session, the service id and the tool
 * preselected in init options, then selectDefaultTool stores new flow data with one tool marked
 * selected. Methods other than isCardScanned read that stored data or write back copies with one
 * field changed, and return null or false, or do nothing, when none is stored. Selection is held
 * both in each tool's isSelected flag and in the stored position, and setToolsStep updates both.
 */
package ru.telvolin.paysdk.domain.usecase

import app.pay.PaySessionStore
import io.reactivex.Observable
import repository.PaySdkCoreRepository
import ru.telvolin.paysdk.presentation.model.internal.ScanCardData
import ru.telvolin.paysdk.presentation.model.internal.screens.PaymentToolsFlowData
import ru.telvolin.paysdkcore.data.repository.PaySdkCoreRepositoryImpl
import ru.telvolin.paysdkcore.domain.model.PaymentMethodTool
import ru.telvolin.paysdkcore.domain.model.PaymentToolComplexType
import ru.telvolin.paysdkcore.domain.model.card.info.CardInfo
import ru.telvolin.paysdkcore.domain.model.simple.methods.SimplePaymentMethods
import ru.telvolin.paysdkcore.utils.ext.paySdkDoOnErrorObsEx

class PaymentToolsUseCaseImpl(
    shareDataRepository: PaySessionStore,
    paySdkCoreRepository: PaySdkCoreRepositoryImpl
) : ToolsFlowState {

    private val paySdkCoreRepository: PaySdkCoreRepository = paySdkCoreRepository
    internal val shareDataRepository: PaySessionStore = shareDataRepository

    override fun getFlowData(): PaymentToolsFlowData? {
        return shareDataRepository.paymentToolsFlowData
    }

    /**
     * On subscribe, the cached card info is cleared first. On error, the current tool shows its
     * tooltip. On success, the stored flow data is replaced by one built from the result.
     * The session's stored error is cleared on subscribe and replaced by a failure's.
     */
    override fun observeTools(): Observable<SimplePaymentMethods> =
        paySdkCoreRepository.getPaymentMethods(
            shareDataRepository.sessionId,
            shareDataRepository.sharedData.servicesParams?.id.orEmpty(),
            shareDataRepository.initOptions.selectedPaymentTool?.selectedPaymentToolType?.type,
            shareDataRepository.initOptions.selectedPaymentTool?.selectedPaymentToolId,
        ).toObservable()
            .doOnSubscribe { GetPaymentToolsLoading(this).invoke(it); resetTools() }
            .paySdkDoOnErrorObsEx {
                GetPaymentToolsError(this).invoke(it)
                clearTools()
            }
            .map {
                // selectDefaultTool sets the chosen tool's flag on this same object, so downstream
                // subscribers see it marked selected.
                selectDefaultTool(it)
                it
            }

    /**
     * Example with three tools and stored position 0: step 2 clears tool 0's flag, sets tool 2's
     * and stores position 2; step 5 clears tool 0's flag but stores nothing, so the position stays
     * 0.
     */
    override fun setToolsStep(currentStep: Int) {
        with(getFlowData() ?: return) {
            lastSelectedPositionPaymentTool.let { paymentMethods.paymentTools.getOrNull(it) }
                ?.isSelected = false

            paymentMethods.paymentTools.getOrNull(currentStep)?.let { newPaymentTool ->

                newPaymentTool.isSelected = true

                copy(
                    currentPaymentTool = newPaymentTool,
                    lastSelectedPositionPaymentTool = currentStep
                ).let { shareDataRepository.setPaymentToolsFlowData(it) }
            }
        }
    }

    override fun resetTools() {
        getFlowData()?.copy(
            cardInfo = null
        )?.let { shareDataRepository.setPaymentToolsFlowData(it) }
    }

    /**
     * The return inside apply exits the method, so the result is true only for exactly one tool;
     * no flow data, a null method list or any other count gives false.
     */
    override fun isToolsValid(): Boolean {
        getFlowData()?.apply {
            return paymentMethods?.paymentTools?.size == 1
        }
        return false
    }

    override fun getCardInfo(): CardInfo? {
        return getFlowData()?.cardInfo
    }

    override fun getPaymentTool(): PaymentMethodTool? {
        return getFlowData()?.currentPaymentTool
    }

    /**
     * Removes the first EXT_MOBILE_COMMERCE tool, if there is one, from the stored list in place,
     * then reruns selectDefaultTool; if no remaining tool is flagged selected, the first one
     * becomes current at position 0.
     */
    override fun openTools() {
        getFlowData()?.apply {
            val startList = paymentMethods.paymentTools.firstOrNull {
                it.complexType == PaymentToolComplexType.EXT_MOBILE_COMMERCE
            }
            paymentMethods.paymentTools.remove(startList)
            selectDefaultTool(paymentMethods)
        }
    }

    override fun clearTools() {
        getPaymentTool()?.showToolTip()
    }

    override fun finishTools() {
        getFlowData()?.copy(emvCardData = null)?.let { shareDataRepository.setPaymentToolsFlowData(it) }
    }

    /**
     * Reads sharedData.paymentToolsFlowData rather than going through getFlowData, and is true
     * when its promised payment has a non-null externalPay.
     */
    override fun isCardScanned(): Boolean {
        return shareDataRepository.sharedData.paymentToolsFlowData?.paymentMethods?.paymentMethods?.promisedPayment?.externalPay != null
    }

    override fun getScanData(): ScanCardData? {
        return getFlowData()?.emvCardData
    }

    // Keeps the already selected tool, or selects the first one when none is selected
    private fun selectDefaultTool(simplePaymentMethods: SimplePaymentMethods) {
        // indexOfFirst gives -1 when no tool is selected, and coerceAtLeast(0) turns that into 0;
        // an empty list gives a null current tool at position 0. If several tools are flagged, the
        // first one wins and the rest keep their flag.
        val currentSelectedPosition =
            simplePaymentMethods.paymentTools.indexOfFirst { it.isSelected }.coerceAtLeast(0)

        PaymentToolsFlowData(
            paymentMethods = simplePaymentMethods,
            currentPaymentTool = simplePaymentMethods.paymentTools.getOrNull(currentSelectedPosition)?.apply {
                isSelected = true
            },
            lastSelectedPositionPaymentTool = currentSelectedPosition
        ).let { shareDataRepository.setPaymentToolsFlowData(it) }
    }

}
