package ru.telvolin.sso.data

/**
 * Storage for the local account and related information, optionally encrypted.
 */
internal interface Storage {

    /**
     * Plain-text account value; null means none is stored.
     */
    var localAccount: String?

    /**
     * Флаг того, что локальный аккаунт хранится в SharedPreferences.
     */
    var isLocalAccountInSharedPrefs: Boolean

    var masterSha: String?

}
