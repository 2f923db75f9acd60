/*
 * Immutable value holding a session index and a per-device session count, with value-based
 * equality, hashing and a readable toString. copyWithCount builds a new instance with the same
 * index and a new count.
 */
package ru.telvolin.analytics.sdk;

import org.jetbrains.annotations.NotNull;

public final class SessionEntity {

    public final int sessionIndex;

    public final long sessionCountForDevice;

    public SessionEntity() {
        // The no-argument constructor yields index 0 and count 0.
        this(0);
    }

    public final long getSessionCountForDevice() {
        return this.sessionCountForDevice;
    }

    // Default-values constructor; the argument is not used.
    public SessionEntity(int defaults) {
        this(0, 0L);
    }

    /**
     * A session with index 4 and count 9, copied with 10, gives index 4 and count 10; the original
     * is unchanged.
     */
    public static SessionEntity copyWithCount(SessionEntity session, long sessionCountForDevice) {
        int sessionIndex = session.sessionIndex;
        return new SessionEntity(sessionIndex, sessionCountForDevice);
    }

    public SessionEntity(int sessionIndex, long sessionCountForDevice) {
        this.sessionIndex = sessionIndex;
        this.sessionCountForDevice = sessionCountForDevice;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof SessionEntity)) {
            return false;
        } else {
            SessionEntity session = (SessionEntity) other;
            // Two sessions are equal only when both fields match.
            if (this.sessionIndex != session.sessionIndex) {
                return false;
            } else {
                return this.sessionCountForDevice == session.sessionCountForDevice;
            }
        }
    }

    @Override
    public final int hashCode() {
        int result = this.sessionIndex * 31;
        long count = this.sessionCountForDevice;
        // Folds the long's high and low halves into an int; index 2 and count 5 give 2 * 31 + 5 =
        // 67.
        return result + (int) (count ^ count >>> 32);
    }

    @Override
    @NotNull
    public final String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("SessionEntity(sessionIndex=");
        stringBuilder.append(this.sessionIndex);
        stringBuilder.append(", sessionCountForDevice=");
        stringBuilder.append(this.sessionCountForDevice);
        stringBuilder.append(")");
        return stringBuilder.toString();
    }
}
