// Stand-in for Huawei's wisesecurity kfs library, which Maven Central does not serve: the checked
// exception of its crypto calls.
package com.huawei.wisesecurity.kfs.exception;

public class CryptoException extends Exception {
    public CryptoException(String message) {
        super(message);
    }
}
