/*
 * Wraps one Resettable in a distinct type that exposes it publicly.
 */
package ru.jalnotro.storage.domain.usecase

import app.storage.api.Resettable

class InitialDataStorageHolder(val initialDataStorage: Resettable)
