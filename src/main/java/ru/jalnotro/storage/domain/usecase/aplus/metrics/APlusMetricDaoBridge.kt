package ru.jalnotro.storage.domain.usecase.aplus.metrics

import ru.jalnotro.storage.data.database.dao.APlusMetricDao

/**
 * Hands the A+ metric DAO to APlusMetricService, which saves each period it is sent.
 */
class APlusMetricDaoBridge(
    val dao: APlusMetricDao
)
