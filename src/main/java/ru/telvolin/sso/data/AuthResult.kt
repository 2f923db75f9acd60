/*
 * Immutable holder pairing a code and redirect URL with an SSOAccount.
 */
package ru.telvolin.sso.data

class AuthResult(val code: String, val redirectUrl: String, val account: SSOAccount)
