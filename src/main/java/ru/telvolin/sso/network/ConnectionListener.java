package ru.telvolin.sso.network;

/**
 * Told when the form's page flow ends: with a completed sign-in or with an error.
 */
public interface ConnectionListener {
    void onSuccess();
    void onError();
}
