/*
 * Declares the no-argument inject call that HiltRemoteConfigFragment makes on its component.
 */
package ru.jalnotro.main.feature.remoteconfig.presentation;

public interface RemoteConfigEntryPoint {
    void inject();
}
