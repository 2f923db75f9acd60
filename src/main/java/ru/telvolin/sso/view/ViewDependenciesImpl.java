/*
 * Shared singleton that answers every ViewDependencies request from static members of
 * SSOAccountDependencies. Most values come through getValue() and are cast to the requested type.
 * The identity token repository and the logger are read directly as fields. The session controller
 * is the one value built here rather than looked up.
 */
package ru.telvolin.sso.view;

import org.jetbrains.annotations.NotNull;

import ru.telvolin.sso.account.IdentityTokenRepository;
import ru.telvolin.sso.account.SSOAccountDependencies;
import ru.telvolin.sso.data.repository.TokenStore;
import ru.telvolin.sso.logger.SSOLogger;
import ru.telvolin.sso.metrica.SSOEventPublisher;
import ru.telvolin.sso.network.TokenFetcher;
import ru.telvolin.sso.usecases.LocalAccountStore;
import ru.telvolin.sso.usecases.SeamlessLoginService;
import ru.telvolin.sso.usecases.SessionController;
import ru.telvolin.sso.usecases.seamless.AccountPredicate;

public final class ViewDependenciesImpl implements ViewDependencies {

    @NotNull
    public static final ViewDependenciesImpl INSTANCE = new ViewDependenciesImpl();

    @Override
    @NotNull
    public SessionController getSessionController() {
        // Each call builds a new SeamlessLoginService around the shared token fetcher, with null
        // as its second argument, so two calls give two separate controllers.
        return new SeamlessLoginService((TokenFetcher) SSOAccountDependencies.tokenFetcher.getValue(), null);
    }

    @NotNull
    @Override
    public AccountPredicate getAccountPredicate() {
        // The getValue() result is cast; an object of another type would throw ClassCastException
        // here.
        return (AccountPredicate) SSOAccountDependencies.accountPredicate.getValue();
    }

    @Override
    public IdentityTokenRepository getIdentityTokenRepository() {
        // Read straight from the field without getValue(), so whatever it currently holds, null
        // included, is returned.
        return SSOAccountDependencies.identityTokenRepository;
    }

    @NotNull
    @Override
    public SSOEventPublisher getEventPublisher() {
        return (SSOEventPublisher) SSOAccountDependencies.eventPublisher.getValue();
    }

    @NotNull
    @Override
    public LocalAccountStore getAccountStore() {
        return (LocalAccountStore) SSOAccountDependencies.accountStore.getValue();
    }

    @Override
    public SSOLogger getLogger() {
        return SSOAccountDependencies.logger;
    }

    @NotNull
    @Override
    public TokenStore getDataRepository() {
        // Same pattern as the other getValue() lookups: one cast, and no null check despite the
        // @NotNull declaration.
        return (TokenStore) SSOAccountDependencies.dataRepository.getValue();
    }
}
