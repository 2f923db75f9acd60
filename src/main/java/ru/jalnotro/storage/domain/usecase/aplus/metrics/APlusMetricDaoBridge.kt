package ru.jalnotro.storage.domain.usecase.aplus.metrics

import ru.jalnotro.storage.data.database.dao.BoughtAppDao2

/**
 * Holds the DAO privately; declares no functions or properties of its own.
 */
class APlusMetricDaoBridge(
    private val aPlusMetricDao: BoughtAppDao2
)
