/*
 * Mutable holder for an algorithm choice and its plain and cipher bytes.
 */
package crypto;

import com.huawei.wisesecurity.kfs.crypto.cipher.CipherAlg;

public final class CipherData {
    public CipherAlg algorithm = CipherAlg.UNKNOWN;
    public byte[] cipherText;
    public byte[] plainText;
}
