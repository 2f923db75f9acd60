/*
 * Argument checks that throw straight away with a message naming the failed rule.
 */
package functions;

public final class Preconditions {
    public static void requireNonNull(Object obj, String message) {
        if (obj == null) {
            throw new NullPointerException(message);
        }
    }

    public static void requirePositive(int value, String name) {
        // Zero counts as a failure, so for example requirePositive(0, "count") reports "count > 0
        // required but it was 0".
        if (value <= 0) {
            throw new IllegalArgumentException(name + " > 0 required but it was " + value);
        }
    }
}
