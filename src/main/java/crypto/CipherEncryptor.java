/*
 * Encrypts bytes with a Cipher chosen by the transformation of a shared CipherData's algorithm,
 * using the key and parameter spec given at construction. setPlainText must run before encrypt,
 * because encrypt reads its input only from the data's plainText field. encrypt then stores the
 * result in the data's cipherText, so a CipherDecryptor built on the same CipherData can read it.
 * setPlainText returns this, so the two calls can be chained.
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

public final class CipherEncryptor implements Encryptor {

    public final CipherData data;

    public final Key key;

    public final AlgorithmParameterSpec params;

    public CipherEncryptor(Key key, CipherData cipherData, AlgorithmParameterSpec algorithmParameterSpec) {
        this.key = key;
        this.params = algorithmParameterSpec;
        this.data = cipherData;
    }

    @Override // crypto.Encryptor
    public final Encryptor setPlainText(byte[] plainText) throws CryptoException {
        // The input passes through ByteArrays.convert twice before it is stored in the shared
        // data.
        this.data.plainText = ByteArrays.convert(ByteArrays.convert(plainText));
        return this;
    }

    @Override // crypto.Encryptor
    public final byte[] encrypt() throws CryptoException {
        CipherData cipherData = this.data;
        try {
            Cipher cipher = Cipher.getInstance(cipherData.algorithm.transformation);
            cipher.init(Cipher.ENCRYPT_MODE, this.key, this.params);
            // The result is stored in the shared data before it is returned, so the data and the
            // caller each receive it through convert.
            cipherData.cipherText = ByteArrays.convert(cipher.doFinal(ByteArrays.convert(cipherData.plainText)));
            return ByteArrays.convert(cipherData.cipherText);
        } catch (NoSuchAlgorithmException | NoSuchPaddingException | InvalidKeyException | InvalidAlgorithmParameterException | BadPaddingException | IllegalBlockSizeException e) {
            // All JCA failures are mapped to one CryptoException that keeps only the original
            // message.
            throw new CryptoException("Fail to encrypt: " + e.getMessage());
        }
    }
}
