package ru.telvolin.sso.account.storage;

import java.util.List;

import org.jetbrains.annotations.NotNull;

import ru.telvolin.sso.data.SSOAccount;

/**
 * Accounts can be removed by object or by msisdn. getAccounts is non-null, so an empty storage
 * still yields a list.
 */
public interface AccountStorage {
  /**
   * Добавляет аккаунт.
   * @param account SSOAccount
   */
  public void addAccount(@NotNull SSOAccount account);

  /**
   * Удаляет аккаунт.
   * @param account SSOAccount
   */
  public void remove(@NotNull SSOAccount account);

  /**
   * Удаляет аккаунт по номеру.
   * @param msisdn логин для поиска
   */
  public void removeByMsisdn(@NotNull String msisdn);

  /**
   * Возвращает весь список объектов SSOAccount хранимых хранилище.
   * @return список объектов SSOAccount
   */
  @NotNull
  public List<SSOAccount> getAccounts();
}
