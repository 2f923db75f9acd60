package ru.telvolin.analytics.sdk;

public final class TimeoutChecker {
    /**
     * Expired if any of the three timers has run out. Each timeout value is multiplied by 1000
     * before being added to its start time.
     */
    public static boolean isExpired(Session session, long now) {
        long startTimestamp = session.startTimestamp;
        // A start time of 0 or less skips this check. Example: start 10000 and lifetime 30 expire
        // once now exceeds 40000.
        boolean expired = startTimestamp > 0 && startTimestamp + (session.lifetime * 1000) < now;
        if (!expired) {
            // A start time further in the future than the timeout also counts as expired.
            long backgroundTimeStart = session.backgroundTimeStart;
            if ((backgroundTimeStart > 0 && (session.backgroundTimeout * 1000) + backgroundTimeStart < now) || (backgroundTimeStart > (session.backgroundTimeout * 1000) + now)) {
                expired = true;
            } else {
                long activeTimeStart = session.sessionActiveTimeStart;
                if ((activeTimeStart > 0 && (session.sessionActiveTimeout * 1000) + activeTimeStart < now) || (activeTimeStart > now + (session.sessionActiveTimeout * 1000))) {
                    expired = true;
                } else {
                    expired = false;
                }
            }
        }
        return expired;
    }
}
