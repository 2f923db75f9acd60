/*
 * Builds a fresh HashMap on every call that maps four short names to raw resource ids, so a caller
 * may change its copy without affecting later calls.
 */
package ru.telvolin.analytics.sdk;

import java.util.HashMap;

import kotlin.TuplesKt;
import kotlin.collections.MapsKt;

import org.jetbrains.annotations.NotNull;

public final class CertificateRawResources {

    @NotNull
    public static HashMap<String, Integer> getRawCertificates() {
        return MapsKt.hashMapOf(
            TuplesKt.to("winCA", R.raw.winca),
            TuplesKt.to("mtsRoot", R.raw.class2root),
            TuplesKt.to("gosu", R.raw.gosu),
            TuplesKt.to("tls", R.raw.tls_external)
        );
    }

}
