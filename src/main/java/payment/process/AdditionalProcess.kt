package payment.process

/** Extra steps of a payment: where its receipt goes. */
class AdditionalProcess(val contacts: Contacts?) {
    class Contacts(val email: String?, val phone: String?)
}
