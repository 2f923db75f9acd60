/*
 * Reads and writes the local account string straight through Storage.localAccount; hasAccount
 * simply returns its argument.
 */
package ru.telvolin.sso.usecases

import ru.telvolin.sso.data.Storage

internal class LocalUserAccountUseCaseImpl(
    private val storage: Storage
) : LocalAccountStore {
    override fun getLocalAccount(): String? =
        storage.localAccount

    override fun hasAccount(isMts: Boolean): Boolean =
        isMts

    override fun setLocalAccount(localAccount: String?) =
        run { storage.localAccount = localAccount }
}
