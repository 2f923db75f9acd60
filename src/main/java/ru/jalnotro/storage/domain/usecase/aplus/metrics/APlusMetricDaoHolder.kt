package ru.jalnotro.storage.domain.usecase.aplus.metrics

import ru.jalnotro.storage.data.database.dao.BoughtAppDao2

/**
 * Keeps the DAO reference privately and declares no members to use it.
 */
class APlusMetricDaoHolder(
    private val aPlusMetricDao: BoughtAppDao2
)
