/*
 * Adds the first two ints and multiplies the sum by the third, with ordinary int overflow. For
 * example, (2, 3, 4) gives (2 + 3) * 4 = 20.
 */
package ru.telvolin.analytics.sdk;

public final class IntMath {
    public static int sumAndScale(int i, int i2, int i3) {
        return (i + i2) * i3;
    }
}
