package ru.telvolin.sso.data

/**
 * Encrypts and decrypts values kept in local storage.
 */
internal interface SSOCipher {
    fun decrypt(cipherText: String): String?
    fun encrypt(text: String): String
}
