/*
 * Exposes the key-value store behind account management, declared non-null.
 */
package ru.telvolin.sso.account.manager;

import org.jetbrains.annotations.NotNull;

public interface ManagerAccountSource {
    @NotNull
    KeyValueStore getStore();
}
