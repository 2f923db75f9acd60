package ru.telvolin.sso.usecases;

import org.jetbrains.annotations.NotNull;

/** SSO scopes for OAuth2 authorization requests. */
public final class SsoScopes {

    /**
     * Holds openid as well as ssom, unlike NetworkConstants.SSOM_SCOPES, which holds ssom alone.
     */
    @NotNull
    public static final String[] scopes = new String[]{"ssom", "openid"};
}
