/*
 * Identifies a cookie by name, optional domain and path, plus a fixed url. Equality and hashing
 * cover all four fields, so instances can be compared or used as set and map keys.
 */
package ru.telvolin.sso.utils

internal class SSOCookie(
    val name: String,
    val domain: String? = null,
    val path: String? = null,
) {
    /**
     * This value is the same for every instance, so it never tells two cookies apart.
     */
    val url = "https://login.example"

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SSOCookie) return false

        if (name != other.name) return false
        if (url != other.url) return false
        if (domain != other.domain) return false
        if (path != other.path) return false

        return true
    }

    override fun hashCode(): Int {
        var result = name.hashCode()
        result = 31 * result + url.hashCode()
        // hashCode on a null domain gives 0, the same as the null-path case below.
        result = 31 * result + (domain.hashCode())
        result = 31 * result + (path?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "SSOCookie(name=$name, url=$url, domain=$domain, path=$path)"
    }
}
