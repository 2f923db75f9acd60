/*
 * Gson model of one payment tool offered to the user: identity, titles, tooltip, balance,
 * selection and availability flags, card type, image, e-wallet binding and mandatory info. The
 * flags are kept as strings exactly as received. Each lateinit field throws
 * UninitializedPropertyAccessException if it is read when its key was absent from the JSON, while
 * the nullable ones stay null.
 */
package app.payment.model3

import com.google.gson.annotations.SerializedName
import ru.telvolin.paysdkcore.data.model.EWalletBindingData
import ru.telvolin.paysdkcore.data.model.PaymentToolBalanceResponse

class PaymentTool {

    @SerializedName("order")
    var order: String? = null
        private set

    @SerializedName("id")
    lateinit var id: String
        private set

    /**
     * Filled from the JSON key type, but it is private with no getter, so nothing outside this
     * class can read it.
     */
    @SerializedName("type")
    private lateinit var paymentType: String


    @SerializedName("title")
    lateinit var title: String
        private set

    @SerializedName("subTitle")
    var subTitle: String? = null
        private set

    @SerializedName("toolTipText")
    var toolTipText: String? = null
        private set

    @SerializedName("balance")
    var balance: PaymentToolBalanceResponse? = null
        private set

    @SerializedName("isSelected")
    lateinit var isSelected: String
        private set

    @SerializedName("isLoyaltyAvailable")
    lateinit var isLoyaltyAvailable: String
        private set

    @SerializedName("isFiscalDeliveryAvailable")
    lateinit var isFiscalDeliveryAvailable: String
        private set

    @SerializedName("isAutoPaymentAvailable")
    lateinit var isAutoPaymentAvailable: String
        private set

    @SerializedName("cardType")
    lateinit var cardType: String
        private set

    @SerializedName("imageUrl")
    var imageUrl: String? = null
        private set

    @SerializedName("eWalletBinding")
    var eWalletBinding: EWalletBindingData? = null
        private set

    @SerializedName("paymentMandatoryInfo")
    var paymentMandatoryInfo: PaymentMandatoryInfo2? = null
        private set

    @SerializedName("complexType")
    lateinit var complexType: String
        private set
}
