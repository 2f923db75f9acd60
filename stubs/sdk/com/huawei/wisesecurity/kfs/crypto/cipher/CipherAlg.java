// Stand-in for Huawei's wisesecurity kfs crypto library, which Maven Central does not serve: the
// cipher algorithms by their javax.crypto transformation.
package com.huawei.wisesecurity.kfs.crypto.cipher;

public enum CipherAlg {
    UNKNOWN(""),
    AES_CBC("AES/CBC/PKCS5Padding"),
    AES_GCM("AES/GCM/NoPadding");

    public final String transformation;

    CipherAlg(String transformation) {
        this.transformation = transformation;
    }
}
