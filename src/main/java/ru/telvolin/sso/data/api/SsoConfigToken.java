/*
 * Gson TypeToken carrying the SSOConfig type for calls where Gson needs a Type.
 */
package ru.telvolin.sso.data.api;

import com.google.gson.reflect.TypeToken;

import ru.telvolin.sso.data.SSOConfig;

public final class SsoConfigToken extends TypeToken<SSOConfig> {
    // just provides type
}
