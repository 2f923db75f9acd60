package ru.telvolin.sso.data

/**
 * Describe cookie policy
 *
 * List of available policies:
 * [CLEAR_ONLY_SSO_COOKIES]: clear only SSO cookies
 * [CLEAR_ALL_COOKIES]: clear all cookies
 */
enum class SSOCookiePolicy {
    CLEAR_ONLY_SSO_COOKIES,
    /**
     * SSOSettings uses this when no policy is given.
     */
    CLEAR_ALL_COOKIES
}
