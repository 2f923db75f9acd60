/*
 * Builds an id string from a random nine-digit number followed by the current Unix time in
 * seconds.
 */
package ru.telvolin.analytics.sdk;

import kotlin.random.Random;
import kotlin.ranges.IntRange;
import kotlin.ranges.RangesKt;

import org.jetbrains.annotations.NotNull;

public final class UniqueIdGenerator {

    @NotNull
    public static final String generateId() {
        double n = Math.pow(10.0, 8);
        // The pow result is 100000000, which is below 922337202, so the inclusive range is
        // 100000000 to 922337202; a value of 123456789 at 1000 seconds gives 1234567891000.
        IntRange intRange = new IntRange((int) n, 922337202 <= n ? (int) n + 1 : 922337202);

        int randomValue = RangesKt.random(intRange, Random.Default);
        return "" + randomValue + System.currentTimeMillis() / 1000;
    }
}
