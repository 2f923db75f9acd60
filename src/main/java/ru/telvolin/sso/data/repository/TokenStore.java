package ru.telvolin.sso.data.repository;

import org.jetbrains.annotations.NotNull;

import ru.telvolin.sso.data.SSOAccount;

/** Avatar URLs of the accounts, kept until flush writes them out. */
public interface TokenStore {
    /** The stored avatar URL, else the one the account's token names; null when neither has one. */
    String getAvatarUrl(@NotNull SSOAccount account);

    /** A null avatarUrl forgets the account's avatar. */
    void saveAvatar(@NotNull String msisdn, String avatarUrl);

    void flush();
}
