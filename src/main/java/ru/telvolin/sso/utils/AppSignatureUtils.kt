package ru.telvolin.sso.utils

import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import ru.telvolin.sso.account.SSOAccountDependencies
import ru.telvolin.sso.logger.SSOLog
import ru.telvolin.sso.logger.SSOLogCategory

// Utilities for getting SHA256 signature of application.

/**
 * Get signature ( sha256 hex ) of given application package
 * */
@SuppressLint("PackageManagerGetSignatures")
public fun Context.getSignatureHash(pkg: String): String {
    val packageManager = this.packageManager
    val certParamName = PackageManager.GET_SIGNATURES
    // Throws NameNotFoundException when the package is not installed; it is not caught here.
    val packageInfo = packageManager.getPackageInfo(pkg, certParamName)
    val signatures = packageInfo.signatures
    // Only the first signature is hashed; "NO_SIGN" is returned when there is none.
    val sign = signatures?.firstOrNull()?.toByteArray()?.sha256Hex()
    return sign ?: "NO_SIGN"
}

public fun String.sha256HexString(): String {
    return toByteArray().sha256Hex()
}

public fun ByteArray.sha256Hex(): String {
    val hexString = StringBuffer()
    try {
        val md = MessageDigest.getInstance("SHA-256")
        md.reset()
        md.update(this)
        val byteData = md.digest()

        for (b in byteData) {
            // Masking maps the signed byte to 0..255, so -1 gives "ff", and padding turns 0x0a
            // into "0a", giving 64 hex characters in all.
            val hex = Integer.toHexString(0xff and b.toInt())
            if (hex.length == 1) {
                hexString.append('0')
            }
            hexString.append(hex)
        }
    } catch (e: NoSuchAlgorithmException) {
        // When SHA-256 is unavailable the method returns an empty string.
        SSOAccountDependencies.logger?.log(SSOLog.Error("Error on get sha256", SSOLogCategory.SYSTEM, e))
    }
    return hexString.toString().replace(":", "").lowercase().trim()
}

/**
 * Check the signature of application is it valid or not.
 * @param packageName - package name of the app where get the SHA256 Signature.
 * @return - the status of checking.
 */
public fun Context.isSignatureValid(packageName: String): Boolean {
    // The digest comparison ignores case.
    return getSignatureHash(packageName).equals(
        "df5d244ba2d4f6a00243bf2ba9a71b121b4fde8bdb8d482b65b0cba98c23b21a",
        true
    )
}

/** The signature helpers above, called with the context as an argument. */
public object AppSignatureUtils {
    public fun getSignatureHash(context: Context, packageName: String): String = context.getSignatureHash(packageName)

    public fun isSignatureValid(context: Context, packageName: String): Boolean = context.isSignatureValid(packageName)

    public fun sign(value: String): String = value.sha256HexString()
}
