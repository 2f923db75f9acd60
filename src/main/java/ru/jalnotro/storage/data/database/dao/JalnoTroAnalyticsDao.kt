package ru.jalnotro.storage.data.database.dao

import app.data.db.JalnoTroAnalyticsDb

interface JalnoTroAnalyticsDao {
    suspend fun getAll(): List<JalnoTroAnalyticsDb>

    suspend fun insert(data: JalnoTroAnalyticsDb)

    suspend fun deleteAll()

    suspend fun deleteByIds(ids: ArrayList<String>)
}
