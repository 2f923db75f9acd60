package ru.jalnotro.storage.domain.usecase.aplus.metrics

import app.data.db.APlusMetricDb
import aplusentities.APlusMetric

/** The row that keeps this metric in the aplus_metric table. */
fun APlusMetric.toDb(): APlusMetricDb = APlusMetricDb(
    id = id,
    packageName = packageName,
    startTime = startTime,
    endTime = endTime,
    authToken = authToken,
)
