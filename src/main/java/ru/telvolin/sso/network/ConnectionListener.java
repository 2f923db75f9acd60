package ru.telvolin.sso.network;

/**
 * Connectivity callbacks, one method for each direction of change.
 */
public interface ConnectionListener {
    void onConnected();
    void onDisconnected();
}
