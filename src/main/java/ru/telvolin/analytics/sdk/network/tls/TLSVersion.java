/*
 * Lists the TLS protocol versions offered, and prints each in dotted form, for example TLSv1_2 as
 * TLSv1.2.
 */
package ru.telvolin.analytics.sdk.network.tls;

public enum TLSVersion {
    TLSv1_1,
    TLSv1_2;

    @Override
    public final String toString() {
        return name().replace("_", ".");
    }
}
