/*
 * Applies default arguments, then calls SDKSSO.showAuthScreen. Mask bit 1 nulls firstArg and bit 2
 * nulls secondArg, so mask 3 passes both as null. A non-null marker throws.
 */
package ru.telvolin.sso.ssobox;

public final class SsoBoxDefaults {
    public static void showAuthScreenWithDefaults(SDKSSO sdkSso, String firstArg, String secondArg, int mask, Object marker) {
        if (marker != null) {
            throw new UnsupportedOperationException(
                    "Super calls with default arguments not supported in this target, function: showAuthScreen");
        }
        if ((mask & 1) != 0) {
            firstArg = null;
        }
        if ((mask & 2) != 0) {
            secondArg = null;
        }
        sdkSso.showAuthScreen(firstArg, secondArg);
    }
}
