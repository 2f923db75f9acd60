package app.payment.model3

import ad.b_2
import ru.telvolin.paysdkcore.data.model.EWalletBindingData
import ru.telvolin.paysdkcore.data.model.PaymentToolBalanceResponse

/**
 * Only order, subTitle, toolTipText, balance, imageUrl, eWalletBinding and paymentMandatoryInfo
 * may be null; every other field throws if read unset.
 */
class PaymentTool {

    @b_2("order")
    var order: String? = null
        private set

    @b_2("id")
    lateinit var id: String
        private set

    /**
     * Private with no accessor, so this type is readable only inside this class.
     */
    @b_2("type")
    private lateinit var paymentType: String


    @b_2("title")
    lateinit var title: String
        private set

    @b_2("subTitle")
    var subTitle: String? = null
        private set

    @b_2("toolTipText")
    var toolTipText: String? = null
        private set

    @b_2("balance")
    var balance: PaymentToolBalanceResponse? = null
        private set

    @b_2("isSelected")
    lateinit var isSelected: String
        private set

    @b_2("isLoyaltyAvailable")
    lateinit var isLoyaltyAvailable: String
        private set

    @b_2("isFiscalDeliveryAvailable")
    lateinit var isFiscalDeliveryAvailable: String
        private set

    @b_2("isAutoPaymentAvailable")
    lateinit var isAutoPaymentAvailable: String
        private set

    @b_2("cardType")
    lateinit var cardType: String
        private set

    @b_2("imageUrl")
    var imageUrl: String? = null
        private set

    @b_2("eWalletBinding")
    var eWalletBinding: EWalletBindingData? = null
        private set

    @b_2("paymentMandatoryInfo")
    var paymentMandatoryInfo: PaymentMandatoryInfo2? = null
        private set

    @b_2("complexType")
    lateinit var complexType: String
        private set
}
