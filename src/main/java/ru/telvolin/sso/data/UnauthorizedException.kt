/*
 * HttpException with the fixed message "Unauthorized" that passes the optional referer and headers
 * through.
 */
package ru.telvolin.sso.data

public class UnauthorizedException(referer: String? = null, headers: String? = null) :
    HttpException("Unauthorized", referer, headers)
