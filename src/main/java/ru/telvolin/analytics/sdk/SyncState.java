/*
 * Models sync state as five singleton marker classes: Idle, Running, Paused, Finished and
 * Cancelled. None carries data or overrides equals, so a state matches only the shared instance of
 * its class. ApiService.observeState emits these values.
 */
package ru.telvolin.analytics.sdk;

import org.jetbrains.annotations.NotNull;

public interface SyncState {


    public final class Idle implements SyncState {

        @NotNull
        public static final Idle instance = new Idle();

    }

    public final class Running implements SyncState {

        @NotNull
        public static final Running instance = new Running();

    }

    public final class Paused implements SyncState {

        @NotNull
        public static final Paused instance = new Paused();

    }

    public final class Finished implements SyncState {

        @NotNull
        public static final Finished instance = new Finished();

    }

    public final class Cancelled implements SyncState {

        @NotNull
        public static final Cancelled instance = new Cancelled();

    }

}
