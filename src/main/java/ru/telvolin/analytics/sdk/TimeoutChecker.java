/*
 * Decides whether a session has timed out. It tests the lifetime measured from start, then the
 * background timeout, then the active timeout, and returns true on the first one that has passed.
 */
package ru.telvolin.analytics.sdk;

public final class TimeoutChecker {
    public static boolean isExpired(Session session, long now) {
        long startTimestamp = session.getStartTimestamp();
        // Timeouts are multiplied by 1000 to match the millisecond times. For example, start
        // 10000, lifetime 60 and now 80000 give 10000 + 60000 < 80000, so the session is expired.
        // A start of 0 skips this test.
        boolean expired = startTimestamp > 0 && startTimestamp + (session.getLifetime() * 1000) < now;
        if (!expired) {
            // A start time further in the future than the timeout also counts as expired.
            long backgroundTimeStart = session.getBackgroundTimeStart();
            if ((backgroundTimeStart > 0 && (session.getBackgroundTimeout() * 1000) + backgroundTimeStart < now) || (backgroundTimeStart > (session.getBackgroundTimeout() * 1000) + now)) {
                expired = true;
            } else {
                long activeTimeStart = session.getSessionActiveTimeStart();
                if ((activeTimeStart > 0 && (session.getSessionActiveTimeout() * 1000) + activeTimeStart < now) || (activeTimeStart > now + (session.getSessionActiveTimeout() * 1000))) {
                    expired = true;
                } else {
                    expired = false;
                }
            }
        }
        return expired;
    }
}
