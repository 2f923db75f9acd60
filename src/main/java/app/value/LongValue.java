/*
 * Immutable single-long box without equals, so instances compare by identity.
 */
package app.value;

public final class LongValue {
    public final long value;

    public LongValue(long value) {
        this.value = value;
    }
}
