/*
 * Encrypts and decrypts strings with an AES/CBC key kept in the Android keystore under one alias,
 * creating the key on first use. encrypt outputs the IV and the ciphertext as Base64 joined by
 * ']', and decrypt splits that form apart again. Only strings made by encrypt with the same stored
 * key can be decrypted.
 */
package ru.telvolin.sso.utils

import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import android.util.Base64
import java.security.KeyStore
import javax.crypto.Cipher
import javax.crypto.KeyGenerator
import javax.crypto.SecretKey
import javax.crypto.spec.IvParameterSpec

internal object KeystoreCipher {
    /**
     * Loaded once, when the object is first used. Loading with null needs no password.
     */
    private val keyStore = KeyStore.getInstance("AndroidKeyStore").apply { load(null) }

    fun encrypt(text: String): String {
        val cipher = Cipher.getInstance("AES/CBC/PKCS7Padding").apply {
            // No IV is passed here, so the cipher picks one. It is read back below and stored with
            // the output.
            init(Cipher.ENCRYPT_MODE, getOrCreateSecretKey())
        }
        val iv = Base64.encodeToString(cipher.iv, Base64.NO_WRAP)
        val body = Base64.encodeToString(cipher.doFinal(text.encodeToByteArray()), Base64.NO_WRAP)
        // ']' is not in the Base64 alphabet, so it marks the split point unambiguously.
        return "$iv]$body"
    }

    fun decrypt(cipherText: String): String {
        // A limit of 2 keeps any later ']' in the body. A string with no ']' fails the check with
        // IllegalStateException.
        val parts = cipherText.split("]".toRegex(), 2)
        check(parts.size == 2) { "Bad encrypted string" }
        val iv = Base64.decode(parts[0], Base64.NO_WRAP)
        val cipher = Cipher.getInstance("AES/CBC/PKCS7Padding").apply {
            init(Cipher.DECRYPT_MODE, getOrCreateSecretKey(), IvParameterSpec(iv))
        }
        return cipher.doFinal(Base64.decode(parts[1], Base64.NO_WRAP)).decodeToString()
    }

    private fun getOrCreateSecretKey(): SecretKey {
        val entry = keyStore.getEntry("sso_secret", null)
        val key = (entry as? KeyStore.SecretKeyEntry)?.secretKey

        // A missing entry, or an entry that is not a secret key, falls through to key generation.
        if (key != null) return key

        val generator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES)

        generator.init(
            KeyGenParameterSpec.Builder(
                "sso_secret",
                KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT
            )
                .setBlockModes(KeyProperties.BLOCK_MODE_CBC)
                .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_PKCS7)
                .setUserAuthenticationRequired(false)
                .setRandomizedEncryptionRequired(false)
                .build()
        )

        // The key is created in the Android keystore under the alias, so later calls find it
        // there.
        return generator.generateKey()
    }
}
