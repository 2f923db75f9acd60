/*
 * Declares the collaborators the SSO views need: session handling, account checks, token and
 * account storage, event publishing and logging. Most getters are declared non-null.
 */
package ru.telvolin.sso.view;

import org.jetbrains.annotations.NotNull;

import ru.telvolin.sso.account.IdentityTokenRepository;
import ru.telvolin.sso.data.repository.TokenStore;
import ru.telvolin.sso.logger.SSOLogger;
import ru.telvolin.sso.metrica.SSOEventPublisher;
import ru.telvolin.sso.usecases.LocalAccountStore;
import ru.telvolin.sso.usecases.SessionController;
import ru.telvolin.sso.usecases.seamless.AccountPredicate;

public interface ViewDependencies {
    @NotNull
    SessionController getSessionController();

    @NotNull
    AccountPredicate getAccountPredicate();

    IdentityTokenRepository getIdentityTokenRepository();

    @NotNull
    SSOEventPublisher getEventPublisher();

    @NotNull
    LocalAccountStore getAccountStore();

    SSOLogger getLogger();

    @NotNull
    TokenStore getDataRepository();
}
