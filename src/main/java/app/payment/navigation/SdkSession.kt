package app.payment.navigation

/**
 * The payment SDK's screens, one call a screen; [currentTag] is the tag of the screen shown.
 */
interface SdkSession {

    val currentTag: String?

    fun showPaymentTools()

    fun showConfirm3DSecure()

    fun showWidgetInit()

    fun showCheck()

    fun showLewisRefill()

    fun showContacts()

    fun showPay()

    fun showOtp()

    fun showAutoPayment()

    fun showResultPay()

    fun showServiceBill()

    fun showServiceRoot()

    fun showScanCard()

    fun showSbpPay()

    fun showSbpStatusPay()

    fun showSimpleInit()

    fun showTopUpLewisStatusPay()

    fun showStatusPay()
}
