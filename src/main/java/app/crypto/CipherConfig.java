/*
 * Builds a CipherEncryptor from an algorithm, a key and a parameter spec. CipherConfigBuilder
 * starts with the algorithm looked up under "AES", and setIv derives the parameter spec from an
 * IV. Its createCipher produces a CipherConfig with final fields once key and spec are both set.
 * CipherConfig.createCipher then wraps the algorithm in CipherData for a new CipherEncryptor. Set
 * cipherAlg before calling setIv, since the spec type depends on it.
 */
package app.crypto;

import crypto.CipherData;
import crypto.CipherEncryptor;

import com.huawei.wisesecurity.kfs.crypto.cipher.CipherAlg;
import com.huawei.wisesecurity.kfs.exception.CryptoException;

import java.security.Key;
import java.security.spec.AlgorithmParameterSpec;

import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.IvParameterSpec;

import util.Preconditions;

public final class CipherConfig {
    public final CipherAlg cipherAlg;
    public final Key key;
    public final AlgorithmParameterSpec parameterSpec;

    public CipherConfig(CipherAlg cipherAlg, Key key, AlgorithmParameterSpec algorithmParameterSpec) {
        this.cipherAlg = cipherAlg;
        this.key = key;
        this.parameterSpec = algorithmParameterSpec;
    }

    public final CipherEncryptor createCipher() throws CryptoException {
        CipherData cipherData = new CipherData();
        cipherData.algorithm = this.cipherAlg;
        return new CipherEncryptor(this.key, cipherData, this.parameterSpec);
    }

    public static final class CipherConfigBuilder {
        public CipherAlg cipherAlg = CipherAlg.f.get("AES");

        public Key key;
        public AlgorithmParameterSpec parameterSpec;

        public final CipherConfig createCipher() throws CryptoException {
            Key key = this.key;
            if (key != null) {
                AlgorithmParameterSpec algorithmParameterSpec = this.parameterSpec;
                if (algorithmParameterSpec != null) {
                    return new CipherConfig(this.cipherAlg, key, algorithmParameterSpec);
                }
            }
            // Reached when key or parameterSpec is still null. The builder is left unchanged, so
            // it can be completed and tried again.
            throw new CryptoException("key | parameterSpec cannot be null");
        }

        public final void setIv(byte[] iv) throws CryptoException {
            AlgorithmParameterSpec spec;
            // Ordinal 1 gets a plain IvParameterSpec and ordinal 2 a GCMParameterSpec with a
            // 128-bit authentication tag. Any other algorithm throws and leaves parameterSpec as
            // it was.
            int i = this.cipherAlg.ordinal();
            if (i == 1) {
                spec = new IvParameterSpec(Preconditions.copy(iv));
            } else if (i == 2) {
                spec = new GCMParameterSpec(128, Preconditions.copy(iv));
            } else {
                throw new CryptoException("unsupported cipher alg");
            }
            this.parameterSpec = spec;
        }
    }
}
