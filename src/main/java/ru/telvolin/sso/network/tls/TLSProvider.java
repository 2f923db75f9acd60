package ru.telvolin.sso.network.tls;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.security.cert.X509Certificate;

import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.X509TrustManager;

/** The TLS setup that the SDK's HTTP clients and web view use. */
public interface TLSProvider {
    @Nullable
    SSLSocketFactory getSSLSocketFactory();

    @Nullable
    X509TrustManager getTrustManager();

    boolean isCertificateTrusted(@NonNull X509Certificate certificate);
}
