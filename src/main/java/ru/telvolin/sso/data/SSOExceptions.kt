package ru.telvolin.sso.data

/** The server asks for the consent form; [referer] is the page to show. */
class ShowConsentFormException(referer: String? = null, headers: String? = null) :
    HttpException("Consent form required", referer, headers)

/** The redirect carried no "idt_token" parameter. */
object EmptyTokenException : Exception("idt_token is empty")

/** The redirect carried no "code" parameter. */
object EmptyCodeException : Exception("code is empty")

/** A sign-in server call answered with an unexpected HTTP [code]. */
class SSOHttpException(val code: Int) : Exception("HTTP $code")

/** The account's operator is not among those the app allows. */
object UnsupportedOperatorException : AccountException("Operator is not supported")

/** The account's number type is not among those the app allows. */
class UnsupportedNumberTypeException(message: String) : AccountException(message)
