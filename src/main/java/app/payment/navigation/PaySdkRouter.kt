/*
 * Gives each payment screen a fixed tag and fragment class and hands both to the navigator, which
 * detaches the previously shown screen and adds or reattaches the requested one in the same
 * container. The router holds no screen state of its own; currentTag reads straight through to the
 * navigator's tag, which changes before the transaction commits, so it can name a screen not yet
 * displayed. Screens can be requested in any order, and asking for the current one again leaves it
 * attached.
 */
package app.payment.navigation

import ru.telvolin.paysdk.presentation.confirm3ds.Confirm3DSFragment
import ru.telvolin.paysdk.presentation.init.SimpleInitFragment
import ru.telvolin.paysdk.presentation.otp.OTPFragment
import ru.telvolin.paysdk.presentation.pay.PayFragment
import ru.telvolin.paysdk.presentation.pay.lewis.LewisRefillFragment
import ru.telvolin.paysdk.presentation.paymenttools.PaymentToolsFragment
import ru.telvolin.paysdk.presentation.sbp.pay.SBPPayFragment
import ru.telvolin.paysdk.presentation.scan.ScanCardRootFragment
import ru.telvolin.paysdk.presentation.service.ServiceBillFragment
import ru.telvolin.paysdk.presentation.service.ServiceRootFragment
import ru.telvolin.paysdk.presentation.service.contacts.ContactsFragment
import ru.telvolin.paysdk.presentation.widget.init.WidgetInitFragment
import ru.telvolin.paysdk.presentation.autopayment.AutoPaymentFragment
import ru.telvolin.paysdk.presentation.check.CheckFragment
import ru.telvolin.paysdk.presentation.result.ResultPayFragment
import ru.telvolin.paysdk.presentation.sbp.status.SBPStatusPayFragment
import ru.telvolin.paysdk.presentation.status.StatusPayFragment
import ru.telvolin.paysdk.presentation.topup.TopUpLewisStatusPayFragment

class PaySdkRouter(
    navigationController: PaySdkFragmentNavigator
) :
    SdkSession {

    /**
     * Kept as the FragmentNavigator interface, so the two-argument calls below rely on the
     * defaults that interface declares for animations and bundle.
     */
    private val navigationController: FragmentNavigator = navigationController

    /**
     * Get current tag
     */
    override val currentTag: String?
        get() = navigationController.currentTag

    /**
     * Show payment tools
     */
    override fun showPaymentTools() {
        // Every tag in this class is distinct, so each of the 18 screens keeps its own fragment
        // instance, found again by tag on later calls.
        navigationController.showFragment(
            "PaymentToolsFragment",
            PaymentToolsFragment::class.java
        )
    }

    /**
     * Show confirm three d secure
     */
    override fun showConfirm3DSecure() {
        // The tag reads Confirm3DSecureFragment while the class is Confirm3DSFragment; lookups
        // must use the tag string.
        navigationController.showFragment(
            "Confirm3DSecureFragment",
            Confirm3DSFragment::class.java
        )
    }

    /**
     * Show widget init
     */
    override fun showWidgetInit() {
        navigationController.showFragment(
            "WidgetInitFragment",
            WidgetInitFragment::class.java
        )
    }

    /**
     * Show check
     */
    override fun showCheck() {
        navigationController.showFragment(
            "CheckFragment",
            CheckFragment::class.java
        )
    }

    /**
     * Show lewis refill
     */
    override fun showLewisRefill() {
        navigationController.showFragment(
            "LewisRefillFragment",
            LewisRefillFragment::class.java
        )
    }

    /**
     * Show contacts
     */
    override fun showContacts() {
        // Showing contacts detaches the current screen instead of stacking over it, and the
        // transaction records no back stack entry.
        navigationController.showFragment(
            "ContactsFragment",
            ContactsFragment::class.java
        )
    }

    /**
     * Show pay
     */
    override fun showPay() {
        navigationController.showFragment(
            "PayFragment",
            PayFragment::class.java
        )
    }

    /**
     * Show otp
     */
    override fun showOtp() {
        navigationController.showFragment(
            "OTPFragment",
            OTPFragment::class.java
        )
    }

    /**
     * Show auto payment
     */
    override fun showAutoPayment() {
        navigationController.showFragment(
            "AutoPaymentFragment",
            AutoPaymentFragment::class.java
        )
    }

    /**
     * Show result pay
     */
    override fun showResultPay() {
        navigationController.showFragment(
            "ResultPayFragment",
            ResultPayFragment::class.java
        )
    }

    /**
     * Show service bill
     */
    override fun showServiceBill() {
        navigationController.showFragment(
            "ServiceBillFragment",
            ServiceBillFragment::class.java
        )
    }

    /**
     * Show service root
     */
    override fun showServiceRoot() {
        // Tag SimpleRootServiceFragment differs from the class name ServiceRootFragment; this tag
        // is what the navigator matches.
        navigationController.showFragment(
            "SimpleRootServiceFragment",
            ServiceRootFragment::class.java
        )
    }

    /**
     * Show scan card
     */
    override fun showScanCard() {
        // Created by reflection on first show, so the class needs a public no-argument
        // constructor.
        navigationController.showFragment(
            "ScanCardRootFragment",
            ScanCardRootFragment::class.java
        )
    }

    /**
     * Show sbp pay
     */
    override fun showSbpPay() {
        navigationController.showFragment(
            "SBPPayFragment",
            SBPPayFragment::class.java
        )
    }

    /**
     * Show sbp status pay
     */
    override fun showSbpStatusPay() {
        navigationController.showFragment(
            "SBPStatusPayFragment",
            SBPStatusPayFragment::class.java
        )
    }

    /**
     * Show simple init
     */
    override fun showSimpleInit() {
        navigationController.showFragment(
            "SimpleInitFragment",
            SimpleInitFragment::class.java
        )
    }

    /**
     * Show top up lewis status pay
     */
    override fun showTopUpLewisStatusPay() {
        navigationController.showFragment(
            "TopUpLewisStatusPayFragment",
            TopUpLewisStatusPayFragment::class.java
        )
    }

    /**
     * Show status pay
     */
    override fun showStatusPay() {
        // If shown before and later detached, the same instance is reattached rather than rebuilt,
        // so its fields carry over.
        navigationController.showFragment(
            "StatusPayFragment",
            StatusPayFragment::class.java
        )
    }
}
