/*
 * Holds the parameters of one authorization request and turns them into an https authorization URL
 * with response type code, or into SDK headers. Equality and hashing cover only the fourteen
 * primary-constructor properties; deviceId, prompt, cachedUrl and timeStamp are left out, so
 * requests differing only in those are equal. buildUrl reads the mutable fields when it is called,
 * so deviceId and prompt must be set before it, and a non-null cachedUrl skips building
 * altogether.
 */
package ru.telvolin.sso.network

import android.net.Uri
import java.util.Date
import ru.telvolin.sso.account.SSOAccountDependencies
import ru.telvolin.sso.utils.getSdkHeaders

class AuthRequest(
    val clientId: String,
    val token: String?,
    val redirectUri: String,
    val scopes: List<String>,
    val theme: String?,
    val state: String?,
    val msisdn: String?,
    val mode: String?,
    val emailLogin: Boolean,
    val language: String?,
    val service: String?,
    val tid: String?,
    var hheHint: String?,
    var ipTomsHint: String?,
) {
    /**
     * Sent as device_id only when non-null.
     */
    var deviceId: String? = null

    // значение параметра prompt в URL авторизации
    var prompt: String? = null

    // если задан, возвращается вместо построенного URL
    var cachedUrl: String? = null

    /**
     * Creation time in epoch milliseconds, fixed when the object is built.
     */
    val timeStamp: Long = Date().time

    // признак emailLogin берётся из SSOAccountDependencies.accountConfig
    constructor(
        clientId: String,
        token: String?,
        redirectUri: String,
        scopes: List<String>,
        theme: String?,
        state: String?,
        msisdn: String? = null,
        mode: String?,
        language: String?,
        service: String?,
        tid: String?,
    ) : this(
        clientId = clientId,
        token = token,
        redirectUri = redirectUri,
        scopes = scopes,
        theme = theme,
        state = state,
        msisdn = msisdn,
        mode = mode,
        emailLogin = SSOAccountDependencies.accountConfig?.isEmailAllowed ?: false,
        language = language,
        service = service,
        tid = tid,
        hheHint = null,
        ipTomsHint = null,
    )

    /**
     * Combines the same fields as equals with the multiplier 31; a null field adds 0 and
     * emailLogin adds 1 or 0. Because hheHint and ipTomsHint are mutable and hashed, they must not
     * change while the request is a key in a hash-based collection.
     */
    override fun hashCode(): Int {
        var result = clientId.hashCode()
        result = 31 * result + (token?.hashCode() ?: 0)
        result = 31 * result + redirectUri.hashCode()
        result = 31 * result + scopes.hashCode()
        result = 31 * result + (theme?.hashCode() ?: 0)
        result = 31 * result + (state?.hashCode() ?: 0)
        result = 31 * result + (msisdn?.hashCode() ?: 0)
        result = 31 * result + (mode?.hashCode() ?: 0)
        result = 31 * result + (if (emailLogin) 1 else 0)
        result = 31 * result + (language?.hashCode() ?: 0)
        result = 31 * result + (service?.hashCode() ?: 0)
        result = 31 * result + (tid?.hashCode() ?: 0)
        result = 31 * result + (hheHint?.hashCode() ?: 0)
        result = 31 * result + (ipTomsHint?.hashCode() ?: 0)
        return result
    }

    /**
     * Lists the primary-constructor properties in declaration order; the body fields are not
     * included.
     */
    override fun toString(): String {
        return "AuthRequest(clientId=$clientId, token=$token, redirectUri=$redirectUri, scopes=$scopes, theme=$theme, state=$state, msisdn=$msisdn, mode=$mode, emailLogin=$emailLogin, language=$language, service=$service, tid=$tid, hheHint=$hheHint, ipTomsHint=$ipTomsHint)"
    }

    /**
     * The headers depend on clientId alone; no other field of the request affects them.
     */
    fun toMap(): Map<String, String> = getSdkHeaders(clientId)

    /**
     * Url для авторизации
     */
    fun buildUrl(): String {
        // A non-null cachedUrl is returned unchanged, so later changes to any field do not alter
        // the result.
        return cachedUrl ?: run {
            // scopes.toSet() drops repeats among the requested scopes before they are combined
            // with NetworkConstants.SSOM_SCOPES.
            val extraScopes = NetworkConstants.SSOM_SCOPES + scopes.toSet()
            val uri = Uri.Builder()
            uri.scheme("https")
            uri.encodedAuthority(SSOAccountDependencies.authHost)

            // Configured path segments take priority over the defaults; appendPath encodes each
            // segment.
            val paths = SSOAccountDependencies.scopes ?: NetworkConstants.AUTH_PATH_SEGMENTS
            paths.forEach {
                uri.appendPath(it)
            }

            // Scopes are joined by single spaces, which Uri.Builder encodes in the query.
            uri.appendQueryParameter("scope", extraScopes.joinToString(" "))
            uri.appendQueryParameter("redirect_uri", redirectUri)
            // Each optional parameter is added only when its value is non-null, so an absent value
            // leaves no empty key.
            state?.let { uri.appendQueryParameter("state", it) }
            uri.appendQueryParameter("client_id", clientId)
            theme?.let { uri.appendQueryParameter("theme", it) }
            uri.appendQueryParameter("response_type", "code")
            // emailLogin is written only when true; false adds nothing.
            if (emailLogin) {
                uri.appendQueryParameter("emailLogin", "true")
            }
            language?.let { uri.appendQueryParameter("lng", it) }
            token?.let { uri.appendQueryParameter("idt_token_hint", it) }
            deviceId?.let { uri.appendQueryParameter("device_id", it) }
            mode?.let { uri.appendQueryParameter("mode", it) }
            service?.let { uri.appendQueryParameter("service", it) }
            tid?.let { uri.appendQueryParameter("tid", it) }
            prompt?.let { uri.appendQueryParameter("prompt", it) }
            hheHint?.let { uri.appendQueryParameter("hhe_hint", it) }
            ipTomsHint?.let { uri.appendQueryParameter("iptoms_hint", it) }
            // login_hint carries msisdn only when there is no token, so idt_token_hint and
            // login_hint never appear together.
            if (token == null) msisdn?.let { uri.appendQueryParameter("login_hint", it) }
            uri.build().toString()
        }
    }

    /**
     * Compares the same fourteen properties as hashCode. scopes are compared as lists, so order
     * and repeats matter here, even though buildUrl collapses repeats.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AuthRequest) return false

        if (clientId != other.clientId) return false
        if (token != other.token) return false
        if (redirectUri != other.redirectUri) return false
        if (scopes != other.scopes) return false
        if (theme != other.theme) return false
        if (state != other.state) return false
        if (msisdn != other.msisdn) return false
        if (mode != other.mode) return false
        if (emailLogin != other.emailLogin) return false
        if (language != other.language) return false
        if (service != other.service) return false
        if (tid != other.tid) return false
        if (hheHint != other.hheHint) return false
        if (ipTomsHint != other.ipTomsHint) return false

        return true
    }
}
