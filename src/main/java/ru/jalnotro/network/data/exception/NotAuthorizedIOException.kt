/*
 * Stateless singleton IOException that SafeLauncherImpl maps to NotAuthorizedException, not
 * NoNetworkException.
 */
package ru.jalnotro.network.data.exception

import java.io.IOException

internal object NotAuthorizedIOException : IOException()
