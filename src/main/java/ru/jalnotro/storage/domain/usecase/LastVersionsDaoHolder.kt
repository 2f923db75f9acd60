/*
 * Wraps one LastVersionsDao in a distinct type that exposes it publicly.
 */
package ru.jalnotro.storage.domain.usecase

import ru.jalnotro.storage.data.database.dao.LastVersionsDao

class LastVersionsDaoHolder(val lastVersionsDao: LastVersionsDao)
