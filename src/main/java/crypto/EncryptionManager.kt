package crypto

import java.io.InputStream
import java.io.OutputStream

/** Encrypts data under a named key and reads it back, as the encrypted data stores need. */
interface EncryptionManager {
    /** Encrypts [input] with the key [keyAlias], writes the result to [outputStream] and returns the cipher text. */
    fun encrypt(input: ByteArray, outputStream: OutputStream, keyAlias: String): ByteArray

    /** Reads what [encrypt] wrote from [input] and returns the plain bytes. */
    fun decrypt(input: InputStream, keyAlias: String): ByteArray
}
