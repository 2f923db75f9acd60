/*
 * Carries two optional hints; the resolver fills at most one.
 */
package ru.telvolin.sso.usecases

data class HHEParams(
    val hheHint: String? = null,
    val ipTomsHint: String? = null
)
