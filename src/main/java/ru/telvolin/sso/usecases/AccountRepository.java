package ru.telvolin.sso.usecases;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

import ru.telvolin.sso.data.SSOAccount;
import ru.telvolin.sso.data.UnsupportedNumberTypeException;
import ru.telvolin.sso.data.UnsupportedOperatorException;

/** Query and mutate stored accounts. */
public interface AccountRepository {
    /** Returns all stored accounts. */
    @NotNull ArrayList<SSOAccount> getAccounts();
    /** Selects the account with the given phone number. */
    void selectAccount(@NotNull String phoneNumber);
    /** Adds an account by phone number. Throws [UnsupportedNumberTypeException] or [UnsupportedOperatorException] on invalid input. */
    void addAccount(@NotNull String phoneNumber) throws UnsupportedNumberTypeException, UnsupportedOperatorException;
    /** Removes a stored account by phone number. */
    void removeByMsisdn(@NotNull String phoneNumber);
}
