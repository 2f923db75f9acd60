package ru.jalnotro.storage.domain.usecase.aplus.metrics

import ru.jalnotro.storage.data.database.dao.APlusMetricDao

/**
 * Hands the A+ metric DAO to the upload use case, which deletes the rows it has sent.
 */
class APlusMetricDaoHolder(
    val dao: APlusMetricDao
)
