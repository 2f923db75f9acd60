/*
 * HttpException with defaults for every argument, so it can be thrown with none.
 */
package ru.telvolin.sso.data

class IdTokenNotFoundException(
    message: String = "id token not found",
    referer: String? = null,
    headers: String? = null,
) : HttpException(message, referer, headers)
