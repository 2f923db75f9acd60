package app.payment

/** The state with the given links marked as visited or not, the others as they were. */
fun PayTextLinksState.copy(
    isAutoPaymentVisited: Boolean = this.isAutoPaymentVisited,
    isCommissionVisited: Boolean = this.isCommissionVisited,
    isAgreementVisited: Boolean = this.isAgreementVisited,
): PayTextLinksState = PayTextLinksState(isAutoPaymentVisited, isCommissionVisited, isAgreementVisited)
