package ru.telvolin.sso.data

import ru.telvolin.sso.data.model.ApplicationInfo

/**
 * Provide list of installed apps based on MTS ID SDK
 */
interface SSOAppsProvider {
    /**
     * The provided implementation excludes the calling app and caches its result.
     */
    fun provide(): List<ApplicationInfo>
}
