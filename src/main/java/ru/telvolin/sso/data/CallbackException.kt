/*
 * Open exception with only a message; subclasses can add detail.
 */
package ru.telvolin.sso.data

open class CallbackException(message: String) : Exception(message)
