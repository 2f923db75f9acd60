/*
 * Holds one local account phone number and reports whether accounts exist.
 */
package ru.telvolin.sso.usecases;

/** Local account registry. */
public interface LocalAccountStore {
    String getLocalAccount();
    void setLocalAccount(String phoneNumber);
    boolean hasAccount(boolean includeLocal);
}
