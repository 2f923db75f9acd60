/*
 * Exception whose message joins a description with the possibly null failing URL.
 */
package ru.telvolin.sso.data

class AuthFormException(
    val description: String,
    val failingUrl: String?,
) : Exception("$description, failingUrl: $failingUrl")
