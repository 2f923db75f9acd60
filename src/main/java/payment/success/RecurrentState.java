/*
 * Immutable holder of one flag saying whether a recurrent payment tool exists.
 */
package payment.success;

public final class RecurrentState {
    /**
     * This is a boxed Boolean, so null is a third possible value, and unboxing null throws
     * NullPointerException.
     */
    private final Boolean recurrentPaymentToolExist;

    public RecurrentState(Boolean recurrentPaymentToolExist) {
        this.recurrentPaymentToolExist = recurrentPaymentToolExist;
    }

    public final Boolean getRecurrentPaymentToolExist() {
        return recurrentPaymentToolExist;
    }
}
