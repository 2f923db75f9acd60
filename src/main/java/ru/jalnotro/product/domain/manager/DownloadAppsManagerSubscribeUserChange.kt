/*
 * Collects every user storage emission through a UserChangeCollector, suspending while the flow
 * runs.
 */
package ru.jalnotro.product.domain.manager

internal suspend fun DownloadAppsManager.subscribeUserChange() {
    userStorage.flow.collect(UserChangeCollector(this))
}
