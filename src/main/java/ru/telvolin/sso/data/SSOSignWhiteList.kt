package ru.telvolin.sso.data

/**
 * Signatures of the apps allowed to read the shared accounts.
 */
internal interface SSOSignWhiteList {
    fun contains(sign: String): Boolean
}
