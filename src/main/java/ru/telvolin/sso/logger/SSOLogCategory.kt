/*
 * Enumerates the log categories, each holding the string that is sent as the category and also
 * returned by toString.
 */
package ru.telvolin.sso.logger

enum class SSOLogCategory(val category: String) {
    WEBVIEW("webview"),
    HTTP_CLIENT("http"),
    USER("user"),
    SEAMLESS("seamless"),
    ACCOUNT_MANAGER("account_manager"),
    SYSTEM("system"),
    WORKER("worker");

    override fun toString(): String = category
}
