/*
 * Generates a random UUID string and returns it only when the matcher accepts the URL and UUID
 * pair; otherwise returns null.
 */
package ru.telvolin.sso.usecases

import java.util.UUID
import ru.telvolin.sso.data.api.StringPairMatcher

internal class UuidSessionIdUseCase(
    private val api: StringPairMatcher
) : UrlResolver {
    override fun resolve(ipTomsUrl: String): String? {
        val uuid = UUID.randomUUID()
        val uuidString = uuid.toString()

        return uuidString.takeIf { _ ->
            api.matches(ipTomsUrl, uuidString)
        }
    }
}
