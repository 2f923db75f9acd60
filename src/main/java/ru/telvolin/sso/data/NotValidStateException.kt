/*
 * Exception keeping the msisdn and state; only the state appears in its message.
 */
package ru.telvolin.sso.data

class NotValidStateException(val msisdn: String?, val state: String?) : Exception("state is invalid - $state")
