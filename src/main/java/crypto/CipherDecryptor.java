/*
 * Decrypts the cipherText held in a shared CipherData, using the key and parameter spec given at
 * construction. The algorithm's transformation string chooses the Cipher. The plaintext is
 * returned but never written back into the CipherData. Any JCA lookup, key, parameter, padding or
 * block-size failure comes back as a CryptoException.
 */
package crypto;

import com.huawei.wisesecurity.kfs.exception.CryptoException;

import util.ByteArrays;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.NoSuchAlgorithmException;
import java.security.spec.AlgorithmParameterSpec;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

public final class CipherDecryptor implements Decryptor {

    public final CipherData data;

    public final Key key;

    public final AlgorithmParameterSpec params;

    public CipherDecryptor(Key key, CipherData cipherData, AlgorithmParameterSpec algorithmParameterSpec) {
        this.key = key;
        this.params = algorithmParameterSpec;
        this.data = cipherData;
    }

    @Override // crypto.Decryptor
    public final byte[] decrypt() throws CryptoException {
        CipherData cipherData = this.data;
        try {
            // A new Cipher is built and initialised on every call, so each decrypt starts from a
            // fresh state and the object can be called again.
            Cipher cipher = Cipher.getInstance(cipherData.algorithm.transformation);
            cipher.init(Cipher.DECRYPT_MODE, this.key, this.params);
            return cipher.doFinal(ByteArrays.convert(cipherData.cipherText));
        } catch (NoSuchAlgorithmException | NoSuchPaddingException | InvalidKeyException | InvalidAlgorithmParameterException | BadPaddingException | IllegalBlockSizeException e) {
            // Only the original exception's message is kept; it is not attached as the cause.
            throw new CryptoException("Fail to decrypt: " + e.getMessage());
        }
    }
}
