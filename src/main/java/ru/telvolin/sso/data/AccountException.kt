/*
 * Open, message-only exception type that subclasses may extend.
 */
package ru.telvolin.sso.data

open class AccountException(message: String) : Exception(message)
