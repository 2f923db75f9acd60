/*
 * Holds one local account string in a mutable public field. The setter and getter store and return
 * it unchanged, while hasAccount answers false for either argument.
 */
package ru.telvolin.sso.webfromapp.usecases;

@SuppressWarnings("unused")
public final class LocalAccountStore implements ru.telvolin.sso.usecases.LocalAccountStore {

    /**
     * Null until setLocalAccount runs; since the field is public, it can also be changed without
     * the setter.
     */
    public String localAccount;

    @Override
    public String getLocalAccount() {
        return localAccount;
    }

    @Override
    public void setLocalAccount(String msisdn) {
        this.localAccount = msisdn;
    }

    @Override
    public boolean hasAccount(boolean seamless_view) {
        return false;
    }
}
