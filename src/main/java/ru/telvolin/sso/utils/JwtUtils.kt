/*
 * Reads the payload of a JWT into a JSONObject and pulls string claims such as the subject from
 * it. extractMsisdn builds on parseJwt and getSubject.
 */
package ru.telvolin.sso.utils

import android.util.Base64
import org.json.JSONObject
import ru.telvolin.sso.account.SSOAccountDependencies
import ru.telvolin.sso.logger.SSOLog
import ru.telvolin.sso.logger.SSOLogCategory

/**
 * Helper class with JWT utils
 */
public object JwtUtils {

    /**
     * The match is greedy, so it spans from the first opening brace to the last closing brace on
     * the same line.
     */
    private val jsonPattern = Regex("(\\{.+\\})")

    public fun parseJwt(jwt: String): JSONObject? {
        return try {
            // A token with no dot returns null without logging.
            val jwtBody = jwt.split(".").getOrNull(1) ?: return null
            val jwtParts =
                Base64.decode(jwtBody, Base64.URL_SAFE).toString(Charsets.UTF_8)
                    .replace("}{", ",")

            jsonPattern.find(jwtParts)?.groups?.get(1)?.value?.let {
                JSONObject(it)
            }
        } catch (e: Exception) {
            SSOAccountDependencies.logger?.log(SSOLog.Error("JWT Error", SSOLogCategory.SYSTEM, e))

            null
        }
    }

    /**
     * парсит access token и достает из clains значение msisdn
     */
    public fun extractMsisdn(token: String): String {
        // Throws IllegalStateException when the token can't be parsed or has no "sub" claim.
        return checkNotNull(parseJwt(token)?.getSubject()) {
            "failed to get msisdn from token"
        }
    }

    /**
     * достает значение claim "sub"
     */
    public fun JSONObject.getSubject(): String? {
        return this.getClaim("sub")
    }

    /**
     * достает значение представленного claim
     */
    public fun JSONObject.getClaim(claim: String): String? {
        // A missing claim makes get throw, which becomes null. Non-string values come back through
        // toString, so 42 becomes "42".
        return try {
            get(claim).toString()
        } catch (e: Exception) {
            null
        }
    }
}
