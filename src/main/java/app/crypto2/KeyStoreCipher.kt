package app.crypto2

import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import crypto.EncryptionManager
import java.io.InputStream
import java.io.OutputStream
import java.security.KeyStore
import javax.crypto.Cipher
import javax.crypto.KeyGenerator
import javax.crypto.SecretKey
import javax.crypto.spec.GCMParameterSpec

/**
 * AES-GCM with a key stored in the Android Keystore under the given alias, created on first use
 * and reused afterwards.
 */
class KeyStoreCipher : EncryptionManager {

    override fun encrypt(input: ByteArray, outputStream: OutputStream, keyAlias: String): ByteArray {
        val keyStore = KeyStore.getInstance("AndroidKeyStore")
        keyStore.load(null)

        val cipher = Cipher.getInstance("AES/GCM/NoPadding")
        val key = getOrCreateKey(keyAlias, keyStore)
        // No IV is passed, so the provider makes a fresh one on each call; it must be stored with
        // the ciphertext.
        cipher.init(Cipher.ENCRYPT_MODE, key)
        val bytes = cipher.doFinal(input)

        // write IV and bytes size to the output stream for later decryption
        outputStream.use {
            outputStream.write(cipher.iv.size)
            outputStream.write(cipher.iv)
            outputStream.write(bytes.size)
            outputStream.write(bytes)
        }

        return bytes
    }

    override fun decrypt(input: InputStream, keyAlias: String): ByteArray {
        return input.use {
            // Reads the layout encrypt writes: IV length, IV, ciphertext length, ciphertext.
            // read() returns one byte, so each length is taken as 0 to 255; the ciphertext length
            // keeps only the low byte of its size, so the ciphertext is taken as the rest of the stream.
            val ivSize = input.read()
            val iv = ByteArray(ivSize)
            input.read(iv)
            val bytesSize = input.read()
            val bytes = input.readBytes()

            val keyStore = KeyStore.getInstance("AndroidKeyStore")
            keyStore.load(null)

            val cipher = Cipher.getInstance("AES/GCM/NoPadding")
            val key = getOrCreateKey(keyAlias, keyStore)
            // 128 is the GCM tag length in bits; doFinal throws if the tag does not match the key
            // or data.
            cipher.init(Cipher.DECRYPT_MODE, key, GCMParameterSpec(128, iv))
            val plainText = cipher.doFinal(bytes)

            plainText
        }
    }

    private companion object {
        fun getOrCreateKey(alias: String, keyStore: KeyStore): SecretKey {
            // A missing alias and a non-secret entry both lead to generating a new key under this
            // alias.
            val keyEntry = keyStore.getEntry(alias, null) as? KeyStore.SecretKeyEntry
            var secretKey = keyEntry?.secretKey

            if (secretKey == null) {
                val keyGenerator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES)

                val keyGenParameterSpec = KeyGenParameterSpec
                    .Builder(alias, KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT)
                    .setBlockModes(KeyProperties.BLOCK_MODE_GCM)
                    .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_NONE)
                    .setUserAuthenticationRequired(false)
                    .setRandomizedEncryptionRequired(true)
                    .build()

                keyGenerator.init(keyGenParameterSpec)
                secretKey = keyGenerator.generateKey()
            }

            return secretKey
        }
    }
}
