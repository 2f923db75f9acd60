package invoicemodel

/** An SBP invoice to create: where the bank app returns the payer, and whether to keep an SBP token. */
class InvoiceCreate(val redirectUrl: String?, val isSbpTokenCreate: Boolean?)
