/*
 * An X509 trust manager that can also be handed the hostname it is checking, through logHostname.
 */
package ru.telvolin.analytics.sdk;

import android.annotation.SuppressLint;

import javax.net.ssl.X509TrustManager;

import org.jetbrains.annotations.NotNull;

@SuppressLint("CustomX509TrustManager")
public interface CustomTrustManager extends X509TrustManager {
    void logHostname(@NotNull String hostname);
}
