package ru.jalnotro.storage.domain.usecase

import ru.jalnotro.storage.data.database.dao.LastVersionsDao

/**
 * Holds the LastVersionsDao so it can be passed as its own type.
 */
class LastVersionsDaoHolder(val lastVersionsDao: LastVersionsDao)
