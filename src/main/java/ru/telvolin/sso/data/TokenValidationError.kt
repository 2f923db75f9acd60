/*
 * Exception with a fixed message that carries an optional msisdn value.
 */
package ru.telvolin.sso.data

internal class TokenValidationError(val msisdn: String?) : Exception("validator result failure")
