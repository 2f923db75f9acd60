/*
 * Declares what the web-from-app screens get from outside: the account dialog and auth form
 * listeners, the identity token repository and the SSO settings, each declared non-null.
 */
package ru.telvolin.sso.webfromapp.ui;

import org.jetbrains.annotations.NotNull;

import ru.telvolin.sso.account.IdentityTokenRepository;
import ru.telvolin.sso.data.SSOSettings;
import ru.telvolin.sso.network.AuthFormListener;
import ru.telvolin.sso.view.bottomdialog.AccountDialogListener;

@SuppressWarnings("unused")
public interface WebFromAppDependencies {
    @NotNull
    AccountDialogListener getAccountDialogCallbacks();

    @NotNull
    IdentityTokenRepository getIdentityTokenRepository();

    @NotNull
    AuthFormListener getAuthFormListener();

    @NotNull
    SSOSettings getSettings();
}
