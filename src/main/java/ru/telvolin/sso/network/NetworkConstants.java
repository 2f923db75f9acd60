/*
 * Holds fixed values for the SSO client and builds endpoint URLs from the host that
 * SSOAccountDependencies.getAuthHost returns. The builders read the host again on every call, so a
 * changed host shows up in later URLs. The sets come from Kotlin's setOf, and the media type comes
 * from OkHttp's MediaType.Companion.get.
 */
package ru.telvolin.sso.network;

import android.accounts.Account;

import java.util.Set;

import kotlin.collections.SetsKt;

import okhttp3.MediaType;

import org.jetbrains.annotations.NotNull;

import ru.telvolin.sso.account.SSOAccountDependencies;

/**
 * Static network constants and URL builders.
 */
public final class NetworkConstants {

    /** `/amserver/rest/authorizationlog` endpoint. */
    @NotNull
    public static String authLogUrl() {
        return "https://" + SSOAccountDependencies.getAuthHost() + "/amserver/rest/authorizationlog";
    }

    /** `/amserver/sso/main/configure.json` endpoint. */
    @NotNull
    public static String configureUrl() {
        return "https://" + SSOAccountDependencies.getAuthHost() + "/amserver/sso/main/configure.json";
    }

    /** `/oauth2/idt/web/challenge` endpoint. */
    @NotNull
    public static String challengeUrl() {
        return "https://" + SSOAccountDependencies.getAuthHost() + "/oauth2/idt/web/challenge";
    }

    /** `/amserver/oauth2/idt/validate` endpoint. */
    @NotNull
    public static String validateUrl() {
        return "https://" + SSOAccountDependencies.getAuthHost() + "/amserver/oauth2/idt/validate";
    }

    /** `/amserver/rest/uuid` endpoint over plain HTTP. */
    @NotNull
    public static String uuidUrl() {
        // Unlike the other four builders, this one uses the http scheme.
        return "http://" + SSOAccountDependencies.getAuthHost() + "/amserver/rest/uuid";
    }

    /** SSO scopes. */
    @NotNull public static final Set<String> SSOM_SCOPES =
            SetsKt.setOf("ssom");

    /**
     * Path segments of `/amserver/oauth2/authorize`.
     */
    @NotNull
    public static final String[] AUTH_PATH_SEGMENTS = { "amserver", "oauth2", "authorize" };

    /** JSON media type for SSO endpoints. */
    @NotNull public static MediaType getJsonMediaType() { return JSON_MEDIA_TYPE; }
    /**
     * Created once when the class loads; getJsonMediaType hands back this same instance.
     */
    @NotNull public static final MediaType JSON_MEDIA_TYPE =
            MediaType.Companion.get("application/json");

    /**
     * Account identifying the SSO session.
     */
    @NotNull public static final Account MTC_ACCOUNT =
            new Account("MTC", "ru.telvolin.app");

    /** Trusted hosts. */
    @NotNull public static Set getTrustedHosts() { return TRUSTED_HOSTS; }
    /**
     * getTrustedHosts returns this same three-host set through a raw Set type.
     */
    @NotNull public static final Set<String> TRUSTED_HOSTS =
            SetsKt.setOf(new String[]{"sso-primary.example", "sso-secondary.example", "gosuslugi.ru"});
}
