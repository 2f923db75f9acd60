/*
 * Immutable holder of a single masked PAN string, used as CardBinding's cardInfo.
 */
package app.payment3;

public final class CardMask {
    private final String maskedPan;

    public CardMask(String maskedPan) {
        this.maskedPan = maskedPan;
    }

    public final String getMaskedPan() {
        return maskedPan;
    }
}
