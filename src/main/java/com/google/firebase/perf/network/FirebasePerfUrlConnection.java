package com.google.firebase.perf.network;

/**
 * Stand-in for Firebase Performance Monitoring's URLConnection wrapper (firebase-perf is not
 * served on Maven Central): hands the connection back untraced.
 */
public final class FirebasePerfUrlConnection {
    private FirebasePerfUrlConnection() {}

    public static Object instrument(Object connection) {
        return connection;
    }
}
