/*
 * Wraps KeystoreCipher for local storage: encryption errors reach the caller, while decryption
 * errors are logged through the optional SDK logger and turned into null.
 */
package ru.telvolin.sso.data

import ru.telvolin.sso.account.SSOAccountDependencies
import ru.telvolin.sso.logger.SSOLog
import ru.telvolin.sso.logger.SSOLogCategory
import ru.telvolin.sso.utils.KeystoreCipher

/**
 * Cipher (Encrypt / Decrypt) for secure local storage
 */
internal class SSOCipherImpl : SSOCipher {

    override fun decrypt(cipherText: String): String? =
        try {
            KeystoreCipher.decrypt(cipherText)
        } catch (e: Exception) {
            SSOAccountDependencies.logger?.log(SSOLog.Error(
                message = "[SSOCipher] Error on decrypt cipher text: ${e.message}",
                category = SSOLogCategory.SYSTEM,
                throwable = e
            ))
            // Null signals unreadable text; with no logger set, the failure leaves no trace.
            null
        }

    /**
     * Not caught, so exceptions propagate to the caller.
     */
    override fun encrypt(text: String): String = KeystoreCipher.encrypt(text)
}
