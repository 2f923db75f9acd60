/*
 * Describes a POST to the migrate endpoint that sends the access token as a Bearer header and a
 * fixed JSON body listing two scopes.
 */
package ru.telvolin.sso.network.requests

import ru.telvolin.sso.network.http.HttpRequest

internal class MigrateTokenRequest(accessToken: String) : HttpRequest(
    method = "POST",
    url = "https://login.example/amserver/rest/migrate",
    headers = mapOf(
        "Authorization" to "Bearer $accessToken",
        "Content-Type" to "application/json",
    ),
    body = "{\"scope\": [\"sso\",\"ssom\"]}"
)
