package ru.telvolin.sso.data

import ru.telvolin.sso.data.model.SSOApplicationInfo

/**
 * Provide list of installed apps based on MTS ID SDK
 */
interface SSOAppsProvider {
    /**
     * The provided implementation excludes the calling app and caches its result.
     */
    fun provide(): List<SSOApplicationInfo>
}
