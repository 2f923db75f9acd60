/*
 * Exposes an ItemRepository as an AnalyticsStoragePort by holding it in a public property.
 */
package ru.jalnotro.analytics.domain.usecase.jalnotro

import analyticsdomain.AnalyticsStoragePort
import app.storage.api.ItemRepository

class JalnoTroAnalyticsStorageWrapper(
    val jalnoTroAnalyticsStorage: ItemRepository
) : AnalyticsStoragePort
