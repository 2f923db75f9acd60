package ru.telvolin.sso.webfromapp.ui;

import org.jetbrains.annotations.NotNull;

import ru.telvolin.sso.account.IdentityTokenRepository;
import ru.telvolin.sso.data.SSOSettings;

/**
 * Dependencies for the web-via-app flow; every getter is declared non-null.
 */
@SuppressWarnings("unused")
public interface WebFromAppDependencies {
    @NotNull
    SSOWebViaAppActivity.AccountDialogCallbacks getAccountDialogCallbacks();

    @NotNull
    IdentityTokenRepository getIdentityTokenRepository();

    @NotNull
    ActivityProvider getActivityProvider();

    @NotNull
    SSOSettings getSettings();
}
