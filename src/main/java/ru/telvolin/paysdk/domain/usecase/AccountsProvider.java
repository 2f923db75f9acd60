/*
 * Contract returning one account identifier and a mutable list of account view models.
 */
package ru.telvolin.paysdk.domain.usecase;

import java.util.ArrayList;

import app.account.AccountViewModel;

import org.jetbrains.annotations.NotNull;

public interface AccountsProvider {

    @NotNull
    String getAccountId();

    @NotNull
    ArrayList<AccountViewModel> getAccounts();

}
