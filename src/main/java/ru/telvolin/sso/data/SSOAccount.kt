package ru.telvolin.sso.data

import ru.telvolin.sso.utils.JwtUtils.getClaim
import ru.telvolin.sso.utils.JwtUtils.getSubject
import ru.telvolin.sso.utils.JwtUtils.parseJwt

/**
 * "MTS ID" account entity
 */
data class SSOAccount(internal val token: String) {

    /**
     * Val  decoded: Decoded JWT. Need to get claims values
     */
    private val decoded by lazy { parseJwt(token) }

    /**
     * Val  msisdn: MSISDN. Throws if not found
     */
    val msisdn: String
        get() = decoded?.getSubject() ?: error("failed to get msisdn for $token")

    /**
     * Val  avatarUrl: Avatar image URL
     */
    val avatarUrl: String?
        get() = decoded?.getClaim("profile:picture")

    /**
     * Val  guid: GUID - Globally Unique IDentifier
     */
    val guid: String?
        get() = decoded?.getClaim("globallyUniqueIdentifier")

    /**
     * Val  iat: IAT - Issued At
     * Default if not found or not a number: 0
     */
    internal val iat: Long
        get() = decoded?.getClaim("iat")?.toLongOrNull() ?: 0

    /**
     * Val  isValid: Validation status
     * If the token is valid or not
     */
    val isValid: Boolean
        get() = decoded?.getClaim("tokenName")?.trim() == VALID_TOKEN_NAME

    /**
     * Val  name: User full name
     */
    val name: String?
        get() = decoded?.getClaim("profile:description")?.trim()

    /**
     * Val  operator: Operator name
     */
    val operator: String?
        get() = decoded?.getClaim("profile:mnp:operator")

    /**
     * Val  realm: Realm
     */
    internal val realm: String?
        get() = decoded?.getClaim("realm")

    /**
     * Val type: Account type
     * List of available types: 'lbsv' 'mgts' 'mrmsk'  'virtual' 'fix' 'cis' 'email' 'iot'
     * If no value is available the type of 'mobile' will be used.
     */
    internal val type: String
        get() = decoded?.getClaim("type") ?: MOBILE_TYPE

    /**
     * Is the account has CIS (Commonwealth of Independent States) phone number
     */
    internal val isCISType: Boolean
        get() = CIS_NUMBERS_REGEX.any { it.matches(msisdn) }

    /**
     * Is the account of type email
     */
    internal val isEmailType: Boolean
        get() = type.equals(EMAIL_TYPE, true)

    /**
     * Is the account of type FIXED
     */
    internal val isFixedType: Boolean
        get() = type.equals(FIXED_TYPE, true)

    /**
     * Is the account of type LBSV
     */
    internal val isLbsvType: Boolean
        get() = type.equals(LBSV_TYPE, true)

    /**
     * Is the account of type MGTS
     */
    internal val isMgtsType: Boolean
        get() = type.equals(MGTS_TYPE, true)

    /**
     * Is the account of type MRMSK
     */
    internal val isMrmskType: Boolean
        get() = type.equals(MRMSK_TYPE, true)

    /**
     * Is the account of type virtual
     */
    internal val isVirtualType: Boolean
        get() = type.equals(VIRTUAL_TYPE, true)

    /**
     * Masks the constructor token; no claim is read here, so printing never parses the JWT or
     * throws from msisdn.
     */
    override fun toString(): String {
        return "SSOAccount(token=***)"
    }

    companion object {

        /**
         * Fallback for type when the token has no "type" claim or cannot be parsed.
         */
        internal const val MOBILE_TYPE = "mobile"

        internal const val LBSV_TYPE = "lbsv"

        internal const val MGTS_TYPE = "mgts"

        internal const val MRMSK_TYPE = "mrmsk"

        internal const val VIRTUAL_TYPE = "virtual"

        /**
         * The claim value is "fix", not "fixed"; all type checks ignore case.
         */
        internal const val FIXED_TYPE = "fix"

        /**
         * isCISType decides by msisdn pattern, not by comparing type with this value.
         */
        internal const val CIS_TYPE = "cis"

        internal const val EMAIL_TYPE = "email"

        internal const val IOT_TYPE = "iot"

        /**
         * isValid compares the trimmed "tokenName" claim with this exactly, case-sensitive, unlike
         * the type checks.
         */
        private const val VALID_TOKEN_NAME = "IdentityToken"

        /**
         * Each pattern must match the whole msisdn, digits only with no "+". For example,
         * "79161234567" is 7 plus 10 digits and matches the first entry, while one extra digit
         * matches none. isCISType reads msisdn, so it throws when the token has no subject.
         */
        private val CIS_NUMBERS_REGEX = listOf(
            Regex("7\\d{10}"),  // Russia
            Regex("994\\d{9}"), // Azerbaijan
            Regex("374\\d{8}"), // Armenia
            Regex("375\\d{9}"), // Belarus
            Regex("995\\d{9}"), // Georgia
            Regex("996\\d{9}"), // Kyrgyzstan
            Regex("992\\d{9}"), // Tajikistan
            Regex("380\\d{9}"), // Ukraine
            Regex("998\\d{9}"), // Uzbekistan
            Regex("373\\d{8}"), // Moldova
            Regex("993\\d{8}"), // Turkmenistan
        )
    }
}
