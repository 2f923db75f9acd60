/*
 * DataStore serializer that keeps a UserToken encrypted on disk through KeyStoreCipher under one
 * fixed key name. Reads decrypt and then parse; writes serialize to bytes and then encrypt into
 * the output stream.
 */
package ru.jalnotro.storage.data.datastore

import androidx.datastore.core.Serializer
import app.crypto2.KeyStoreCipher
import java.io.InputStream
import java.io.OutputStream
import app.model2.UserToken

internal class EltebexKeySerializer(private val cryptoManager: KeyStoreCipher) :
    Serializer<UserToken> {
    override val defaultValue: UserToken = UserToken.defaultInstance()

    /**
     * Any failure, in decryption or in parsing, yields the default token instead of an exception.
     */
    override suspend fun readFrom(input: InputStream): UserToken = runCatching {
        UserToken.parseFrom(cryptoManager.decrypt(input, ELTEBEX_KEY))
    }.getOrDefault(defaultValue)

    override suspend fun writeTo(t: UserToken, output: OutputStream) {
        // Unlike reads, write failures are rethrown, so the caller's data update fails.
        runCatching {
            val bytes = t.toByteArray()
            cryptoManager.encrypt(bytes, output, ELTEBEX_KEY)
        }.getOrThrow()
    }

    companion object {
        private const val ELTEBEX_KEY = "eltebex_key"
    }
}
