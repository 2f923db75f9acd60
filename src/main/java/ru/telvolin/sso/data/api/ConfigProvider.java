/*
 * Supplies the SSO configuration object, declared non-null, to its callers.
 */
package ru.telvolin.sso.data.api;

import org.jetbrains.annotations.NotNull;

import ru.telvolin.sso.data.SSOConfig;

public interface ConfigProvider {
    @NotNull
    SSOConfig getConfig();
}
