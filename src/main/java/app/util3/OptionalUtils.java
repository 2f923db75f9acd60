/*
 * Returns the Optional's value, or null when it is empty; a null Optional throws.
 */
package app.util3;

import java.util.Optional;

public final class OptionalUtils {
    public static Object unwrapOrNull(Optional optional) {
        return optional.orElse(null);
    }
}
