/*
 * Immutable holder of three boolean visited flags with value equality over all three. The
 * no-argument constructor starts with all three false, and copy$default builds a changed copy
 * without touching the original. toString, equals and hashCode each cover the same three fields in
 * the same order.
 */
package app.payment;


import org.jetbrains.annotations.NotNull;

public final class PayTextLinksState {

    public final boolean isAutoPaymentVisited;
    public final boolean isCommissionVisited;
    public final boolean isAgreementVisited;



    public PayTextLinksState() {
        this(false, false, false);
    }

    public PayTextLinksState(boolean isAutoPaymentVisited, boolean isCommissionVisited, boolean isAgreementVisited) {
        this.isAutoPaymentVisited = isAutoPaymentVisited;
        this.isCommissionVisited = isCommissionVisited;
        this.isAgreementVisited = isAgreementVisited;
    }

    /**
     * Each set mask bit keeps the current field and ignores the value passed in: bit 1 is for
     * auto-payment, 2 for commission and 4 for agreement. E.g. from (true, false, false), passing
     * (false, true, false) with mask 5 gives (true, true, false).
     */
    public static PayTextLinksState copy$default(PayTextLinksState payTextLinksState, boolean autoPaymentVisited, boolean commissionVisited, boolean agreementVisited, int mask) {
        if ((mask & 1) != 0) {
            autoPaymentVisited = payTextLinksState.isAutoPaymentVisited;
        }
        if ((mask & 2) != 0) {
            commissionVisited = payTextLinksState.isCommissionVisited;
        }
        if ((mask & 4) != 0) {
            agreementVisited = payTextLinksState.isAgreementVisited;
        }
        return new PayTextLinksState(autoPaymentVisited, commissionVisited, agreementVisited);
    }

    @Override
    @NotNull
    public String toString() {
        return new StringBuilder("PayTextLinksState(isAutoPaymentVisited=").append(this.isAutoPaymentVisited)
                .append(", isCommissionVisited=").append(this.isCommissionVisited).append(", isAgreementVisited=")
                .append(this.isAgreementVisited).append(")").toString();
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PayTextLinksState)) {
            return false;
        }
        PayTextLinksState payTextLinksState = (PayTextLinksState) other;
        return this.isAutoPaymentVisited == payTextLinksState.isAutoPaymentVisited && this.isCommissionVisited == payTextLinksState.isCommissionVisited && this.isAgreementVisited == payTextLinksState.isAgreementVisited;
    }

    @Override
    public final int hashCode() {
        // Uses 1231 for true and 1237 for false, folded with 31; all false gives
        // ((1237*31+1237)*31)+1237 = 1228341.
        return ((((this.isAutoPaymentVisited ? 1231 : 1237) * 31) + (this.isCommissionVisited ? 1231 : 1237)) * 31) + (this.isAgreementVisited ? 1231 : 1237);
    }
}
