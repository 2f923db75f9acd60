/*
 * Wraps one ConfigStorage, exposed as the public read-only property standSetStorage.
 */
package ru.jalnotro.storage.domain.usecase.stand

import app.storage.api.ConfigStorage

class StandSetHolder(

    val standSetStorage: ConfigStorage

)
