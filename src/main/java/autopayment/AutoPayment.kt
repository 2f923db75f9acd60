/*
 * Pairs an auto-payment identifier with a URL; only the identifier is exposed.
 */
package autopayment

class AutoPayment (
    val autoPaymentId: String,

    private val autoPaymentURL: String
) {
}
