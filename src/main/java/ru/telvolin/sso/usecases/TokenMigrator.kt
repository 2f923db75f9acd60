/*
 * Exchanges an existing token for an SSOAccount by sending a MigrateTokenRequest on the given
 * executor, then delivers the outcome to the callback on the main thread. The constructor takes an
 * OkHttpTransport and an ExecutorService but keeps them only as HttpClientFactory and Executor.
 */
package ru.telvolin.sso.usecases

import java.io.IOException
import java.util.concurrent.Executor
import java.util.concurrent.ExecutorService
import ru.telvolin.sso.account.SSOCallback
import ru.telvolin.sso.data.SSOAccount
import ru.telvolin.sso.network.http.HttpClientFactory
import ru.telvolin.sso.network.http.HttpResult
import ru.telvolin.sso.network.http.OkHttpTransport
import ru.telvolin.sso.network.requests.MigrateTokenRequest
import ru.telvolin.sso.utils.postToMain

internal class TokenMigrator(
    httpClient: OkHttpTransport,
    executor: ExecutorService
) : AccountMigrator {

    private val httpClient: HttpClientFactory = httpClient
    private val executor: Executor = executor

    override fun migrate(token: String, callback: SSOCallback<SSOAccount>) {
        executor.execute { runMigration(token, this, callback) }
    }

    companion object {
        fun runMigration(token: String, tokenMigrator: TokenMigrator, callback: SSOCallback<SSOAccount>) {
            with(tokenMigrator) {
                try {
                    // Runs on the executor's thread. Only IOException is caught here, so other
                    // exceptions leave without calling the callback.
                    val response = httpClient.create(MigrateTokenRequest(token)).toResult()
                    when (response) {
                        is HttpResult.Failure ->
                            postToMain { callback.onError(Exception(response.error)) }

                        is HttpResult.Success -> {
                            postToMain {
                                // The account is built from the string form of the response's
                                // "idt_token" value.
                                callback.onComplete(SSOAccount(response.value["idt_token"].toString()))
                            }
                        }
                    }
                } catch (e: IOException) {
                    postToMain { callback.onError(Exception(e)) }
                }
            }
        }
    }
}
